/*
 * Maps a count summary: code and message, and a body with two int counts and an amount kept as a
 * String.
 */
package com.brilenix.zhifa.entry;

/**
 * What an agent brought in: the answer of myAgentNum.
 */
public class AgentNum {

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
        private int userNum;
        private int authNum;
        /**
         * Text, not a number, so it must be parsed before any arithmetic.
         */
        private String money;

        public int getUserNum() {
            return userNum;
        }

        public int getAuthNum() {
            return authNum;
        }

        public String getMoney() {
            return money;
        }
    }
}
