package com.brilenix.zhifa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the Robolectric tests: the backend stand-in runs once per JVM on the port of base_url
 * and is reseeded before each test. A request is made when it is subscribed; its answer reaches
 * the main looper, which the test runs with shadowOf(getMainLooper()).idle().
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {

    @Before
    public void backend() throws Exception {
        // Start comes before reset, so the first test has a store to reset.
        Backend.start();
        Backend.store.reset();
        // With the io scheduler run in place, a request runs when it is subscribed, and only the
        // main looper's work waits for idle().
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** Runs the main looper: delivers the answers and posted work. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen, created, started and resumed as its opener would, once its answers arrived. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the app asked to open last, or null. */
    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Each view, once scrolled to, shows on the screen. */
    protected static void assertShown(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            // Passing immediate true scrolls the ancestors at once. The rect is in the view's own
            // coordinates.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
            Rect seen = new Rect();
            // getGlobalVisibleRect is false when the view is clipped away entirely. The height
            // check also rejects a zero-height view.
            assertTrue(view.getGlobalVisibleRect(seen) && seen.height() > 0);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Leaves the backend and Gson outside the sandboxes, so that all test classes share one server. */
    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Classes loaded outside the sandbox keep one static state across test classes. Gson
            // is kept out too, so JsonObject is the same class on both sides.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("backend")
                    .doNotAcquirePackage("com.google.gson")
                    .build();
        }
    }
}
