/*
 * Stand-in for the WeChat API object of WeChat's old SDK: WeChat counts as installed; a pay request
 * opens the app's WXPayEntryActivity as WeChat would, carrying the pay result, which is -2 (not
 * paid) unless a test has set the next one; a share request is kept in lastShareReq and not answered.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXApi implements IWXAPI {

    private static final String PAY_RESULT = "wxPayResult";
    private static int nextPayResult = -2;
    public static SendMessageToWX.Req lastShareReq;

    private final Context context;

    WXApi(Context context) {
        this.context = context;
    }

    /** For tests only: the errCode the next pay request gets back. */
    public static void setNextPayResult(int errCode) {
        nextPayResult = errCode;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof PayReq) {
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                    .putExtra(PAY_RESULT, nextPayResult)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextPayResult = -2;
            context.startActivity(intent);
        } else if (req instanceof SendMessageToWX.Req) {
            lastShareReq = (SendMessageToWX.Req) req;
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(PAY_RESULT)) {
            return false;
        }
        // Any intent carrying the stub's extra becomes a pay answer of type 5, whereas WeChat's
        // SDK takes the type from what WeChat sent.
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return 5;
            }
        };
        resp.errCode = intent.getIntExtra(PAY_RESULT, -2);
        handler.onResp(resp);
        return true;
    }
}
