/*
 * Maps one page of expert rows: an envelope of code, message and body, where the body holds page
 * totals and the row list. Each row carries identity and display text, plus int counters for
 * price, praise, bad ratings, communications, views and payments. With no setters, fields get
 * values only by reflective filling, so a missing key leaves Strings null and ints 0.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of experts: the answer of toAuthList, toAuthHeartList and communicationAuthList.
 */
public class AuthList {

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
        /**
         * May be null rather than empty; check it before iterating.
         */
        private List<ListBean> list;

        public PageBean getPage() {
            return page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class PageBean {
            /**
             * Both totals come from the server and neither is computed here, so they need not
             * match the size of the list, which holds one page.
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
            private String userId;
            private String userName;
            private String userAvatar;
            private String permanentCity;
            private String authScopes;
            private String professionalLabel;
            /**
             * Kept as a String rather than a boolean or int.
             */
            private String onLine;
            /**
             * The price and counters default to 0 when absent, so a 0 cannot tell a missing value
             * from a real zero.
             */
            private int consultingPrice;
            private int praiseNum;
            private int badNum;
            private int communicationNumber;
            private int numBrowse;
            private int payNumber;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getPermanentCity() {
                return permanentCity;
            }

            public String getAuthScopes() {
                return authScopes;
            }

            public String getProfessionalLabel() {
                return professionalLabel;
            }

            public String getOnLine() {
                return onLine;
            }

            public int getConsultingPrice() {
                return consultingPrice;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public int getBadNum() {
                return badNum;
            }

            public int getCommunicationNumber() {
                return communicationNumber;
            }

            public int getNumBrowse() {
                return numBrowse;
            }

            public int getPayNumber() {
                return payNumber;
            }
        }
    }
}
