/*
 * Maps code, message and a body that is a list itself, with no page object; each item holds one
 * search name String.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * The search history: the answer of historySearch.
 */
public class HistoryBean {

    private int code;
    private String message;
    /**
     * Null if the answer has no body.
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
        private String searchName;

        public String getSearchName() {
            return searchName;
        }
    }
}
