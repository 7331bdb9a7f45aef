package com.brilenix.zhifa;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Base of the Robolectric tests: the backend stand-in runs once per JVM on the port of base_url
 * and is reseeded before each test. A request is made when it is subscribed; its answer reaches
 * the main looper, which the test runs with shadowOf(getMainLooper()).idle().
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {

    @Before
    public void backend() throws Exception {
        Backend.start();
        Backend.store.reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Leaves the backend and Gson outside the sandboxes, so that all test classes share one server. */
    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("backend")
                    .doNotAcquirePackage("com.google.gson")
                    .build();
        }
    }
}
