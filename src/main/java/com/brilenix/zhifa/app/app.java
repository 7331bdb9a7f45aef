/*
 * Runs once at process start: reads the stored user JSON, relaxes the API 24+ VM policy, registers
 * the WeChat API, installs a global RxJava error handler, and starts JPush in debug mode only when
 * a stored user was found. The WeChat handle and the application object sit in static fields so
 * other code can reach them.
 */
package com.brilenix.zhifa.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import cn.jpush.android.api.JPushInterface;

import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

public class app extends Application{
    public static IWXAPI api ;
    User userInfo;
    public static app instance;

    /**
     * Returns null if called before onCreate stores this object.
     */
    public static app getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
        // Read once from the userInfo preferences file and used only below to decide on push
        // setup; this class does not check it again.
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        solveFileUriExposedException();
        //注册到微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // IO and interrupt errors are dropped. Null-pointer, illegal-argument and illegal-state
        // errors go to the current thread's uncaught handler. Any other type falls through and is
        // ignored.
        RxJavaPlugins.setErrorHandler(
                new Consumer<Throwable>() {
                    @Override public void accept(Throwable e)
                            throws Exception {
                        if (e instanceof IOException) {
                            return;
                        }
                        if (e instanceof InterruptedException) {
                            return;
                        }
                        if (e instanceof NullPointerException
                                || e instanceof IllegalArgumentException) {
                            Thread.currentThread()
                                    .getUncaughtExceptionHandler()
                                    .uncaughtException(Thread.currentThread(), e);
                            return;
                        }
                        if (e instanceof IllegalStateException) {
                            Thread.currentThread()
                                    .getUncaughtExceptionHandler()
                                    .uncaughtException(Thread.currentThread(), e);
                            return;
                        }
                    }
                });

        if (userInfo!=null){
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
        }
    }

    /**
     * 适配安卓7.0禁止FileUriExposedException
     */
    private void solveFileUriExposedException(){
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
