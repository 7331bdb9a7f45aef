/*
 * Stand-in for WeChat's old SDK (com.tencent.mm.sdk, not served by any registry): WeChat's answer to
 * a request; getType() 5 is a pay answer, errCode 0 paid, -1 failed, -2 cancelled.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
