/*
 * Static helpers turn missing or "null" strings into display defaults and format doubles with
 * grouping and two decimal places; they share no state.
 */
package com.brilenix.zhifa.tools;

import java.text.DecimalFormat;

public class StrUtil {
    public static String notEmpty(String string){
        if (string == null || string.equals("null") || string.equals("null null")){
            return "";
        }
        return string;
    }

    public static String notEmpty2(String string){
        if (string == null || string.equals("null")){
            return "0";
        }
        return string;
    }

    public static String getTwoDecimal(double num) {
        DecimalFormat df = new DecimalFormat(",##0.00");
        String dd = df.format(num);
        // -0.0 equals 0 here, so it yields "0.00" instead of the formatted "-0.00".
        if (num == 0){
            return "0.00";
        }
        return dd;
    }
}
