/*
 * Each getInstance call opens the named private preferences file through the app context and
 * returns a new wrapper. Writes use apply, so reads in the same process see the new value at once
 * while it is saved to disk in the background.
 */
package com.brilenix.zhifa.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilenix.zhifa.app.app;

/**
 * SharedPreferences by store name; a missing String reads as "".
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = app.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
