package com.brilenix.zhifa.entry;

/**
 * The money of a user's orders of one kind: the answer of moneyByUser.
 */
public class PayMoney {

    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Held as a string; any arithmetic on it must parse it first.
         */
        private String payMoney;

        public String getPayMoney() {
            return payMoney;
        }
    }
}
