/*
 * Shows a single answer to a question, with its text, author, vote counts and paged replies, and
 * lets the viewer vote, post a reply, edit their own answer, or book and pay for a voice
 * consultation with the answer's author. onActivityInitData reads the cached user, then
 * commentDetail fills listBean, authId and money and in turn starts authInfo and
 * getQuestionDetail, while onRefresh loads the first page of replies. The consultation path runs
 * unbindNumber, communicationOrderStatus, then either huaweiBind for an existing order or
 * expertsStatus, newOrder, toBillCreate, a payment route, toOrderPayComment, communicationCreate,
 * successPay and finally huaweiBind again. These steps hand data to one another through shared
 * fields such as billNumber, payType, money, minute, communicationId, authInfo and listBean. Most
 * click handlers dereference listBean, userInfo or authInfo, so they expect the detail and profile
 * requests to have returned.
 */
package com.brilenix.zhifa.gui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.alipay.AuthResult;
import com.brilenix.zhifa.alipay.PayResult;
import com.brilenix.zhifa.app.app;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.BodyBean;
import com.brilenix.zhifa.entry.IssueComment;
import com.brilenix.zhifa.entry.QuestionIssueDetail;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_issue_comments;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.ChangeTextViewSpace;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.PopupWindow_Pay;
import com.brilenix.zhifa.view.PopupWindow_Share;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.PopupWindow_minute;
import com.brilenix.zhifa.view.RoundImageView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements XListView.IXListViewListener so that the reply list's pull-down and pull-up gestures
 * call onRefresh and onLoadMore.
 */
public class CommentsDetailActivity extends BaseActivity implements XListView.IXListViewListener{

    /**
     * Reply list adapter. toCommentList replaces its mData on a refresh and appends to it on a
     * load-more.
     */
    protected ListViewAdapter_issue_comments adapter;
    @BindView(R.id.iv_touxiang)
    RoundImageView iv_touxiang;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_zan_num)
    TextView tv_zan_num;
    @BindView(R.id.tv_zan_bad_num)
    TextView tv_zan_bad_num;
    @BindView(R.id.tv_comment)
    ChangeTextViewSpace tv_comment;
    @BindView(R.id.xlt_comment)
    XListView xlt_comment;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_edit)
    LinearLayout tv_edit;
    @BindView(R.id.ln_button)
    LinearLayout ln_button;
    @BindView(R.id.ln_user)
    RelativeLayout ln_user;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.iv_zan_bad)
    ImageView iv_zan_bad;
    @BindView(R.id.rl_comment)
    LinearLayout rl_comment;

    /**
     * wxApi is created and registered in onActivityInitData. toWechatRecharge builds and registers
     * its own IWXAPI instance for each payment.
     */
    PopupWindow_Share menuWindow_share;
    IWXAPI wxApi;
    private IWXAPI api;
    /**
     * Holds the last page of replies. toCommentList reassigns it to each successful response list.
     */
    List<IssueComment.BodyBean.ListBean> answerData = new ArrayList<>();
    /**
     * Current 1-based page of replies. onLoadMore raises it before requesting, and an empty
     * load-more page lowers it again.
     */
    int pagenum = 1;
    int pageSize = 10;
    /**
     * "down" makes the next list response replace the adapter data, and "up" makes it append.
     */
    String actionFlag = "down";
    /**
     * Set to true once the server reports fewer total pages than the page just requested. While it
     * is true, onLoadMore makes no request and only shows the end-of-list footer.
     */
    boolean hasNextPage = false;
    String title = "";
    String price = "";
    String content = "";
    /**
     * Order id returned by toBillCreate. Every later settlement step reads it: wallet, Alipay, the
     * onResume recharge check, the call record and CommunicationActivity.
     */
    String billNumber = "";
    /**
     * Set by the payment popup to "alipay", "wechat" or "wallet" and sent as orderPayType. Until
     * the user picks a method it holds the previous choice, or "" if there was none.
     */
    String payType = "";
    int ispay = 0;
    /**
     * After commentDetail this holds the answer's issue price. itemsOnClick overwrites it with the
     * consultation total, which the wallet check, the call record and the success dialog then
     * read.
     */
    String money = "";
    /**
     * User id of the answer's author, copied from the detail response. It is the income user for
     * consultation orders and the alias that receives the push notice.
     */
    String authId= "";
    /**
     * issueId and issueUserId come from the launching intent and key both the detail request and
     * the reply-list request.
     */
    String issueId="";
    String issueUserId="";
    /**
     * Question title filled by getQuestionDetail and passed to WriteAnswerActivity when the owner
     * edits the answer.
     */
    String questionTitle = "";
    /**
     * Signed order string returned by the server for the Alipay SDK.
     */
    String orderInfo = "";
    /**
     * Profile of the answer's author, loaded by authInfo(). newOrder, itemsOnClick,
     * communicationCreate, successPay, expertsStatus and huaweiBind all read it.
     */
    User authInfo;
    /**
     * The logged-in user. It is first parsed from the "userInfo" SharedPreferences entry and later
     * replaced by the fresher copy that info() fetches.
     */
    User userInfo;
    String userId = "";
    /**
     * Message codes for mHandler. payV2 posts SDK_PAY_FLAG, and SDK_AUTH_FLAG has its own branch
     * in the handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The share callbacks are empty, so a QQ or QZone share ends without any feedback on this
     * screen.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
        }
    };
    private static final String mAppid = "YOUR_QQ_APP_ID";
    /**
     * The share helpers check this static client and skip the share while it is null.
     */
    public static Tencent mTencent;

    boolean isFree = true;
    /**
     * Returns the layout resource for this screen to BaseActivity.
     */
    @Override
    protected int layoutResId() {
        return R.layout.activity_comments_detail;
    }

    /**
     * Minutes picked in the minute popup, kept as a string so it can be sent and shown as is.
     */
    String minute = "";
    PopupWindow_minute popupWindow_minute;
    /**
     * Set to "comment" by newOrder and passed along to toBillCreate and toOrderPayComment.
     */
    String type = "";
    /**
     * Confirm listener for the minute popup. An empty selection only shows a toast. Otherwise
     * money becomes price times minutes; for example, a consulting price of 3 and minute "10" give
     * 30. Integer.parseInt expects the popup to return a whole number.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            if (!popupWindow_minute.payminute().equals("")){
                minute = popupWindow_minute.payminute();
                money = authInfo.getBody().getConsultingPrice()*Integer.parseInt(minute)+"";
                toBillCreate(money+"",type);
            }else {
                ToastUtils.showShortToast("请选择咨询时间");
            }
        }
    };

    PopupWindow_confirm popupWindow_confirm;
    /**
     * Confirm listener for the wallet payment. The wallet balance and money are compared as
     * doubles: a balance of "20.5" against a money of "30" opens the recharge prompt, while an
     * equal or larger balance settles the order. The popup is dismissed in both cases.
     */
    private View.OnClickListener payClick = new View.OnClickListener() {

        public void onClick(View v) {
            if (Double.parseDouble(userInfo.getBody().getWalletMoney())<Double.parseDouble(money)){
                isCharge();
            }else {
                toOrderPayComment(billNumber,type);
            }

            popupWindow_confirm.dismiss();
        }
    };

    /**
     * First listener passed to the confirm popup that successPay builds after a consultation is
     * paid.
     */
    private View.OnClickListener sure = new View.OnClickListener() {

        public void onClick(View v) {

            popupWindow_confirm.dismiss();
           // The communicationId here is the one stored by communicationCreate after a
           // payment succeeded. The call binding uses the minutes chosen for that order.
           huaweiBind(minute,communicationId);
        }
    };
    /**
     * Shared listener that only dismisses the popup. Both the wallet confirmation and the
     * post-payment popup use it.
     */
    private View.OnClickListener cancle = new View.OnClickListener() {

        public void onClick(View v) {

            popupWindow_confirm.dismiss();
        }
    };

    /**
     * Bundle built by the most recent QQ or QZone share call.
     */
    private Bundle params;

    /**
     * The user is read from the cache before commentDetail runs, because commentDetail
     * dereferences userInfo and so relies on a cached login. The listeners are attached here, and
     * the title bar and WeChat registration follow.
     */
    @Override
    protected void onActivityInitData() {
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (userInfo!=null) {
            userId = userInfo.getBody().getUserId();
            // Refreshes userInfo in the background. Until that reply arrives, the cached copy is
            // used.
            info(userId);
        }
        if (getIntent().getStringExtra("issueId")!=null) {
            issueId = getIntent().getStringExtra("issueId");
            issueUserId = getIntent().getStringExtra("issueUserId");
            // Without an issueId extra, no detail is loaded here and issueId stays "", so the
            // reply request below is sent with an empty parent.
            commentDetail();
        }
        adapter = new ListViewAdapter_issue_comments(this, answerData);
        xlt_comment.setAdapter(adapter);
        xlt_comment.setXListViewListener(this);
        // Loads page 1 of the replies through the same path as a pull-to-refresh.
        onRefresh();
        onclick();
        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this).centerText("回答详情").rightImage(R.drawable.ic_go_home);
        keeperTitleView.rightTextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CommentsDetailActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // setFlags replaces the flags that addFlags set, so the intent carries only
                // FLAG_ACTIVITY_CLEAR_TOP. This removes the activities that sit above an existing
                // MainActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        app applicationContext = (app) getApplicationContext();
        api = applicationContext.api;
        // Creates the WeChat API client for this activity and registers the app id with it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * Attaches the click handlers. The like, reply, edit and consultation handlers read listBean
     * and userInfo, so they depend on commentDetail and the cached login.
     */
    void onclick(){
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPublish();
            }
        });
        iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "1" records a like and "-1" records a dislike, and toThumbup switches its icons
                // on the same value.
                toThumbup("1");
            }
        });
        iv_zan_bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toThumbup("-1");
            }
        });
        ln_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The consultation path starts by unbinding the caller's number. The order check
                // runs only if that request returns code 2000.
                unbindNumber();
            }
        });
        ln_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the author's profile through the authId that commentDetail set, with both
                // flag extras false.
                Intent intent = new Intent();
                intent.setClass(CommentsDetailActivity.this, AuthInfoActivity.class);
                intent.putExtra("authId", authId);
                intent.putExtra("invitationType", false);
                intent.putExtra("userType", false);
                startActivity(intent);

            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CommentsDetailActivity.this, WriteAnswerActivity.class);
                // The edit screen receives the answer's own issue id together with the question
                // title that getQuestionDetail loaded.
                intent.putExtra("issueId",listBean.getBody().getIssueId());
                intent.putExtra("questionTitle",questionTitle);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up any existing consultation order between the current user as payer and the answer's
     * author as income user. A null body means there is no such order. Any code other than 2000 is
     * shown as a toast.
     */
    private void communicationOrderStatus() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("payUser", userId);
        jsonObject.addProperty("incomeUser", listBean.getBody().getUserId());
        NetWork.getInstance().communicationOrderStatus(jsonObject)
                .subscribe(userInfo -> {
                    if (userInfo.getCode() == 2000) {
                        if (userInfo.getBody() != null) {
                            // An existing order with a communication type below 2 is reused: its
                            // remaining minutes and id go straight to the call binding. Any other
                            // type leads to a check of the expert's availability before a new
                            // order is offered.
                            if (userInfo.getBody().getCommunicationType() < 2) {
                                huaweiBind(userInfo.getBody().getOverMinute(),userInfo.getBody().getCommunicationId());
                            } else {
                                expertsStatus();
                            }
                        }else {
                          //创建新的通话订单
                            newOrder();
                        }
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(userInfo.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Asks whether the expert is already on a call. A body equal to "0" means free and leads to
     * crateCommunicationStatus; any other value shows a busy toast.
     */
    private void communicationStatus(String time,String communicationId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("communicationReceiveUser", listBean.getBody().getUserId());
        NetWork.getInstance().communicationStatus(jsonObject)
                .subscribe(userInfo -> {
                    if (userInfo.getCode() == 2000) {
                       if (userInfo.getBody().equals("0")){
                           crateCommunicationStatus(time,communicationId);
                       }else {
                           com.brilenix.zhifa.tools.ToastUtils.showShortToast("专家正在通话中");
                       }
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(userInfo.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Records that this user is opening a session with the author. On success it opens
     * CommunicationActivity with the minutes, the author id, the current billNumber and payType,
     * and the given communicationId.
     */
    private void crateCommunicationStatus(String time,String communicationId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("communicationReceiveUser", listBean.getBody().getUserId());
        jsonObject.addProperty("communicationSendUser", userId);
        NetWork.getInstance().crateCommunicationStatus(jsonObject)
                .subscribe(userInfo -> {
                    if (userInfo.getCode() == 2000) {
                        Intent intent = new Intent();
                        intent.setClass(this, CommunicationActivity.class);
                        intent.putExtra("time", time);
                        intent.putExtra("authId", listBean.getBody().getUserId());
                        intent.putExtra("orderId", billNumber);
                        intent.putExtra("orderPayType", payType);
                        intent.putExtra("communicationId", communicationId);
                        startActivity(intent);
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(userInfo.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Starts a fresh booking. It marks the type as "comment" and shows the minute picker priced
     * from authInfo, so authInfo must already be loaded. itemsOnClick handles the popup's confirm.
     */
    private void newOrder() {
        type = "comment";
        popupWindow_minute = new PopupWindow_minute(this , authInfo.getBody().getConsultingPrice()+"", itemsOnClick);
        popupWindow_minute.showAtLocation(keeperTitleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Loads the author's profile, sending the same id as userId, heartExpert and heartUser. A
     * successful reply replaces authInfo; a failure leaves the old value in place.
     */
    private void authInfo(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", id);
        jsonObject.addProperty("heartExpert", id);
        jsonObject.addProperty("heartUser", id);
        NetWork.getInstance().getUser(jsonObject)
                .subscribe(userInfo -> {
                    if (userInfo.getCode() == 2000) {
                        authInfo = userInfo;

                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(userInfo.getMessage());
                    }
                }, e -> {
                    com.brilenix.zhifa.tools.ToastUtils.showShortToast("网络获取失败");
                });
    }



    /**
     * Creates the consultation order: the author is both orderQuestion and income user, the issue
     * fields are "0", and orderType is -1. orderPayType sends whatever payType holds before the
     * user picks a method in the popup below.
     */
    private void toBillCreate(String totalAmount,String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderType", -1);
        jsonObject.addProperty("orderMoney", totalAmount);
        jsonObject.addProperty("orderQuestion", authId);
        jsonObject.addProperty("orderPayUser", userId);
        jsonObject.addProperty("orderIncomeUser", authId);
        jsonObject.addProperty("orderPayType", payType);
        jsonObject.addProperty("orderTitle", "咨询费用");
        jsonObject.addProperty("orderIssueUser", "0");
        jsonObject.addProperty("orderIssue", "0");
        NetWork.getInstance().toOrderCreate(jsonObject)
                .subscribe(recharge -> {
                    if (recharge.getCode() == 2000) {
                        // The bill number returned here is the order id that all three payment
                        // routes below settle, and that onResume and the Alipay handler settle
                        // again through toOrderPayComment.
                        billNumber = recharge.getBody();
                        // The popup takes four listeners in order: a no-op, Alipay, WeChat and
                        // wallet. Each payment listener records its payType before it starts that
                        // route with the new billNumber.
                        PopupWindow_Pay craftPopUpWindow = new PopupWindow_Pay(
                                CommentsDetailActivity.this,  v -> {
                        }, v -> {
                            payType = "alipay";
                            toAlipayRecharge(totalAmount,payType,billNumber);
                        }, v -> {
                            payType = "wechat";
                            toWechatRecharge(totalAmount,payType,billNumber);
                        },  v -> {
                            payType = "wallet";
                            popupWindow_confirm = new PopupWindow_confirm(this, payClick, cancle);
                            popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
                            // The text shows money, which itemsOnClick set to the same total that
                            // was passed here as totalAmount.
                            popupWindow_confirm.setCenterText("确认支付"+money+"元");
                        });
                        // The popup is shown with the order total and the user's current wallet
                        // balance.
                        craftPopUpWindow.showAtLocation(totalAmount + "", userInfo.getBody().getWalletMoney(), "", 0, 8);

                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(recharge.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }


    /**
     * Low-balance prompt. Confirming opens RechargeActivity, and either button closes the dialog.
     */
    private void isCharge() {
        new ConfirmDialog.Builder(this)
                .setTitle("提示")
                .setMessage("余额不足是否立即充值？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        readyGo(RechargeActivity.class);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Settles billNumber with the current payType. payIssue and orderQuestion are "0" because a
     * consultation is not tied to a question. It is called from the wallet confirm, from an Alipay
     * result of 9000, and from onResume when the recharge flag is "0".
     */
    private void toOrderPayComment(String billNumber,String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", billNumber);
        jsonObject.addProperty("orderPayType", payType);
        jsonObject.addProperty("payIssue", "0");
        jsonObject.addProperty("orderQuestion", "0");
        jsonObject.addProperty("payUser", userId);
        NetWork.getInstance().toOrderPayComment(jsonObject)
                .subscribe(BodyBean -> {
                    if (BodyBean.getCode() == 2000) {
                        // On a successful payment the expert is notified first, then the
                        // call record is created. Only the second request leads on to the
                        // post-payment dialog.
                        pushComment();
                        communicationCreate(BodyBean);
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(BodyBean.getMessage());
                    }
                }, e -> {
                    System.out.println("网络请求异常" + 11);
                });
    }

    /**
     * Sends a push notice to the author's alias saying that this user placed a consultation order.
     * The extras carry the id cached under "questionId" and the type "comment". A failure only
     * shows a toast and does not stop communicationCreate, which toOrderPayComment starts right
     * after this request.
     */
    private void pushComment() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("platform", "all");
        jsonObject.addProperty("title", "示例平台");
        jsonObject.addProperty("alert", userInfo.getBody().getUserName() + "向您发送了咨询订单!");
        jsonObject.addProperty("alias", authId);
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("id", SPUtils.getInstance("questionId").getString("questionId"));
        jsonObject1.addProperty("type", "comment");
        jsonObject1.addProperty("invitationUserId", "0");
        jsonObject1.addProperty("answerUserId", "0");
        jsonObject1.addProperty("money", "0");
        jsonObject1.addProperty("orderId", "0");
        jsonObject.add("extras", jsonObject1);
        NetWork.getInstance().push(jsonObject)
                .subscribe(Answer -> {
                    if (Answer.getCode() == 2000) {
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(Answer.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Call record id from communicationCreate. The post-payment confirm listener reads it.
     */
    String communicationId = "";

    /**
     * Creates the call record for the paid order: type 0, the author as receiver and income user,
     * the current user as sender and payer, with billNumber, minute and money. On success it
     * stores the returned id and opens the post-payment dialog.
     */
    private void communicationCreate(BodyBean BodyBean) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("communicationType",0);
        jsonObject.addProperty("communicationReceiveUser", authInfo.getBody().getUserId());
        jsonObject.addProperty("communicationSendUser", userId);
        jsonObject.addProperty("incomeUser", authInfo.getBody().getUserId());
        jsonObject.addProperty("payUser", userId);
        jsonObject.addProperty("communicationOrder", billNumber);
        jsonObject.addProperty("communicationMinute", minute);
        jsonObject.addProperty("communicationMoney", money);
        NetWork.getInstance().communicationCreate(jsonObject)
                .subscribe(created -> {
                    if (created.getCode() == 2000) {
                        communicationId = created.getBody().toString();
                       successPay();
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(created.getMessage());
                    }
                }, e -> {
                    System.out.println("网络请求异常" + 22);
                    com.brilenix.zhifa.tools.ToastUtils.showShortToast("网络获取失败");
                });
    }

    /**
     * Post-payment dialog. For example, money "30" and minute "10" produce a message that says 30
     * was prepaid for a 10-minute consultation with the author's name. The two blank texts clear
     * the remaining lines of the popup.
     */
    private void successPay() {
        popupWindow_confirm = new PopupWindow_confirm(CommentsDetailActivity.this, sure, cancle);
        popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
        popupWindow_confirm.setText("您预付了"+money+"元，预定向"+authInfo.getBody().getUserName()+"咨询"+minute+"分钟，实际支付费用按照实际咨询时间自动结算。");
        popupWindow_confirm.setText2("如果双方均未在24小时内发起语音通话的，系统将自动取消咨询订单，请保持良好的网络信号。");
        popupWindow_confirm.setText5("订单详情请见：用户中心->我的咨询");
        popupWindow_confirm.setText11("");
        popupWindow_confirm.setText22("");
        popupWindow_confirm.setButton2("等候回电");
        popupWindow_confirm.setButton1("发起通话");
    }



    /**
     * Pays for reading this answer, with payIssue and orderQuestion taken from listBean. On
     * success it records the read and reloads the detail so that the view reflects the purchase.
     */
    private void toOrderPay(String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("orderPayType", payType);
        jsonObject.addProperty("payIssue", listBean.getBody().getIssueId());
        jsonObject.addProperty("orderQuestion", listBean.getBody().getIssueParent());
        jsonObject.addProperty("payUser", userInfo.getBody().getUserId());
        NetWork.getInstance().toOrderPay(jsonObject)
                .subscribe(BodyBean -> {
                    if (BodyBean.getCode() == 2000) {
                        readCrate();

                        commentDetail();
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(BodyBean.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Records a paid read of issueId at the current money value for the current user. Only a
     * failure shows anything, as a toast.
     */
    private void readCrate() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("issueId", issueId);
        jsonObject.addProperty("readMoney", money);
        jsonObject.addProperty("readUser", userInfo.getBody().getUserId());
        NetWork.getInstance().readCrate(jsonObject)
                .subscribe(Answer -> {
                    if (Answer.getCode() == 2000) {
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(Answer.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }



    /**
     * Login prompt. Answering yes opens LoginActivity.
     */
    private void isLogin() {
        new ConfirmDialog.Builder(this)
                .setTitle("登录")
                .setMessage("还未登录注册，是否马上去？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        readyGo(LoginActivity.class);
                           }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }



    /**
     * Resets to page 1 in replace mode before it requests, so the response overwrites the list.
     */
    @Override
    public void onRefresh() {
        loadingprogress.show();
        actionFlag = "down";
        pagenum = 1;
        toCommentList(issueId, pagenum, pageSize);
    }

    /**
     * pagenum rises before the check. For example, with totalPage 2, the request for page 3 sets
     * hasNextPage, and the next pull moves to 4 and stops at the footer without a request.
     */
    @Override
    public void onLoadMore() {
        loadingprogress.show();
        actionFlag = "up";
        pagenum++;
        if (hasNextPage == true) {
            loadingprogress.dismiss();
            xlt_comment.stopLoadMore();
            xlt_comment.stopRefresh();
            xlt_comment.setFootText("暂无更多数据");
        } else {
            toCommentList(issueId, pagenum, pageSize);
        }

    }

    /**
     * Fetches one page of replies under issueParent. Whether the result replaces or extends the
     * adapter data depends on actionFlag. The loading dialog is dismissed on every outcome unless
     * the activity is finishing.
     */
    private void toCommentList(String issueParent,int currentPage,int rowsPerPage) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("issueParent", issueParent);
        jsonObject.addProperty("currentPage", currentPage);
        jsonObject.addProperty("rowsPerPage",rowsPerPage);
        NetWork.getInstance().getComment(jsonObject)
                .subscribe(comment -> {
                    if (comment.getCode() == 2000) {
                        if (!isFinishing() ) {
                            loadingprogress.dismiss();
                        }
                        // The requested page is past the server's last page. For example,
                        // currentPage 3 with totalPage 2 stops paging and shows the end-of-list
                        // footer.
                        if (comment.getBody().getPage().getTotalPage() < currentPage)
                        {//全部的页数
                            hasNextPage = true;
                            xlt_comment.stopLoadMore();
                            xlt_comment.stopRefresh();
                            xlt_comment.setFootText("暂无更多数据");
                        } else {
                            hasNextPage= false;
                            xlt_comment.stopRefresh();
                            xlt_comment.stopLoadMore();
                            xlt_comment.setRefreshTime("刚刚");
                            // answerData is pointed at the response list itself.
                            answerData = comment.getBody().getList();

                            if (actionFlag.equals("up")) {
                                if (answerData.size()>0){
                                    adapter.mData.addAll(answerData);
                                }else {
                                    // An empty load-more page undoes the increment from
                                    // onLoadMore, so the next pull asks for the same page again.
                                    pagenum--;
                                }
                            } else {
                                // The old list is cleared and mData then points at the response
                                // list, so a later load-more appends into that list.
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = answerData;
                            }
                            adapter.notifyDataSetChanged();
                                                }
                    } else {
                        if (!isFinishing() ) {
                            loadingprogress.dismiss();
                        }
                        xlt_comment.stopRefresh();
                        xlt_comment.stopLoadMore();
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(comment.getMessage());
                    }
                }, e -> {
                    if (!isFinishing() ) {
                        loadingprogress.dismiss();
                    }
                    Log.i("网络请求异常: ", e + "");
                });
    }


    /**
     * Answer detail from commentDetail. Voting, replying, editing and the consultation calls all
     * dereference it.
     */
    QuestionIssueDetail listBean;
    /**
     * Uses the answer's issueParent as the question id. On success it sets the title bar to the
     * question's menu name followed by the answer label, and it fills the question title.
     */
    private void getQuestionDetail() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("detailQuestionId", listBean.getBody().getIssueParent());
        jsonObject.addProperty("detailQuestionUser",userInfo.getBody().getUserId());
        NetWork.getInstance().getQuestionDetail(jsonObject)
                .subscribe(detail -> {
                    if (detail.getCode() == 2000) {
                        keeperTitleView.centerText(detail.getBody().getMenuName() + "回答");
                        questionTitle = detail.getBody().getIssueTitle();
                        tv_title.setText(detail.getBody().getIssueTitle());

                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(detail.getMessage());
                    }
                }, e -> {
                    if (!isFinishing() ) {
                        loadingprogress.dismiss();
                    }
                    com.brilenix.zhifa.tools.ToastUtils.showShortToast("网络请求异常22");
                });
    }

    /**
     * Sends the vote for this answer and then draws the chosen icon as selected and the other as
     * plain, with both counts taken from the server. The same success toast appears for a like and
     * a dislike.
     */
    private void toThumbup(String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("starIssue", listBean.getBody().getIssueId());
        jsonObject.addProperty("starType", type);
        jsonObject.addProperty("starUser", userInfo.getBody().getUserId());
        NetWork.getInstance().toThumbup(getRoute(jsonObject.toString()))
                .subscribe(Star -> {
                    if (Star.getCode() == 2000) {
                        loadingprogress.dismiss();
                       if (type.equals("1")){
                           iv_zan.setImageResource(R.mipmap.like_icon_pitch);
                           iv_zan_bad.setImageResource(R.mipmap.bad_icon);
                           tv_zan_num.setText(String.valueOf(Star.getBody().getGoodNumber()));
                           tv_zan_bad_num.setText(String.valueOf(Star.getBody().getBadNumber()));
                       }else {
                           iv_zan_bad.setImageResource(R.mipmap.dislike_icon_pitchon);
                           iv_zan.setImageResource(R.mipmap.like_icon);
                           tv_zan_num.setText(String.valueOf(Star.getBody().getGoodNumber()));
                           tv_zan_bad_num.setText(String.valueOf(Star.getBody().getBadNumber()));
                       }
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast("点赞成功");
                    } else {
                        loadingprogress.dismiss();
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Posts the text of the input box as a reply whose parent is this answer. On success it clears
     * the box, hides the keyboard and reloads page 1 so that the new reply appears.
     */
    private void commentPublish() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("issueParent", listBean.getBody().getIssueId());
        jsonObject.addProperty("issueUser",  userInfo.getBody().getUserId());
        jsonObject.addProperty("issueContent",  et_comment.getText().toString());
        NetWork.getInstance().commentPublish(getRoute(jsonObject.toString()))
                .subscribe(Star -> {
                    if (Star.getCode() == 2000) {
                        et_comment.setText("");
                        hideSoftKeyboard(CommentsDetailActivity.this);
                        onRefresh();
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast("发布成功");


                    } else {
                        loadingprogress.dismiss();
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * When the shared EnumCode.recharge_pay_status is "0", it is set to "1" before settling
     * billNumber, so each such flag change triggers only one settlement. The detail is reloaded on
     * every resume, which shows changes made in WriteAnswerActivity.
     */
    @Override
    protected void onResume() {
        if (EnumCode.recharge_pay_status.equals("0")) {
            EnumCode.recharge_pay_status = "1";
            toOrderPayComment(billNumber, type);

        }
        commentDetail();
        super.onResume();
    }

    /**
     * Needs a focused view in the activity, because it takes the window token from
     * getCurrentFocus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity
                .getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Walks the view tree recursively, and every view that is not an EditText gets a touch
     * listener that hides the keyboard. Container views are included. The listener returns false,
     * so the touch still reaches the view's normal handling.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(CommentsDetailActivity.this);
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    /**
     * Builds a QZone share with an invite link that carries the user's id and name, and a
     * one-image list. It then posts the share to the main thread.
     */
    private void shareToQZone() {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "示例平台");
        params.putString("summary", "示例平台");
        params.putString("targetUrl", "https://www.app-host.example/#/invite?userId="+userInfo.getBody().getUserId() + "&userName="+userInfo.getBody().getUserName());
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls
                .add("https://www.app-host.example:30050/images/"+ "logo.jpg");

        params.putStringArrayList("imageUrl", imageUrls);
        doShareToQZone(params);
    }

    /**
     * Builds a QQ share with the same invite link and a single image URL. It then posts the share
     * to the main thread.
     */
    private void shareToQQ() {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "示例平台");
        params.putString("summary", "示例平台");
        params.putString("targetUrl", "https://www.app-host.example/#/invite?userId="+userInfo.getBody().getUserId() + "&userName="+userInfo.getBody().getUserName());

        params.putString("imageUrl",
                "https://www.app-host.example:30050/images/" + "logo.jpg");
        params.putString("cflag", "其它附加功能");
        doShareToQQ(params);
    }

    private void doShareToQQ(final Bundle params) {
        // 在主线程中发起QQ分享
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(CommentsDetailActivity.this, params,
                            qqShareListener);
                }
            }

        });
    }

    private void doShareToQZone(final Bundle params) {
        // 在主线程中发起QZone分享
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(CommentsDetailActivity.this, params,
                            qqShareListener);
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the Tencent SDK, which delivers share results to
        // qqShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data,
                qqShareListener);
    }

    /**
     * Asks the server for a signed Alipay order string for billNumber and money, then starts the
     * SDK payment with it.
     */
    private void toAlipayRecharge(String money, String payType,String billNumber) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("outTradeNo", billNumber);
        jsonObject.addProperty("totalAmount", money);
        jsonObject.addProperty("subject", "示例平台");
        NetWork.getInstance().getAppPagePay(jsonObject)
                .subscribe(comment -> {
                    if (comment.getCode() == 2000) {
                        loadingprogress.dismiss();
                        orderInfo = comment.getBody();
                        payV2(orderInfo);

                    } else {
                        loadingprogress.dismiss();
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(comment.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    com.brilenix.zhifa.tools.ToastUtils.showShortToast("error");
                });
    }



    private void toWechatRecharge(String money, String payType,String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("money", money);
        jsonObject.addProperty("orderId", orderId);
        NetWork.getInstance().wechatRecharge(jsonObject)
                .subscribe(comment -> {
                    if (comment.getCode() == 2000) {
                        loadingprogress.dismiss();
                        // The PayReq fields are copied one for one from the server's response.
                        // EnumCode.pay_flag is set to "recharge" before sendReq.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
                                false);
                        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                        final PayReq req = new PayReq();
                        req.appId = comment.getBody().getAppid();
                        req.partnerId = comment.getBody().getPartnerid();
                        req.prepayId = comment.getBody().getPrepayid();
                        req.packageValue = comment.getBody().getPackageX();
                        req.nonceStr = comment.getBody().getNoncestr();
                        req.timeStamp = comment.getBody().getTimestamp();
                        req.sign = comment.getBody().getSign();
                        EnumCode.pay_flag = "recharge";
                        Log.i("==============", JSON.toJSONString(req));
                        iwxapi.sendReq(req);

                    } else {
                        loadingprogress.dismiss();
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(comment.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    com.brilenix.zhifa.tools.ToastUtils.showShortToast("error");
                });
    }


    /**
     * PayTask.payV2 blocks, so it runs on a new thread. Its result map is passed back through
     * mHandler, which settles the order on success.
     */
    void payV2(String orderInfo) {
        // 支付宝支付需在子线程中调用
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CommentsDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A Handler created with no arguments binds to the looper of the thread that builds this
     * activity, so the Alipay result is handled on the UI thread. A status of "9000" settles
     * billNumber; any other status only shows a toast.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.i("==========", "支付成功");
                        toOrderPayComment(billNumber, type);
                    } else {
                        Log.i("==========", "支付失败");
                        ToastUtils.showShortToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Reads the Alipay auth result map. Success requires a status of "9000" and a
                    // result code of "200", and both outcomes show the auth code in a toast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(CommentsDetailActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(CommentsDetailActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };


    /**
     * Fetches the current user's profile and replaces userInfo on success. Methods that read
     * userInfo before this returns still see the cached copy.
     */
    private void info(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId",userId);
        jsonObject.addProperty("heartExpert",userId);
        jsonObject.addProperty("heartUser",userId);
        NetWork.getInstance().getUser(jsonObject)
                .subscribe(userInfo -> {
                    if (userInfo.getCode() == 2000) {
                        this.userInfo = userInfo;
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(userInfo.getMessage());
                    }
                }, e -> {
                    com.brilenix.zhifa.tools.ToastUtils.showShortToast("网络获取失败");
                });
    }

    /**
     * Sends the user's account as callerNum. Only a 2000 reply continues to the order check; any
     * other reply ends the tap silently.
     */
    private void unbindNumber() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("callerNum", userInfo.getBody().getUserAccount());
        NetWork.getInstance().unbindNumber(jsonObject)
                .subscribe(result -> {
                    if (result.getCode() == 2000) {
                         communicationOrderStatus();
                        }

                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Checks the author's availability. A result of 0 opens a new booking; otherwise the server's
     * message is shown in a long toast.
     */
    private void expertsStatus() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", authInfo.getBody().getUserId());
        NetWork.getInstance().expertsStatus(jsonObject)
                .subscribe(result -> {
                    if (result.getCode() == 2000) {
                        if (result.getBody().getResult() == 0) {
                            newOrder();
                        }else {
                            ToastUtils.showLongToast(result.getMessage());
                        }
                    } else {
                        ToastUtils.showLongToast(result.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Binds the caller's and the author's accounts for the given minutes and communicationId. The
     * call is placed on the returned relation number only when CALL_PHONE is already granted.
     * Otherwise it opens the app settings if a rationale should be shown, or requests the
     * permission with code 1, and neither of those branches dials.
     */
    private void huaweiBind(String minute,String communicationId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("callerNum",userInfo.getBody().getUserAccount());
        jsonObject.addProperty("calleeNum",authInfo.getBody().getUserAccount());
        jsonObject.addProperty("minute",minute);
        jsonObject.addProperty("communicationId",communicationId);
        NetWork.getInstance().bindNumber(jsonObject)
                .subscribe(result -> {
                    if (result.getCode() == 2000) {

                        // 判断权限
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED){
                            // 是否申请过权限
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)){
                                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                                // 跳转到系统设置界面获取权限
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }else {
                                // 申请权限
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        }else{
                            String phoneNum =  result.getBody().getRelationNum();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + phoneNum));
                            startActivity(intent);
                        }

                    }else {
                        ToastUtils.showLongToast(result.getMessage());
}
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }


    /**
     * Loads the answer, sending issueId both as the detail id and as payIssue. On success it
     * stores listBean, starts the author and question lookups, sets money to the issue price, and
     * fills the whole header.
     */
    private void commentDetail() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("detailIssueId", issueId);
        jsonObject.addProperty("detailIssueUser", issueUserId);
        jsonObject.addProperty("payIssue", issueId);
        jsonObject.addProperty("payUser", userInfo.getBody().getUserId());
        NetWork.getInstance().getCommentDetail(jsonObject)
                .subscribe(listBean -> {
                    if (listBean.getCode() == 2000) {
                        this.listBean = listBean;
                            authInfo(this.listBean.getBody().getUserId());
                            getQuestionDetail();
                        money = listBean.getBody().getIssuePrice()+"";
                        // When the viewer wrote this answer, the edit button is shown, and the
                        // consultation button and the time are hidden.
                        if (userInfo.getBody().getUserId().equals(listBean.getBody().getUserId())){
                            tv_edit.setVisibility(View.VISIBLE);
                            ln_button.setVisibility(View.GONE);
                            tv_time.setVisibility(View.INVISIBLE);
                            ln_button.setVisibility(View.GONE);
                        }

                        authId = listBean.getBody().getUserId();
                        tv_comment.setSpacing(2);
                        // Removes each style block, tags included, before Html.fromHtml. For
                        // example, "<style>p{}</style><p>hi</p>" becomes "<p>hi</p>". The lazy
                        // match removes two blocks separately and keeps the text between them.
                        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
                        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
                        Matcher m_style = p_style.matcher(listBean.getBody().getIssueContent().toString());
                        String newHtmlStr = m_style.replaceAll(""); //过滤style标签
                        tv_comment.setText(Html.fromHtml(newHtmlStr));

                        // A flag of 0 shows the plain icon, and any other value shows the selected
                        // one.
                        iv_zan_bad.setImageResource(listBean.getBody().getIsBad()==0?
                                R.mipmap.bad_icon:R.mipmap.dislike_icon_pitchon
                        );
                        iv_zan.setImageResource( listBean.getBody().getIsPraise()==0?
                                R.mipmap.like_icon:R.mipmap.like_icon_pitch
                        );
                        tv_zan_num.setText(String.valueOf(listBean.getBody().getIssuePraise()));
                        tv_zan_bad_num.setText(String.valueOf(listBean.getBody().getIssueBad()));
                        if (listBean.getBody().getIssueTime()!=null) {
                            // Keeps the part before the first space, which is the date without the
                            // clock time.
                            String[] timeArr = listBean.getBody().getIssueTime().split(" ");
                            tv_time.setText("发布于" + timeArr[0]);
                        }
                        tv_name.setText(String.valueOf(listBean.getBody().getUserName()));
                        // The avatar is loaded from the image host's path plus the file name, with
                        // a placeholder shown until it arrives.
                        Glide
                                .with(this).load("https://www.app-host.example:30050/images/" +this.listBean.getBody().getUserAvatar()).placeholder(R.mipmap.default_avatar)
                                .into(iv_touxiang);
                    } else {
                        com.brilenix.zhifa.tools.ToastUtils.showShortToast(listBean.getMessage());
                    }
                }, e -> {
                    com.brilenix.zhifa.tools.ToastUtils.showShortToast("网络获取失败");
                });
    }

}
