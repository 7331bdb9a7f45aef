/*
 * Stand-in for Tencent IM's V2TIMUserFullInfo (not served by any registry): the user's own profile.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {

    private int allowType;

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }
}
