/*
 * Stand-in for WeChat's old SDK (com.tencent.mm.sdk, not served by any registry): what handleIntent
 * hands WeChat's requests and responses to.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
