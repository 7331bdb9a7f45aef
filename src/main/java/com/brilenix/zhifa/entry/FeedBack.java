/*
 * Maps the feedback answer: code, message, and a body whose only field is a list of rows. Each row
 * has content, a time string and two int codes, one for state and one for type. No page summary is
 * mapped here.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * The feedback messages: the answer of feedbackList.
 */
public class FeedBack {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String feedbackContent;
            private String feedbackTime;
            /**
             * Both codes read 0 when absent.
             */
            private int feedbackState;
            private int feedbackType;

            public String getFeedbackContent() {
                return feedbackContent;
            }

            public String getFeedbackTime() {
                return feedbackTime;
            }

            public int getFeedbackState() {
                return feedbackState;
            }

            public int getFeedbackType() {
                return feedbackType;
            }
        }
    }
}
