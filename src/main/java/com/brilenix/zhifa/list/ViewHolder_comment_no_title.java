/*
 * Binds one answer entry to its row views and runs the pay-to-read flow that a tap on the row
 * starts. The constructor fills the views, builds a short plain-text summary ending in a free or
 * paid label, and wires the click handlers. A tap first checks login, then asks the server through
 * getCommentDetail whether the reader has paid. Unpaid readers with enough balance get an order
 * from toBillCreate and a payment picker, and the chosen method ends in toOrderPay, either
 * directly or after the Alipay result returns through mHandler. State shared across these steps
 * lives in fields: the order number, the amount, the pay type, and the single popupWindow_confirm
 * reference that every popup listener dismisses.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.alipay.AuthResult;
import com.brilenix.zhifa.alipay.PayResult;
import com.brilenix.zhifa.entry.IssueList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.CommentsDetailActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.MyInvitationActivity;
import com.brilenix.zhifa.gui.WalletActivity;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.PopupWindow_Pay;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.RoundImageView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The context given to the constructor must be an Activity, because the login prompt, the payment
 * picker, the confirm popups and the Alipay task all cast cxt to Activity.
 */
public class ViewHolder_comment_no_title {

    public RelativeLayout rl_user;
    public ImageView iv_zan;
    public RoundImageView iv_touxiang;
    public TextView tv_name, tv_see, tv_price, tv_bad_zan_num, tv_call, tv_title, tv_comment, tv_zan_num, tv_time;

    /**
     * Row data, set once in the constructor; every request reads the issue id and the issue user
     * from it.
     */
    IssueList.BodyBean.ListBean mlistBean;
    String IsThumbup = "";

    public LinearLayout ln_comment;
    String tilie;
    String content = "";
    /**
     * Parts of the issue time split on spaces; only the first part is shown.
     */
    String[] str;
    /**
     * Paid flag copied from the detail response in getCommentDetail; a value of 0 leads into the
     * price and balance checks.
     */
    int ispay = 0;
    Context cxt;


    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
    private static final String REGEX_HTML = "<[^>]+>"; // 定义HTML标签的正则表达式
    /**
     * Because \s* also matches the empty string, replaceAll with this pattern removes every
     * whitespace character, which joins adjacent words.
     */
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";// 定义空格回车换行符
    /**
     * Order state shared by the order, payment and read-record requests. The constructor sets
     * money, id and orderIncomeUser from the row, toBillCreate sets billNumber, and the picked
     * payment option sets payType.
     */
    String billNumber = "", money = "", id = "", orderIncomeUser = "", payType = "", questionUser = "", orderInfo = "";

    /**
     * Starts from the user JSON stored in preferences, and null here means no one is logged in.
     * info() later replaces it with the server copy, and the balance check and pay picker read
     * that copy.
     */
    User userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
    /**
     * Values for Message.what that route PayTask and auth results through mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Holds whichever confirm popup was shown last. Each listener below dismisses through this
     * field, so a new popup must be stored here before its buttons can fire.
     */
    PopupWindow_confirm popupWindow_confirm;
    PopupWindow_confirm menuWindow_confirm;
    /**
     * Login prompt's accept button: opens the login screen, then closes the prompt.
     */
    private View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(cxt, LoginActivity.class);
            cxt.startActivity(intent);
            popupWindow_confirm.dismiss();
        }
    };
    /**
     * Confirms a wallet payment: pays the order in billNumber with the payType that was set to
     * wallet when this popup opened.
     */
    private View.OnClickListener payClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toOrderPay(billNumber);
            popupWindow_confirm.dismiss();
        }
    };

    private View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_confirm.dismiss();
        }
    };
    /**
     * Low-balance popup's invite action: closes the popup and opens the invitation screen.
     */
    private View.OnClickListener invition = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_confirm.dismiss();
            Intent intent = new Intent();
            intent.setClass(cxt, MyInvitationActivity.class);
            cxt.startActivity(intent);
        }
    };
    /**
     * Low-balance popup's top-up action: closes the popup and opens the wallet screen.
     */
    private View.OnClickListener sure = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_confirm.dismiss();
            Intent intent = new Intent();
            intent.setClass(cxt, WalletActivity.class);
            cxt.startActivity(intent);
        }
    };
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * this holder; payV2's worker thread posts the Alipay result here.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.i("==========", "支付成功");
                        // A successful Alipay result settles the same order on the server with
                        // payType alipay, which was set before the Alipay call started.
                        toOrderPay(billNumber);
                    } else {
                        Log.i("==========", "支付失败");
                        ToastUtils.showShortToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(cxt,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(cxt,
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
     * Fills the row from listBean and wires its clicks. The user refresh in info() is asynchronous
     * and may finish after the views are bound.
     */
    public ViewHolder_comment_no_title(final Context context, View view, IssueList.BodyBean.ListBean listBean) {
        super();

        if (userInfo != null)
            info(userInfo.getBody().getUserId());

        this.cxt = context;
        this.mlistBean = listBean;

        ln_comment = view.findViewById(R.id.ln_comment);
        rl_user = view.findViewById(R.id.rl_user);
        iv_touxiang = view.findViewById(R.id.iv_touxiang);
        tv_name = view.findViewById(R.id.tv_name);
        tv_see = view.findViewById(R.id.tv_see);
        tv_price = view.findViewById(R.id.tv_price);
        tv_bad_zan_num = view.findViewById(R.id.tv_bad_zan_num);
        tv_call = view.findViewById(R.id.tv_call);
        tv_title = view.findViewById(R.id.tv_title);
        tv_comment = view.findViewById(R.id.tv_comment);
        tv_zan_num = view.findViewById(R.id.tv_zan_num);
        tv_time = view.findViewById(R.id.tv_time);

        // The avatar path is appended to the image base URL, and the default avatar shows while
        // the image loads.
        RequestBuilder<Drawable> placeholder = Glide.with(context).load("https://images.example:30050/images/" + listBean.getUserAvatar()).placeholder(R.mipmap.default_avatar);
        placeholder.into(iv_touxiang);

        if (listBean.getIssueIntroduction() != null) {
            //设置回答段落间距
            setParagraphSpacing(context, tv_comment, listBean.getIssueIntroduction(), 10, 3);
            // The summary is the introduction with &nbsp; removed and HTML and all whitespace
            // stripped, then cut to its first 80 characters. For example, a 120-character result
            // keeps characters 0 to 79, and a 50-character one is kept whole.
            if (delHTMLTag(listBean.getIssueIntroduction().replace("&nbsp;", "").trim()).length() > 80) {
                content = delHTMLTag(listBean.getIssueIntroduction().replace("&nbsp;", "").trim()).substring(0, 80);
            } else {
                content = delHTMLTag(listBean.getIssueIntroduction().replace("&nbsp;", "").trim());
            }
            if (listBean.getIssuePrice() > 0) {
                // The label has 4 characters and the ellipsis 3, so the link span covers the last
                // 4 characters and the color span the last 7. For example, an 80-character summary
                // gives length 87, with the link over 83 to 87 and the color over 80 to 87.
                tilie = content + "..." + "付费阅读";
                Spannable span_text = new SpannableString(tilie);
                span_text.setSpan(new URLSpan(""), tilie.length() - 4, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_text.setSpan(new ForegroundColorSpan(Color.parseColor("#378987")), tilie.length() - 7, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment.setText(span_text);

                if (userInfo != null) {
                    // The answer's author, and a reader whose row already carries a nonzero isPay,
                    // see the paid label and the price in gray instead of the accent color.
                    if (listBean.getIssueUser().equals(userInfo.getBody().getUserId())) {

                        tilie = content + "..." + "付费阅读";
                        Spannable span_text2 = new SpannableString(tilie);
                        span_text2.setSpan(new URLSpan(""), tilie.length() - 4, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span_text2.setSpan(new ForegroundColorSpan(Color.GRAY), tilie.length() - 7, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_comment.setText(span_text2);

                        tv_price.setTextColor(Color.GRAY);
                    } else if (listBean.getIsPay() != 0) {

                        tilie = content + "..." + "付费阅读";
                        Spannable span_text2 = new SpannableString(tilie);
                        span_text2.setSpan(new URLSpan(""), tilie.length() - 4, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span_text2.setSpan(new ForegroundColorSpan(Color.GRAY), tilie.length() - 7, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_comment.setText(span_text2);
                        tv_price.setTextColor(Color.GRAY);
                    }
                }

            } else {

                // Free entries always show the free label and the price in gray.
                tilie = content + "..." + "免费阅读";
                Spannable span_text = new SpannableString(tilie);
                span_text.setSpan(new URLSpan(""), tilie.length() - 4, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span_text.setSpan(new ForegroundColorSpan(Color.GRAY), tilie.length() - 7, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_comment.setText(span_text);

                tv_price.setTextColor(Color.GRAY);
            }

            // The asker id comes from preferences shared across screens, and getCommentDetail uses
            // it again. It is read only when an introduction exists; otherwise the field keeps its
            // initial value.
            questionUser = SPUtils.getInstance("questionUser").getString("questionUser");
            if (userInfo != null) {
                // Runs after the price branches, so for the asker it replaces whatever they set,
                // free entries included, with a gray paid label.
                if (userInfo.getBody().getUserId().equals(questionUser)) {

                    tilie = content + "..." + "付费阅读";
                    Spannable span_text = new SpannableString(tilie);
                    span_text.setSpan(new URLSpan(""), tilie.length() - 4, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span_text.setSpan(new ForegroundColorSpan(Color.GRAY), tilie.length() - 7, tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_comment.setText(span_text);

                    tv_price.setTextColor(Color.GRAY);
                }
            }

        }
        // Numbers are joined to a string first, because passing a bare int to setText would be
        // read as a resource id.
        tv_zan_num.setText("" + listBean.getIssuePraise());
        tv_bad_zan_num.setText("" + listBean.getIssueBad());
        tv_see.setText("" + listBean.getIssueBrowse());
        tv_price.setText("¥ " + listBean.getIssuePrice() + "元");
        if (listBean.getIssueTime() != null) {
            // Only the part before the first space is shown; for example, "day time" shows "day".
            str = listBean.getIssueTime().split(" ");
            tv_time.setText(str[0]);
        }
        tv_name.setText(listBean.getUserName());
        tv_title.setVisibility(View.GONE);

        // The amount and ids are kept as strings for the order requests. id holds the parent issue
        // and is sent as the question in every order and pay request.
        money = listBean.getIssuePrice() + "";
        id = listBean.getIssueParent() + "";
        orderIncomeUser = listBean.getIssueUser() + "";

        // Guests get the login prompt. Logged-in readers go through the paid check in
        // getCommentDetail, which may open the detail, start an order, or show the low-balance
        // popup.
        ln_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    isLogin();
                } else {
                    getCommentDetail();
                }
            }
        });

        // Opens the answer author's profile, passing the author id and both flags as false.
        rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(cxt, AuthInfoActivity.class);
                intent.putExtra("authId", mlistBean.getIssueUser());
                intent.putExtra("userType", false);
                intent.putExtra("invitationType", false);
                cxt.startActivity(intent);
            }
        });
    }

    /**
     * Shows a centered confirm popup anchored to this row with loginClick and cancle as its
     * actions. It is stored in popupWindow_confirm so that both listeners can dismiss it.
     */
    private void isLogin() {
        popupWindow_confirm = new PopupWindow_confirm((Activity) cxt, loginClick, cancle);
        popupWindow_confirm.showAtLocation(rl_user, Gravity.CENTER, 0, 0);
        popupWindow_confirm.setCenterText("您还未登录，是否去登录？");
    }

    /*
     * 生成订单号
     */
    private void toBillCreate() {
        // Creates the order for this answer. It must run before any payment, because every payment
        // path uses the order number returned in the response body. The pay user comes from
        // userInfo, so a logged-in user is required.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderType", -1);
        jsonObject.addProperty("orderMoney", money);
        jsonObject.addProperty("orderQuestion", id);
        jsonObject.addProperty("orderIssue", mlistBean.getIssueId());
        jsonObject.addProperty("orderIssueUser", mlistBean.getIssueIncomeUser());
        jsonObject.addProperty("orderPayUser", userInfo.getBody().getUserId());
        jsonObject.addProperty("orderIncomeUser", orderIncomeUser);
        jsonObject.addProperty("orderPayType", "pay");
        jsonObject.addProperty("orderTitle", SPUtils.getInstance("questionTitle").getString("questionTitle"));
        NetWork.getInstance().toOrderCreate(jsonObject).subscribe(bean -> {
            // Only code 2000 continues. The body is the order number, stored in billNumber for the
            // Alipay, WeChat and wallet paths.
            if (bean.getCode() == 2000) {
                billNumber = bean.getBody();
                // The four listeners handle coupon, Alipay, WeChat and wallet, in the order they
                // are passed. Each one sets payType first, so toOrderPay and readCrate send the
                // method actually picked.
                PopupWindow_Pay popupWindow_pay = new PopupWindow_Pay((Activity) cxt, v -> {
                    payType = "coupons";
                    new ConfirmDialog.Builder(cxt)
                            .setTitle("优惠券支付")
                            .setMessage("确认支付" + money + "元")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Pays with the order number from this response, which is the
                                    // same value as billNumber.
                                    toOrderPay(bean.getBody());
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //关闭dialog
                                    dialog.dismiss();
                                }
                            }).create().show();
                }, v -> {
                    payType = "alipay";
                    toAlipayRecharge(money, payType, billNumber);
                }, v -> {
                    payType = "wechat";
                    toWechatRecharge(money, payType, billNumber);
                }, v -> {
                    payType = "wallet";
                    popupWindow_confirm = new PopupWindow_confirm((Activity) cxt, payClick, cancle);
                    popupWindow_confirm.showAtLocation(rl_user, Gravity.CENTER, 0, 0);
                    popupWindow_confirm.setCenterText("确认支付" + money + "元");
                });
                // The picker gets the amount and both wallet balances from userInfo, which info()
                // may have refreshed.
                popupWindow_pay.showAtLocation(money + "", userInfo.getBody().getWalletMoney(), userInfo.getBody().getWalletMoneyVirtual(), 0, 0);
            } else {
                ToastUtils.showShortToast(bean.getMessage());
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    /*
     * 订单支付
     */
    final void toOrderPay(String orderId) {
        // Settles an order using the current payType. It is called from the coupon dialog, the
        // wallet confirm and the Alipay success handler, and on success it records the read and
        // opens the answer detail.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("orderPayType", payType);
        jsonObject.addProperty("payIssue", mlistBean.getIssueId());
        jsonObject.addProperty("payUser", userInfo.getBody().getUserId());
        jsonObject.addProperty("orderQuestion", id);
        NetWork.getInstance().toOrderPay(jsonObject).subscribe(pay -> {
            if (pay.getCode() == 2000) {
                ToastUtils.showShortToast("支付成功！");
                // readCrate's request is asynchronous, so the detail screen opens without waiting
                // for it.
                readCrate();
                Intent intent = new Intent();
                intent.setClass(cxt, CommentsDetailActivity.class);
                intent.putExtra("issueId", mlistBean.getIssueId());
                intent.putExtra("issueUserId", mlistBean.getIssueUser());
                cxt.startActivity(intent);
            } else {
                ToastUtils.showShortToast(pay.getMessage());
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    /*
     * 阅读记录
     * **/
    private void readCrate() {
        // Records that this user read the answer, with the amount and the pay method. A successful
        // response is ignored, and only server failures are shown as a toast.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("issueId", mlistBean.getIssueId());
        jsonObject.addProperty("readMoney", money);
        jsonObject.addProperty("payType", payType);
        jsonObject.addProperty("readUser", userInfo.getBody().getUserId());
        NetWork.getInstance().readCrate(jsonObject).subscribe(read -> {
            if (read.getCode() == 2000) {

            } else {
                ToastUtils.showShortToast(read.getMessage());
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    /*
     * 详情
     */
    private void getCommentDetail() {
        // Asks the server for the answer detail, including whether this user has paid. userInfo
        // must be set, which the row click checks before calling here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("detailIssueId", mlistBean.getIssueId());
        jsonObject.addProperty("detailIssueUser", mlistBean.getIssueUser());
        jsonObject.addProperty("payIssue", mlistBean.getIssueId());
        jsonObject.addProperty("payUser", userInfo.getBody().getUserId());
        NetWork.getInstance().getCommentDetail(jsonObject).subscribe(detail -> {
            if (detail.getCode() == 2000) {
                if (userInfo != null) {
                    // The asker stored in preferences always opens the detail without paying.
                    if (userInfo.getBody().getUserId().equals(questionUser)) {
                        Intent intent = new Intent();
                        intent.setClass(cxt, CommentsDetailActivity.class);
                        intent.putExtra("issueId", mlistBean.getIssueId());
                        intent.putExtra("issueUserId", mlistBean.getIssueUser());
                        cxt.startActivity(intent);
                    } else {
                        ispay = detail.getBody().getIsPay();
                        System.out.println("1===>" + ispay);
                        if (ispay == 0) {
                            if (mlistBean.getIssuePrice() > 0 && !userInfo.getBody().getUserId().equals(mlistBean.getIssueUser())) {
                                // Either balance alone must cover the price, because the two are
                                // compared separately and never added. For example, money "10"
                                // with wallet "3" and virtual "12" passes on the virtual balance,
                                // while "6" and "6" does not.
                                if (Double.parseDouble(userInfo.getBody().getWalletMoney()) >= Double.parseDouble(money) || Double.parseDouble(userInfo.getBody().getWalletMoneyVirtual()) >= Double.parseDouble(money)) {
                                    toBillCreate();
                                } else {
                                    // When the balance is too low, no order is created; the popup
                                    // offers a top-up through sure and invitations through
                                    // invition.
                                    popupWindow_confirm = new PopupWindow_confirm((Activity) cxt, sure, invition);
                                    popupWindow_confirm.showAtLocation(rl_user, Gravity.CENTER, 0, 0);
                                    popupWindow_confirm.setText0("您的钱包余额不足，欢迎邀请亲友使用示例应用，您每成功邀请一位亲友，平台赠送您代金券10元，赠送您的亲友代金券50元。代金券可以用来阅读专家回答。");
                                    popupWindow_confirm.setButton1("充值");
                                    popupWindow_confirm.setButton2("邀请");
                                }
                            } else {
                                // Free answers, and the reader's own answer, open directly.
                                Intent intent = new Intent();
                                intent.setClass(cxt, CommentsDetailActivity.class);
                                intent.putExtra("issueId", mlistBean.getIssueId());
                                intent.putExtra("issueUserId", mlistBean.getIssueUser());
                                cxt.startActivity(intent);
                            }
                        } else {
                            // Already paid, so the detail opens directly.
                            Intent intent = new Intent();
                            intent.setClass(cxt, CommentsDetailActivity.class);
                            intent.putExtra("issueId", mlistBean.getIssueId());
                            intent.putExtra("issueUserId", mlistBean.getIssueUser());
                            cxt.startActivity(intent);
                        }
                    }
                }
            } else {
                ToastUtils.showShortToast(detail.getMessage());
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    protected RequestBody getRoute(String s) {
        // Wraps a JSON string as an OkHttp request body with a UTF-8 JSON media type.
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(json, s);
        return body;
    }

    //设置段落间距
    public static void setParagraphSpacing(Context context, TextView tv, String cs, int desiredSpace, int baseLineSpace) {

        // Adds space after each paragraph by placing a tall, one-pixel-wide image span after every
        // line break. Text without line breaks is set unchanged.
        if (!cs.contains("\n")) {
            tv.setText(cs);
            return;
        }
        // Each \n becomes \n\r, so every break gets a second character that can carry the image
        // span. For example, "a\nb" becomes "a\n\rb", with the break at index 1 and the span on
        // index 2.
        cs = cs.replace("\n", "\n\r");
        int paraLength = "\n\r".length();
        int startLocation = 0;
        int index = 0;
        List<Integer> endIndexList = new ArrayList<>();
        index = cs.indexOf("\n\r");
        // The first index is added before the loop; it is never -1, because the text was checked
        // for a line break above.
        endIndexList.add(index);
        while (index != -1) {
            startLocation = index + paraLength;
            index = cs.indexOf("\n\r", startLocation);
            if (index != -1) {
                endIndexList.add(index);
            }
        }
        float preLineHeight = tv.getLineHeight();
        SpannableString ss = new SpannableString(cs);
        Drawable d = ContextCompat.getDrawable(context, R.drawable.paragraph_space);
        float density = context.getResources().getDisplayMetrics().density;
        // The image height in pixels is (lineHeight − base·density)/1.2 + (desired −
        // base)·density. For example, line height 60, density 3, base 3 and desired 10 give 42.5 +
        // 21 = 63.5, which is cast to 63.
        d.setBounds(0, 0, 1, (int) ((preLineHeight - baseLineSpace * density) / 1.2 + (desiredSpace - baseLineSpace) * density));
        for (int endIndex : endIndexList) {
            // All spans share one Drawable with the same bounds, each placed on the \r that
            // follows a break.
            ss.setSpan(new ImageSpan(d), endIndex + 1, endIndex + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(ss);

    }

    public static String delHTMLTag(String htmlStr) {
        // The order matters. Script and style blocks are removed together with their contents
        // before the generic tag pass, which would otherwise leave their text behind. For example,
        // "<p>Hi <b>there</b></p>" becomes "Hithere", because the last pass drops every whitespace
        // character.
        Pattern p_script = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签


        Pattern p_style = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签


        Pattern p_html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签


        Pattern p_space = Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签

        htmlStr = htmlStr.trim();
        return htmlStr;

    }


    /*
     * recharge 充值
     * amount 充值金额
     * payMethod 支付方式
     * orderId 订单ID
     * **/
    private void toAlipayRecharge(String amount, String payMethod, String orderId) {
        // Asks the server for a signed Alipay order string for this order number and amount. On
        // code 2000 the string is passed to payV2, and any network error shows a generic toast.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("outTradeNo", orderId);
        jsonObject.addProperty("totalAmount", amount);
        jsonObject.addProperty("subject", "示例应用");
        NetWork.getInstance().getAppPagePay(jsonObject).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                orderInfo = bean.getBody();
                payV2(orderInfo);
            } else {
                ToastUtils.showShortToast(bean.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShortToast("error");
        });
    }

    /*
     * recharge 微信充值
     * amount 充值金额
     * payMethod 支付方式
     * orderId 订单ID
     * **/
    private void toWechatRecharge(String amount, String payMethod, String orderId) {
        // Requests WeChat prepay parameters for the order, then copies them into a PayReq that the
        // SDK hands to the WeChat app.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("money", amount);
        jsonObject.addProperty("orderId", orderId);
        NetWork.getInstance().wechatRecharge(jsonObject).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                final IWXAPI msgApi = WXAPIFactory.createWXAPI(cxt, "YOUR_WECHAT_APP_ID", false);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = bean.getBody().getAppid();
                request.partnerId = bean.getBody().getPartnerid();
                request.prepayId = bean.getBody().getPrepayid();
                request.packageValue = bean.getBody().getPackageX();
                request.nonceStr = bean.getBody().getNoncestr();
                request.timeStamp = bean.getBody().getTimestamp();
                request.sign = bean.getBody().getSign();
                // Marks the pending WeChat payment in the shared static EnumCode.pay_flag before
                // the request is sent.
                EnumCode.pay_flag = "recharge";
                Log.i("==============", JSON.toJSONString(request));
                msgApi.sendReq(request);
                // The issue, order number, author and amount are saved to preferences after
                // sendReq. Nothing in this class settles the WeChat order, so these stored values
                // are what remains of it after this holder is gone.
                SPUtils.getInstance("payIssue").put("payIssue", mlistBean.getIssueId());
                SPUtils.getInstance("billNumber").put("billNumber", billNumber);
                SPUtils.getInstance("issueUserId").put("issueUserId", mlistBean.getIssueUser());
                SPUtils.getInstance("money").put("money", amount);
            } else {
                ToastUtils.showShortToast(bean.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShortToast("error");
        });

    }

    /**
     * 支付宝支付业务
     *
     */
    void payV2(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the
        // result map is posted to mHandler tagged with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) cxt);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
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

    /**
     * Reloads the user by id, sending the id in all three fields. On code 2000 the response
     * replaces userInfo in memory, so later balance checks and the pay picker use the returned
     * wallet amounts.
     */
    private void info(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("heartExpert", userId);
        jsonObject.addProperty("heartUser", userId);
        NetWork.getInstance().getUser(jsonObject).subscribe(user -> {
            if (user.getCode() == 2000) {
                userInfo = user;
            } else {
                ToastUtils.showShortToast(user.getMessage());
            }
        }, throwable -> {
            ToastUtils.showShortToast("网络获取失败");
        });
    }
}
