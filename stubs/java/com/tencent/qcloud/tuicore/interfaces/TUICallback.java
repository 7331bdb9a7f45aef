/*
 * Stand-in for TUIKit's TUICallback (not served by any registry): the outcome of a TUIKit call.
 */
package com.tencent.qcloud.tuicore.interfaces;

public interface TUICallback {

    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
