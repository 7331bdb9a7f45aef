/*
 * Carries the result of posting a question: a status code, a message, and in the body the id of
 * the question just created.
 */
package com.brilenix.zhifa.entry;

/**
 * The new question: the answer of toQuestionAsk.
 */
public class QuestionAsk {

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
        private String questionId;

        public String getQuestionId() {
            return questionId;
        }
    }
}
