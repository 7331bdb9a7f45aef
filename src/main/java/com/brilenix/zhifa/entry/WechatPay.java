/*
 * Holds a WeChat pay request as parsed from a response: a status code, a message, and in the body
 * the fields a WeChat payment call takes, already signed by the server. The client passes them on
 * as they are.
 */
package com.brilenix.zhifa.entry;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay request: the answer of wechatRecharge.
 */
public class WechatPay {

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
        /**
         * The values are passed on exactly as received, since sign covers them.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword, so the field takes another name and this annotation maps
         * the response key onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
