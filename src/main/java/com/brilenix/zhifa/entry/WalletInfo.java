/*
 * Holds the wallet as parsed from a response: a status code and a body of six amounts, real and
 * virtual balance, spending and income. There is no message field.
 */
package com.brilenix.zhifa.entry;

/**
 * The wallet: the answer of walletInfo.
 */
public class WalletInfo {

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
         * All six amounts are Strings, as sent, and must be parsed before summing or comparing.
         */
        private String walletMoney;
        private String walletMoneyVirtual;
        private String payMoney;
        private String incomeMoney;
        private String virtualPayMoney;
        private String virtualIncomeMoney;

        public String getWalletMoney() {
            return walletMoney;
        }

        public String getWalletMoneyVirtual() {
            return walletMoneyVirtual;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getIncomeMoney() {
            return incomeMoney;
        }

        public String getVirtualPayMoney() {
            return virtualPayMoney;
        }

        public String getVirtualIncomeMoney() {
            return virtualIncomeMoney;
        }
    }
}
