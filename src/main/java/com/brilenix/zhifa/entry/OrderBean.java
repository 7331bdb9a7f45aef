/*
 * Maps one page of order rows: code with no message, and a body of a page summary holding only
 * totalPage. Each row has an id, title, amount, time and an int type. Fields get values only
 * reflectively, so missing keys leave null or 0.
 */
package com.brilenix.zhifa.entry;

import java.util.List;

/**
 * A page of wallet orders: the answer of toOrderQuery.
 */
public class OrderBean {

    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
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
            private int totalPage;

            public int getTotalPage() {
                return totalPage;
            }
        }

        public static class ListBean {
            private String orderId;
            private String orderTitle;
            /**
             * The amount is a String, so it needs parsing before any sum.
             */
            private String orderMoney;
            private String orderTime;
            /**
             * An int code; 0 is also what a missing key gives.
             */
            private int orderType;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderTitle() {
                return orderTitle;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public int getOrderType() {
                return orderType;
            }
        }
    }
}
