/*
 * Holds one answer as parsed from a response: a status code and message, and a body with the
 * answer text, its author, its price and its vote counts and flags. The body can be empty for
 * isAnswer, so code that reads fields must check getBody for null first. There are no setters;
 * absent keys leave Strings null and ints 0.
 */
package com.brilenix.zhifa.entry;

/**
 * An answer: the answer of getCommentDetail, and of isAnswer (the user's answer, or none).
 */
public class QuestionIssueDetail {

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
        private String issueId;
        /**
         * The id this answer hangs under, beside its own issueId.
         */
        private String issueParent;
        private String issueContent;
        private String issueTime;
        private String keyword;
        private String userId;
        private String userName;
        private String userAvatar;
        /**
         * The price is an int here, while other responses send money as Strings.
         */
        private int issuePrice;
        /**
         * Totals over all users, set apart from isPraise and isBad, which describe the current
         * user only.
         */
        private int issuePraise;
        private int issueBad;
        /**
         * The is* values are int flags, so a missing key reads as 0, the same as an unset flag.
         */
        private int isPraise;
        private int isBad;
        private int isPay;

        public String getIssueId() {
            return issueId;
        }

        public String getIssueParent() {
            return issueParent;
        }

        public String getIssueContent() {
            return issueContent;
        }

        public String getIssueTime() {
            return issueTime;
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

        public int getIssuePrice() {
            return issuePrice;
        }

        public int getIssuePraise() {
            return issuePraise;
        }

        public int getIssueBad() {
            return issueBad;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public int getIsBad() {
            return isBad;
        }

        public int getIsPay() {
            return isPay;
        }
    }
}
