package com.brilenix.zhifa.entry;

/**
 * An answer's likes and dislikes after a vote: the answer of toThumbup.
 */
public class Thumbup {

    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    /**
     * The counts after the vote, as returned; nothing here adjusts them.
     */
    public static class BodyBean {
        private int goodNumber;
        private int badNumber;

        public int getGoodNumber() {
            return goodNumber;
        }

        public int getBadNumber() {
            return badNumber;
        }
    }
}
