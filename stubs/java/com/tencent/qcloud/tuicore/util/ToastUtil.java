/*
 * Stand-in for TUIKit's ToastUtil (not served by any registry): a short toast in the context kept at
 * login.
 */
package com.tencent.qcloud.tuicore.util;

import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        Toast.makeText(TUILogin.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
