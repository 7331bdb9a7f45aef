/*
 * Stand-in for Tencent IM's V2TIMCallback (not served by any registry): the outcome of an IM call.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
