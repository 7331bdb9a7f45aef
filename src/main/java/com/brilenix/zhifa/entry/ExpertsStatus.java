package com.brilenix.zhifa.entry;

/**
 * Whether an expert can take a call now (result 0): the answer of expertsStatus.
 */
public class ExpertsStatus {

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
        private int result;

        public int getResult() {
            return result;
        }
    }
}
