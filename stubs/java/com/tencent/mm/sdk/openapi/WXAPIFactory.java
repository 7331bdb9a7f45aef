/*
 * Stand-in for WeChat's old SDK (com.tencent.mm.sdk, not served by any registry): hands out the
 * stand-in API object.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /**
     * appId and checkSignature are ignored here, unlike WeChat's SDK, which keeps the appId for
     * the requests it sends.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }
}
