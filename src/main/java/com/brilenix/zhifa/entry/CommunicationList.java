/*
 * Paged list response made of a code, a message, and a body that holds a PageBean with paging
 * counters plus a list of ListBean records, one per communication. Every record field except
 * praiseType is a String, so ids, durations, money and times arrive as display text such as 3分50秒
 * or ￥45, and nothing here parses them. Each record names its parties twice, as send/receive user
 * and as pay/income user, and each set has its own name and avatar fields; the class does not
 * relate the two sets. All types carry only plain getters and setters.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

public class CommunicationList {

    /**
     * code : 1000
     * message : OK
     * body : {"list":[{"communicationId":"093","communicationType":"语音","communicationSendUser":"测试","communicationReceiveUser":"1","communicationMinute":"3分50秒","communicationOrder":"2094","communicationTime":"20171220151650","communicationMoney":"￥45"}],"page":{"totalRows":245,"currentPage":1,"totalPage":16,"rowsPerPage":15}}
     */

    private int code;
    private String message;
    /**
     * Null until set; the list and the page both live under it, so readers go through getBody()
     * first.
     */
    private BodyBean body;

    /**
     * Returns 0 when never set. The sample code here is 1000 with message OK, while
     * Communication's sample uses 200, so code values differ between the two samples.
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
     * Pairs one page of records with its paging counters; either one is null until set.
     */
    public static class BodyBean {
        /**
         * list : [{"communicationId":"093","communicationType":"语音","communicationSendUser":"测试","communicationReceiveUser":"1","communicationMinute":"3分50秒","communicationOrder":"2094","communicationTime":"20171220151650","communicationMoney":"￥45"}]
         * page : {"totalRows":245,"currentPage":1,"totalPage":16,"rowsPerPage":15}
         */

        private PageBean page;
        /**
         * The sample shows one record with rowsPerPage 15; nothing here checks the list size
         * against the counters.
         */
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it show up in this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Paging counters kept exactly as received; totalPage is not derived from totalRows and
         * rowsPerPage.
         */
        public static class PageBean {
            /**
             * totalRows : 245
             * currentPage : 1
             * totalPage : 16
             * rowsPerPage : 15
             */

            private int totalRows;
            /**
             * The sample value is 1 with totalPage 16, so in that data the last page is
             * currentPage 16.
             */
            private int currentPage;
            private int totalPage;
            /**
             * Page size, sample 15. All four counters are primitive ints and read 0 when never
             * set, so rowsPerPage cannot be used as a divisor without checking it first.
             */
            private int rowsPerPage;

            public int getTotalRows() {
                return totalRows;
            }

            public void setTotalRows(int totalRows) {
                this.totalRows = totalRows;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getRowsPerPage() {
                return rowsPerPage;
            }

            public void setRowsPerPage(int rowsPerPage) {
                this.rowsPerPage = rowsPerPage;
            }
        }

        /**
         * One row of the list. Its fields fall into the base record (id, type, parties, duration,
         * order, time, money), the pay/income ids with reminder and minute values, names and
         * avatars for both naming sets, praiseType, and the two account fields declared near the
         * end.
         */
        public static class ListBean {
            /**
             * communicationId : 093
             * communicationType : 语音
             * communicationSendUser : 测试
             * communicationReceiveUser : 1
             * communicationMinute : 3分50秒
             * communicationOrder : 2094
             * communicationTime : 20171220151650
             * communicationMoney : ￥45
             */

            private String communicationId;
            /**
             * Text in this item (sample 语音), while Communication.BodyBean maps the same key to an
             * int, so the same key takes a String here and a number there.
             */
            private String communicationType;
            /**
             * Sender and receiver are kept as text; the sample shows 测试 and 1.
             */
            private String communicationSendUser;
            private String communicationReceiveUser;
            /**
             * Human-readable duration such as 3分50秒, not a count of seconds; compare realMinute,
             * which the sample gives as a decimal string.
             */
            private String communicationMinute;
            /**
             * Order and id stay Strings, so a value like communicationId 093 keeps its leading
             * zero, which an int would turn into 93.
             */
            private String communicationOrder;
            private String communicationTime;
            /**
             * Money comes with its currency sign (sample ￥45), and the sign has to be stripped
             * before the value is parsed as a number.
             */
            private String communicationMoney;

            /**
             * overMinute : null
             * realMinute : 0.5333
             */
            private String payUser;
            /**
             * The pay/income ids are a second way of naming the two parties, alongside
             * communicationSendUser and communicationReceiveUser.
             */
            private String incomeUser;
            private String crateTime;
            /**
             * No sample value is given; it stays null until set.
             */
            private String reminderId;
            /**
             * Can be null, as in the sample, so check it before parsing.
             */
            private String overMinute;
            /**
             * Decimal minutes as text (sample 0.5333): Double.parseDouble can read this value,
             * whereas communicationMinute needs its own parsing.
             */
            private String realMinute;



            /**
             * payUserAvatar : null
             * incomeUserAvatar : null
             */

            private String payUserAvatar;
            /**
             * Both avatar fields are null in the sample, and nothing here supplies a default.
             */
            private String incomeUserAvatar;
            /**
             * Display names for the pay/income set; communicationSendUserName and
             * communicationReceiveUserName cover the send/receive set.
             */
            private String payUserName;
            private String incomeUserName;

            /**
             * communicationSendUserAvatar : null
             */
            private String communicationReceiveAvatar;
            /**
             * The receive-side avatar is named communicationReceiveAvatar, without User, and its
             * getter and setter follow that shorter name.
             */
            private String communicationSendUserAvatar;
            private String communicationSendUserName;
            private String communicationReceiveUserName;
            /**
             * The only int among the row's fields; it reads 0 when never set.
             */
            private int praiseType;


            public int getPraiseType() {
                return praiseType;
            }

            public void setPraiseType(int praiseType) {
                this.praiseType = praiseType;
            }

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

            public String getReminderId() {
                return reminderId;
            }

            public void setReminderId(String reminderId) {
                this.reminderId = reminderId;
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

            public String getCommunicationId() {
                return communicationId;
            }

            public void setCommunicationId(String communicationId) {
                this.communicationId = communicationId;
            }

            public String getCommunicationType() {
                return communicationType;
            }

            public void setCommunicationType(String communicationType) {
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

            public String getPayUserAvatar() {
                return payUserAvatar;
            }

            public void setPayUserAvatar(String payUserAvatar) {
                this.payUserAvatar = payUserAvatar;
            }

            public String getIncomeUserAvatar() {
                return incomeUserAvatar;
            }

            public void setIncomeUserAvatar(String incomeUserAvatar) {
                this.incomeUserAvatar = incomeUserAvatar;
            }

            public String getPayUserName() {
                return payUserName;
            }

            public void setPayUserName(String payUserName) {
                this.payUserName = payUserName;
            }

            public String getIncomeUserName() {
                return incomeUserName;
            }

            public void setIncomeUserName(String incomeUserName) {
                this.incomeUserName = incomeUserName;
            }

            public String getCommunicationSendUserAvatar() {
                return communicationSendUserAvatar;
            }

            public void setCommunicationSendUserAvatar(String communicationSendUserAvatar) {
                this.communicationSendUserAvatar = communicationSendUserAvatar;
            }

            public String getCommunicationSendUserName() {
                return communicationSendUserName;
            }

            public void setCommunicationSendUserName(String communicationSendUserName) {
                this.communicationSendUserName = communicationSendUserName;
            }

            public String getCommunicationReceiveUserName() {
                return communicationReceiveUserName;
            }

            public void setCommunicationReceiveUserName(String communicationReceiveUserName) {
                this.communicationReceiveUserName = communicationReceiveUserName;
            }

            public String getCommunicationReceiveAvatar() {
                return communicationReceiveAvatar;
            }

            public void setCommunicationReceiveAvatar(String communicationReceiveAvatar) {
                this.communicationReceiveAvatar = communicationReceiveAvatar;
            }

            /**
             * payUserAccount : null
             * incomeUserAccount : null
             */

            private String payUserAccount;
            /**
             * Account fields for both payment parties, null in the sample; like the other fields
             * they stay null until set.
             */
            private String incomeUserAccount;

            public String getPayUserAccount() {
                return payUserAccount;
            }

            public void setPayUserAccount(String payUserAccount) {
                this.payUserAccount = payUserAccount;
            }

            public String getIncomeUserAccount() {
                return incomeUserAccount;
            }

            public void setIncomeUserAccount(String incomeUserAccount) {
                this.incomeUserAccount = incomeUserAccount;
            }
        }
    }
}
