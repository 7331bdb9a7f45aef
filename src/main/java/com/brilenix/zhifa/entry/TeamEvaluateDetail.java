/*
 * Holds a team's evaluation counts as parsed from a response. Unlike the other responses it has a
 * String status and a data object instead of an int code and a body, so the usual code checks do
 * not apply to it.
 */
package com.brilenix.zhifa.entry;

/**
 * A team's evaluation counts: the answer of getTeamEvaluateDetail.
 */
public class TeamEvaluateDetail {

    /**
     * A String rather than an int, so it must be compared with equals, not ==.
     */
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String teamId;
        private int goodNumber;
        private int normalNumber;
        private int badNumber;

        public String getTeamId() {
            return teamId;
        }

        public int getGoodNumber() {
            return goodNumber;
        }

        public int getNormalNumber() {
            return normalNumber;
        }

        public int getBadNumber() {
            return badNumber;
        }
    }
}
