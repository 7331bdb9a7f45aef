/*
 * Builds one row of a consultation-order list from a single order and the current user, who is
 * read from stored preferences. The constructor compares the user's name with the order's sender
 * and receiver names to pick whose avatar and name to show, which action buttons are visible, and
 * which status message to write for communication types "0" to "3". Click handlers open other
 * screens or send requests through the `NetWork` singleton. The call button starts a chain of
 * three requests that ends in a phone call. Status updates and ratings ask the list to refresh
 * through an optional `IXListViewListener`.
 */
package com.brilenix.zhifa.list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.CommunicationList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.CommunicationActivity;
import com.brilenix.zhifa.gui.ConsultOrderDetailActivity;
import com.brilenix.zhifa.gui.ConsultOrderRecordActivity;
import com.brilenix.zhifa.gui.WriteEvaluateActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.TimeCountUtil;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.ConfirmDialog;
import com.brilenix.zhifa.view.PopupWindow_Edit;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.brilenix.zhifa.view.RoundImageView;
import com.tencent.open.utils.Global;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Each instance is tied to the one `listBean` given to its constructor, and every click listener
 * reads that order. A reused row view therefore needs a new holder for each new order.
 */
public class ViewHolder_consult_order {
    public LinearLayout lawyer_item;
    public RoundImageView iv_img;
    public TextView tv_name;
    public TextView tv_time;
    public TextView tv_money;
    public LinearLayout ln_order;
    public LinearLayout ln_over_time;
    public TextView tv_over_time; //倒计时
    public TextView tv_over_time2; //倒计时
    public TextView tv_cancle;
    public TextView tv_end;
    public TextView tv_call;
    public TextView tv_evalution;
    /**
     * The permission code in `huaweiBind` casts `cxt` to `Activity` and does not use this field,
     * so the `Context` passed in must itself be an Activity.
     */
    Activity activity;
    Context cxt;
    /**
     * Only the second constructor sets this. While it is null, cancel, finish and rating requests
     * still go to the server, but the list is not refreshed.
     */
    XListView.IXListViewListener ixListViewListener;
    private TimeCountUtil minuSecTimeCountUtil;
    private TimeCountUtil hourMinuSecTimeCountUtil;
    private TimeCountUtil secTimeCountUtil;
    CommunicationList.BodyBean.ListBean listBean;//订单
    /**
     * The status message shown in `tv_money`. It stays null when the user's name matches neither
     * party, or when the communication type is outside "0" to "3".
     */
    String tilie;
    /**
     * This placeholder is always replaced in the constructor by the user deserialized from the
     * "userInfo" preference.
     */
    User muserInfo = new User();
    /**
     * Starts as the order's party name. The constructor replaces whichever side is the current
     * user with "您" before the message is built.
     */
    String receiveName = "";
    String sendName = "";
    String payName = "";
    String incomeName = "";
    String orderId = "0";
    Long millis;

    PopupWindow_confirm popupWindow_confirm;

    PopupWindow_Edit menuWindow_edit;

    /**
     * Must run on the UI thread because it sets view visibility and text directly. Listeners are
     * attached first and the text is built afterwards, but each listener reads the order only when
     * it is clicked.
     */
    public ViewHolder_consult_order(final Context context, View itemView, CommunicationList.BodyBean.ListBean listBean, Activity activity) {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        cxt = context;
        this.activity = activity;
        this.listBean = listBean;
        lawyer_item = (LinearLayout) itemView.findViewById(R.id.ask);
        ln_order = itemView.findViewById(R.id.ln_order);
        ln_over_time = itemView.findViewById(R.id.ln_over_time);
        iv_img = (RoundImageView) itemView.findViewById(R.id.iv_img);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_over_time = itemView.findViewById(R.id.tv_over_time);
        tv_over_time2 = itemView.findViewById(R.id.tv_over_time2);
        tv_cancle = (TextView) itemView.findViewById(R.id.tv_cancle);
        tv_end = (TextView) itemView.findViewById(R.id.tv_end);
        tv_call = (TextView) itemView.findViewById(R.id.tv_call);
        tv_evalution = (TextView) itemView.findViewById(R.id.tv_evalution);
        // String concatenation turns a null creation time into the text "null" instead of
        // throwing.
        tv_time.setText(listBean.getCrateTime() + "");
        lawyer_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row opens its consultation's call records, which offer the rating once.
                Intent intent = new Intent(context, ConsultOrderRecordActivity.class);
                intent.putExtra("authId", listBean.getIncomeUser());
                intent.putExtra("reminderId", listBean.getCommunicationId());
                intent.putExtra("praiseType", listBean.getPraiseType() + "");
                intent.putExtra("communicationType", listBean.getCommunicationType());
                intent.putExtra("realMinute", listBean.getRealMinute());
                intent.putExtra("payUser", listBean.getPayUser());
                context.startActivity(intent);
            }
        });
        ln_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, ConsultOrderDetailActivity.class);
                // `ViewHolder_consult_order.this.listBean` is the same object as the constructor
                // parameter, because the field is assigned from it before any click can happen.
                intent.putExtra("orderId", ViewHolder_consult_order.this.listBean.getCommunicationOrder());
                intent.putExtra("orderMinute", ViewHolder_consult_order.this.listBean.getCommunicationMinute());
                intent.putExtra("communicationType", ViewHolder_consult_order.this.listBean.getCommunicationType());
                cxt.startActivity(intent);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list refresh starts once the server has accepted the type 2 update.
                ViewHolder_consult_order.this.communicationUpdate(2);
            }
        });

        // 完成服务监听
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ordering as cancel: the refresh waits for the type 3 update to finish.
                ViewHolder_consult_order.this.communicationUpdate(3);
            }
        });
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the chain `communication` → `unbindNumber` → `huaweiBind`. Each step runs
                // only when the previous response has code 2000, so a failure at any step ends
                // with no call being placed.
                communication(listBean.getCommunicationId());
            }
        });
        //我要评价跳转
        tv_evalution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, WriteEvaluateActivity.class);
                intent.putExtra("communicationId", listBean.getCommunicationId());
                cxt.startActivity(intent);
            }
        });
        // These copies are taken before the party checks, so comparing them with the user's name
        // sees the original names, not "您".
        sendName = listBean.getCommunicationSendUserName();
        receiveName = listBean.getCommunicationReceiveUserName();
        //剩余时长对应的钱
        Double v = Double.parseDouble(listBean.getCommunicationMoney()) / Double.parseDouble(listBean.getCommunicationMinute()) * Double.parseDouble(listBean.getOverMinute());
        //已通话时长对应的钱
        Double v1 = Double.parseDouble(listBean.getCommunicationMoney()) / Integer.parseInt(listBean.getCommunicationMinute()) * Double.parseDouble(listBean.getRealMinute()) * 0.7;
        // Receiver view: shows the sender's avatar and name. The user never sees the call button
        // in this branch unless it is already visible in the layout.
        if (muserInfo.getBody().getUserName().equals(receiveName)) {
            receiveName = "您";
            Glide.with(cxt).load("https://www.consult-service.example:30050/images/" + listBean.getCommunicationSendUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_img);//头像
            tv_name.setText(listBean.getCommunicationSendUserName());
            switch (listBean.getCommunicationType()) {
                //未处理
                case "0":
                    // A plain string comparison, so only the exact text "0" shows the cancel
                    // button. Values such as "0.0" count as call time and show the finish button
                    // instead.
                    if (listBean.getRealMinute().equals("0")){
                        tv_cancle.setVisibility(View.VISIBLE);
                        tv_end.setVisibility(View.GONE);
                    }else {
                        tv_cancle.setVisibility(View.GONE);
                        tv_end.setVisibility(View.VISIBLE);
                    }
                    tilie = sendName + "向" + receiveName + "预付了一笔" + listBean.getCommunicationMinute() + "分钟的通话咨询订单，请及时处理。";
                    break;
                case "1":
                    tv_cancle.setVisibility(View.GONE);
                    tv_end.setVisibility(View.VISIBLE);
                    tilie = sendName + "与" + receiveName + listBean.getCommunicationMinute() + "分钟的咨询订单尚未结束，如用户问题已解决，请及时点击“完成服务”按钮完成服务（务必注意及时点击“完成服务”以免耽误继续接单）";
                    break;
                case "2":
                    // Type "2" leaves `tv_evalution` as it is in the layout. Type "3" hides it
                    // explicitly.
                    tv_call.setVisibility(View.GONE);
                    tv_cancle.setVisibility(View.GONE);
                    tv_end.setVisibility(View.GONE);
                    tilie = sendName + "与" + receiveName + listBean.getCommunicationMinute() + "分钟的咨询订单，未产生实际通话，订单已取消。";
                    break;
                case "3":
                    //拨号
                    tv_call.setVisibility(View.GONE);
                    //取消
                    tv_cancle.setVisibility(View.GONE);
                    //完成服务
                    tv_end.setVisibility(View.GONE);
                    //我要评价跳转
                    tv_evalution.setVisibility(View.GONE);
                    // `v1` is appended as a `Double`, so 21 shows as "21.0".
                    tilie = sendName + "与" + receiveName + listBean.getCommunicationMinute() + "分钟的咨询通话订单已完成。通话服务时长" + listBean.getRealMinute() + "分钟，剩余通话服务时长" + listBean.getOverMinute() + "分钟，系统将自动转入实际通话服务金额" + v1 + "元至钱包，请及时查看，如有争议请联系客服，感谢您的支持，欢迎再次使用。";
                    break;
            }
        }
        // This is a separate `if`, not an `else`. If both party names equal the user's name, this
        // branch also runs and overwrites the avatar, name, message and button visibility set
        // above.
        if (muserInfo.getBody().getUserName().equals(sendName)) {
            sendName = "您";
            Glide.with(cxt).load("https://www.consult-service.example:30050/images/" + listBean.getCommunicationReceiveAvatar()).placeholder(R.mipmap.default_avatar).into(iv_img);//头像
            tv_name.setText(listBean.getCommunicationReceiveUserName());
            // The call button is shown only for types "0" and "1", so the call chain can start
            // only from those states. `communication` re-checks the type on the server.
            switch (listBean.getCommunicationType()) {
                //未处理
                case "0":
                    //拨号
                    tv_call.setVisibility(View.VISIBLE);
                    tilie = sendName + "向" + receiveName + "预付了一笔" + listBean.getCommunicationMinute() + "分钟的通话咨询订单，请及时处理(若专家取消订单，则全部费用退至钱包)。";
                    break;
                case "1":
                    //拨号
                    tv_call.setVisibility(View.VISIBLE);
                    tilie = sendName + "与" + receiveName + listBean.getCommunicationMinute() + "分钟的咨询订单尚未结束，如果问题没有处理完请及时处理，假如在48小时内没有处理，系统将默认结束订单。";
                    break;
                case "2":
                    tv_call.setVisibility(View.GONE);
                    tilie = sendName + "与" + receiveName + listBean.getCommunicationMinute() + "分钟的咨询订单，未产生实际通话，订单已取消，咨询费用自动退回，请到钱包查看详情。欢迎下次再次使用。";
                    break;
                case "3":
                    //拨号
                    tv_call.setVisibility(View.GONE);
                    tilie = sendName + "与" + receiveName + listBean.getCommunicationMinute() + "分钟的咨询通话订单已完成。通话服务时长" + listBean.getRealMinute() + "分钟，剩余通话服务时长" + listBean.getOverMinute() + "分钟，系统将自动退还剩余金额" + v + "元至钱包，请及时查看，如有争议请联系客服，感谢您的支持，欢迎再次使用。";
                    //我要评价跳转
                    if (listBean.getPraiseType() != 1) {
                        tv_evalution.setVisibility(View.VISIBLE);
                    } else {
                        tv_evalution.setVisibility(View.GONE);
                    }
                    break;
            }
            //取消
            tv_cancle.setVisibility(View.GONE);
            //完成服务
            tv_end.setVisibility(View.GONE);
        }
        tv_money.setVisibility(View.VISIBLE);
        // Set outside both branches, so the text is assigned even when neither name matched.
        tv_money.setText(tilie);
        // 分钟数须为整数，否则抛出异常
        Integer.parseInt(listBean.getCommunicationMinute());
        Integer.parseInt(listBean.getOverMinute());
    }

    /**
     * Delegates to the main constructor and then stores the listener. Refreshes after cancel,
     * finish or rating happen only for holders built this way.
     */
    public ViewHolder_consult_order(final Context context, View itemView, CommunicationList.BodyBean.ListBean listBean, Activity activity, XListView.IXListViewListener ixListViewListener) {
        this(context, itemView, listBean, activity);
        this.ixListViewListener = ixListViewListener;

    }

    /**
     * Reads the current state of the communication from the server first, so a stale row cannot
     * start a call.
     */
    private void communication(String communicationId) {
        JsonObject json = new JsonObject();
        json.addProperty("communicationId", communicationId);
        NetWork.getInstance().communication(json).subscribe(body -> {
            if (body.getCode() == 2000) {
                // Continues only when the server reports type 0 or 1. For example, type 2 or 3
                // stops the chain without any message.
                if (body.getBody().getCommunicationType() <= 1) {
                    // Unbinds using the logged-in user's account. The later bind uses the payer's
                    // and payee's accounts taken from the order.
                    unbindNumber(muserInfo.getBody().getUserAccount());
                }
            }
        }, (error) -> Log.i("网络请求异常: ", error + ""));
    }

    //解绑号码
    private void unbindNumber(String callerNum) {
        //主叫方号码
        JsonObject json = new JsonObject();
        json.addProperty("callerNum", callerNum);
        NetWork.getInstance().unbindNumber(json).subscribe(body -> {
            if (body.getCode() == 2000) {
                // Binding waits for the unbind reply, and the remaining minutes become the call
                // limit.
                huaweiBind(listBean.getOverMinute(), listBean.getCommunicationId());
            }
        }, (error) -> Log.i("网络请求异常: ", error + ""));
    }

    //绑定号码
    private void huaweiBind(String minute, String communicationId) {
        JsonObject json = new JsonObject();
        //主叫方号码
        json.addProperty("callerNum", listBean.getPayUserAccount());
        //被叫方号码
        json.addProperty("calleeNum", listBean.getIncomeUserAccount());
        //允许通话最大时长(分钟)
        json.addProperty("minute", minute);
        //通讯id
        json.addProperty("communicationId", communicationId);
        NetWork.getInstance().bindNumber(json).subscribe(body -> {
            if (body.getCode() == 2000) {
                // Checks `CALL_PHONE` only after the server binding succeeds, so a binding may
                // exist even when no call follows.
                if (ContextCompat.checkSelfPermission(cxt, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // When Android says a rationale should be shown, the user is sent to this
                    // app's settings screen, whose package comes from `Global.getPackageName()`,
                    // instead of being asked again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) cxt, Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(cxt, "请授权！", Toast.LENGTH_LONG).show();
                        // 引导用户跳转到应用设置手动开启权限
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", Global.getPackageName(), null);
                        intent.setData(uri);
                        cxt.startActivity(intent);
                    } else {
                        // 使用ActivityCompat请求权限
                        ActivityCompat.requestPermissions((Activity) cxt, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    // 已授权
                    String numBindResult = body.getBody().getRelationNum();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + numBindResult);
                    intent.setData(data);
                    cxt.startActivity(intent);
                }
            } else {
                ToastUtils.showLongToast(body.getMessage());
            }
        }, (error) -> Log.i("网络请求异常: ", error + ""));
    }

    /**
     * Picks the other party from the "user" preference: "send" means the income user, and anything
     * else means the payer. A dialog asking whether to start a voice call with `name` appears only
     * when the server returns body "0".
     */
    private void communicationStatus(String name) {
        JsonObject json = new JsonObject();
        // The role comes from the stored "user" preference, not from comparing names as the
        // constructor does, so the two can disagree.
        if (SPUtils.getInstance("user").getString("user").equals("send")) {
            //收款方
            json.addProperty("communicationReceiveUser", listBean.getIncomeUser());
        } else {
            //收款方
            json.addProperty("communicationReceiveUser", listBean.getPayUser());
        }
        NetWork.getInstance().communicationStatus(json).subscribe(body -> {
            if (body.getCode() == 2000) {
                if (body.getBody().equals("0")) {
                    new ConfirmDialog.Builder(cxt)
                            .setTitle("提示")
                            .setMessage("是否与" + name + "进行语音通话？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Creates the status record before closing the dialog.
                                    // Cancelling only closes the dialog and sends nothing.
                                    crateCommunicationStatus();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                } else {
                    ToastUtils.showLongToast("对方正在通话中");
                }

            } else {
                ToastUtils.showLongToast(body.getMessage());
            }
        }, (error) -> Log.i("网络请求异常: ", error + ""));
    }

    /**
     * Sends both user ids, swapped according to the same "send" preference, so the current user
     * always fills the role opposite the other party. Code 2000 opens `CommunicationActivity`, and
     * any other code shows the server message.
     */
    final void crateCommunicationStatus() {
        JsonObject json = new JsonObject();
        if (SPUtils.getInstance("user").getString("user").equals("send")) {
            //收款方
            json.addProperty("communicationReceiveUser", listBean.getIncomeUser());
            json.addProperty("communicationSendUser", listBean.getPayUser());
        } else {
            //收款方
            json.addProperty("communicationReceiveUser", listBean.getPayUser());
            json.addProperty("communicationSendUser", listBean.getIncomeUser());
        }
        NetWork.getInstance().crateCommunicationStatus(json).subscribe(body -> {
            if (body.getCode() == 2000) {
                Intent intent = new Intent();
                intent.setClass(cxt, CommunicationActivity.class);
                // The remaining minutes go to the call screen as the "time" extra.
                intent.putExtra("time", listBean.getOverMinute());
                if (SPUtils.getInstance("user").getString("user").equals("send")) {
                    //收款方
                    intent.putExtra("authId", listBean.getIncomeUser());

                } else {
                    //收款方
                    intent.putExtra("authId", listBean.getPayUser());

                }
                intent.putExtra("orderId", listBean.getCommunicationOrder());
                // The pay type is always "wallet" here, whatever method the order was paid with.
                intent.putExtra("orderPayType", "wallet");
                intent.putExtra("communicationId", listBean.getCommunicationId());
                cxt.startActivity(intent);
            } else {
                ToastUtils.showLongToast(body.getMessage());
            }
        }, (error) -> Log.i("网络请求异常: ", error + ""));
    }

    /**
     * Failures are only shown as a toast. The list is refreshed once the update succeeds.
     */
    private void communicationUpdate(int type) {
        JsonObject json = new JsonObject();
        json.addProperty("communicationId", listBean.getCommunicationId());
        // The values come only from the cancel button (2) and the finish button (3). The refresh
        // reloads the list, so these rows get new holders with the new type.
        json.addProperty("communicationType", type);
        NetWork.getInstance().communicationUpdate(json).subscribe(body -> {
            if (body.getCode() != 2000) {
                ToastUtils.showLongToast(body.getMessage());
            } else if (ixListViewListener != null) {
                ixListViewListener.onRefresh();
            }
        }, (error) -> Log.i("网络请求异常: ", error + ""));
    }

    /**
     * Reacts only to `R.id.btn_submit` and sends rating type 1. Any other view id does nothing. It
     * dismisses `popupWindow_confirm`, so that popup must be set before this listener fires.
     */
    private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_submit) {
                praiseAuth(1);
                popupWindow_confirm.dismiss();
            }
        }
    };

    /**
     * The counterpart of `itemsOnClick2`: only `R.id.btn_cancle` sends rating type 2, and then the
     * same popup is dismissed.
     */
    private View.OnClickListener itemsOnClick3 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_cancle) {
                praiseAuth(2);
                popupWindow_confirm.dismiss();
            }
        }
    };


    /**
     * Always rates the income user, whichever side the current user is on. A failure code shows a
     * generic toast instead of the server message.
     */
    private void praiseAuth(int type) {
        JsonObject json = new JsonObject();
        json.addProperty("praiseType", type);
        json.addProperty("userId", listBean.getIncomeUser());
        json.addProperty("communicationId", listBean.getCommunicationId());
        NetWork.getInstance().praiseAuth(json).subscribe(body -> {
            if (body.getCode() == 2000) {
                ToastUtils.showShortToast("评价成功！");
                // Refreshing reloads `praiseType`, which the sender branch uses to decide whether
                // to show the rating button.
                if (ixListViewListener != null) {
                    ixListViewListener.onRefresh();
                }
            } else {
                ToastUtils.showShortToast("评价失败！");
            }
        }, (error) -> Log.i("网络请求异常: ", error + ""));
    }


    /**
     * Returns end minus start in milliseconds as a decimal string. For example, a start 1 hour 5
     * minutes before the end gives "3900000". A time that fails to parse counts as 0.
     */
    private String getTimeExpend(String startTime, String endTime) {
        long startTimes = getTimeMillis(startTime);
        long endTimes = getTimeMillis(endTime);
        long diffTimes = endTimes - startTimes;
        long diffMinutes = (diffTimes - diffTimes / (60 * 60 * 1000) * (60 * 60 * 1000)) / (60 * 1000);
        return diffTimes + "";
    }

    /**
     * Expects the pattern "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A new formatter
     * is built on each call, so no `SimpleDateFormat` instance is shared between threads.
     */
    private long getTimeMillis(String sj1) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        long day = 0;
        try {
            // A `ParseException` is swallowed, which leaves `day` at 0, the epoch, so callers
            // cannot tell a bad string from a real zero.
            day = dateFormat.parse(sj1).getTime();
        } catch (ParseException e) {

        }
        return day;
    }

    //返回原样文本，不做着色
    public static SpannableStringBuilder setNumColor(String accessNumStr) {
        //将String型转化为SpannableStringBuilder对象
        SpannableStringBuilder spannable = new SpannableStringBuilder(accessNumStr);
        for (int i = 0; i < accessNumStr.length(); i++) {
            accessNumStr.charAt(i);
        }
        return spannable;
    }


}
