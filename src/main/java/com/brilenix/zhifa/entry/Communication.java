/*
 * Response holding a code, a message and a single BodyBean record with one communication's type,
 * send/receive and pay/income user fields, minute values, order, time, money and creation time.
 * Plain getters and setters are the only behaviour, so every value is kept exactly as set.
 */
package com.brilenix.zhifa.entry;

public class Communication {

    /**
     * code : 200
     * message : 成功
     */

    private int code;
    private String message;
    /**
     * Null until set, so readers going through getBody() need a present body.
     */
    private BodyBean body;

    /**
     * Returns 0 when never set, since code is a primitive.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Single-record counterpart of CommunicationList.ListBean with fewer fields; here
     * communicationType is an int (sample 2), where the list item keeps it as a String.
     */
    public static class BodyBean {
        /**
         * communicationType : 2
         * communicationReceiveUser :
         * communicationMinute : 4
         * overMinute : 4
         * realMinute : 4
         * crateTime : 1576054633000
         */

        private String communicationId;
        /**
         * A primitive, so it reads 0 when never set, unlike the String fields, which read null.
         */
        private int communicationType;
        private String communicationSendUser;
        private String communicationReceiveUser;
        /**
         * Minute values are kept as text (sample "4"), so any arithmetic needs parsing first;
         * overMinute and realMinute follow the same rule.
         */
        private String communicationMinute;
        private String overMinute;
        private String realMinute;
        private String communicationOrder;

        /**
         * The sample gives no value for time, money, order, id, sender, payUser or incomeUser, so
         * they stay null until set.
         */
        private String communicationTime;
        private String communicationMoney;

        private String payUser;
        private String incomeUser;
        /**
         * Creation time is held as a String; the sample value is a 13-digit number, and this class
         * does not parse or convert it.
         */
        private String crateTime;

        /**
         * Getters and setters only read and write their fields; none of them validates or trims.
         */
        public String getPayUser() {
            return payUser;
        }

        public void setPayUser(String payUser) {
            this.payUser = payUser;
        }

        public String getIncomeUser() {
            return incomeUser;
        }

        public void setIncomeUser(String incomeUser) {
            this.incomeUser = incomeUser;
        }

        public String getCrateTime() {
            return crateTime;
        }

        public void setCrateTime(String crateTime) {
            this.crateTime = crateTime;
        }

        public String getCommunicationId() {
            return communicationId;
        }

        public void setCommunicationId(String communicationId) {
            this.communicationId = communicationId;
        }

        public int getCommunicationType() {
            return communicationType;
        }

        public void setCommunicationType(int communicationType) {
            this.communicationType = communicationType;
        }

        public String getCommunicationSendUser() {
            return communicationSendUser;
        }

        public void setCommunicationSendUser(String communicationSendUser) {
            this.communicationSendUser = communicationSendUser;
        }

        public String getCommunicationReceiveUser() {
            return communicationReceiveUser;
        }

        public void setCommunicationReceiveUser(String communicationReceiveUser) {
            this.communicationReceiveUser = communicationReceiveUser;
        }

        public String getCommunicationMinute() {
            return communicationMinute;
        }

        public void setCommunicationMinute(String communicationMinute) {
            this.communicationMinute = communicationMinute;
        }

        public String getOverMinute() {
            return overMinute;
        }

        public void setOverMinute(String overMinute) {
            this.overMinute = overMinute;
        }

        public String getRealMinute() {
            return realMinute;
        }

        public void setRealMinute(String realMinute) {
            this.realMinute = realMinute;
        }

        public String getCommunicationOrder() {
            return communicationOrder;
        }

        public void setCommunicationOrder(String communicationOrder) {
            this.communicationOrder = communicationOrder;
        }


        public String getCommunicationTime() {
            return communicationTime;
        }

        public void setCommunicationTime(String communicationTime) {
            this.communicationTime = communicationTime;
        }

        public String getCommunicationMoney() {
            return communicationMoney;
        }

        public void setCommunicationMoney(String communicationMoney) {
            this.communicationMoney = communicationMoney;
        }
    }
}
