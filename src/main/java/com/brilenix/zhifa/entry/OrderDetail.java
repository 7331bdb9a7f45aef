/*
 * Maps one order: code, message, and a body of order id, amount, time, pay type, income user id
 * and the names of both sides. Every body field is a String, including the amount and pay type, so
 * any arithmetic or numeric comparison needs parsing first.
 */
package com.brilenix.zhifa.entry;

/**
 * An order: the answer of getOrderDetail.
 */
public class OrderDetail {

    private int code;
    private String message;
    /**
     * Null when the answer has no body, so check it before reading order fields.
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
        private String orderId;
        private String orderMoney;
        private String orderTime;
        private String orderPayType;
        private String orderIncomeUser;
        private String payUserName;
        private String incomeUserName;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderPayType() {
            return orderPayType;
        }

        public String getOrderIncomeUser() {
            return orderIncomeUser;
        }

        public String getPayUserName() {
            return payUserName;
        }

        public String getIncomeUserName() {
            return incomeUserName;
        }
    }
}
