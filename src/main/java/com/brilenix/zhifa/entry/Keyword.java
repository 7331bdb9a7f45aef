/*
 * Maps code, message and a body that is itself a list of items, each holding one keyword name
 * String.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A user's keywords: the answer of getkeywordByUser and addKeyword.
 */
public class Keyword {

    private int code;
    private String message;
    /**
     * Null if the answer has no body key.
     */
    private List<BodyBean> body;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String keywordName;

        public String getKeywordName() {
            return keywordName;
        }
    }
}
