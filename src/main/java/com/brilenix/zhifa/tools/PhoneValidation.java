package com.brilenix.zhifa.tools;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidation extends ValidationExecutor {
    public boolean doValidate(final Context context, String phone){
        String etPhone = phone;
        // The pattern is anchored at both ends, so only an optional "+digits" prefix followed by 1,
        // a digit 3-9 and nine more digits passes, e.g. "13912345678".
        Pattern p = Pattern.compile("^(\\+\\d+)?1[3456789]\\d{9}$");
        Matcher m = p.matcher(etPhone);
        if (!m.find()){
            Toast.makeText(context, "输入手机的格式不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
