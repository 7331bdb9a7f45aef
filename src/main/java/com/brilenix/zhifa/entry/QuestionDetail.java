/*
 * Holds one question as parsed from a response: a status code and message, and a body with the
 * title, text, time, category, keyword and asker. There are no setters, so values come only from
 * deserialization and missing keys stay null or 0.
 */
package com.brilenix.zhifa.entry;

/**
 * A question: the answer of getQuestionDetail.
 */
public class QuestionDetail {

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

    /**
     * A flat record with no nested types; issueMenu carries the category id and menuName its
     * display name.
     */
    public static class BodyBean {
        private String issueTitle;
        private String issueContent;
        private String issueTime;
        private String issueMenu;
        private String menuName;
        private String keyword;
        private String userId;
        private String userName;
        private String userAvatar;
        /**
         * An int flag rather than a boolean, so a missing key reads as 0.
         */
        private int isHeart;

        public String getIssueTitle() {
            return issueTitle;
        }

        public String getIssueContent() {
            return issueContent;
        }

        public String getIssueTime() {
            return issueTime;
        }

        public String getIssueMenu() {
            return issueMenu;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getIsHeart() {
            return isHeart;
        }
    }
}
