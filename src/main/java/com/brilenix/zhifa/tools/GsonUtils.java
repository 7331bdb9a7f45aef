/*
 * Wraps one shared Gson instance that converts objects to JSON text and back.
 */
package com.brilenix.zhifa.tools;

import com.google.gson.Gson;

public class GsonUtils {

    /**
     * Built once and reused by both methods for the whole process.
     */
    private static final Gson gson = new Gson();

    /** "" and "null" (a cleared user) give null. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null json also gives null here, before Gson is reached.
        if (json == null || json.isEmpty() || "null".equals(json)) {
            return null;
        }
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
