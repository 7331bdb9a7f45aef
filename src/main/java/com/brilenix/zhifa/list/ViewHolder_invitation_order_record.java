/*
 * Builds one row of the invitation order record list from a Question.BodyBean.ListBean. The
 * constructor finds the row's views and parses the logged-in user from shared preferences. It
 * attaches click handlers that open the question detail, the inviter's profile, the wallet or the
 * answer editor, or send a cancel request. It then picks the avatar, headline and note text from
 * the invitation state and from whether the stored "invitationUser" value is "send". isAnswer and
 * invitationAccept post JSON bodies through NetWork and handle the reply in subscribe callbacks.
 * invitationAccept refreshes the list only when the five-argument constructor supplied a listener.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AskDetailActivity;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.WalletActivity;
import com.brilenix.zhifa.gui.WriteAnswerActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.RoundImageView;

import java.text.DecimalFormat;

/**
 * Holds the views of one invitation record row. All binding and click wiring happen once, in the
 * constructor.
 */
public class ViewHolder_invitation_order_record {

    public LinearLayout ln_over_time;
    public LinearLayout lawyer_item;
    public LinearLayout ln_order;
    public RoundImageView iv_img;
    public TextView tv_name;
    public TextView tv_money;
    public TextView tv_time;
    public TextView tv_over_time;
    public TextView tv_cancle;
    public TextView tv_call;
    public TextView tv_wallet;
    public TextView tv_anwser;
    Context cxt;
    Activity activity;
    /**
     * This default is replaced in the constructor by the parsed stored user, and the click
     * handlers and isAnswer call getBody() on that parsed value.
     */
    User muserInfo = new User();
    Question.BodyBean.ListBean listBean;
    String name = "";
    /**
     * Headline chosen in the state switch; it must end with the issue title, because the spans
     * after the switch are measured back from its end.
     */
    String tilie;

    /**
     * Reader, answerer and inviter names and ids, copied from listBean before the switch and used
     * to build the headline text.
     */
    String readName = "";
    String sendName = "";
    String receiveName = "";
    String readUuid = "";
    String sendUuid = "";
    String receiveUuid = "";

    /**
     * Stays null when the four-argument constructor is used; invitationAccept checks for null
     * before calling onRefresh.
     */
    XListView.IXListViewListener ixListViewListener;

    public ViewHolder_invitation_order_record(final Context context, View v, final Question.BodyBean.ListBean listBean2, Activity activity2) {
        // Reads the JSON stored under "userInfo" and maps it to User; its body's user id is sent
        // as questionUserId and as issueUser.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        cxt = context;
        activity = activity2;
        listBean = listBean2;
        lawyer_item = (LinearLayout) v.findViewById(R.id.ask);
        ln_order = (LinearLayout) v.findViewById(R.id.ln_order);
        iv_img = (RoundImageView) v.findViewById(R.id.iv_img);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_money = (TextView) v.findViewById(R.id.tv_money);
        tv_time = (TextView) v.findViewById(R.id.tv_time);
        tv_over_time = v.findViewById(R.id.tv_over_time);
        tv_cancle = (TextView) v.findViewById(R.id.tv_cancle);
        tv_call = (TextView) v.findViewById(R.id.tv_call);
        tv_wallet = (TextView) v.findViewById(R.id.tv_wallet);
        tv_anwser = (TextView) v.findViewById(R.id.tv_anwser);
        tv_time.setText(listBean.getCrateTime());
        // Tapping the order area opens the question detail with this record's question id and the
        // current user's id.
        ln_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, AskDetailActivity.class);
                intent.putExtra("questionId", listBean.getQuestionId());
                intent.putExtra("questionUserId", muserInfo.getBody().getUserId());
                cxt.startActivity(intent);
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores false under "invitationType" before opening the profile of the inviting
                // user, passed as authId.
                SPUtils.getInstance("invitationType").put("invitationType", false);

                Intent intent = new Intent();
                intent.setClass(context, AuthInfoActivity.class);
                intent.putExtra("authId", listBean.getInvitationUserId());
                intent.putExtra("userType", false);
                cxt.startActivity(intent);
            }
        });

        // Cancel sends invitation state 2, the same value the switch below treats as cancelled.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invitationAccept(2);
            }
        });
        tv_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, WalletActivity.class);
                cxt.startActivity(intent);
            }
        });
        // The answer button asks the server first; the editor opens only if isAnswer gets code
        // 2000 back.
        tv_anwser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAnswer();
            }
        });
        tv_anwser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAnswer();
            }
        });

        readName = listBean.getReadName();
        readUuid = listBean.getReadUser();

        receiveName = listBean.getAnswerUserName();
        receiveUuid = listBean.getAnswerUserId();

        sendName = listBean.getInvitationUserName();
        sendUuid = listBean.getInvitationUserId();

        System.out.println("===========>" + listBean.getInvitationState());
        // 0 ordered, 1 accepted, 2 cancelled, 3 answered, 4 read
        switch (listBean.getInvitationState()) {
            case 0:
                 Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + listBean.getInvitationUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_img);
                // "send" selects the inviter's wording ("you prepaid… invited X"); any other value
                // selects the invited answerer's wording.
                if (SPUtils.getInstance("invitationUser").getString("invitationUser").equals("send")) {
                    tilie = "您预付了" + listBean.getMoney() + "  元，邀请" + receiveName + "回答 " + listBean.getIssueTitle();
                    tv_over_time.setText(name + "在截至时间前没有接受邀请并提交回答的，系统将自动取消订单，并退回预付费用。");

                } else {

                    tilie = sendName + "预付了" + listBean.getMoney() + "  元，邀请您回答 " + listBean.getIssueTitle();
                    tv_over_time.setText("请在截至时间前接受邀请、提交回答，逾期系统将自动取消订单。");
                }
                tv_name.setText("用户下单");
                break;
            case 1:
                 // Accepted and answered records show the answerer's avatar; ordered and cancelled
                 // records show the inviter's avatar.
                 Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + listBean.getAnswerUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_img);
                if (SPUtils.getInstance("invitationUser").getString("invitationUser").equals("send")) {
                    tilie = receiveName + "接受了您的回答邀请 " + listBean.getIssueTitle();
                    tv_over_time.setText(name + "在截至时间前没有提交回答的，系统将自动取消订单，并退回预付费用。");

                } else {
                    tilie = "您接受了" + sendName + "的回答邀请 " + listBean.getIssueTitle();
                    tv_over_time.setText("请在截至时间前接受邀请、提交回答，逾期系统将自动取消订单。建议在电脑端登录 www.legalapp.example 编写问答。");
                }
                tv_name.setText("接受邀请");
                break;
            case 2:
                Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + listBean.getInvitationUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_img);
                if (SPUtils.getInstance("invitationUser").getString("invitationUser").equals("send")) {

                    tilie = sendName + "取消了回答邀请 " + listBean.getIssueTitle();

                } else {
                    tilie = sendName + "取消了回答邀请 " + listBean.getIssueTitle();
                }
                // A cancelled record has no deadline or payment note, so the note view is hidden
                // instead of filled.
                tv_over_time.setVisibility(View.GONE);
                tv_name.setText("取消邀请");
                break;
            case 3:
                Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + listBean.getAnswerUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_img);
                if (SPUtils.getInstance("invitationUser").getString("invitationUser").equals("send")) {
                    tilie = receiveName + "回答了您的回答邀请 " + listBean.getIssueTitle();
                    // Money comes as a string and is parsed, so a non-numeric value throws
                    // NumberFormatException. For "50" the text shows 50 and 45.0, because the
                    // product is printed unformatted.
                    tv_over_time.setText("您实际支付邀请费用" + listBean.getMoney() + "元，" + receiveName + "实际获得费用" + Double.parseDouble(listBean.getMoney()) * 0.9 + "元。");

                } else {
                    tilie = "您回答了" + sendName + "的回答邀请 " + listBean.getIssueTitle();
                    // Same 0.9 product as the sender branch, written from the answerer's side.
                    tv_over_time.setText(sendName + "实际支付邀请费用" + listBean.getMoney() + "元，您实际获得费用" + Double.parseDouble(listBean.getMoney()) * 0.9 + "元。");

                }
                tv_name.setText("提交回答");
                break;
            case 4:
                Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + listBean.getReadUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_img);
                if (SPUtils.getInstance("invitationUser").getString("invitationUser").equals("send")) {

                    tilie = readName + "阅读了" + receiveName + "的回答的提问 " + listBean.getIssueTitle();
                } else {
                    tilie = readName + "阅读了您的回答的提问 " + listBean.getIssueTitle();
                }
                // Concatenating "" turns getReadMoney() into a string before parsing, whatever its
                // type.
                double sumMoney = Double.parseDouble(listBean.getReadMoney() + "");
                DecimalFormat df1 = new DecimalFormat("0.00");
                // For a read payment of 20, sumMoney prints as 20.0, and the three shares format
                // with two decimals as 2.00, 12.00 and 0.60.
                tv_over_time.setText(
                        readName + "实际支付" + sumMoney + "元，您获得" + df1.format(sumMoney * 0.1) + "元，" + receiveName + "获得" + df1.format(sumMoney * 0.6) + "元，" + "提问人获得" + df1.format(sumMoney * 0.03) + "元。");
                tv_name.setText("用户阅读");
                break;
        }
        // The span start is the headline length minus the title length. A 30-character headline
        // ending in an 8-character title gets styles on 22..30, so only the trailing title turns
        // grey and link-styled.
        SpannableString spannableString = new SpannableString(tilie);
        spannableString.setSpan(new URLSpan(""), tilie.length() - listBean.getIssueTitle().length(), tilie.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), tilie.length() - listBean.getIssueTitle().length(), tilie.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_money.setText(spannableString);

    }

    /**
     * Same binding as the four-argument constructor, plus the listener invitationAccept uses to
     * refresh the list after a successful change.
     */
    public ViewHolder_invitation_order_record(final Context context, View v, final Question.BodyBean.ListBean listBean2, Activity activity2, XListView.IXListViewListener ixListViewListener2) {
        this(context, v, listBean2, activity2);
        ixListViewListener = ixListViewListener2;
    }

    /**
     * Sends issueParent (question id) and issueUser (current user id). On code 2000 it opens
     * WriteAnswerActivity with questionId, and with issueId only when the reply has a body. Any
     * other code shows the server message, and a request error is only logged.
     */
    private void isAnswer() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("issueParent", listBean.getQuestionId());
        jsonObject.addProperty("issueUser", muserInfo.getBody().getUserId());
        NetWork.getInstance().isAnswer(jsonObject).subscribe(answerBean -> {
            if (answerBean.getCode() == 2000) {

                Intent intent = new Intent();
                intent.setClass(cxt, WriteAnswerActivity.class);
                if (answerBean.getBody() != null)
                    intent.putExtra("issueId", answerBean.getBody().getIssueId());
                intent.putExtra("questionId", listBean.getQuestionId());
                cxt.startActivity(intent);
            } else {
                ToastUtils.showLongToast(answerBean.getMessage());
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });

    }

    /**
     * Posts the new state with the invitation and question ids. On code 2000, state 1 shows the
     * accept toast and any other state shows the cancel toast, and then the list refreshes if a
     * listener was given. Otherwise the server message is shown, and request errors are only
     * logged.
     */
    private void invitationAccept(int state) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("invitationState", state);
        jsonObject.addProperty("invitationId", listBean.getInvitationId());
        jsonObject.addProperty("questionId", listBean.getQuestionId());
        NetWork.getInstance().invitationAccept(jsonObject).subscribe(datumBean -> {

            if (datumBean.getCode() == 2000) {

                if (state == 1) {
                    ToastUtils.showLongToast("接单成功!");
                } else {
                    ToastUtils.showLongToast("取消成功!");
                }

                if (null != ixListViewListener) {
                    ixListViewListener.onRefresh();
                }

            } else {
                ToastUtils.showLongToast(datumBean.getMessage());
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });

    }
}
