/*
 * Maps an answer of code, message and a body with one String field. The body is null when the
 * answer omits it, so check it before reading the number.
 */
package com.brilenix.zhifa.entry;

/**
 * The relay number to dial: the answer of bindNumber.
 */
public class BindNumber {

    private int code;
    private String message;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String relationNum;

        public String getRelationNum() {
            return relationNum;
        }
    }
}
