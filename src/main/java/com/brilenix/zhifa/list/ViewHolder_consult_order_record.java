/*
 * Binds one consultation-order record to a list row, entirely inside the constructor: it looks up
 * the row's views, reads the stored logged-in user and the stored "user" role flag through
 * SPUtils, and fills the texts according to the record's communicationType and that role. A
 * per-minute price, taken as communicationMoney divided by communicationMinute, feeds the payment
 * and settlement sentences, and setNumColor bolds every digit in the main sentence. Types "2", "3"
 * and "4" switch the row to a settlement message in tv_over_time and hide the cancel and call
 * buttons. Tapping the avatar opens AuthInfoActivity for the record's sender.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.CommunicationList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.PopupWindow_Edit;
import com.brilenix.zhifa.view.RoundImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewHolder_consult_order_record {
    public RoundImageView iv_img;
    public TextView tv_name;
    public TextView tv_money;
    public TextView tv_time;
    public TextView tv_over_time;
    public TextView tv_cancle;
    public TextView tv_call;  //新建通话

    public LinearLayout lawyer_item;
    Context cxt;
    CommunicationList.BodyBean.ListBean listBean;
    Activity activity;
    PopupWindow_Edit menuWindow_edit;

    /**
     * Sentence built for tv_money; which one depends on communicationType and the "send" role.
     */
    String tilie;
    /**
     * The constructor replaces this default with the user parsed from stored preferences.
     */
    User muserInfo = new User();
    String payName = "";
    String incomeName = "";
    String receiveName = "";
    String sendName = "";
    String orderId = "0";

    public ViewHolder_consult_order_record(Context context, View convertView, CommunicationList.BodyBean.ListBean listBean, Activity activity) {
        // Later name checks call getBody() on this result, so the row relies on a stored user
        // record.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        cxt = context;
        this.activity = activity;
        this.listBean = listBean;
        lawyer_item = (LinearLayout) convertView.findViewById(R.id.ask);
        iv_img = (RoundImageView) convertView.findViewById(R.id.iv_img);
        tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_money = (TextView) convertView.findViewById(R.id.tv_money);
        tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        tv_over_time = (TextView) convertView.findViewById(R.id.tv_over_time);
        tv_cancle = (TextView) convertView.findViewById(R.id.tv_cancle);
        tv_call = (TextView) convertView.findViewById(R.id.tv_call);
        // Appending an empty string turns the value into text, whatever its type.
        tv_time.setText(this.listBean.getCommunicationTime() + "");

        // Any type other than "0" gets the call title instead of the layout's default.
        if (!this.listBean.getCommunicationType().equals("0")) {
            tv_name.setText("咨询通话");
        }
        // The assignments to tv_over_time run in order and the later ones win. Exactly 10 minutes
        // takes the else branch and is not overwritten by the "> 10" block below, so "10" keeps
        // the balance message with the minute count.
        if (Double.parseDouble(this.listBean.getOverMinute()) < 10) {
            tv_over_time.setText("咨询时间余额分钟不足10分钟，系统自动结束咨询订单。");
        } else {
            tv_over_time.setText("咨询时间余额" + this.listBean.getOverMinute() + "分钟，如果您在截至时间前不回复的，系统将自动取消剩余咨询订单。");
        }
        // Type "5" replaces the text set above. If more than 10 minutes remain, the next block
        // overwrites it again.
        if (this.listBean.getCommunicationType().equals("5")) {
            tv_over_time.setText("咨询时间余额分钟不足10分钟,系统自动结束咨询订单。");
        }
        // Above 10 minutes, the text depends only on whether the type is "0": type "0" gets the
        // sentence without a minute count.
        if (Double.parseDouble(this.listBean.getOverMinute()) > 10) {
            if (SPUtils.getInstance("user").getString("user").equals("send")) {
                if (!this.listBean.getCommunicationType().equals("0")) {
                    tv_over_time.setText("咨询时间余额" + this.listBean.getOverMinute() + "分钟，如果双方均未在截至时间前发起语音通话的，系统将自动取消剩余咨询订单。");
                } else {
                    tv_over_time.setText("如果双方均未在截至时间前发起语音通话的，系统将自动取消剩余咨询订单。");
                }
            } else {
                if (!this.listBean.getCommunicationType().equals("0")) {
                    tv_over_time.setText("咨询时间余额" + this.listBean.getOverMinute() + "分钟，如果双方均未在截至时间前发起语音通话的，系统将自动取消剩余咨询订单。");
                } else {
                    tv_over_time.setText("如果双方均未在截至时间前发起语音通话的，系统将自动取消剩余咨询订单。");
                }
            }
        }


        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored invitationType flag before the profile opens.
                SPUtils.getInstance("invitationType").put("invitationType", false);
                Intent intent = new Intent();
                intent.setClass(context, AuthInfoActivity.class);
                // The profile shown is the sender's, so the sender id is passed as authId.
                intent.putExtra("authId", ViewHolder_consult_order_record.this.listBean.getCommunicationSendUser());
                intent.putExtra("userType", false);
                cxt.startActivity(intent);
            }
        });

        // A name equal to the logged-in user's name is replaced by "您", so the sentences address
        // the reader. equals is called on the record's name, so that name must be non-null.
        receiveName = this.listBean.getCommunicationReceiveUserName();
        if (receiveName.equals(muserInfo.getBody().getUserName())) {
            receiveName = "您";
        }
        sendName = this.listBean.getCommunicationSendUserName();
        if (sendName.equals(muserInfo.getBody().getUserName())) {
            sendName = "您";
        }
        payName = this.listBean.getPayUserName();
        incomeName = this.listBean.getIncomeUserName();

        // Glide shows default_avatar while the sender's avatar is loading.
        Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + this.listBean.getCommunicationSendUserAvatar())
                .placeholder(R.mipmap.default_avatar).into(iv_img);

        // Integer.parseInt throws NumberFormatException on a decimal string such as "12.5", even
        // though the minute balance is parsed as a double above.
        int realMinute = Integer.parseInt(this.listBean.getRealMinute());
        // Price per minute: for a communicationMoney of "60" and a communicationMinute of "30",
        // money is 2.0. A minute count of "0" gives Infinity or NaN here rather than an exception.
        double money = Double.parseDouble(this.listBean.getCommunicationMoney()) /
                Double.parseDouble(this.listBean.getCommunicationMinute());
        // Only the income amounts go through this two-decimal format; the paid amounts are
        // concatenated as raw doubles, such as "24.0".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Type "0" describes the prepayment. The "send" role gets a second-person sentence that
        // names incomeName, and any other role gets one that names payName.
        if (this.listBean.getCommunicationType().equals("0")) {
            if (SPUtils.getInstance("user").getString("user").equals("send")) {
                tilie = "您预付了" + this.listBean.getCommunicationMoney() + "  元，预定向" + incomeName + "咨询" +
                        this.listBean.getCommunicationMinute() + " 分钟，实际支付费用按照实际咨询时间自动结算。";

            } else {
                tilie = payName + "预付了" + this.listBean.getCommunicationMoney() + "  元，预定向您咨询" +
                        this.listBean.getCommunicationMinute() + " 分钟，实际支付费用按照实际咨询时间自动结算。";

            }
        } else {
            if (SPUtils.getInstance("user").getString("user").equals("send")) {
                // With money 2.0 and realMinute 12, the paid part reads "24.0" and the income part
                // is 2.0 × 12 × 0.7, formatted as "16.80".
                tilie = sendName + "向" + receiveName + "发起语音通话请求，实际通话" + realMinute + " 分钟，您实际支付" + realMinute * money + " 元， " + incomeName + "获得" + decimalFormat.format(money * realMinute * 0.7) + "元。";
            } else {
                tilie = sendName + "向" + receiveName + "发起语音通话请求，实际通话" + realMinute + " 分钟，" + payName + "实际支付" + realMinute * money + " 元，您获得" + decimalFormat.format(money * realMinute * 0.7) + " 元。";
            }
        }
        // Each digit in the sentence becomes bold, including digits inside the amounts.
        tv_money.setText(setNumColor(tilie));

        // Minutes used, taken as booked minutes minus remaining minutes: "30" booked and "18" left
        // give 12. Settlement types 2 to 4 multiply this by money; the non-"send" role also
        // applies 0.7, without the two-decimal format.
        int overMinute = Integer.parseInt(this.listBean.getCommunicationMinute()) - Integer.parseInt(this.listBean.getOverMinute());
        // Type "4" shows only the settlement sentence, which starts with sendName, and hides the
        // price sentence and both buttons.
        if (this.listBean.getCommunicationType().equals("4")) {
            tv_money.setVisibility(View.GONE);
            tv_over_time.setVisibility(View.VISIBLE);
            if (SPUtils.getInstance("user").getString("user").equals("send")) {
                tv_over_time.setText(sendName + "取消了咨询订单。咨询订单结束，您实际通话" + overMinute + "分钟，实际支付" + overMinute * money + "元 ");
            } else {
                tv_over_time.setText(sendName + "取消了咨询订单。咨询订单结束，您实际通话" + overMinute + "分钟，实际获得" + overMinute * money * 0.7 + "元 ");
            }
            tv_cancle.setVisibility(View.GONE);
            tv_call.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
        }
        // Type "3" uses the same layout as type "4", with a balance-exhausted prefix instead of
        // the canceller's name.
        if (this.listBean.getCommunicationType().equals("3")) {
            tv_money.setVisibility(View.GONE);
            tv_over_time.setVisibility(View.VISIBLE);

            if (SPUtils.getInstance("user").getString("user").equals("send")) {
                tv_over_time.setText("咨询时间余额不足10分钟，系统自动结束咨询订单。咨询订单结束，您实际通话" + overMinute + "分钟，实际支付" + overMinute * money + "元 ");
            } else {
                tv_over_time.setText("咨询时间余额不足10分钟，系统自动结束咨询订单。咨询订单结束，您实际通话" + overMinute + "分钟，实际获得" + overMinute * money * 0.7 + "元 ");
            }
            tv_cancle.setVisibility(View.GONE);
            tv_call.setVisibility(View.GONE);
        }
        // Type "2" uses the same layout, with a sentence saying neither side started a call before
        // the deadline.
        if (this.listBean.getCommunicationType().equals("2")) {
            tv_money.setVisibility(View.GONE);
            tv_over_time.setVisibility(View.VISIBLE);

            if (SPUtils.getInstance("user").getString("user").equals("send")) {
                tv_over_time.setText("双方均未在截至时间前发起语音通话的，系统自动结束咨询订单。咨询订单结束，您实际通话" + overMinute + "分钟，实际支付" + overMinute * money + "元 ");
            } else {
                tv_over_time.setText("双方均未在截至时间前发起语音通话的，系统自动结束咨询订单。咨询订单结束，您实际通话" + overMinute + "分钟，实际获得" + overMinute * money * 0.7 + "元 ");
            }
            tv_cancle.setVisibility(View.GONE);
            tv_call.setVisibility(View.GONE);
        }
        if (this.listBean.getCommunicationType().equals("1")) {
            if (this.listBean.getCommunicationType().equals("0")) {
                tv_money.setVisibility(View.VISIBLE);
            }
        }
        // Runs last, so tv_over_time ends up hidden for every type except the settlement states
        // that made it visible above.
        if (!this.listBean.getCommunicationType().equals("4")
                && !this.listBean.getCommunicationType().equals("3")
                && !this.listBean.getCommunicationType().equals("2")) {
            tv_over_time.setVisibility(View.GONE);
        }
    }


    /**
     * Returns only the minutes part of the difference between two "yyyy-MM-dd HH:mm:ss" times and
     * drops whole hours, so a span of 1 h 25 min gives "25".
     */
    private String getTimeExpend(String startTime, String endTime) {
        //传入格式 yyyy-MM-dd HH:mm:ss
        long longStart = getTimeMillis(startTime);  //获取开始时间毫秒数
        long longEnd = getTimeMillis(endTime);  //获取结束时间毫秒数
        long longExpend = longEnd - longStart;  //获取时间差

        long longHours = longExpend / (60 * 60 * 1000); //根据时间差来计算小时数
        long longMinutes = (longExpend - longHours * (60 * 60 * 1000)) / (60 * 1000);   //根据时间差来计算分钟数

        return longMinutes + ""; //输出分钟数
    }


    /**
     * Parses in the device's default time zone. A ParseException is caught and 0 is returned, so
     * an unparsable time counts as the epoch.
     */
    private long getTimeMillis(String time) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = dateFormat.parse(time);//获取指定时间
            long curTime = curDate.getTime();
            return curTime;
        } catch (ParseException e) {
        }

        return 0;
    }

    /**
     * Characters 48 to 57 are the ASCII digits '0' to '9'. Each digit gets its own one-character
     * bold span, and the method is static, so other rows can reuse it.
     */
    public static SpannableStringBuilder setNumColor(String text) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 48 && c <= 57) {
                style.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }
}
