/*
 * Binds one expert entry to its list-row views and runs the paid "invite to answer" flow that
 * starts from that row. The constructor fills in the name, city, scope tags, rating, counters,
 * price and avatar, and highlights the saved search keyword. It also wires the clicks: a row click
 * opens the expert's detail screen or a login prompt, and when the stored "auth" value is "1" the
 * comment button starts an invitation. The invitation is a chain of network calls: isPush,
 * pop_invition, toBillCreate, then one of three payment paths, then toOrderPayComment and finally
 * push. The fields money, billNumber and payType carry state between these steps, so each must be
 * set before a later step reads it.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.alipay.AuthResult;
import com.brilenix.zhifa.alipay.PayResult;
import com.brilenix.zhifa.entry.AuthList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.RechargeActivity;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.PopupWindow_Pay;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.PopupWindow_invition;
import com.brilenix.zhifa.view.RoundImageView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

/**
 * Holds one row's views together with the state of any invitation in progress for that row's
 * expert.
 */
public class ViewHolder_experts {

    public LinearLayout lawyer_item;
    public RoundImageView iv_img;
    public TextView tv_name, tv_ask_num, tv_content, tv_see, tv_msg, tv_zan, tv_evalution, tv_comment, tv_city;
    public ImageView iv_zan, iv_icon;
    public LinearLayout ln_button;
    /**
     * The expert shown in this row. Its user id is used as the order's income user, the push alias
     * and the detail screen's authId.
     */
    AuthList.BodyBean.ListBean listBean;
    /**
     * The signed-in user, parsed from preferences in the constructor. A null here means nobody is
     * logged in, so a row click shows the login prompt instead. info() may later replace it with a
     * fresh copy from the server.
     */
    User muserInfo = new User();
    Context cxt;
    PopupWindow_confirm popupWindow_confirm;
    Activity activity;
    /**
     * Invitation state shared across async callbacks. money is the amount typed into the
     * invitation popup, and billNumber is the order id from toBillCreate. payType is the chosen
     * channel (alipay, wechat or wallet) that toOrderPayComment sends. orderInfo is the signed
     * Alipay order string. money and billNumber start as "0" until their steps run.
     */
    String money = "0", payType, billNumber = "0", orderInfo = "";

    public ViewHolder_experts(Context cxt, View item, AuthList.BodyBean.ListBean listBean, Activity activity) {

        // The user is read first because the click listeners and every invitation request
        // dereference muserInfo.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        this.cxt = cxt;
        this.activity = activity;
        this.listBean = listBean;

        lawyer_item = item.findViewById(R.id.ask);
        iv_img = item.findViewById(R.id.iv_img);
        tv_name = item.findViewById(R.id.tv_name);
        tv_ask_num = item.findViewById(R.id.tv_ask_num);
        tv_content = item.findViewById(R.id.tv_content);
        tv_see = item.findViewById(R.id.tv_see);
        tv_msg = item.findViewById(R.id.tv_msg);
        tv_zan = item.findViewById(R.id.tv_zan);
        iv_zan = item.findViewById(R.id.iv_zan);
        tv_evalution = item.findViewById(R.id.tv_evalution);
        tv_comment = item.findViewById(R.id.tv_comment);
        iv_icon = item.findViewById(R.id.iv_icon);
        ln_button = item.findViewById(R.id.ln_button);
        tv_city = item.findViewById(R.id.tv_city);


        tv_name.setText(StrUtil.notEmpty(listBean.getUserName()));
        tv_city.setText(StrUtil.notEmpty(listBean.getPermanentCity()));
        tv_content.setText(StrUtil.notEmpty(listBean.getAuthScopes()));

        // Builds the tag line. Commas and hyphens in the scopes become " | " separators and the
        // professional label is appended, so scopes "civil,labor" with label "senior" give "civil
        // | labor | senior".
        String content = StrUtil.notEmpty(listBean.getAuthScopes()).trim().replace(",", " | ");
        String content2 = content.replace("-", " | ");
        String content3 = content2 + " | " + StrUtil.notEmpty(listBean.getProfessionalLabel());

        // Text over 38 characters is cut to its first 38 plus "...". When the keyword matches, the
        // highlight call below sets the full content3 string, with the colour, in place of this
        // text.
        if (content3.length() > 38) {
            tv_content.setText(StrUtil.notEmpty(content3.substring(0, 38)) + "...");
        } else {
            tv_content.setText(StrUtil.notEmpty(content3));
        }

        // Keyword saved by the expert search. A blank keyword, or one not found, leaves the texts
        // set above unchanged.
        String expersKeyword = SPUtils.getInstance("expersKeyword").getString("expersKeyword");
        if (content3 != null && !"".equals(content3))
            stringInterceptionChangeRed(tv_content, expersKeyword, content3);
        if (listBean.getUserName() != null && !"".equals(listBean.getUserName()))
            stringInterceptionChangeRed(tv_name, expersKeyword, listBean.getUserName());

        String praise;
        // Positive-rating share. The likes ratio is rounded to two decimals by DecimalFormat, then
        // multiplied by 100 with BigDecimal. For 2 likes and 1 dislike, 0.666… formats as ".67"
        // and yields "67". For 3 and 0, "1.00" becomes 100.00, which strips to "100". With no
        // votes the share is "0".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (listBean.getPraiseNum() + listBean.getBadNum() > 0) {
            Double dis2 = Double.parseDouble(listBean.getPraiseNum() + "");
            Double dis3 = Double.parseDouble((listBean.getPraiseNum() + listBean.getBadNum() + ""));
            String aa = decimalFormat.format(dis2 / dis3);
            praise = new BigDecimal(aa).multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        } else praise = "0";

        // The review count is bucketed. Up to 10 shows the exact number, 11 to 100 shows "10+",
        // and so on up to "1w+" above 10000. For example, 57 reviews display as "10+条评价".
        if (listBean.getCommunicationNumber() <= 10) {
            tv_evalution.setText(listBean.getCommunicationNumber() + "条评价    " + praise + "%好评");
        } else if (listBean.getCommunicationNumber() <= 100) {
            tv_evalution.setText("10+条评价    " + praise + "%好评");
        } else if (listBean.getCommunicationNumber() <= 1000) {
            tv_evalution.setText("100+条评价    " + praise + "%好评");
        } else if (listBean.getCommunicationNumber() <= 10000) {
            tv_evalution.setText("1000+条评价    " + praise + "%好评");
        } else {
            tv_evalution.setText("1w+条评价    " + praise + "%好评");
        }


        tv_see.setText("" + listBean.getNumBrowse());
        tv_msg.setText("" + listBean.getPayNumber());
        // A negative praise count shows the dislike icon with the count's absolute value, so -4
        // displays as 4 beside the bad icon.
        if (listBean.getPraiseNum() < 0) {
            iv_zan.setImageResource(R.mipmap.bad_icon);
        } else {
            iv_zan.setImageResource(R.mipmap.like_icon);
        }
        tv_zan.setText("" + Math.abs(listBean.getPraiseNum()));

        tv_ask_num.setText("¥ " + listBean.getConsultingPrice() + "元/分钟");
        // An online value of "0" greys out the price. Any other value keeps the layout's colour.
        if ("0".equals(listBean.getOnLine())) {
            tv_ask_num.setTextColor(Color.parseColor("#ff959595"));
        }
        // The avatar loads only when a file name is present. The name is joined onto the media
        // server path, and the default avatar shows while it loads.
        if (listBean.getUserAvatar() != null) {
            Glide.with(cxt)
                    .load("https://media.example:30050/images/" +
                            listBean.getUserAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .into(iv_img);
        }


        // When the stored "auth" flag is "1", the icon is replaced by a 「邀请回答」 button. Its
        // listener is attached under the same check at the end of the constructor.
        if ("1".equals(SPUtils.getInstance("auth").getString("auth"))) {
            iv_icon.setVisibility(View.GONE);
            tv_comment.setVisibility(View.VISIBLE);
            tv_comment.setText("邀请回答");
            ln_button.setVisibility(View.VISIBLE);
        }

        lawyer_item.setOnClickListener(new View.OnClickListener() {//点击专家item
            @Override
            public void onClick(View v) {
                SPUtils.getInstance("expertRefresh").put("expertRefresh", "0");
                if (muserInfo != null) {
                    Intent intent = new Intent();
                    intent.setClass(cxt, AuthInfoActivity.class);
                    intent.putExtra("authId", listBean.getUserId());

                    // The detail screen gets the expert id plus two boolean flags, copied straight
                    // from the authApprove and invitation preferences.
                    if (SPUtils.getInstance("authApprove").getBoolean("authApprove")) {
                        intent.putExtra("userType", true);
                    } else {
                        intent.putExtra("userType", false);
                    }
                    if (SPUtils.getInstance("invitation").getBoolean("invitation")) {
                        intent.putExtra("invitationType", true);
                    } else {
                        intent.putExtra("invitationType", false);
                    }

                    cxt.startActivity(intent);
                } else {
                    // Not logged in: a confirm popup offers to open the login screen (loginClick)
                    // or to close (cancle). The cast requires cxt to be an Activity.
                    popupWindow_confirm = new PopupWindow_confirm((Activity) cxt, loginClick, cancle);
                    popupWindow_confirm.showAtLocation(iv_img, Gravity.CENTER, 0, 0);
                    popupWindow_confirm.setCenterText("您还未登录，是否去登录？");
                }
            }
        });

        if ("1".equals(SPUtils.getInstance("auth").getString("auth")))
            tv_comment.setOnClickListener(new View.OnClickListener() {//点击 tv_comment
                @Override
                public void onClick(View v) {
                    isPush();
                }
            });
    }

    /**
     * First step of an invitation. It sends the stored questionId, the inviter's id and this
     * expert's id. Only code 2000 opens the amount popup; other codes show the server message, and
     * network errors are only logged.
     */
    private void isPush() {
        JsonObject jsonObject = new JsonObject();
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("id", SPUtils.getInstance("questionId").getString("questionId"));
        // Needs a logged-in user, since the inviter id is read through muserInfo.getBody().
        jsonObject1.addProperty("invitationUserId", muserInfo.getBody().getUserId());
        jsonObject1.addProperty("answerUserId", listBean.getUserId());
        jsonObject.add("extras", jsonObject1);

        NetWork
                .getInstance()
                .isPush(jsonObject)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        pop_invition();
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, error -> {
                    Log.i("网络请求异常: ", error + "");
                });
    }

    PopupWindow_invition popupWindow_invition;

    /**
     * The popup reports its confirm button through itemsOnClick, which then reads the typed amount
     * back from popupWindow_invition.
     */
    private void pop_invition() {  //弹出邀请窗口
        popupWindow_invition = new PopupWindow_invition(activity, itemsOnClick, listBean.getUserName());
        popupWindow_invition.showAtLocation(lawyer_item, Gravity.CENTER, 0, 0);
    }

    /**
     * Last step, reached only after payment is confirmed. It asks the server to notify the expert,
     * addressed by their user id as alias. The extras repeat the question id, both users, the paid
     * money and the order id from toBillCreate, with invitationState 0.
     */
    private void push() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("platform", "all");
        jsonObject.addProperty("title", "示例应用");
        jsonObject.addProperty("alert", muserInfo.getBody().getUserName() + "邀请您回答问题!");
        jsonObject.addProperty("alias", listBean.getUserId());

        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("id", SPUtils.getInstance("questionId").getString("questionId"));
        jsonObject1.addProperty("type", "question");
        jsonObject1.addProperty("invitationUserId", muserInfo.getBody().getUserId());
        jsonObject1.addProperty("answerUserId", listBean.getUserId());
        jsonObject1.addProperty("payUser", muserInfo.getBody().getUserId());
        jsonObject1.addProperty("incomeUser", listBean.getUserId());
        jsonObject1.addProperty("money", money);
        jsonObject1.addProperty("orderId", billNumber);
        jsonObject1.addProperty("invitationState", 0);

        jsonObject.add("extras", jsonObject1);
        System.out.println(jsonObject.toString());

        NetWork
                .getInstance()
                .push(jsonObject)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        ToastUtils.showLongToast("邀请成功，已发送消息给" + listBean.getUserName() + "!");

                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, error -> {
                    Log.i("网络请求异常: ", error + "");
                });
    }

    /**
     * Both confirm-popup listeners dismiss popupWindow_confirm, which is created only in the row
     * click's not-logged-in branch.
     */
    View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(cxt, LoginActivity.class);
            cxt.startActivity(intent);
            popupWindow_confirm.dismiss();
        }
    };

    View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_confirm.dismiss();
        }
    };

    /**
     * Creates the invitation order for the given amount, with the expert's id in the question and
     * income-user fields and "0" in both issue fields. The order id comes back in the body and is
     * stored in billNumber before the pay popup opens, so every payment path uses that id.
     */
    private void toBillCreate(String money) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderType", -1);
        jsonObject.addProperty("orderMoney", money);
        jsonObject.addProperty("orderQuestion", listBean.getUserId());
        jsonObject.addProperty("orderPayUser", muserInfo.getBody().getUserId());
        jsonObject.addProperty("orderIncomeUser", listBean.getUserId());
        jsonObject.addProperty("orderPayType", "pay");
        jsonObject.addProperty("orderTitle", "邀请费用");
        jsonObject.addProperty("orderIssueUser", "0");
        jsonObject.addProperty("orderIssue", "0");

        NetWork
                .getInstance()
                .toOrderCreate(jsonObject)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        billNumber = bean.getBody();
                        // The pay popup takes four listeners in order: one that does nothing, then
                        // Alipay, WeChat and wallet. Each payment listener records its payType
                        // before acting.
                        PopupWindow_Pay popupWindow_Pay = new PopupWindow_Pay(activity, v -> {
                        }, v -> {// alipay
                            payType = "alipay";
                            toAlipayRecharge(money, payType, billNumber);
                        }, v -> {//wechat
                            payType = "wechat";

                            // The WeChat path saves the order id, expert id, expert name and
                            // amount to preferences before sending the request. Unlike the Alipay
                            // path, nothing in this class receives the WeChat result or calls
                            // toOrderPayComment.
                            SPUtils.getInstance("billNumber").put("billNumber", billNumber);
                            System.out.println("billNumber22=======" + SPUtils.getInstance("billNumber").getString("billNumber"));
                            SPUtils.getInstance("orderIncomeUser").put("orderIncomeUser", listBean.getUserId());
                            SPUtils.getInstance("orderIncomeName").put("orderIncomeName", listBean.getUserName());
                            SPUtils.getInstance("money").put("money", money);

                            toWechatRecharge(money, payType, billNumber);
                        }, v -> {//钱包支付
                            payType = "wallet";
                            ConfirmDialog
                                    .Builder builder = new ConfirmDialog.Builder(activity);
                            builder
                                    .setTitle("钱包支付")
                                    .setMessage("确认支付" + money + "元")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog, int which) {
                                            // Balance and amount are compared as doubles. A
                                            // balance of 5.5 against an amount of 10 opens the
                                            // recharge prompt, while 10 against 10 pays at once
                                            // through toOrderPayComment.
                                            if (Double.parseDouble(muserInfo.getBody().getWalletMoney()) < Double.parseDouble(money))
                                                isCharge();
                                            else toOrderPayComment(billNumber);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create().show();
                        });
                        popupWindow_Pay.showAtLocation(money + "", muserInfo.getBody().getWalletMoney(), "", 0, 8);
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, error -> {
                    Log.i("网络请求异常: ", error + "");
                });
    }

    /**
     * Records payment of the order with the current payType. Only code 2000 continues to push, so
     * a refused confirmation sends no notification. It is reached from the wallet dialog and from
     * a successful Alipay result.
     */
    final void toOrderPayComment(String billNumber) {
        JsonObject extrasObj = new JsonObject();

        extrasObj.addProperty("orderId", billNumber);
        extrasObj.addProperty("orderPayType", payType);
        extrasObj.addProperty("payIssue", "0");
        extrasObj.addProperty("orderQuestion", "0");
        extrasObj.addProperty("payUser", muserInfo.getBody().getUserId());

        NetWork.getInstance()
                .toOrderPayComment(extrasObj)
                .subscribe(payOrderBean -> {
                    if (payOrderBean.getCode() == 2000) {
                        push();
                    } else {
                        ToastUtils.showLongToast(payOrderBean.getMessage());
                    }
                }, error -> {
                    System.out.println("网络请求异常11");
                });
    }

    /**
     * Shown when the wallet cannot cover the amount. Confirming opens RechargeActivity and leaves
     * this payment flow, and nothing here retries the payment afterwards.
     */
    final void isCharge() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder
                .setTitle("提示")
                .setMessage("余额不足是否立即充值？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClass(cxt, RechargeActivity.class);
                        cxt.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * Handles the invitation popup, where only tv_save acts. Empty input keeps the popup open and
     * shows a prompt. Any non-empty input closes it after the amount check below.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {  //监听pop窗口
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_save:  //确定
                    if (!popupWindow_invition.getMoney().toString().equals("")) {
                        money = popupWindow_invition.getMoney().toString();
                        // The amount must parse as a whole number. "50" refreshes the user and
                        // creates the order, while "0" or a negative value only shows a toast.
                        if (Integer.parseInt(money) > 0) {
                            // info runs asynchronously, so toBillCreate starts without waiting for
                            // the refreshed user. muserInfo is replaced whenever that response
                            // arrives.
                            if (muserInfo != null) info(muserInfo.getBody().getUserId());
                            toBillCreate(money);//创建账单
                        } else {
                            ToastUtils.showLongToast("邀请金额不能为0！");
                        }
                        popupWindow_invition.dismiss();
                    } else {
                        ToastUtils.showLongToast("请输入邀请金额！");
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Fetches the user by id, sending the same id in all three fields. On code 2000 it replaces
     * muserInfo, so later wallet-balance reads use the server's figures. Any failure only shows a
     * toast.
     */
    private void info(String userId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("heartExpert", userId);
        jsonObject.addProperty("heartUser", userId);

        NetWork
                .getInstance()
                .getUser(jsonObject)
                .subscribe(user -> {
                    if (user.getCode() == 2000) {
                        muserInfo = user;
                    } else {
                        ToastUtils.showLongToast(user.getMessage());
                    }
                }, error -> {
                    ToastUtils.showLongToast("网络获取失败");
                });
    }

    /**
     * Asks the server to sign an Alipay app-pay order for this order id and amount. The returned
     * string is kept in orderInfo and passed to payV2.
     */
    private void toAlipayRecharge(final String money, String payType, String billNumber) {
        JsonObject extraObj = new JsonObject();
        extraObj.addProperty("outTradeNo", billNumber);
        extraObj.addProperty("totalAmount", money);
        extraObj.addProperty("subject", "示例应用");

        NetWork.getInstance().getAppPagePay(extraObj).subscribe(body -> {
            if (body.getCode() == 2000) {
                orderInfo = body.getBody();
                payV2(orderInfo);
            } else {
                ToastUtils.showLongToast(body.getMessage());
            }
        }, throwable -> {
            ToastUtils.showLongToast("error");
        });

    }

    /**
     * Asks the server for WeChat prepay fields for the order. It then registers the app and sends
     * a PayReq built field by field from the response. EnumCode.pay_flag is set to "recharge"
     * before the request is sent.
     */
    private void toWechatRecharge(final String money, String payType, String billNumber) {
        JsonObject extraObj = new JsonObject();
        extraObj.addProperty("money", money);
        extraObj.addProperty("orderId", billNumber);

        NetWork.getInstance().wechatRecharge(extraObj).subscribe(wechat -> {
            if (wechat.getCode() == 2000) {
                // This app id is used only to create and register the API. The PayReq carries the
                // appid returned by the server.
                String WX_APPID = "YOUR_WECHAT_APP_ID";// 微信开放平台申请到的app id
                final IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APPID, false);
                api.registerApp(WX_APPID);  //微信

                PayReq payReq = new PayReq();
                payReq.appId = wechat.getBody().getAppid();
                payReq.partnerId = wechat.getBody().getPartnerid();
                payReq.prepayId = wechat.getBody().getPrepayid();
                payReq.packageValue = wechat.getBody().getPackageX();
                payReq.nonceStr = wechat.getBody().getNoncestr();
                payReq.timeStamp = wechat.getBody().getTimestamp();
                payReq.sign = wechat.getBody().getSign();
                EnumCode.pay_flag = "recharge";//充值
                Log.i("==============", JSON.toJSONString(payReq));
                api.sendReq(payReq);
            } else {
                ToastUtils.showLongToast(wechat.getMessage());
            }
        }, throwable -> {
            ToastUtils.showLongToast("error");
        });
    }

    /**
     * Values of Message.what that tell mHandler which kind of SDK result map msg.obj holds.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created without a Looper argument, so it is bound to the thread that builds this holder.
     * payV2's worker thread posts its result here, so the outcome is handled on that thread.
     */
    private Handler mHandler = new Handler() {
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
                        Log.i("==========", "支付成功");
                        // Only status 9000 confirms the order on the server, using the billNumber
                        // saved by toBillCreate. Any other status is only logged.
                        toOrderPayComment(billNumber);
                    } else {
                        Log.i("==========", "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // The authorization result counts as a success only when the status is 9000
                    // and the result code is 200. Both toasts include the auth code.
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(activity,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 waits for the Alipay flow to finish, so it runs on a new thread. Its result
     * map comes back to mHandler as an SDK_PAY_FLAG message.
     */
    void payV2(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 改变字符串指定字符颜色
    public static void stringInterceptionChangeRed(TextView view, String str, String strs) {
        // Colours only the first match of str inside strs and sets strs as the view's whole text.
        // A null or blank keyword, or one absent from strs, returns early and leaves the current
        // text. For strs "civil | labor" and str "labor", a is 8 and b is 13.
        if (str == null || str.trim().length() == 0) return;
        if (!strs.contains(str)) return;
        int a = strs.indexOf(str);
        int b = str.length() + a;

        if (b == 0 || a == -1) return;
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(strs);

        // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text later inserted at
        // either edge of the match.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#fff66363")), a, b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//red
        view.setText(style);
    }


}
