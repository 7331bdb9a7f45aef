/*
 * Holds one agent application: an envelope of code, message and body, and a body of agent,
 * company, contact, budget and time fields. No constructor or setter assigns any field, so values
 * arrive only by reflective filling. Absent keys leave Strings null and ints 0.
 */
package com.brilenix.zhifa.entry;

/**
 * An agent application: the answer of agentDetail.
 */
public class AgentDetail {

    private int code;
    private String message;
    /**
     * Null when the answer has no body, so check it before reading agent fields.
     */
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
        private String agentState;
        /**
         * An int, unlike agentState, which is a String. A missing key reads as 0, the same as an
         * explicit 0.
         */
        private int agentType;
        private String agentCompanyName;
        private String agentCompanyAdress;
        private String agentUserName;
        private String agentUserPhone;
        private String agentUserAccount;
        private String agentCity;
        private String agentProfessional;
        /**
         * Budget, guarantee and margin are kept as Strings, so any sum or comparison needs parsing
         * first.
         */
        private String agentBudget;
        private String agentGuaranteed;
        private String agentMargin;
        private String creatTime;
        private String startTime;
        private String endTime;

        public String getAgentState() {
            return agentState;
        }

        public int getAgentType() {
            return agentType;
        }

        public String getAgentCompanyName() {
            return agentCompanyName;
        }

        public String getAgentCompanyAdress() {
            return agentCompanyAdress;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public String getAgentUserPhone() {
            return agentUserPhone;
        }

        public String getAgentUserAccount() {
            return agentUserAccount;
        }

        public String getAgentCity() {
            return agentCity;
        }

        public String getAgentProfessional() {
            return agentProfessional;
        }

        public String getAgentBudget() {
            return agentBudget;
        }

        public String getAgentGuaranteed() {
            return agentGuaranteed;
        }

        public String getAgentMargin() {
            return agentMargin;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
