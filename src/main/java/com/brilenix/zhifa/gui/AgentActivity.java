/*
 * Runs the agent application screen and takes a deposit payment before the application is sent.
 * Setup loads the cached user, then asks the server for an existing application and shows it
 * read-only with its review state. Submitting checks the form, creates a bill and offers several
 * ways to pay. Alipay reports back through mHandler, WeChat through the shared EnumCode status
 * read in onResume, and the wallet through a confirm dialog. Each of these leads to toOrderPay,
 * and only its success calls agent() to send the form. The city comes back through SPUtils and the
 * specialty through an EventBus MenuSelectEvent.
 */
package com.brilenix.zhifa.gui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.alipay.AuthResult;
import com.brilenix.zhifa.alipay.PayResult;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.EditText_TxtTitle;
import com.brilenix.zhifa.view.PopupWindow_Pay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgentActivity extends BaseActivity {

    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.et_date)
    EditText_TxtTitle et_date;     //代理期间
    @BindView(R.id.et_date2)
    EditText_TxtTitle et_date2;    //受益期间


    @BindView(R.id.et_company_name)
    EditText_TxtTitle et_company_name;   //公司
    @BindView(R.id.et_company_adress)
    EditText_TxtTitle et_company_adress;  //地址
    @BindView(R.id.et_user_name)
    EditText_TxtTitle et_user_name;   //联系人
    @BindView(R.id.et_user_phone)
    EditText_TxtTitle et_user_phone;    //联系电话
    @BindView(R.id.et_user_account)
    EditText_TxtTitle et_user_account;   //注册账号


    @BindView(R.id.et_agent_city)
    EditText_TxtTitle et_agent_city;   //代理城市
    @BindView(R.id.et_agent_professional)
    EditText_TxtTitle et_agent_professional;   //代理专业


    @BindView(R.id.et_budget)
    EditText_TxtTitle et_budget;   //预算
    @BindView(R.id.et_guaranteed)
    EditText_TxtTitle et_guaranteed;   //保底
    @BindView(R.id.et_margin)
    EditText_TxtTitle et_margin;   //保证金


    @BindView(R.id.tv_sub)
    TextView tv_sub;   //提交
    @BindView(R.id.ln_approve)
    LinearLayout ln_approve;
    @BindView(R.id.tv_approve)
    TextView tv_approve;
    @BindView(R.id.tv_reject)
    TextView tv_reject;

    /**
     * agentCity is reread from the "agentCity" preference on every onResume. An agentType of "0"
     * selects the expert form. agentUserId falls back to the current user's id when the intent
     * gives none.
     */
    String agentCity, agentType, userId, agentUserId;
    /**
     * Filled by onEvent when a specialty is picked and sent as agentProfessional. It stays empty
     * if nothing is picked.
     */
    String agentMenuName = "";
    /**
     * Starts at "0" and is replaced by the state in the agentDetail response.
     */
    String agentState = "0";


    /**
     * One Intent is reused to start the city picker, the flow page and the success page. Extras
     * put on it stay on it, so a later start also carries keys from earlier ones.
     */
    Intent intent = new Intent();
    /**
     * Set from the toOrderCreate response. Alipay, WeChat, the wallet dialog and onResume all use
     * it to name the order being paid.
     */
    String billNumber = "";
    /**
     * Set when the user taps a payment option, and sent as orderPayType by toOrderPay.
     */
    String payType = "";
    int ispay = 0;
    /**
     * Copied from the margin field as typed when submit passes validation. The bill, the Alipay
     * amount and the agent request all use this string, not a fresh read of the field.
     */
    String money = "";  //付款金额 保证金
    User muserInfo;
    String orderInfo = "";
    String agentId = "";
    /**
     * Tags a message carrying the Alipay pay result map from the payV2 worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Tags a message carrying an Alipay auth result map.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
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
                        // Records the payment with the server. Only that call's success sends the
                        // agent application.
                        toOrderPay(billNumber);

                    } else {
                        Log.i("==========", "支付失败");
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
                        Toast.makeText(AgentActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(AgentActivity.this,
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
    protected int layoutResId() {
        return R.layout.activity_agent;
    }

    @Override
    protected void onActivityInitData() {
        EventBus.getDefault().register(this);
        // The user object is parsed from the JSON string stored under "userInfo". Many later
        // requests read userId from it.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        agentType = getIntent().getStringExtra("agentType");
        if (muserInfo != null) {
            // Asks the server for fresh user data. Until the reply replaces muserInfo, the cached
            // copy is what the form and the payment popup use.
            info(muserInfo.getBody().getUserId());
            userId = muserInfo.getBody().getUserId();
        }

        // Only agentType "0" keeps the specialty field. Any other value, null included, hides it,
        // because "0".equals(null) is false.
        if (!"0".equals(agentType)) {
            et_agent_professional.setVisibility(View.GONE);
        }

        // agentUserId is taken only together with agentId. Without it the fallback below points
        // the lookup at the signed-in user's own application.
        if (getIntent().getStringExtra("agentId") != null) {
            agentId = getIntent().getStringExtra("agentId");
            agentUserId = getIntent().getStringExtra("agentUserId");
        }
        if (agentUserId == null) {
            agentUserId = userId;
        }
        // agentId is an empty string when the intent has none. The request is still sent, with the
        // user id and type.
        agentDetail(agentId, agentUserId);

        Spannable WordtoSpan = new SpannableString("如果代理申请被驳回的，保证金自动退回，其它具体规定详见《用户注册协议》");
        // The sentence has 35 characters. Index 27 is the opening 《, so the span 27..35 colours
        // exactly 《用户注册协议》 at its end. That is the part that opens the agreement page on tap.
        WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF378987")), 27, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_more.setText(WordtoSpan);

        // The title depends on agentType: "0" gives the expert title, and anything else gives the
        // user title.
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("0".equals(agentType) ? "专家代理申请" : "用户代理申请");

        et_company_name.setTitleText("单位名称").setHint("请输入单位名称");
        et_company_adress.setTitleText("地址").setHint("请输入地址");

        et_user_name.setTitleText("联系人").setHint("请输入联系人");
        et_user_phone.setTitleText("联系电话").setHint("请输入联系电话");
        // The registered account is filled in from the cached user.
        et_user_account.setTitleText("注册账号").setHint("请输入注册账号").setContentText(muserInfo.getBody().getUserAccount()).setLineVisibility(View.GONE);

        et_agent_city.setTitleText("代理城市").setImgVisibility().setContentText("请选择城市").setContentTextColor();
        // Typing is turned off, so the city can only come from CityPickerActivity via the click
        // handler and onResume.
        et_agent_city.getEdtView().setEnabled(false);

        et_agent_professional.setTitleText("代理专业").setImgVisibility().setContentText("请选择专业").setContentTextColor();
        // Likewise, the specialty comes only from the picker, through the MenuSelectEvent handled
        // in onEvent.
        et_agent_professional.getEdtView().setEnabled(false);
        et_date.setTitleText("代理期间").setContentText("从审核通过日起，为期三个月").setContentTextColor();
        et_date2.setTitleText("受益期间").setContentText("代理期间以及结束后20年内").setContentTextColor();
        et_date.getEdtView().setEnabled(false);
        et_date2.getEdtView().setEnabled(false);

        et_budget.setTitleText("代理预算").setHint("请输入代理预算").setUnitText("万元");
        et_guaranteed.setTitleText("保底成绩").setHint("每月增加注册用户不少于").setUnitText("位");
        // The hint shows the same lower limit of 1 that the submit check enforces.
        et_margin.setTitleText("保证金").setHint("保证金不低于1元").setUnitText("元").setLineVisibility(View.GONE);
    }

    @OnClick({R.id.et_agent_city, R.id.et_agent_professional, R.id.tv_more, R.id.tv_sub, R.id.tv_approve, R.id.tv_reject})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.et_agent_city:     //城市
                // Uses the shared intent field. The picker stores its choice under the "agentCity"
                // preference, which onResume reads.
                intent.setClass(this, CityPickerActivity.class);
                intent.putExtra("flag", "agent");
                startActivity(intent);
                break;
            case R.id.et_agent_professional:     //专业
                intent.setClass(this, FlowActivity.class);
                intent.putExtra("id", "agent");
                startActivity(intent);
                break;
            case R.id.tv_more:
                // This local Intent hides the field, so the agreement page gets only its own title
                // and url extras.
                Intent intent = new Intent();
                intent.setClass(this, Web.class);
                intent.putExtra("title", "《用户注册协议》");
                intent.putExtra("url", "https://www.app.example/#/protocol");
                this.startActivity(intent);
                break;
            case R.id.tv_sub:
                // Each required field must be non-empty. The account and specialty are not checked
                // here.
                if (!"".equals(et_company_name.getContentText()) && !"".equals(et_company_adress.getContentText()) && !"".equals(et_user_name.getContentText())
                        && !"".equals(et_user_phone.getContentText()) && !"".equals(agentCity) && !"".equals(et_budget.getContentText())
                        && !"".equals(et_guaranteed.getContentText()) && !"".equals(et_margin.getContentText())
                ) {
                    // The button text acts as the state. agentDetail changes it to 审核中, 已通过 or 已驳回
                    // for an existing application, so any text other than 提交 blocks a second
                    // submission.
                    if (tv_sub.getText().equals("提交")) {
                        money = et_margin.getContentText();
                        double margin;
                        try {
                            // Text that is not a number counts as 0. For example, "abc" gives 0
                            // and is refused, "0.5" is refused, and "1" passes.
                            margin = Double.parseDouble(money);
                        } catch (NumberFormatException e) {
                            margin = 0;
                        }
                        // Written as !(margin >= 1) so NaN, which Double.parseDouble accepts as
                        // "NaN" and which fails every comparison, is refused as well.
                        if (!(margin >= 1)) {
                            ToastUtils.showShortToast("保证金不能低于1元");
                        } else {
                            // Starts the chain of creating the bill, paying, calling toOrderPay
                            // and then agent().
                            toBillCreate();
                        }
                    } else {
                        ToastUtils.showLongToast("审核中，请勿重复申请！");
                    }

                } else {
                    ToastUtils.showLongToast("请完整填写信息！");
                }
                break;
            case R.id.tv_approve:
                // State 1 approves and state 2 rejects. These are the same codes agentDetail maps
                // to 已通过 and 已驳回.
                agentApprove(agentUserId, 1);
                break;
            case R.id.tv_reject:
                agentApprove(agentUserId, 2);
                break;
        }
    }

    private void info(String userId) {
        JsonObject json = new JsonObject();
        // The same id is sent under three keys.
        json.addProperty("userId", userId);
        json.addProperty("heartExpert", userId);
        json.addProperty("heartUser", userId);
        NetWork.getInstance().getUser(json).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                // A 2000 reply replaces the cached user. Later code takes the user id and wallet
                // balance from it.
                muserInfo = bean;
            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {
            ToastUtils.showLongToast("网络获取失败");
        });
    }

    /**
     * Sends the application built from the form as it is at this moment. It is called only after
     * toOrderPay succeeds, so the deposit has already been recorded.
     */
    private void agent() {
        JsonObject json = new JsonObject();
        json.addProperty("agentCompanyName", et_company_name.getContentText());
        json.addProperty("agentCompanyAdress", et_company_adress.getContentText());
        json.addProperty("agentUserName", et_user_name.getContentText());
        json.addProperty("agentUserPhone", et_user_phone.getContentText());
        json.addProperty("agentUserAccount", et_user_account.getContentText());
        json.addProperty("agentCity", agentCity);
        json.addProperty("agentPlan", "0");
        json.addProperty("agentBudget", et_budget.getContentText());
        json.addProperty("agentGuaranteed", et_guaranteed.getContentText());
        // The margin sent is money, captured at submit time. Edits to the field after that are not
        // used.
        json.addProperty("agentMargin", money);
        json.addProperty("agentType", agentType);
        json.addProperty("agentProfessional", agentMenuName);
        json.addProperty("agentUserId", muserInfo.getBody().getUserId());
        NetWork.getInstance().agent(json).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                intent.setClass(this, SuccessActivity.class);
                intent.putExtra("title", "代理申请");
                startActivity(intent);
                // After success the screen is closed, so going back cannot reach the filled-in
                // form.
                finish();
            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {
            Log.i("网络获取失败", throwable + "");
            ToastUtils.showLongToast("网络获取失败");
        });
    }

    /**
     * Sends the review decision for the application named by agentId and the given agentUserId.
     * The screen closes on success.
     */
    private void agentApprove(String agentUserId, int state) {
        JsonObject json = new JsonObject();
        json.addProperty("agentId", agentId);
        json.addProperty("agentUserId", agentUserId);
        json.addProperty("agentState", state + "");
        NetWork.getInstance().agentApprove(json).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                ToastUtils.showLongToast("审核成功");
                finish();
            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {

        });
    }

    private void cityPrice(String city) {
        JsonObject json = new JsonObject();
        json.addProperty("city", city);
        NetWork.getInstance().cityPrice(json).subscribe(bean -> {
            // Only a reply that is not 2000 has a visible effect: its message is shown.
            if (bean.getCode() != 2000) {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {

        });
    }

    /**
     * Looks up an existing application. When the reply has a body, every field shows the stored
     * value as unit text and the form becomes read-only in effect.
     */
    private void agentDetail(String agentId, String agentUserId) {
        JsonObject json = new JsonObject();
        json.addProperty("agentId", agentId);
        json.addProperty("agentUserId", agentUserId);
        json.addProperty("agentType", agentType);
        NetWork.getInstance().agentDetail(json).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                if (bean.getBody() != null) {
                    agentState = bean.getBody().getAgentState();
                    // The stored values go into the unit text, not the editable content.
                    // Submission reads the content, so showing a stored application does not
                    // refill the inputs.
                    et_company_name.setUnitText(bean.getBody().getAgentCompanyName()).setContentVisibility();
                    et_company_adress.setUnitText(bean.getBody().getAgentCompanyAdress()).setContentVisibility();
                    et_user_name.setUnitText(bean.getBody().getAgentUserName()).setContentVisibility();
                    et_user_phone.setUnitText(bean.getBody().getAgentUserPhone()).setContentVisibility();
                    et_user_account.setUnitText(bean.getBody().getAgentUserAccount()).setContentVisibility();
                    et_agent_city.setUnitText(bean.getBody().getAgentCity()).setContentVisibility();
                    et_agent_city.setEnabled(false);
                    et_agent_professional.setEnabled(false);
                    et_agent_professional.setUnitText(bean.getBody().getAgentProfessional()).setContentVisibility();
                    // Units are added here because the stored budget, guaranteed count and margin
                    // come back without them.
                    et_budget.setUnitText(bean.getBody().getAgentBudget() + "万元").setContentVisibility();
                    et_guaranteed.setUnitText(bean.getBody().getAgentGuaranteed() + "位").setContentVisibility();
                    et_margin.setUnitText(bean.getBody().getAgentMargin() + "元").setContentVisibility();

                    if ("0".equals(bean.getBody().getAgentState())) {
                        tv_sub.setText("审核中");
                    }

                    // Only an approved application gets a fixed agency period and a disabled
                    // button.
                    if ("1".equals(bean.getBody().getAgentState())) {
                        tv_sub.setText("已通过");
                        tv_sub.setEnabled(false);

                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            date = fmt.parse(bean.getBody().getCreatTime());
                        } catch (Exception ex) {
                        }
                        calendar.setTime(date);
                        // The period is three calendar months from the creation day. Calendar.add
                        // clamps the day, so a start on the 31st ends on the last day of a shorter
                        // month.
                        calendar.add(Calendar.MONTH, 3);
                        et_date.setContentText("").setUnitText(fmt.format(date) + " / " + fmt.format(calendar.getTime()));
                    }

                    if ("2".equals(bean.getBody().getAgentState())) {
                        tv_sub.setText("已驳回");
                    }

                    // The extra defaults to true. Without an "agentApprove" extra the
                    // approve/reject row shows and the submit button hides, and false is needed
                    // for the applicant view.
                    if (getIntent().getBooleanExtra("agentApprove", true)) {
                        tv_sub.setVisibility(View.GONE);
                        ln_approve.setVisibility(View.VISIBLE);
                    } else {
                        ln_approve.setVisibility(View.GONE);
                        tv_sub.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {

        });
    }

    //生成账单编号
    private void toBillCreate() {
        JsonObject json = new JsonObject();
        // The bill is for the deposit amount in money. The payer is the current user, and the
        // receiver is a fixed id.
        json.addProperty("orderType", -1);
        json.addProperty("orderMoney", money);
        json.addProperty("orderQuestion", "0");
        json.addProperty("orderIssue", "0");
        json.addProperty("orderIssueUser", "0");
        json.addProperty("orderPayUser", muserInfo.getBody().getUserId());
        json.addProperty("orderIncomeUser", "ADMIN88888888");
        json.addProperty("orderPayType", "pay");
        json.addProperty("orderTitle", "代理申请保证金");

        NetWork.getInstance().toOrderCreate(json).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                // The reply body is the bill number. Every payment option below pays against it.
                billNumber = bean.getBody();
                new PopupWindow_Pay(this, view -> {    //云闪
                }, view -> {        //支付宝
                    payType = "alipay";
                    // Alipay finishes through payV2 and mHandler.
                    toAlipayRecharge(money, payType, billNumber);
                }, view -> {     //微信支付
                    payType = "wechat";
                    // WeChat finishes when onResume sees the shared status.
                    toWechatRecharge(money, payType, billNumber);
                }, view -> {     //钱包支付
                    payType = "wallet";
                    new ConfirmDialog.Builder(this).setTitle("钱包支付").setMessage("确认支付" + money + "元").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The wallet path records the payment straight away with no
                            // third-party step. toOrderPay then decides whether the application is
                            // sent.
                            toOrderPay(billNumber);     //钱包支付成功
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

                }).showAtLocation("" + money, muserInfo.getBody().getWalletMoney(), "", 0, 8);
            } else {
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    /**
     * Tells the server the bill was paid with payType. It is reached from the Alipay handler, the
     * wallet dialog and onResume after WeChat. Only a 2000 reply goes on to agent().
     */
    final void toOrderPay(String orderId) {
        JsonObject json = new JsonObject();
        json.addProperty("orderId", orderId);
        json.addProperty("orderPayType", payType);
        json.addProperty("payIssue", "0");
        json.addProperty("orderQuestion", "0");
        json.addProperty("payUser", muserInfo.getBody().getUserId());

        NetWork.getInstance().toOrderPayComment(json).subscribe(bean -> {
            if (bean.getCode() == 2000) {   //付款成功
                agent();
            } else {  //付款失败
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    private void toAlipayRecharge(String money, String payType, String orderId) {
        JsonObject json = new JsonObject();
        // The bill number is the Alipay trade number, which ties the Alipay payment to this bill.
        json.addProperty("outTradeNo", orderId);
        json.addProperty("totalAmount", money);
        json.addProperty("subject", "示例平台");
        NetWork.getInstance().getAppPagePay(json).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                // The loading dialog is dismissed on every outcome, including network errors, so
                // it never stays on screen.
                loadingprogress.dismiss();
                orderInfo = bean.getBody();
                // The body is the order string from the server, passed as is to the Alipay
                // PayTask.
                payV2(orderInfo);
            } else {
                loadingprogress.dismiss();
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {
            loadingprogress.dismiss();
            ToastUtils.showLongToast("error");
        });
    }

    private void toWechatRecharge(String money, String payType, String orderId) {
        JsonObject json = new JsonObject();
        json.addProperty("money", money);
        json.addProperty("orderId", orderId);
        // The server prepares the WeChat order and returns the fields PayReq needs.
        NetWork.getInstance().wechatRecharge(json).subscribe(bean -> {
            if (bean.getCode() == 2000) {
                loadingprogress.dismiss();
                IWXAPI api;
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                api.registerApp("YOUR_WECHAT_APP_ID");

                PayReq request = new PayReq();
                // Each PayReq field is copied from the server reply.
                request.appId = bean.getBody().getAppid();
                request.partnerId = bean.getBody().getPartnerid();
                request.prepayId = bean.getBody().getPrepayid();
                request.packageValue = bean.getBody().getPackageX();
                request.nonceStr = bean.getBody().getNoncestr();
                request.timeStamp = bean.getBody().getTimestamp();
                request.sign = bean.getBody().getSign();

                // The shared flag is set before the request goes out, so the code handling the
                // WeChat result sees it when the payment returns.
                EnumCode.pay_flag = "recharge";

                Log.i("==============", JSON.toJSONString(request));
                // The request only hands control to WeChat. Payment is recorded later, when
                // onResume finds the status "0".
                api.sendReq(request);
            } else {
                loadingprogress.dismiss();
                ToastUtils.showLongToast(bean.getMessage());
            }
        }, throwable -> {
            loadingprogress.dismiss();
            ToastUtils.showLongToast("error");
        });
    }

    void payV2(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AgentActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // PayTask.payV2 blocks until the Alipay flow ends, which is why it runs on its own
                // thread. The result map holds resultStatus among its keys.
                Log.i("msp", result.toString());

                // The result is posted to mHandler under SDK_PAY_FLAG, so the main thread checks
                // it and continues the payment chain.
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


    @Override
    protected void onResume() {
        // A "0" here marks a WeChat payment waiting to be recorded. It is set to "1" before
        // toOrderPay so later resumes do not record the same bill twice.
        if (EnumCode.recharge_pay_status.equals("0")) {
            EnumCode.recharge_pay_status = "1";
            toOrderPay(billNumber);
        }
        // This is read on every resume, so a city chosen in CityPickerActivity shows up when the
        // user returns.
        agentCity = SPUtils.getInstance("agentCity").getString("agentCity");
        if (!"".equals(agentCity)) {
            // The prompt text is cleared and the city goes into the unit text.
            et_agent_city.setContentText("").setUnitText(agentCity);

            // Choosing a city clears the specialty prompt, then the city's price is requested.
            et_agent_professional.setContentText("");
            cityPrice(agentCity);
        }

        super.onResume();
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuSelectEvent event) {
        switch (event.getId()) {
            // Only the "agentMenuName" id changes the stored specialty. Events with other ids just
            // show the current value again.
            case "agentMenuName":
                agentMenuName = event.getMenu();
                break;
        }
        et_agent_professional.setUnitText(agentMenuName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onActivityInitData, so a closed screen gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }
}
