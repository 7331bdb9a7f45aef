package com.brilenix.zhifa.entry;

/**
 * A first-level category as the category lists hold it.
 */
public class QuestionClass {
    /**
     * DataBean has no fields, so Gson reads any object here as empty.
     */
    public static class DataBean {
    }
}
