/*
 * Stand-in for WeChat's old SDK (com.tencent.mm.sdk, not served by any registry): the calls the app
 * makes on the WeChat API object.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);
}
