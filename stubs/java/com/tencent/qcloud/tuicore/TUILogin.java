/*
 * Stand-in for TUIKit's TUILogin (not served by any registry): no IM server is reached, so login
 * keeps the app's context and answers onSuccess.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    private static Context appContext;

    /**
     * sdkAppId, userId and userSig are ignored here, whereas TUIKit's login uses them to sign in.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        appContext = context.getApplicationContext();
        callback.onSuccess();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
