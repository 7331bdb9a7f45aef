/*
 * Stand-in for the WeChat API object of WeChat's old SDK: registerApp only remembers the app.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

class WXApi implements IWXAPI {

    private final Context context;
    private String appId;

    WXApi(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }
}
