/*
 * Static helpers around the TUICore chat library open chat screens, detect a Chinese UI language
 * and read the app's version code. startChat packs its arguments into a Bundle and hands it to
 * TUICore.startActivity. Nothing here holds state, and the methods can be called in any order.
 */
package com.brilenix.zhifa.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.TUIBuild;

import java.util.Locale;

public class TUIUtils {
    public static final String TAG = TUIUtils.class.getSimpleName();

    public static void startActivity(String activityName, Bundle bundle) {
        TUICore.startActivity(activityName, bundle);
    }

    public static void startChat(String chatId, String chatName, int chatType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);

        // Type 1 opens TUIC2CChatActivity and type 2 opens TUIGroupChatActivity; any other value
        // builds the bundle but starts nothing.
        if (chatType == 1) {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        } else if (chatType == 2) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        }
    }

    public static boolean isZh(Context context) {
        Locale locale;
        // Below API 24 only the single configuration locale exists; from 24 onward the first entry
        // of the locale list is used.
        if (TUIBuild.getVersionInt() < 24) {
            locale = context.getResources().getConfiguration().locale;
        } else{
            locale = context.getResources().getConfiguration().getLocales().get(0);
        }
        String language = locale.getLanguage();
        if (language.endsWith("zh")) {
            return true;
        } else {
            return false;
        }
    }

    //获取当前app版本号
    public static int getCurrentVersionCode(Context context) {
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when this package name cannot be resolved.
            return 0;
        }
    }
}
