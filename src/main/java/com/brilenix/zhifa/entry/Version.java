/*
 * Carries the latest release as parsed from a response: a status code, a message and the version
 * number as a String in the body.
 */
package com.brilenix.zhifa.entry;

/**
 * The latest release: the answer of getVersion.
 */
public class Version {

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
        private String versionNum;

        public String getVersionNum() {
            return versionNum;
        }
    }
}
