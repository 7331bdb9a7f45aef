/*
 * Holds the signed-in user as parsed from a response, and as the JSON kept in the "userInfo"
 * store. HomeFragment parses that stored JSON and treats a null result as not logged in, so an
 * empty or unparsable store sends the user to login. The body mixes login data, profile, expert
 * settings, communication settings and wallet amounts, and has no setters, so every value comes
 * from deserialization.
 */
package com.brilenix.zhifa.entry;

/**
 * The user: the answer of topwdLogin and getUser, stored whole (as JSON) in the "userInfo" store.
 */
public class User {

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
        private String userId;
        /**
         * The token travels inside the stored JSON, so clearing the "userInfo" store also drops
         * it.
         */
        private String token;
        private String userAccount;
        private String userName;
        private String userAvatar;
        /** 1 男, 2 女 */
        private int sex;
        /**
         * Profile fields the user sets; each stays null when the response leaves it out.
         */
        private String permanentCity;
        /** 2 administrator, 3 and up agent */
        private int userType;
        /** 1 applied, 2 expert, 4 expert hidden */
        private int authType;
        /** 1 online, 2 offline */
        private int userState;
        /**
         * The online flag and its time window are Strings, kept apart from the int userState.
         */
        private String onLine;
        private String startOnlineTime;
        private String endOnlineTime;
        /**
         * An int, unlike the wallet amounts below, which are Strings.
         */
        private int consultingPrice;
        private String professionalLabel;
        private String posters;
        private String authMenu;
        private String authSubMenu;
        private String authScopes;
        private String authIntroduction;
        private String menuName;
        /**
         * Personal details kept in the stored JSON, as every field of the body is.
         */
        private String idCard;
        private String phone;
        private String materialNum;
        private int isHeart;
        /**
         * Communication settings sit beside the expert fields; communicationType is an int and
         * reads 0 when absent.
         */
        private String communicationId;
        private int communicationType;
        private String communicationMinute;
        /**
         * Both amounts are Strings and need parsing before any arithmetic.
         */
        private String walletMoney;
        private String walletMoneyVirtual;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getSex() {
            return sex;
        }

        public String getPermanentCity() {
            return permanentCity;
        }

        public int getUserType() {
            return userType;
        }

        public int getAuthType() {
            return authType;
        }

        public int getUserState() {
            return userState;
        }

        public String getOnLine() {
            return onLine;
        }

        public String getStartOnlineTime() {
            return startOnlineTime;
        }

        public String getEndOnlineTime() {
            return endOnlineTime;
        }

        public int getConsultingPrice() {
            return consultingPrice;
        }

        public String getProfessionalLabel() {
            return professionalLabel;
        }

        public String getPosters() {
            return posters;
        }

        public String getAuthMenu() {
            return authMenu;
        }

        public String getAuthSubMenu() {
            return authSubMenu;
        }

        public String getAuthScopes() {
            return authScopes;
        }

        public String getAuthIntroduction() {
            return authIntroduction;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getPhone() {
            return phone;
        }

        public String getMaterialNum() {
            return materialNum;
        }

        public int getIsHeart() {
            return isHeart;
        }

        public String getCommunicationId() {
            return communicationId;
        }

        public int getCommunicationType() {
            return communicationType;
        }

        public String getCommunicationMinute() {
            return communicationMinute;
        }

        public String getWalletMoney() {
            return walletMoney;
        }

        public String getWalletMoneyVirtual() {
            return walletMoneyVirtual;
        }
    }
}
