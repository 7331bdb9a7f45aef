/*
 * Passes only when the whole text is exactly six digits, because matches needs the full string to
 * fit the pattern; otherwise it shows a toast.
 */
package com.brilenix.zhifa.tools;

import android.content.Context;
import android.widget.Toast;

public class Vertify6Validation extends ValidationExecutor {
    public boolean doValidate(Context context, String string) {
        if (!string.matches("\\d{6}")) {
            Toast.makeText(context, "请输入6位数字验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
