/*
 * Stand-in for Tencent IM's V2TIMManager (not served by any registry): no IM server is reached, so
 * setting the profile answers onSuccess.
 */
package com.tencent.imsdk.v2;

public class V2TIMManager {

    private static final V2TIMManager instance = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        callback.onSuccess();
    }
}
