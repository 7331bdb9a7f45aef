/*
 * Sends info messages to the Android log under one shared tag.
 */
package com.brilenix.zhifa.tools;

import android.util.Log;

public class LogUtils {

    public static void i(String msg) {
        Log.i("zhifa", msg);
    }
}
