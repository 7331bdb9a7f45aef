/*
 * Holds one page of paid readings as parsed from a response: a status code and message at the top,
 * and a body with page totals and one entry per payment. There are no setters or constructors, so
 * every value comes from deserialization, and a key missing from the response leaves its field
 * null or 0.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of paid readings: the answer of queryPayList.
 */
public class PayOrder {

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
        private PageBean page;
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PageBean {
            /**
             * These counts arrive beside the list, and nothing here checks them against the size
             * of list.
             */
            private int totalRows;
            private int totalPage;

            public int getTotalRows() {
                return totalRows;
            }

            public int getTotalPage() {
                return totalPage;
            }
        }

        public static class ListBean {
            private String payUser;
            private String userName;
            private String userAvatar;
            private String payTime;
            /**
             * Money stays a String, exactly as sent, so it must be parsed before any sum or
             * comparison.
             */
            private String payMoney;
            private String issueIncomeUser;

            public String getPayUser() {
                return payUser;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public String getIssueIncomeUser() {
                return issueIncomeUser;
            }
        }
    }
}
