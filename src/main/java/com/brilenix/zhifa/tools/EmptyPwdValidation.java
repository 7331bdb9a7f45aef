/*
 * Fails on an empty password and shows a short toast asking for it; length is not checked here, so
 * combine with PwdValidation.
 */
package com.brilenix.zhifa.tools;

import android.content.Context;
import android.widget.Toast;

public class EmptyPwdValidation extends ValidationExecutor {
    public boolean doValidate(Context context, String string) {
        if (string.isEmpty()) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
