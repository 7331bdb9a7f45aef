/*
 * Runs an account top-up. The user picks a preset amount or types one, and submit creates an order
 * on the server; a payment popup then starts either Alipay or WeChat with that order number.
 * Alipay's signed order string is paid through the SDK on a background thread, and mHandler
 * receives the result, calling rechargeNofity when the status is "9000". WeChat payment is handed
 * to the WeChat app, and onResume notifies the server when the shared EnumCode.recharge_pay_status
 * is "0". The fields money, payType and billNumber carry one order's state through these steps.
 */
package com.brilenix.zhifa.gui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.alipay.AuthResult;
import com.brilenix.zhifa.alipay.PayResult;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.SinglePriceAdapter;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.EditTextValidator;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.PopupWindow_Pay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity {
    User muserInfo;
    @BindView(R.id.recharge_money)
    EditText recharge_money;
    @BindView(R.id.rv_1)
    RecyclerView rv_1;
    @BindView(R.id.aty_btn_submit)
    TextView aty_btn_submit;
    EditTextValidator editTextValidator;
    /**
     * money is the raw text of the amount field, billNumber comes from the order-create response,
     * and payType is set by the popup choice; rechargeNofity reads all three later, including from
     * onResume.
     */
    String  money = "", payType = "",billNumber="",orderInfo="";
    List<String> list = new ArrayList<>();
    /**
     * Values for Message.what, which tell mHandler whether msg.obj holds a payment result or an
     * authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    PopupWindow_Pay menuWindow_pay;


    /**
     * The no-argument Handler is tied to the Looper of the thread that creates it, here the
     * activity's main thread, so the result toasts run there even though payV2 finishes on a
     * worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        
                        // Uses the fields set during this order's flow, so the notification refers
                        // to the order that was just paid.
                        rechargeNofity(billNumber, money, payType);
                    } else {
                        Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RechargeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityInitData() {
        
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(RechargeActivity.this)
                .centerText("充值");

        // Every label ends in "元"; the click handler strips that last character, so choosing "30元"
        // fills the amount field with "30".
        list.add("5元");
        list.add("10元");
        list.add("30元");
        list.add("50元");
        list.add("100元");
        list.add("200元");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_1.setHasFixedSize(true);

        final SinglePriceAdapter adapter = new SinglePriceAdapter(list);
        rv_1.setAdapter(adapter);
        // This linear manager is replaced right away by the GridLayoutManager set below, so the
        // grid layout is the one in effect.
        rv_1.setLayoutManager(layoutManager);


        // With 3 columns, the 6 presets form exactly 2 rows.
        rv_1.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // When items exist, the height is fixed to twice the first item's measured height,
                // which fits the two rows of presets; with no children, default measuring applies.
                if (getChildCount() > 0) {
                    View v = recycler.getViewForPosition(0);
                    measureChild(v, widthSpec, heightSpec);
                    int measuredHeight = v.getMeasuredHeight();

                    // 高度固定为两行
                    setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), measuredHeight * 2);

                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });


        adapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped preset as selected in the adapter before the amount field is
                // filled.
                adapter.setSelection(position);                  
                String s = list.get(position).toString();                 
                // 去掉末尾的“元”
                recharge_money.setText(s.substring(0, s.length() - 1));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @OnClick(R.id.aty_btn_submit)
    void onclick() {
        // The amount is whatever text is in the field, whether a preset filled it or the user
        // typed it, and it is sent as the order amount string.
        money = recharge_money.getText().toString();
        toBillCreate();
    }

    private void toBillCreate() {
        JsonObject object = new JsonObject();
        object.addProperty("orderType",1);
        object.addProperty("orderMoney", money);
        object.addProperty("orderQuestion", "0");
        // The logged-in user's id is used as both the payer and the income user.
        object.addProperty("orderPayUser", muserInfo.getBody().getUserId());
        object.addProperty("orderIncomeUser", muserInfo.getBody().getUserId());
        object.addProperty("orderPayType", "pay");
        object.addProperty("orderTitle", "充值");
        object.addProperty("orderIssueUser", "0");
        object.addProperty("orderIssue", "0");
        
        NetWork.getInstance()
                .toOrderCreate(object)
                .subscribe(bean -> {
                    // 2000 is the success code that every response handler in this class checks.
                    if (bean.getCode() == 2000){
                        // The response body is the order number, which later serves as Alipay's
                        // outTradeNo, WeChat's orderId and the orderId in the recharge
                        // notification.
                        billNumber = bean.getBody();
                        // The popup takes four click listeners: the second starts Alipay and the
                        // third starts WeChat, and each records payType before the call; the first
                        // and fourth do nothing.
                        new PopupWindow_Pay(RechargeActivity.this, v ->{
                           
                        }, v ->{
                            payType = "alipay";
                            toAlipayRecharge(money, payType, billNumber);
                        }, v -> {
                            payType = "wechat";
                            toWechatRecharge(money, payType, billNumber);

                        }, v -> {
                           
                        }).showAtLocation("", "", "", 8, 8);

                    }else
                        ToastUtils.showLongToast(bean.getMessage());
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void toAlipayRecharge(String money,String payType,String billNumber) {
        JsonObject object = new JsonObject();
        // Using the server's order number as outTradeNo ties the Alipay trade to the order created
        // in toBillCreate.
        object.addProperty("outTradeNo",billNumber);
        object.addProperty("totalAmount",money);
        object.addProperty("subject","示例应用");

        NetWork.getInstance()
                .getAppPagePay(object)
                .subscribe(resultBean -> {
                    if (resultBean.getCode() == 2000){
                        // The loading dialog is dismissed on every branch, including the error
                        // callback.
                        loadingprogress.dismiss();
                         orderInfo = resultBean.getBody();
                        // The response body is the signed order string that the Alipay SDK needs
                        // in order to open the payment page.
                        payV2(orderInfo);
                    }else {
                        loadingprogress.dismiss();
                        ToastUtils.showLongToast(resultBean.getMessage());
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    ToastUtils.showLongToast("error");
                   
                });
    }
    private void toWechatRecharge(String money,String payType,String billNumber) {
        JsonObject object = new JsonObject();
        
        object.addProperty("money", money);
        object.addProperty("orderId", billNumber);

        NetWork.getInstance()
                .wechatRecharge(object)
                .subscribe(wechat -> {
                    if (wechat.getCode() == 2000) {
                        loadingprogress.dismiss();
                        //调起微信支付
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        // Every PayReq field is copied from the server's response, so the server's
                        // prepay order and signature decide what WeChat charges.
                        request.appId = wechat.getBody().getAppid();
                        request.partnerId = wechat.getBody().getPartnerid();
                        request.prepayId = wechat.getBody().getPrepayid();
                        request.packageValue = wechat.getBody().getPackageX();
                        request.nonceStr = wechat.getBody().getNoncestr();
                        request.timeStamp = wechat.getBody().getTimestamp();
                        request.sign = wechat.getBody().getSign();//签名
                        // Marks the pending WeChat payment as a recharge in shared static state
                        // before control passes to the WeChat app.
                        EnumCode.pay_flag = "recharge";

                        Log.i("==============", JSON.toJSONString(request));
                        // sendReq only hands the request to WeChat; no result comes back here, and
                        // completion is picked up later through onResume.
                        msgApi.sendReq(request);
                    } else {
                        loadingprogress.dismiss();
                        ToastUtils.showLongToast(wechat.getMessage());
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    ToastUtils.showLongToast("error");
                   
                });
    }

    void payV2(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
                // payV2 blocks until the user finishes or cancels, which is why it runs on its own
                // thread; the true argument lets the SDK show its own loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result goes back through mHandler so that it is handled on the handler's
                // thread rather than on this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    private void rechargeNofity(String billNumber,String money,String payType) {
        JsonObject object = new JsonObject();//账户充值
        object.addProperty("orderId",billNumber);
        object.addProperty("orderMoney",money);
        object.addProperty("orderIncomeUser",muserInfo.getBody().getUserId());
        object.addProperty("orderPayType",payType);

        NetWork.getInstance()
                .recharge(object)
                .subscribe(resultBean -> {
                    // This success handler clears the flag for any response code, so a later
                    // onResume does not send the notification again.
                    EnumCode.recharge_pay_status = "";
                    if (resultBean.getCode() == 2000){
                        loadingprogress.dismiss();
                        // The screen closes only after the server confirms the recharge.
                        RechargeActivity.this.finish();
                    }
                    else {
                        loadingprogress.dismiss();
                        ToastUtils.showLongToast(resultBean.getMessage());
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    ToastUtils.showLongToast("网络请求错误");
                   
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("service_pay_status==>",""+EnumCode.service_pay_status);
        Log.i("billNumber==>",""+billNumber);
        // When the flag is "0", it is set to "1" before the call, so repeated onResume calls while
        // the request is in flight do not send duplicate notifications; the response handler then
        // clears it.
        if (EnumCode.recharge_pay_status.equals("0")){
            EnumCode.recharge_pay_status ="1";
            loadingprogress.show();
            rechargeNofity(billNumber,money,payType);
        }
    }

    @Override
    protected int layoutResId() {
        // The layout must contain recharge_money, rv_1 and aty_btn_submit for the bindings above.
        return R.layout.activity_recharge;
    }


}
