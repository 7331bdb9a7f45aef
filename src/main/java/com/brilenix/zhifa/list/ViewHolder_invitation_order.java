/*
 * Binds one invitation-order list row: the constructor finds every child view, fills them from a
 * Question.BodyBean.ListBean and attaches click handlers. The "invitationUser" preference decides
 * the layout. When it is "send", the row shows the answering expert's card and a "more" link.
 * Otherwise it shows the answer panel with its buttons. Some clicks only open other activities.
 * The answer and accept/cancel clicks post to NetWork first and act on the reply. Those requests
 * take the current user's id from the "userInfo" preference, which the constructor parses once
 * into muserInfo.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.InvitationOrderRecordActivity;
import com.brilenix.zhifa.gui.WalletActivity;
import com.brilenix.zhifa.gui.WriteAnswerActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.TimeCountUtil;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.RoundImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewHolder_invitation_order {

    public LinearLayout lawyer_item;
    public TextView tv_name;
    public RoundImageView iv_img;
    public TextView tv_money;
    public TextView tv_time;
    public TextView tv_over_time;
    public TextView tv_over_time2;
    public TextView tv_cancle;
    public TextView tv_call;
    public TextView tv_wallet;
    public TextView tv_anwser;
    public TextView more;
    Context cxt;
    public TextView tv_free;
    public LinearLayout ln_order;
    public LinearLayout ln_over_time;
    public RoundImageView iv_auth_img;
    public TextView iv_auth_title;
    public TextView iv_auth_scope;
    public TextView iv_auth_money;
    public TextView iv_auth_nanme;
    public LinearLayout ln_auth;
    public LinearLayout ln_answer;
    public LinearLayout ln_answer_btn;
    public TextView tv_answered;
    public TextView tv_answer_money;
    private TimeCountUtil minuSecTimeCountUtil, secTimeCountUtil, hourMinuSecTimeCountUtil;
    Long s;
    XListView.IXListViewListener ixListViewListener;
    /**
     * Replaced in the constructor by the User parsed from the "userInfo" preference; isAnswer and
     * invitationAccept read getBody().getUserId() from it.
     */
    User muserInfo = new User();
    Question.BodyBean.ListBean listBean;
    String name = "";
    String tilie;

    /**
     * These six name/id fields are copied from listBean as the last step of the constructor.
     */
    String sendName = "";
    String receiveName = "";
    String readName = "";
    String readUuid = "";
    String sendUuid = "";
    String receiveUuid = "";

    Activity activity;


    /**
     * Same setup as the four-argument constructor, plus the listener. invitationAccept calls its
     * onRefresh after a successful accept or cancel, so rows built without this constructor do not
     * reload the list.
     */
    public ViewHolder_invitation_order(final Context context, View view, Question.BodyBean.ListBean listBean, Activity activity, XListView.IXListViewListener ixListViewListener) {

        this(context, view, listBean, activity);
        this.ixListViewListener = ixListViewListener;

    }


    public ViewHolder_invitation_order(final Context context, View view, Question.BodyBean.ListBean listBean, Activity activity) {

        // Loaded before any view work because the click handlers below send this user's id. If the
        // stored JSON has no body, those handlers fail when they read getBody().
        SPUtils spUtils = SPUtils.getInstance("userInfo");
        muserInfo = GsonUtils.fromJson(spUtils.getString("userInfo"), User.class);

        cxt = context;
        this.activity = activity;
        this.listBean = listBean;
        lawyer_item = (LinearLayout) view.findViewById(R.id.ask);
        ln_order = (LinearLayout) view.findViewById(R.id.ln_order);
        ln_over_time = (LinearLayout) view.findViewById(R.id.ln_over_time);
        iv_img = (RoundImageView) view.findViewById(R.id.iv_img);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_over_time = (TextView) view.findViewById(R.id.tv_over_time);
        tv_over_time2 = (TextView) view.findViewById(R.id.tv_over_time2);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_call = (TextView) view.findViewById(R.id.tv_call);
        tv_wallet = (TextView) view.findViewById(R.id.tv_wallet);
        tv_anwser = (TextView) view.findViewById(R.id.tv_anwser);
        more = (TextView) view.findViewById(R.id.more);
        tv_free = (TextView) view.findViewById(R.id.tv_free);
        iv_auth_img = (RoundImageView) view.findViewById(R.id.iv_auth_img);
        iv_auth_scope = (TextView) view.findViewById(R.id.iv_auth_scope);
        iv_auth_title = (TextView) view.findViewById(R.id.iv_auth_title);
        iv_auth_money = (TextView) view.findViewById(R.id.iv_auth_money);
        iv_auth_nanme = (TextView) view.findViewById(R.id.iv_auth_nanme);
        ln_auth = (LinearLayout) view.findViewById(R.id.ln_auth);
        ln_answer = (LinearLayout) view.findViewById(R.id.ln_answer);
        ln_answer_btn = (LinearLayout) view.findViewById(R.id.ln_answer_btn);
        tv_answered = (TextView) view.findViewById(R.id.tv_answered);
        tv_answer_money = (TextView) view.findViewById(R.id.tv_answer_money);

        // "send" shows the sender's view: the expert card (ln_auth) and the "more" link. Any other
        // stored value shows the answer panel instead. The same check is repeated in the more and
        // invitationAccept handlers.
        if (SPUtils.getInstance("invitationUser").getString("invitationUser").equals("send")) {
            ln_auth.setVisibility(View.VISIBLE);
            ln_answer.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);

        } else {
            ln_auth.setVisibility(View.GONE);
            ln_answer.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);

        }
        // A non-null money field picks the issue-based getters for name and time. When
        // money is null, the user-based getters are used and both avatars load the same
        // getUserAvatar image.
        if (this.listBean.getMoney() != null) {
            tv_name.setText(this.listBean.getIssueUserName());
            tv_time.setText(this.listBean.getCrateTime());
            //设置头像
            Glide.with(cxt)
                    .load("https://files.example:30050/images/" + this.listBean.getUserAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .into(iv_img);

            Glide.with(cxt)
                    .load("https://files.example:30050/images/" + this.listBean.getAnswerUserAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .into(iv_auth_img);

        } else {
            tv_name.setText(this.listBean.getUserName());
            tv_time.setText(this.listBean.getIssueTime());
            //设置头像
            Glide.with(cxt)
                    .load("https://files.example:30050/images/" + this.listBean.getUserAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .into(iv_img);

            Glide.with(cxt)
                    .load("https://files.example:30050/images/" + this.listBean.getUserAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .into(iv_auth_img);
        }
        // Expert name and scopes are set from the answer fields whatever the money branch above
        // chose.
        iv_auth_nanme.setText(this.listBean.getAnswerUserName());
        iv_auth_scope.setText(this.listBean.getAnswerUserAuthScopes());

        // Maps invitationState to the card's title and the answer controls. For 3 and above it is
        // answered, for 1 and below it is waiting with the answer button shown, and exactly 2 is
        // cancelled. For example, state 2 falls past both tests and shows "订单已取消". The values 1
        // and 2 match what tv_call and tv_cancle send through invitationAccept.
        if (this.listBean.getInvitationState() >= 3) {
            iv_auth_title.setText("专家已回答");
            tv_answered.setVisibility(View.VISIBLE);
            ln_answer_btn.setVisibility(View.GONE);
            tv_answered.setText("已回答");

            ln_answer_btn.setVisibility(View.GONE);

        } else if (this.listBean.getInvitationState() <= 1) {
            iv_auth_title.setText("等待专家回答");
            ln_answer_btn.setVisibility(View.VISIBLE);
            tv_answered.setVisibility(View.GONE);
        } else {
            iv_auth_title.setText("订单已取消");
            tv_answered.setVisibility(View.VISIBLE);
            tv_answered.setText("已取消");
            ln_answer_btn.setVisibility(View.GONE);


        }
        // Keeps one decimal place. For example, "25" becomes "25.0" and "3.14" becomes "3.1".
        // Double.parseDouble throws NumberFormatException if money is not numeric text, and that
        // would stop the constructor partway.
        DecimalFormat df = new DecimalFormat("0.0");
        if (this.listBean.getMoney() != null) {
            String formatText = "";
            formatText = df.format(Double.parseDouble(this.listBean.getMoney()));
            iv_auth_money.setText("￥" + formatText);
            tv_answer_money.setText("￥" + formatText);

        } else {
            // With no money, both price views become INVISIBLE rather than GONE, so they still
            // take up their layout space.
            tv_free.setText("");
            iv_auth_money.setVisibility(View.INVISIBLE);
            tv_answer_money.setVisibility(View.INVISIBLE);
        }

        // Despite its name, tv_money shows the issue title, not an amount.
        tv_money.setText(this.listBean.getIssueTitle());

        // The avatar click writes false to the "invitationType" preference before opening
        // AuthInfoActivity. It passes the issue user's id when present and falls back to
        // getUserId.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils spUtils = SPUtils.getInstance("invitationType");
                spUtils.put("invitationType", false);

                Intent intent = new Intent();
                intent.setClass(context, AuthInfoActivity.class);
                if (ViewHolder_invitation_order.this.listBean.getIssueUser() != null) {
                    intent.putExtra("authId", ViewHolder_invitation_order.this.listBean.getIssueUser());
                } else {
                    intent.putExtra("authId", ViewHolder_invitation_order.this.listBean.getUserId());
                }
                intent.putExtra("userType", false);
                cxt.startActivity(intent);
            }
        });

        // Opens the answering expert's profile, with the same "invitationType" flag reset as the
        // avatar click.
        ln_auth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SPUtils spUtils = SPUtils.getInstance("invitationType");
                spUtils.put("invitationType", false);

                Intent intent = new Intent();
                intent.setClass(context, AuthInfoActivity.class);
                intent.putExtra("authId", ViewHolder_invitation_order.this.listBean.getAnswerUserId());
                intent.putExtra("userType", false);
                cxt.startActivity(intent);

            }
        });


        // Opens the order's record screen. The "invitation" extra is the string "0" on the
        // sender's side and "1" otherwise.
        this.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, InvitationOrderRecordActivity.class);
                intent.putExtra("invitationId", ViewHolder_invitation_order.this.listBean.getInvitationId());
                SPUtils spUtils = SPUtils.getInstance("invitationUser");
                if (spUtils.getString("invitationUser").equals("send")) {
                    intent.putExtra("invitation", "0");
                } else {
                    intent.putExtra("invitation", "1");

                }
                cxt.startActivity(intent);
            }
        });

        // Cancel sends invitationState 2; it is the same value the constructor renders as
        // cancelled.
        this.tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                invitationAccept(2);

            }
        });
        // Accept sends invitationState 1.
        this.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                invitationAccept(1);

            }
        });
        tv_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, WalletActivity.class);
                cxt.startActivity(intent);
            }
        });


        // Both answer controls first ask the server through isAnswer, and WriteAnswerActivity
        // opens only if that check succeeds.
        this.ln_answer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAnswer();

            }
        });
        this.tv_anwser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAnswer();

            }
        });

        // Copied after the listeners are attached; the handlers read listBean directly, not these
        // fields.
        readName = this.listBean.getReadName();
        readUuid = this.listBean.getReadUser();
        receiveName = this.listBean.getAnswerUserName();
        receiveUuid = this.listBean.getAnswerUserId();

        sendName = this.listBean.getInvitationUserName();
        sendUuid = this.listBean.getInvitationUserId();

    }


    /**
     * 时间差计算
     *
     * @param timeStart 开始时间
     * @param timeEnd   结束时间
     * @return 时间差（毫秒）
     */
    private String getTimeExpend(String timeStart, String timeEnd) {

        // Returns end minus start in milliseconds, as decimal text. For example, times 1h30m apart
        // give "5400000". A timestamp that fails to parse counts as 0, so one bad input makes the
        // result roughly the other time's full epoch value.
        long start = getTimeMillis(timeStart);
        long end = getTimeMillis(timeEnd);
        long diff = end - start;
        long hour = diff / (60 * 60 * 1000);
        long min = (diff - hour * 60 * 60 * 1000) / (60 * 1000);

        return diff + "";
    }

    private long getTimeMillis(String time) {

        // A new formatter is made on each call, using the default time zone. The text must match
        // "yyyy-MM-dd HH:mm:ss", or the method returns 0.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = df.parse(time);
            long timeMillis = date.getTime();
            return timeMillis;
        } catch (ParseException e) {
            return 0;
        }

    }

    //是否可回答
    private void isAnswer() {
        // Builds the can-answer check. issueParent is the question id when present, otherwise the
        // issue id, and the same fallback is used for the questionId extra below.
        JsonObject data = new JsonObject();
        if (this.listBean.getQuestionId() != null) {
            data.addProperty("issueParent", this.listBean.getQuestionId());

        } else {
            data.addProperty("issueParent", this.listBean.getIssueId());


        }
        // issueUser is the signed-in user from muserInfo, not anyone stored on the row.
        data.addProperty("issueUser", muserInfo.getBody().getUserId());


        NetWork.getInstance().isAnswer(data).subscribe(baseEntity -> {

            // Code 2000 counts as success. The issueId extra is added only when the reply has a
            // body, so WriteAnswerActivity may receive none. It always gets questionId,
            // invitationId and invitationUserId taken from the row.
            if (baseEntity.getCode() == 2000) {


                Intent intent = new Intent();
                intent.setClass(cxt, WriteAnswerActivity.class);
                if (baseEntity.getBody() != null) {
                    intent.putExtra("issueId", baseEntity.getBody().getIssueId());
                }
                if (this.listBean.getQuestionId() != null) {
                    intent.putExtra("questionId", this.listBean.getQuestionId());
                } else {
                    intent.putExtra("questionId", this.listBean.getIssueId());
                }
                intent.putExtra("invitationId", this.listBean.getInvitationId());
                intent.putExtra("invitationUserId", this.listBean.getInvitationUserId());
                cxt.startActivity(intent);


            } else {
                // Any other code shows the server's message as a long toast and opens nothing.
                ToastUtils.showLongToast(baseEntity.getMessage());
            }
        }, e -> {
            // Network failures are only logged, and the user sees nothing.
            Log.i("网络请求异常: ", e + "");
        });


    }


    //邀请单接受或取消
    private void invitationAccept(int acceptState) {
        // Payload for the accept/cancel call. acceptState is 1 for accept and 2 for cancel,
        // matching the row's state mapping.
        JsonObject data = new JsonObject();
        data.addProperty("invitationState", acceptState);
        data.addProperty("invitationId", listBean.getInvitationId());
        // questionId is sent as is. Gson stores a null String here as a JSON null, with no
        // fallback to the issue id as isAnswer uses.
        data.addProperty("questionId", listBean.getQuestionId());


        SPUtils spUtils = SPUtils.getInstance("invitationUser");
        // Both branches send the current user as invitationUserId. answerUserId is the row's
        // answering user on the sender's side and the row's inviting user otherwise.
        if (spUtils.getString("invitationUser").equals("send")) {
            data.addProperty("invitationUserId", muserInfo.getBody().getUserId());

            data.addProperty("answerUserId", listBean.getAnswerUserId());

        } else {
            data.addProperty("invitationUserId", muserInfo.getBody().getUserId());
            data.addProperty("answerUserId", listBean.getInvitationUserId());

        }


        NetWork.getInstance().invitationAccept(data).subscribe(baseEntity -> {
            // On code 2000, the toast follows acceptState: 1 means accepted, anything else means
            // cancelled. The list reloads only when a listener was given; this row's own views are
            // not redrawn here.
            if (baseEntity.getCode() == 2000) {
                if (acceptState == 1) {
                    ToastUtils.showLongToast("接单成功!");

                } else {
                    ToastUtils.showLongToast("取消成功!");

                }
                if (ixListViewListener != null)
                    ixListViewListener.onRefresh();


            } else {
                ToastUtils.showLongToast(baseEntity.getMessage());
            }
        }, e -> {
            Log.i("网络请求异常: ", e + "");
        });
    }


    /**
     * Bolds each ASCII digit '0' to '9' (chars 48 to 57) with its own one-character span, and
     * leaves all other text plain. For example, "共12元" bolds indexes 1 and 2. Empty text returns
     * an empty builder, and null text throws. Despite its name, it sets no color.
     */
    public static SpannableStringBuilder setNumColor(String text) {
        //text包含需要显示特殊效果的内容
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        //找到字符串中包含数字的位置
        for (int i = 0; i < text.length(); i++) {
            char num = text.charAt(i);
            if (num >= 48 && num <= 57) {
                style.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);     //加粗

            }
        }
        return style;
    }

}
