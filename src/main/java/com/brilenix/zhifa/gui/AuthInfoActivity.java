/*
 * Shows an expert's profile page and runs the paid consultation and paid question invitation flows
 * from it. On start it loads the expert's profile, the expert's first three evaluations and, once
 * the profile arrives, the expert's uploaded materials. It takes the signed-in user from
 * preferences. The main button branches by who is looking: the expert edits their online hours, a
 * reviewer approves or rejects, an inviter sends a paid invitation, and other users either reuse
 * an open call order or buy minutes. A purchase goes through toBillCreate, a payment method and
 * toOrderPayComment, then either communicationCreate and huaweiBind or push, with billNumber,
 * payType, type, money and minute shared across these asynchronous steps.
 */
package com.brilenix.zhifa.gui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.alipay.AuthResult;
import com.brilenix.zhifa.alipay.PayResult;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.BodyBean;
import com.brilenix.zhifa.entry.Evaluation;
import com.brilenix.zhifa.entry.MaterialsBean;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_auth_evaluation;
import com.brilenix.zhifa.list.ListViewAdapter_materials;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.PopupWindow_Pay;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.PopupWindow_hour_minute;
import com.brilenix.zhifa.view.PopupWindow_invition;
import com.brilenix.zhifa.view.PopupWindow_minute;
import com.brilenix.zhifa.view.RoundImageView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Depends on BaseActivity for keeperTitleView, loadingprogress, readyGo and the shared intent
 * field used by click(). Every network call is subscribed here, and its callbacks write the fields
 * below and update views.
 */
public class AuthInfoActivity extends BaseActivity {

    @BindView(R.id.tv_approve)
    TextView tv_approve;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.xlt_material)
    ListView xlt_material;
    @BindView(R.id.list_question)
    ListView list_question;
    @BindView(R.id.tv_reject)
    TextView tv_reject;
    /**
     * The label on this button ends up as consult, "驳回" (review mode), "邀请回答" (invitation mode),
     * "离线" (offline) or "咨询设定" (own profile), depending on onActivityInitData and info().
     */
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.ln_zixun)
    LinearLayout ln_zixun;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.tv_zhuanye)
    TextView tv_zhuanye;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_touxiang)
    RoundImageView iv_touxiang;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Tapping this opens a group chat, but only after createGroup succeeds on the server.
     */
    @BindView(R.id.ln_tencent)
    LinearLayout ln_tencent;
    @BindView(R.id.ln_material)
    LinearLayout ln_material;
    @BindView(R.id.tv_question)
    TextView tv_question;
    /**
     * Header of the evaluation block. It is hidden in review mode and made invisible when the
     * expert has no evaluations.
     */
    @BindView(R.id.rl_qusetion)
    RelativeLayout rl_qusetion;
    @BindView(R.id.iv_more_img2)
    ImageView iv_more_img2;
    @BindView(R.id.iv_idcard)
    ImageView iv_idcard;
    @BindView(R.id.tv_shengming)
    TextView tv_shengming;
    @BindView(R.id.ln_cancle_approve)
    LinearLayout ln_cancle_approve;
    @BindView(R.id.ln_reject)
    LinearLayout ln_reject;

    /**
     * Materials of the expert. getMyCertificateList replaces this reference with the server list
     * and then copies the rows into the adapter's mData.
     */
    List<MaterialsBean.BodyBean.ListBean> list = new ArrayList<>();
    /**
     * Evaluation rows, handled the same way by getMyIssueList: the reference is replaced, then the
     * rows are appended to adapter.mData.
     */
    List<Evaluation.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    protected ListViewAdapter_materials materialsAdapter;
    private ListViewAdapter_auth_evaluation adapter;
    /**
     * The viewed expert's profile, which stays null until info() succeeds. Only the ln_zixun
     * branch of click() checks it for null; the other branches use it directly.
     */
    User authInfo;
    /**
     * The signed-in user, first parsed from preferences and later overwritten by myInfo. When it
     * is null the viewer counts as signed out.
     */
    User userInfo;
    PopupWindow_minute popupWindow_minute;
    PopupWindow_confirm popupWindow_confirm;
    PopupWindow_invition popupWindow_invition;
    PopupWindow_hour_minute popupWindow_hour_minute;
    /**
     * Holds six duration labels, "10分钟" through "60分钟", filled in onActivityInitData.
     */
    List<String> arealist = new ArrayList<>();
    /**
     * Whole-yuan amount of the current purchase. It is either the price per minute times the
     * chosen minutes or the typed invitation amount, and it is shown in the wallet confirmation
     * and checked against the wallet balance.
     */
    int money = 0;
    /**
     * Invitation amount as text, set by isPush and sent in push() as the money extra.
     */
    String orderMoney = "0";
    String minute = "";
    String authId = "";
    /**
     * Order number returned by toBillCreate. It stays "0" until an order is created, and later
     * steps (payment, payment record, call creation) read it from here.
     */
    String billNumber = "0";
    /**
     * Set to "alipay", "wechat" or "wallet" when the user picks a method in the pay popup.
     * toBillCreate and toOrderPayComment send whatever value it holds at that moment.
     */
    String payType = "";
    String orderInfo = "";
    String userId = "";
    /**
     * "comment" for a consultation (set by newOrder) or "invition" for an invitation (set in
     * click()). It picks the order title and what follows a recorded payment.
     */
    String type = "";
    /**
     * Set to 1 when info() reports the expert is followed, and reset to 0 when toCollect reports
     * unfollowed.
     */
    int isHeart = 0;
    /**
     * Consultation record id from communicationCreate, passed to huaweiBind when the user starts
     * the call.
     */
    String communicationId = "";
    /**
     * True when the page was opened to invite the expert to answer a question. The consult button
     * then starts the invitation flow instead of a call.
     */
    boolean invitationType;


    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * These two values tag the messages posted to mHandler, so handleMessage can tell a pay result
     * from an auth result.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected int layoutResId() {
        return R.layout.activity_auth_info_new;
    }

    @Override
    protected void onActivityInitData() {

        keeperTitleView
                .leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("专家详情")
                .rightImage(R.mipmap.ic_wenda);
        // A missing or unparsable preference leaves userInfo null, and every click branch that
        // needs a user then shows the login prompt instead.
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        tv_shengming.setText("本人声明，专业标签及个人简介所述内容真实有效，不存在虚假夸大内容。" +
                "本人承诺，将以专业审慎的态度回复用户咨询、回答用户问题，保守一切用户秘密。" +
                "以上声明与承诺如有违背，一切法律责任皆由本人承担。");

        // The cached user is used immediately, while myInfo refreshes it in the background and
        // replaces the field when the server answers.
        if (userInfo != null) {
            userId = userInfo.getBody().getUserId();
            myInfo(userId);
        }

        // Some openers leave the mode in the pref of the extra's name.
        invitationType = getIntent().getBooleanExtra("invitationType", SPUtils.getInstance("invitationType").getBoolean("invitationType"));
        // authId may be null. In that case the profile is not requested, but the evaluation
        // request below still runs with a null id.
        authId = getIntent().getStringExtra("authId");
        System.out.println("authId=====" + authId);
        if (authId != null) {
            info(authId);
        }
        if (invitationType) {
            tv_zixun.setText("邀请回答");
        }
        // The title bar's right icon opens MyIssueActivity with id "3" and the expert id.
        keeperTitleView.rightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(getApplicationContext(), MyIssueActivity.class);
                intent.putExtra("id", "3");
                intent.putExtra("authId", authId);
                startActivity(intent);
            }
        });

        // userId is "" when signed out, and equals(null) is false, so only a signed-in expert
        // viewing their own page hides the consult button here. info() can show it again later.
        if (userId.equals(authId)) {
            ln_zixun.setVisibility(View.GONE);
        }
        // i takes the values 10, 20, 30, 40, 50, 60, giving six labels such as "10分钟".
        for (int i = 10; i <= 60; i += 10) {
            arealist.add(i + "分钟");
        }
        // The userType extra defaults to true, so an intent that omits it opens the review layout:
        // tv_reject becomes approve, tv_zixun becomes reject, the phone and materials are shown
        // and evaluations are hidden.
        if (getIntent().getBooleanExtra("userType", true)) {
            ln_zixun.setVisibility(View.VISIBLE);
            tv_reject.setText("通过");
            tv_zixun.setText("驳回");
            tv_mobile.setVisibility(View.VISIBLE);
            ln_material.setVisibility(View.VISIBLE);
            rl_qusetion.setVisibility(View.GONE);
        }
        // A signed-in user of type 2 also sees the materials block, even outside review mode.
        if (userInfo != null && userInfo.getBody().getUserType() == 2) {
            ln_material.setVisibility(View.VISIBLE);
        }

        // The response is appended to adapter.mData, so this depends on the adapter created just
        // below existing by the time the callback runs.
        getMyIssueList(authId);
        adapter = new ListViewAdapter_auth_evaluation(this, mquestionLists);
        list_question.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        materialsAdapter = new ListViewAdapter_materials(this, list);
        // The list is disabled and its height is set in getMyCertificateList, so it is laid out as
        // a fixed block inside the page rather than used as a scrolling list.
        xlt_material.setEnabled(false);
        xlt_material.setAdapter(materialsAdapter);
        materialsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ln_tencent, 2131297045, R.id.tv_approve, R.id.tv_reject, R.id.ln_zixun, R.id.tv_all})
    void click(View view) {
        // Each action that needs an account first checks userInfo and shows the login prompt when
        // it is null.
        switch (view.getId()) {
            case R.id.ln_tencent:
                if (userInfo == null) {
                    isLogin();
                } else {
                    createGroup();
                }
                break;
            case R.id.ln_zixun:
                if (userInfo == null) {
                    isLogin();
                } else if (authInfo != null) {
                    // The expert's own page: online hours come as "H:mm" strings, so "09:30"
                    // splits into 9 and 30 to preset the picker before timeOnClick validates and
                    // saves the new range.
                    if (authInfo.getBody().getUserId().equals(userId)) {
                        String s = authInfo.getBody().getStartOnlineTime();
                        String e = authInfo.getBody().getEndOnlineTime();
                        int beginHour = Integer.parseInt(s.split(":")[0]);
                        int beginMinute = Integer.parseInt(s.split(":")[1]);
                        int endHour = Integer.parseInt(e.split(":")[0]);
                        int endMinute = Integer.parseInt(e.split(":")[1]);
                        popupWindow_hour_minute = new PopupWindow_hour_minute(this, timeOnClick);
                        // 显示窗口
                        popupWindow_hour_minute.showAtLocation(tv_name, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
                        popupWindow_hour_minute.setTime(beginHour, beginMinute, endHour, endMinute);
                    } else {
                        // In review mode this button means reject. It hands the expert id to the
                        // rejection-reason screen and closes this page.
                        if (getIntent().getBooleanExtra("userType", true)) {
                            intent.setClass(getApplicationContext(), WriteRejectionReasonActivity.class);
                            intent.putExtra("authId", authInfo.getBody().getUserId());
                            startActivity(intent);
                            finish();
                        } else {
                            // Setting type to "invition" here makes toBillCreate title the later
                            // order as an invitation fee.
                            if (invitationType) {
                                type = "invition";
                                pop_invition();
                            } else {
                                // A call can start only when userState is 1 and onLine is not "0".
                                // If either check fails, the user only sees the offline toast.
                                if (authInfo.getBody().getUserState() != 1) {
                                    ToastUtils.showShortToast("专家离线中");
                                } else {
                                    if ("0".equals(authInfo.getBody().getOnLine())) {
                                        ToastUtils.showShortToast("专家离线中");
                                    } else {
                                        // Only a success code from unbindNumber continues to
                                        // communicationOrderStatus. Any other code ends the flow
                                        // without a message.
                                        unbindNumber();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tv_reject:
                if (userInfo == null) {
                    isLogin();
                } else {
                    // In review mode this button approves the expert. Otherwise it stores the
                    // expert's name, labels, posters and id in preferences for PosterActivity to
                    // read, then opens it.
                    if (getIntent().getBooleanExtra("userType", true)) {
                        authUserApprove();
                    } else {
                        SPUtils.getInstance("authName").put("authName", authInfo.getBody().getUserName());
                        SPUtils.getInstance("authProfess").put("authProfess", authInfo.getBody().getProfessionalLabel());
                        SPUtils.getInstance("posters").put("posters", authInfo.getBody().getPosters());
                        SPUtils.getInstance("authId").put("authId", authInfo.getBody().getUserId());
                        readyGo(PosterActivity.class);
                    }
                }

                break;
            case R.id.tv_approve:
                if (userInfo == null) {
                    isLogin();
                } else {
                    // The server toggles the follow state, and toCollect relabels the button from
                    // its answer.
                    toCollect();
                }
                break;
            case R.id.tv_all:
                // Opens the full evaluation list. This branch works without a signed-in user.
                intent.setClass(this, AuthEvaluationActivity.class);
                intent.putExtra("authId", authId);
                startActivity(intent);
                break;
        }
    }

    private void pop_invition() {
        // Passes the expert's name to the invitation popup. Its confirm button triggers
        // itemsOnClick2, which starts isPush.
        popupWindow_invition = new PopupWindow_invition(this, itemsOnClick2, authInfo.getBody().getUserName());
        // 显示窗口
        popupWindow_invition.showAtLocation(tv_name, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void getMyCertificateList() {
        // Asks for up to 1000 materials in one page, so a single request covers the list without
        // paging.
        JsonObject object = new JsonObject();
        object.addProperty("userId", authId);
        object.addProperty("currentPage", 1);
        object.addProperty("rowsPerPage", 1000);
        NetWork.getInstance().getMaterialList(object)
                .subscribe(materialsBean -> {
                    if (materialsBean.getCode() == 2000) {
                        list = materialsBean.getBody().getList();
                        materialsAdapter.mData.addAll(list);

                        //设置绑定的ListView的高度
                        ViewGroup.LayoutParams params = xlt_material.getLayoutParams();
                        // Reserves 2000 pixels per row so the disabled list lays out every row
                        // inside the page. For example, 3 materials give a height of 6000.
                        params.height = materialsAdapter.getCount() * 2000;
                        //然后通过setLayoutParams来改变绑定的ListView的显示区域
                        xlt_material.setLayoutParams(params);

                        materialsAdapter.notifyDataSetChanged();
                        // An empty result hides the list entirely instead of leaving a blank block
                        // of zero rows.
                        if (list.size() == 0) {
                            xlt_material.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showLongToast(materialsBean.getMessage());
                    }
                }, throwable -> {
                    // On failure only the loading indicator is closed, and only while the activity
                    // is not finishing.
                    if (!isFinishing()) {
                        loadingprogress.dismiss();
                    }
                });
    }

    /***
     * 用户专家时间设置
     */
    private void edit(String start, String end) {
        // Sends the expert's new online window. start and end come from the picker and were
        // already checked by timeOnClick.
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("startOnlineTime", start);
        object.addProperty("endOnlineTime", end);
        NetWork.getInstance().toEdit(object)
                .subscribe(editInfo -> {
                    if (editInfo.getCode() == 2000) {
                        ToastUtils.showLongToast("设定成功");
                    } else {
                        ToastUtils.showLongToast(editInfo.getMessage());
                    }
                }, throwable -> ToastUtils.showLongToast("网络获取失败"));
    }

    private void isLogin() {
        // loginClick goes to the login screen and cancle2 only closes the prompt.
        popupWindow_confirm = new PopupWindow_confirm(this, loginClick, cancle2);
        // 显示窗口
        popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
        popupWindow_confirm.setCenterText("您还未登录，是否去登录？");
    }

    //用户评价列表
    private void getMyIssueList(String id) {
        // Requests just the first three evaluations. The header still shows the server's total row
        // count, so it can read 12 while three rows are listed.
        JsonObject object = new JsonObject();
        object.addProperty("userId", id);
        object.addProperty("currentPage", 1);
        object.addProperty("rowsPerPage", 3);
        NetWork.getInstance().evaluateList(object)
                .subscribe(questionList -> {
                    if (questionList.getCode() == 2000) {
                        // A total of zero hides the "all" link and the arrow, and makes the header
                        // invisible while keeping its space.
                        if (questionList.getBody().getPage().getTotalRows() == 0) {
                            tv_all.setVisibility(View.GONE);
                            rl_qusetion.setVisibility(View.INVISIBLE);
                            iv_more_img2.setVisibility(View.GONE);
                        }
                        tv_question.setText("用户评价（" + questionList.getBody().getPage().getTotalRows() + "）");
                        mquestionLists = questionList.getBody().getList();
                        adapter.mData.addAll(mquestionLists);

                        // The height is worked out from the rows rather than left to the ListView.
                        // It starts at a base of 200, adds each measured row, then adds one
                        // divider per row. For example, three 150-pixel rows with a 2-pixel
                        // divider give 200 + 450 + 6 = 656.
                        int totalHeight = 200;
                        for (int i = 0; i < adapter.getCount(); i++) {
                            View listItem = adapter.getView(i, null, list_question);
                            listItem.measure(0, 0);
                            totalHeight += listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams params = list_question.getLayoutParams();
                        params.height = totalHeight
                                + (list_question.getDividerHeight() * (adapter.getCount()));
                        list_question.setLayoutParams(params);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLongToast(questionList.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void authUserApprove() {
        // Approves the expert whose profile is loaded; on success the review page closes.
        JsonObject object = new JsonObject();
        object.addProperty("userId", authInfo.getBody().getUserId());
        NetWork.getInstance().authUserApprove(object)
                .subscribe(authInfo -> {
                    if (authInfo.getCode() == 2000) {
                        ToastUtils.showLongToast("审批通过成功！");
                        finish();
                    } else {
                        ToastUtils.showLongToast(userInfo.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void unbindNumber() {
        // Sends the current user's account as callerNum. Success is the only way into
        // communicationOrderStatus.
        JsonObject object = new JsonObject();
        object.addProperty("callerNum", userInfo.getBody().getUserAccount());
        NetWork.getInstance().unbindNumber(object)
                .subscribe(unbindNumber -> {
                    if (unbindNumber.getCode() == 2000) {
                        communicationOrderStatus();
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void communicationOrderStatus() {
        // Asks whether an order between this payer and this expert is still open.
        JsonObject object = new JsonObject();
        object.addProperty("payUser", userId);
        object.addProperty("incomeUser", authInfo.getBody().getUserId());
        NetWork.getInstance().communicationOrderStatus(object)
                .subscribe(orderStatus -> {
                    if (orderStatus.getCode() == 2000) {
                        if (orderStatus.getBody() != null) {
                            // An order whose communicationType is below 2 is reused: its remaining
                            // minutes and communication id go straight to huaweiBind. For example,
                            // type 1 with overMinute "8" dials with "8". A type of 2 or more, or
                            // no order at all, leads to buying new minutes.
                            if (orderStatus.getBody().getCommunicationType() < 2) {
                                huaweiBind(orderStatus.getBody().getOverMinute(), orderStatus.getBody().getCommunicationId());
                            } else {
                                newOrder();
                            }
                        } else {
                            newOrder();
                        }
                    } else {
                        ToastUtils.showLongToast(userInfo.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void communicationStatus(String minutes, String communicationId1) {
        // A body of "0" counts as the expert being free. Any other body sends the consult
        // notification and reports the expert as busy.
        JsonObject object = new JsonObject();
        object.addProperty("communicationReceiveUser", authInfo.getBody().getUserId());
        NetWork.getInstance().communicationStatus(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        if (bean.getBody().equals("0")) {
                            crateCommunicationStatus(minutes, communicationId1);
                        } else {
                            pushComment();
                            ToastUtils.showLongToast("专家正在通话中");
                        }
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void crateCommunicationStatus(String minutes, String communicationId1) {
        // On success this opens CommunicationActivity, passing the minutes, expert id, billNumber,
        // payType and communication id. It builds its own Intent rather than reusing the shared
        // intent field.
        JsonObject object = new JsonObject();
        object.addProperty("communicationReceiveUser", authInfo.getBody().getUserId());
        object.addProperty("communicationSendUser", userId);
        NetWork.getInstance().crateCommunicationStatus(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        Intent intent = new Intent();
                        intent.setClass(AuthInfoActivity.this, CommunicationActivity.class);
                        intent.putExtra("time", minutes);
                        intent.putExtra("authId", authInfo.getBody().getUserId());
                        intent.putExtra("orderId", billNumber);
                        intent.putExtra("orderPayType", payType);
                        intent.putExtra("communicationId", communicationId1);
                        startActivity(intent);
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void newOrder() {
        // Marks the purchase as a consultation and shows the duration picker priced with the
        // expert's per-minute rate. The picker's confirm runs itemsOnClick.
        System.out.println("===============" + authInfo.getBody().getConsultingPrice());
        type = "comment";
        popupWindow_minute = new PopupWindow_minute(this, authInfo.getBody().getConsultingPrice() + "", itemsOnClick);
        // 显示窗口
        popupWindow_minute.showAtLocation(keeperTitleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    private void createGroup() {
        // The expert's id doubles as the chat id, and the group name is the expert's name plus
        // menu name plus "群".
        JsonObject object = new JsonObject();
        object.addProperty("heartExpert", authId);
        object.addProperty("heartUser", userId);
        NetWork.getInstance().createGroup(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        ContactUtils.startChatActivity(authId, 2, authInfo.getBody().getUserName() + authInfo.getBody().getMenuName() + "群", "Public");
                    } else {
                        ToastUtils.showLongToast(userInfo.getMessage());
                    }
                }, throwable -> {
                    if (!isFinishing()) {
                        loadingprogress.dismiss();
                    }
                    Log.i("网络请求异常: ", "" + throwable);
                });
    }

    private void toCollect() {
        // The server decides the new follow state: a body of 1 means now followed and anything
        // else means not followed.
        JsonObject object = new JsonObject();
        object.addProperty("heartExpert", authId);
        object.addProperty("heartUser", userId);
        NetWork.getInstance().toAuthCollect(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        //如果为1，则为“取消关注”，否则为“关注”
                        if (bean.getBody() == 1) {
                            tv_approve.setText("取消关注");
                        } else {
                            tv_approve.setText("关注");
                            isHeart = 0;
                        }
                    } else {
                        if (!isFinishing()) {
                            loadingprogress.dismiss();
                        }
                        ToastUtils.showLongToast(userInfo.getMessage());
                    }
                }, throwable -> {
                    if (!isFinishing()) {
                        loadingprogress.dismiss();
                    }
                    Log.i("网络请求异常: ", "" + throwable);
                });
    }

    private void toBillCreate(String orderMoney, String type) {
        // Creates an order that the current user pays to the expert, with the expert id also sent
        // as orderQuestion. type "comment" titles it as a consulting fee; any other value titles
        // it as an invitation fee.
        JsonObject object = new JsonObject();
        object.addProperty("orderType", -1);
        object.addProperty("orderMoney", orderMoney);
        object.addProperty("orderQuestion", authId);
        object.addProperty("orderPayUser", userId);
        object.addProperty("orderIncomeUser", authId);
        object.addProperty("orderPayType", payType);
        if (type.equals("comment")) {
            object.addProperty("orderTitle", "咨询费用");
        } else {
            object.addProperty("orderTitle", "邀请费用");
        }
        object.addProperty("orderIssueUser", "0");
        object.addProperty("orderIssue", "0");
        NetWork.getInstance().toOrderCreate(object)
                .subscribe(bill -> {
                    if (bill.getCode() == 2000) {
                        // The returned order number is kept in billNumber, where the payment
                        // callbacks, the wallet confirm and the payment record read it later.
                        billNumber = bill.getBody();
                        // The popup takes four listeners in order: a no-op, Alipay, WeChat and
                        // wallet. Each sets payType before it acts.
                        PopupWindow_Pay popupWindow_pay = new PopupWindow_Pay(AuthInfoActivity.this,
                                view -> {
                                },
                                v -> {
                                    payType = "alipay";
                                    toAlipayRecharge(orderMoney, payType, billNumber);
                                },
                                v -> {
                                    payType = "wechat";
                                    toWechatRecharge(orderMoney, payType, billNumber);
                                },
                                v -> {
                                    payType = "wallet";
                                    // Wallet payment is confirmed first. payClick then compares
                                    // the balance with money, which is the same amount shown in
                                    // this prompt.
                                    popupWindow_confirm = new PopupWindow_confirm(AuthInfoActivity.this, payClick, cancle);
                                    popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
                                    popupWindow_confirm.setCenterText("确认支付" + money + "元");
                                });
                        popupWindow_pay.showAtLocation(orderMoney + "", userInfo.getBody().getWalletMoney(), "", 0, 8);
                    } else {
                        ToastUtils.showLongToast(bill.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void communicationCreate(BodyBean bill) {
        // Creates the call record of type 0 for the paid order, taking minute, money and
        // billNumber from the fields. The record id then goes to the confirmation popup.
        JsonObject object = new JsonObject();
        object.addProperty("communicationType", 0);
        object.addProperty("communicationReceiveUser", authInfo.getBody().getUserId());
        object.addProperty("communicationSendUser", userId);
        object.addProperty("incomeUser", authInfo.getBody().getUserId());
        object.addProperty("payUser", userId);
        object.addProperty("communicationOrder", billNumber);
        object.addProperty("communicationMinute", minute);
        object.addProperty("communicationMoney", money);
        NetWork.getInstance().communicationCreate(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        communicationId = bean.getBody().toString();
                        if (communicationId != null) {
                            successPay();
                        } else {
                            ToastUtils.showShortToast("创建咨询记录失败");
                        }
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常:", "" + throwable));
    }

    /***
     * 支付成功
     */
    private void successPay() {
        // sure dials through huaweiBind with the stored minutes and record id, and cancle sends
        // the consult notification to the expert instead.
        popupWindow_confirm = new PopupWindow_confirm(AuthInfoActivity.this, sure, cancle);
        // 显示窗口
        popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
        popupWindow_confirm.setText("您向" + authInfo.getBody().getUserName() + "预付了" + money + "元，预定咨询" + minute +
                "分钟，如果双方均未在48小时内发起通话的，系统将自动取消订单，并退回预付费用。");
        popupWindow_confirm.setText2("下单后48小时内，双方可以多次通话，累计咨询时长不足10分钟的，按照10分钟计费。" +
                "累计咨询时长满10分钟后需要继续咨询的，请挂断后重新下单。");
        popupWindow_confirm.setText5("订单详情查阅：用户中心-我的咨询");
        popupWindow_confirm.setText11("");
        popupWindow_confirm.setText22("");
        popupWindow_confirm.setButton2("等候回电");
        popupWindow_confirm.setButton1("发起通话");
    }

    /***
     * 绑定号码
     */
    private void huaweiBind(String minutes, String communicationId1) {
        // Asks the server to link the caller's and the expert's accounts for the given minutes.
        // The phone then dials the relation number the server returns, not the expert's own
        // number.
        JsonObject object = new JsonObject();
        object.addProperty("callerNum", userInfo.getBody().getUserAccount());
        object.addProperty("calleeNum", authInfo.getBody().getUserAccount());
        object.addProperty("minute", minutes);
        object.addProperty("communicationId", communicationId1);
        NetWork.getInstance().bindNumber(object)
                .subscribe(bind -> {
                    if (bind.getCode() == 2000) {
                        // Dials only when CALL_PHONE is granted. When Android says a rationale
                        // should be shown, the user is sent to the app's settings page; otherwise
                        // the permission is requested with code 1. In both cases no call is placed
                        // on this pass.
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }
                        } else {
                            //有调用电话权限
                            String relationNum = bind.getBody().getRelationNum();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + relationNum));
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showLongToast(bind.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void isCharge() {
        // Offers a top-up when the wallet balance is below the amount; confirming opens
        // RechargeActivity.
        new ConfirmDialog.Builder(this)
                .setTitle("提示")
                .setMessage("余额不足是否立即充值？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        readyGo(RechargeActivity.class);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    //点击取消按钮
    private View.OnClickListener cancle = new View.OnClickListener() {
        // Shared by the wallet confirmation and the post-payment popup. Besides closing the popup,
        // it notifies the expert of the consultation order.
        public void onClick(View v) {
            pushComment();
            // 关闭窗口
            popupWindow_confirm.dismiss();
        }
    };
    //点击取消按钮
    private View.OnClickListener cancle2 = new View.OnClickListener() {
        // Only closes the prompt; used by the login prompt.
        public void onClick(View v) {
            // 关闭窗口
            popupWindow_confirm.dismiss();
        }
    };
    //点击确定按钮
    private View.OnClickListener sure = new View.OnClickListener() {
        // Starts the call for the record just created, closing the popup first.
        public void onClick(View v) {
            popupWindow_confirm.dismiss();
            huaweiBind(minute, communicationId);
        }
    };

    /**
     * 获取专家信息
     */
    private void info(String authId) {
        // Loads the expert with follow state relative to the current user. review mode also sends
        // authType 1.
        JsonObject object = new JsonObject();
        object.addProperty("userId", authId);
        object.addProperty("heartExpert", authId);
        object.addProperty("heartUser", userId);
        if (getIntent().getBooleanExtra("userType", true)) {
            object.addProperty("authType", 1);
        }
        NetWork.getInstance().getUser(object)
                .subscribe(user -> {
                    if (user.getCode() == 2000) {
                        authInfo = user;
                        // Without an ID card image the view is hidden instead of loading an empty
                        // path.
                        if (authInfo.getBody().getIdCard() != null) {
                            Glide.with(this).load("https://www.server.example:30050/images/" + authInfo.getBody().getIdCard()).into(iv_idcard);
                        } else {
                            iv_idcard.setVisibility(View.GONE);
                        }
                        tv_city.setText("所在地区：" + authInfo.getBody().getPermanentCity());
                        tv_mobile.setText("手机号码：" + authInfo.getBody().getPhone());
                        // Materials are requested only after the profile loads, so they never load
                        // when authId is null.
                        getMyCertificateList();
                        tv_name.setText(authInfo.getBody().getUserName());
                        tv_jianjie.setText(authInfo.getBody().getAuthIntroduction());
                        // Commas and dashes in the scopes both become separators. For example,
                        // "法律,合同-劳动" with label "律师" becomes "法律 | 合同 | 劳动 | 律师".
                        tv_zhuanye.setText(StrUtil.notEmpty(authInfo.getBody().getAuthScopes()).trim().replace(",", " | ").replace("-", " | ") +
                                " | " + StrUtil.notEmpty(authInfo.getBody().getProfessionalLabel()));
                        tv_price.setText("咨询费率：" + authInfo.getBody().getConsultingPrice() + "元/分钟");
                        Glide.with(this)
                                .load("https://www.server.example:30050/images/" + authInfo.getBody().getUserAvatar())
                                .placeholder(R.mipmap.default_avatar)
                                .into(iv_touxiang);

                        if (getIntent().getBooleanExtra("userType", true)) {
                            ln_zixun.setVisibility(View.VISIBLE);
                        }
                        // Outside review mode the follow button reflects the server's isHeart, and
                        // isHeart is set to 1 to match.
                        if (!getIntent().getBooleanExtra("userType", true)) {
                            if (authInfo.getBody().getIsHeart() == 1) {
                                isHeart = 1;
                                tv_approve.setText("取消关注");
                            } else {
                                tv_approve.setText("关注");
                            }
                        }
                        if (invitationType) {
                        }

                        // These three blocks run in order and each overwrites the button's label
                        // and style, so the last matching one wins. For example, an offline expert
                        // viewing their own page ends up with "咨询设定".
                        if ("0".equals(authInfo.getBody().getOnLine()) || authInfo.getBody().getUserState() == 2) {
                            ln_zixun.setVisibility(View.VISIBLE);
                            tv_zixun.setText("离线");
                            tv_zixun.setTextColor(Color.parseColor("#ff959595"));
                            tv_zixun.setBackgroundResource(R.drawable.background_solder_white_stroke_gray);
                        }
                        if (authInfo.getBody().getUserId().equals(userId)) {
                            ln_zixun.setVisibility(View.VISIBLE);
                            tv_zixun.setText("咨询设定");
                            tv_approve.setVisibility(View.GONE);
                            tv_zixun.setTextColor(Color.parseColor("#378987"));
                            tv_zixun.setBackgroundResource(R.drawable.background_solder_green);
                        }
                        if (invitationType) {
                            tv_zixun.setText("邀请回答");
                            tv_zixun.setTextColor(Color.parseColor("#378987"));
                            tv_zixun.setBackgroundResource(R.drawable.background_solder_green);
                        }
                    }
                }, throwable -> System.out.println("网络获取失败"));
    }

    /**
     * 获取个人信息
     */
    private void myInfo(String authId) {
        // Fetches the signed-in user's own profile with the same id in all three fields and
        // replaces userInfo on success. The wallet balance and account used later come from it.
        JsonObject object = new JsonObject();
        object.addProperty("userId", authId);
        object.addProperty("heartExpert", authId);
        object.addProperty("heartUser", authId);
        NetWork.getInstance().getUser(object)
                .subscribe(user -> {
                    if (user.getCode() == 2000) {
                        userInfo = user;
                    } else {
                        ToastUtils.showLongToast(user.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    //邀请用户回复问题
    private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {
        // Closes the invitation popup right after starting isPush, so the amount check happens
        // later in isPush's callback.
        public void onClick(View v) {
            isPush(1);
            // 关闭窗口
            popupWindow_invition.dismiss();
        }

    };

    /***
     * 发送邀请消息
     */
    private void isPush(int cta) {
        // Sends the invitation extras carrying the question id kept in preferences. Only after
        // that succeeds is the typed amount read and an order created.
        JsonObject object = new JsonObject();
        JsonObject object1 = new JsonObject();
        object1.addProperty("id", SPUtils.getInstance("questionId").getString("questionId"));
        object1.addProperty("invitationUserId", userId);
        object1.addProperty("answerUserId", authId);
        object1.addProperty("answerUserId", authId);
        object.add("extras", object1);
        NetWork.getInstance().isPush(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        // An empty amount stops with a prompt. A value such as "20" sets
                        // orderMoney to "20" and money to 20 and goes on to toBillCreate, while
                        // "0" is refused.
                        if (!popupWindow_invition.getMoney().equals("")) {
                            orderMoney = popupWindow_invition.getMoney().toString();
                            money = Integer.parseInt(popupWindow_invition.getMoney().toString());
                            if (money > 0) {
                                toBillCreate(orderMoney, type);
                            } else {
                                ToastUtils.showLongToast("邀请金额不能为0！");
                            }
                            // 关闭窗口
                            popupWindow_invition.dismiss();

                        } else {
                            ToastUtils.showLongToast("请输入邀请金额！");
                        }
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    /**
     * 发送推送
     */
    private void push() {
        JsonObject object = new JsonObject();
        // Notifies the expert of the paid invitation, with the order number and amount in the
        // extras. On success it opens the question page for the inviting user.
        object.addProperty("platform", "all");
        object.addProperty("title", "示例平台");
        object.addProperty("alert", userInfo.getBody().getUserName() + "邀请您回答问题!");
        object.addProperty("alias", authId);
        JsonObject object1 = new JsonObject();
        object1.addProperty("id", SPUtils.getInstance("questionId").getString("questionId"));
        object1.addProperty("type", "question");
        object1.addProperty("invitationUserId", userId);
        object1.addProperty("answerUserId", authId);
        object1.addProperty("payUser", userId);
        object1.addProperty("incomeUser", authId);
        object1.addProperty("money", orderMoney);
        object1.addProperty("orderId", billNumber);
        object.add("extras", object1);
        NetWork.getInstance().push(object)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        Intent intent = new Intent();
                        intent.setClass(this, AskDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("questionId", SPUtils.getInstance("questionId").getString("questionId"));
                        intent.putExtra("questionUserId", userId);
                        startActivity(intent);
                        ToastUtils.showLongToast("邀请成功，已发送消息给" + authInfo.getBody().getUserName() + "!");
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    /**
     * 发送推送
     */
    private void pushComment() {
        JsonObject object = new JsonObject();
        // Notifies the expert of a consultation order. The extras carry the stored question id
        // with zeroed invitation and order fields, and only failures are shown.
        object.addProperty("platform", "all");
        object.addProperty("title", "示例平台");
        object.addProperty("alert", userInfo.getBody().getUserName() + "向您发送了咨询订单!");
        object.addProperty("alias", authId);
        JsonObject object1 = new JsonObject();
        object1.addProperty("id", SPUtils.getInstance("questionId").getString("questionId"));
        object1.addProperty("type", "comment");
        object1.addProperty("invitationUserId", "0");
        object1.addProperty("answerUserId", "0");
        object1.addProperty("money", "0");
        object1.addProperty("orderId", "0");
        object.add("extras", object1);
        NetWork.getInstance().push(object)
                .subscribe(bean -> {
                    if (bean.getCode() != 2000) {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    /**
     * 支付宝在线充值
     */
    private void toAlipayRecharge(String amount, String type, String out_trade_no) {
        JsonObject object = new JsonObject();
        // The server signs the order for the given amount and trade number. Its body is the order
        // string that payV2 hands to the Alipay SDK.
        object.addProperty("outTradeNo", out_trade_no);
        object.addProperty("totalAmount", amount);
        object.addProperty("subject", "示例平台");
        NetWork.getInstance().getAppPagePay(object)
                .subscribe(recharge -> {
                    if (recharge.getCode() == 2000) {
                        loadingprogress.dismiss();
                        orderInfo = recharge.getBody();
                        payV2(orderInfo);
                    } else {
                        loadingprogress.dismiss();
                        ToastUtils.showLongToast(recharge.getMessage());
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    ToastUtils.showLongToast("error");
                });
    }

    /**
     * 微信在线充值
     */
    private void toWechatRecharge(String amount, String type, String out_trade_no) {
        JsonObject object = new JsonObject();
        // The server returns the prepay fields, which are copied one by one into the WeChat
        // PayReq.
        object.addProperty("money", amount);
        object.addProperty("orderId", out_trade_no);
        NetWork.getInstance().wechatRecharge(object)
                .subscribe(recharge2 -> {
                    if (recharge2.getCode() == 2000) {
                        loadingprogress.dismiss();
                        // 将该app注册到微信
                        IWXAPI wechatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                        wechatApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq request = new PayReq();
                        request.appId = recharge2.getBody().getAppid();
                        request.partnerId = recharge2.getBody().getPartnerid();
                        request.prepayId = recharge2.getBody().getPrepayid();
                        request.packageValue = recharge2.getBody().getPackageX();
                        request.nonceStr = recharge2.getBody().getNoncestr();
                        request.timeStamp = recharge2.getBody().getTimestamp();
                        request.sign = recharge2.getBody().getSign();
                        // Marks the pending WeChat payment as a recharge before the request is
                        // sent.
                        EnumCode.pay_flag = "recharge";
                        Log.i("==============", JSON.toJSONString(request));
                        wechatApi.sendReq(request);
                    } else {
                        loadingprogress.dismiss();
                        ToastUtils.showLongToast(recharge2.getMessage());
                    }
                }, throwable -> {
                    loadingprogress.dismiss();
                    ToastUtils.showLongToast("error");
                });
    }

    //==========================支付宝支付接口======================================
    void payV2(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay screen finishes, so it runs on a new thread. The
        // result map reaches the UI through mHandler with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AuthInfoActivity.this);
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

    private void toOrderPayComment(String orderId, String type) {
        // Records the payment of orderId with the current payType. After success, "comment" goes
        // on to create the call record, and any other type sends the invitation notification.
        JsonObject object = new JsonObject();
        object.addProperty("orderId", orderId);
        object.addProperty("orderPayType", payType);
        object.addProperty("payIssue", "0");
        object.addProperty("orderQuestion", "0");
        object.addProperty("payUser", userId);
        NetWork.getInstance().toOrderPayComment(object)
                .subscribe(bean -> {
                    System.out.println("billCreate.getCode()=========" + bean.getCode());
                    if (bean.getCode() == 2000) {
                        if ("comment".equals(type)) {
                            communicationCreate(bean);
                        } else {
                            push();//发送推送消息
                        }
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, throwable -> {
                    System.out.println("网络请求异常113322");
                    ToastUtils.showLongToast("网络获取失败");
                });
    }

    private View.OnClickListener timeOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The window is accepted only when start is strictly before end. For example,
            // 9:00–18:00 and 10:15–10:45 pass, while 18:00–9:00 and 10:30–10:30 show the
            // end-before-start error.
            if (popupWindow_hour_minute.getStartHour() < popupWindow_hour_minute.getEndHour()) {
                edit(popupWindow_hour_minute.getStartTime(), popupWindow_hour_minute.getEndTime());
            } else if (popupWindow_hour_minute.getStartHour() == popupWindow_hour_minute.getEndHour() && popupWindow_hour_minute.getStartMinute() < popupWindow_hour_minute.getEndMinute()) {
                edit(popupWindow_hour_minute.getStartTime(), popupWindow_hour_minute.getEndTime());
            } else {
                ToastUtils.showLongToast("结束时间不能小于开始时间");
            }
        }
    };

    private View.OnClickListener loginClick = new View.OnClickListener() {
        // Opens the login screen and closes the prompt.
        public void onClick(View v) {
            readyGo(LoginActivity.class);
            // 关闭窗口
            popupWindow_confirm.dismiss();
        }
    };

    //选择咨询时长
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {

            // An empty choice shows a prompt. Otherwise money is price times minutes, so a rate of
            // 3 with "20" gives 60, and an order for "60" is created with the current type.
            if (!popupWindow_minute.payminute().equals("")) {
                minute = popupWindow_minute.payminute();
                money = authInfo.getBody().getConsultingPrice() * (Integer.parseInt(minute));
                toBillCreate(money + "", type);
            } else {
                ToastUtils.showShortToast("请选择咨询时间");
            }
        }

    };

    //点击确定按钮
    private View.OnClickListener payClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The balance string is parsed as a number and compared with money. For example,
            // "50.5" against 60 offers a recharge, while "80" goes straight to recording the
            // payment.
            if (Double.parseDouble(userInfo.getBody().getWalletMoney()) < money) {
                isCharge();
            } else {
                toOrderPayComment(billNumber, type);
            }
            // 关闭窗口
            popupWindow_confirm.dismiss();
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" goes on to record the payment. Any other status is
                        // only logged and the flow stops.
                        Log.i("==========", "支付成功");
                        //支付成功逻辑
                        toOrderPayComment(billNumber, type);
                    } else {
                        Log.i("==========", "支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorization counts as successful only when the status is "9000" and the
                    // result code is "200". Both outcomes show the auth code in a toast.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(AuthInfoActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AuthInfoActivity.this,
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
    protected void onDestroy() {
        // Unregisters this activity from the default EventBus before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // A recharge status of "0" means a recharge has completed. It is reset to "1" before the
        // payment is recorded, so a later resume does not record the same order twice.
        if (EnumCode.recharge_pay_status.equals("0")) {//充值成功业务
            EnumCode.recharge_pay_status = "1";//重置
            toOrderPayComment(billNumber, type);
        }
        super.onResume();
    }

}
