/*
 * Holds one page of question rows as parsed from a response: a status code and message, and a body
 * with page totals and a list of rows. A single row type serves every kind of question list, so it
 * carries fields for questions, answers, invitations and readings at once, and each list fills
 * only the keys it sends. There are no setters, so values come only from deserialization; absent
 * keys leave Strings null and ints 0, and callers must allow for both.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of questions, answers or invitations: the answer of toQuestionList and the other question
 * lists.
 */
public class Question {

    /**
     * The status of the request; the body may be absent when it does not report success.
     */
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
        /**
         * Totals for the whole result, sent beside this page's rows; nothing here relates them to
         * the size of list.
         */
        private PageBean page;
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        /**
         * May be null when the response has no list key, so check before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class PageBean {
            private int totalRows;
            private int totalPage;

            public int getTotalRows() {
                return totalRows;
            }

            public int getTotalPage() {
                return totalPage;
            }
        }

        /**
         * One row of any question list, with no field marking which kind of list it came from; the
         * screen that asked for the list knows which fields to read.
         */
        public static class ListBean {
            /**
             * Ids are kept as Strings, as the response sends them, and are passed back unchanged
             * in later requests.
             */
            private String issueId;
            private String issueIdId;
            private String questionId;
            private String issueTitle;
            private String issueContent;
            private String issueTime;
            private String issueUser;
            private String issueUserName;
            private String userId;
            private String userName;
            private String userAvatar;
            /**
             * Kept as an int flag rather than a boolean, so a missing key reads as 0.
             */
            private int isNewAnswer;
            /**
             * Counts default to 0 when a list does not send them, which cannot be told apart from
             * a real zero.
             */
            private int praiseNum;
            private int payNum;
            private int issueNumber;
            /**
             * Invitation fields are filled only by invitation lists; elsewhere they stay null, and
             * invitationState stays 0.
             */
            private String invitationId;
            private int invitationState;
            private String invitationUserId;
            private String invitationUserName;
            private String invitationUserAvatar;
            /**
             * The answering user's fields come beside the asker's userId and userName, so a row
             * can name both people.
             */
            private String answerUserId;
            private String answerUserName;
            private String answerUserAvatar;
            private String answerUserAuthScopes;
            /**
             * Reader fields and readMoney belong to reading rows; readMoney and money are Strings
             * and need parsing before arithmetic.
             */
            private String readUser;
            private String readName;
            private String readUserAvatar;
            private String readMoney;
            private String money;
            /**
             * The field name is the response key it is matched against, so renaming it breaks the
             * mapping unless the key is given by annotation.
             */
            private String crateTime;

            public String getIssueId() {
                return issueId;
            }

            public String getIssueIdId() {
                return issueIdId;
            }

            public String getQuestionId() {
                return questionId;
            }

            public String getIssueTitle() {
                return issueTitle;
            }

            public String getIssueContent() {
                return issueContent;
            }

            public String getIssueTime() {
                return issueTime;
            }

            public String getIssueUser() {
                return issueUser;
            }

            public String getIssueUserName() {
                return issueUserName;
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

            public int getIsNewAnswer() {
                return isNewAnswer;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public int getPayNum() {
                return payNum;
            }

            public int getIssueNumber() {
                return issueNumber;
            }

            public String getInvitationId() {
                return invitationId;
            }

            public int getInvitationState() {
                return invitationState;
            }

            public String getInvitationUserId() {
                return invitationUserId;
            }

            public String getInvitationUserName() {
                return invitationUserName;
            }

            public String getInvitationUserAvatar() {
                return invitationUserAvatar;
            }

            public String getAnswerUserId() {
                return answerUserId;
            }

            public String getAnswerUserName() {
                return answerUserName;
            }

            public String getAnswerUserAvatar() {
                return answerUserAvatar;
            }

            public String getAnswerUserAuthScopes() {
                return answerUserAuthScopes;
            }

            public String getReadUser() {
                return readUser;
            }

            public String getReadName() {
                return readName;
            }

            public String getReadUserAvatar() {
                return readUserAvatar;
            }

            public String getReadMoney() {
                return readMoney;
            }

            public String getMoney() {
                return money;
            }

            public String getCrateTime() {
                return crateTime;
            }
        }
    }
}
