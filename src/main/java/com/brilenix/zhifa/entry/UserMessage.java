/*
 * Holds the counts that HomeFragment's sibling tabs show as badges, as parsed from a response: a
 * status code and a body with one int per count. There are no setters; each count reads 0 when its
 * key is missing.
 */
package com.brilenix.zhifa.entry;

/**
 * The counts the tabs show: the answer of queryByUserMessage.
 */
public class UserMessage {

    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    /**
     * Every count is an int with no nesting, so a missing count and a real zero look the same.
     */
    public static class BodyBean {
        private int myQuestionNum;
        private int myIssueNum;
        private int myHeartQuestionNum;
        private int myHeartExpertNum;
        private int myInvitationNum;
        private int myCommunicationNum;
        private int payIssueNum;
        /**
         * The counts without the my prefix sit beside the per-user ones in the same body.
         */
        private int answerNum;
        private int communicationNum;
        private int feedbackNum;
        private int approveAuthNum;
        /**
         * The approval counts come in the same response as the others.
         */
        private int approveAgentNum;

        public int getMyQuestionNum() {
            return myQuestionNum;
        }

        public int getMyIssueNum() {
            return myIssueNum;
        }

        public int getMyHeartQuestionNum() {
            return myHeartQuestionNum;
        }

        public int getMyHeartExpertNum() {
            return myHeartExpertNum;
        }

        public int getMyInvitationNum() {
            return myInvitationNum;
        }

        public int getMyCommunicationNum() {
            return myCommunicationNum;
        }

        public int getPayIssueNum() {
            return payIssueNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public int getCommunicationNum() {
            return communicationNum;
        }

        public int getFeedbackNum() {
            return feedbackNum;
        }

        public int getApproveAuthNum() {
            return approveAuthNum;
        }

        public int getApproveAgentNum() {
            return approveAgentNum;
        }
    }
}
