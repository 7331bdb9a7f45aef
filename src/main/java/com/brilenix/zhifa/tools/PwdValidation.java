/*
 * Passes a password only when its length is between 6 and 16 characters inclusive; otherwise it
 * shows a toast naming that range.
 */
package com.brilenix.zhifa.tools;

import android.content.Context;
import android.widget.Toast;

public class PwdValidation extends ValidationExecutor {
    public boolean doValidate(Context context, String string) {
        if (string.length() < 6 || string.length() > 16) {
            Toast.makeText(context, "密码长度为6-16位", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
