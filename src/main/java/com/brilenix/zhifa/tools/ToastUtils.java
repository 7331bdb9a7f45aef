/*
 * Shows a long or short toast through the application context, so callers need no activity
 * reference.
 */
package com.brilenix.zhifa.tools;

import android.widget.Toast;

import com.brilenix.zhifa.app.app;

public class ToastUtils {

    public static void showLongToast(String text) {
        Toast.makeText(app.getInstance(), text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String text) {
        Toast.makeText(app.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
