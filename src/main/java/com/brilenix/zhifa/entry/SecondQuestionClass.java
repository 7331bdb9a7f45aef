package com.brilenix.zhifa.entry;

/**
 * A second-level category as the category lists hold it.
 */
public class SecondQuestionClass {
    /**
     * DataBean has no fields, so Gson reads any object here as empty.
     */
    public static class DataBean {
    }
}
