package com.brilenix.zhifa.entry;

import com.google.gson.annotations.SerializedName;

/**
 * The stored user as BaseActivity and PartnerActivity read it: the same JSON as {@link User},
 * whose body is read here as data.
 */
public class UserInfo {

    /**
     * The JSON key stays "body", as in User, while the field is named data. The key, not the field
     * name, must match the stored JSON.
     */
    @SerializedName("body")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("userId")
        private String id;
        @SerializedName("userAccount")
        private String loginName;
        private String token;

        public String getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getToken() {
            return token;
        }
    }
}
