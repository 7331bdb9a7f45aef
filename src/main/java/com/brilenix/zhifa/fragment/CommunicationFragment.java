/*
 * Shows a panel of cells that open account screens, with badge counts fetched from the server. The
 * logged-in user is parsed from shared preferences in onFragmentInitData and again in every
 * onResume. A null result means no one is logged in, and then any click in clicked only offers the
 * login popup. While a user is present, a Timer posts message 1 to handler once a minute, and
 * handler calls queryByUserMessage, which writes the returned counts into the cells. The popup
 * listeners all dismiss whichever PopupWindow_confirm is stored in popupWindow_confirm, so that
 * field must be set before a popup is shown.
 */
package com.brilenix.zhifa.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.ConsultOrderActivity;
import com.brilenix.zhifa.gui.CustomerServiceActivity;
import com.brilenix.zhifa.gui.InvitationOrderActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.MyAgentActivity;
import com.brilenix.zhifa.gui.MyAuthCollectActivity;
import com.brilenix.zhifa.gui.MyCollectActivity;
import com.brilenix.zhifa.gui.MyIssueActivity;
import com.brilenix.zhifa.gui.MyQuestionActivity;
import com.brilenix.zhifa.gui.TencentIMActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.HomeCell;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.tencent.open.utils.Global;

import java.util.Timer;
import java.util.TimerTask;

public class CommunicationFragment extends BaseFragment {

    @BindView(R.id.question_cell)
    LinearLayout questionCell;
    @BindView(R.id.pay_question_cell)
    LinearLayout pay_questionCell;
    @BindView(R.id.answer_invitation_cell)
    LinearLayout answer_invitation_cell;
    @BindView(R.id.pay_exper_cell)
    LinearLayout pay_experCell;
    @BindView(R.id.tv_red_point_num)
    TextView tv_red_point_num;
    @BindView(R.id.anster_cell)
    HomeCell ansterCell;
    @BindView(R.id.service_cell)
    HomeCell serviceCell;
    @BindView(R.id.invitation_answer_cell)
    HomeCell invitation_answer_cell;
    @BindView(R.id.collect_experts_cell)
    HomeCell collect_experts_cell;
    @BindView(R.id.collect_question_cell)
    HomeCell collect_questionCell;
    @BindView(R.id.consult_order_cell)
    HomeCell consult_order_cell;
    @BindView(R.id.agent_cell)
    HomeCell agent_cell;
    @BindView(R.id.ln_button)
    LinearLayout ln_button;
    @BindView(R.id.call_cell)
    HomeCell callCell;
    @BindView(R.id.tencent_cell)
    HomeCell tencent_cell;
    @BindView(R.id.ln_is_auth)
    LinearLayout ln_is_auth;
    /**
     * One Intent shared by the navigation cases in clicked; each case sets its target class with
     * setClass before starting it.
     */
    Intent intent = new Intent();
    /**
     * Null while no refresh is running. onResume tests it to decide whether to start one, and sets
     * it back to null after cancelling it on logout.
     */
    Timer timer;
    /**
     * Sent as the userId property of the count query; reset to an empty string in onResume when no
     * user is stored.
     */
    String userId = "";
    /**
     * Parsed user, or null when the preference yields nothing for GsonUtils; clicked treats null
     * as logged out.
     */
    User muserInfo;

    /**
     * Sets the cell titles and icons once the views are bound, and starts the one-minute refresh
     * when a user is stored.
     */
    @Override
    protected void onFragmentInitData() {

        // The user is stored as JSON under key userInfo in the userInfo preference file. GsonUtils
        // turns it into a User, and the null check below is the only test for a logged-in session.
        muserInfo =  GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        if (muserInfo != null) {
            userId = muserInfo.getBody().getUserId();

            // The first tick comes after one second, then one every sixty seconds; see startTimer.
            startTimer();

        }

        collect_experts_cell.setTitle("关注专家").setIcon(R.mipmap.expert_collection).setLineVisible(View.INVISIBLE);
        collect_questionCell.setTitle("问题收藏").setIcon(R.mipmap.problem_collection);

        // The invitation and consult-order cells show only for authType 2. The divider is turned
        // off on whichever cell closes the visible group: consult_order_cell for authType 2, and
        // ansterCell otherwise, including when no user is stored.
        if (muserInfo != null) {
            if (muserInfo.getBody().getAuthType() == 2) {
                ansterCell.setTitle("我的回答").setIcon(R.mipmap.comment_icon);
                invitation_answer_cell.setTitle("回答邀请").setIcon(R.mipmap.reply_invitation);
                consult_order_cell.setTitle("咨询订单").setIcon(R.mipmap.consult_form).setLineVisible(View.INVISIBLE);
            } else {
                ansterCell.setTitle("我的回答").setIcon(R.mipmap.comment_icon).setLineVisible(View.INVISIBLE);
                invitation_answer_cell.setVisibility(View.GONE);
                consult_order_cell.setVisibility(View.GONE);
            }

        } else {
            ansterCell.setTitle("我的回答").setIcon(R.mipmap.comment_icon).setLineVisible(View.INVISIBLE);
            invitation_answer_cell.setVisibility(View.GONE);
            consult_order_cell.setVisibility(View.GONE);
        }

        agent_cell.setTitle("我的代理").setIcon(R.mipmap.my_agency);
        callCell.setTitle("联系客服").setIcon(R.mipmap.me).setIcon(R.mipmap.customer);
        serviceCell.setTitle("系统消息").setIcon(R.mipmap.ic_sys_message).setLineVisible(View.INVISIBLE);
        tencent_cell.setTitle("专业交流").setIcon(R.mipmap.comment_icon);

    }

    /**
     * Receives every bound cell click. Without a parsed user, any click opens the login prompt
     * instead; otherwise the view id picks the screen. Some screens are shared and told apart by
     * an extra: MyIssueActivity gets id 1 from the answers cell and 2 from the paid-question cell,
     * InvitationOrderActivity gets invitation 0 or 1, and ConsultOrderActivity gets user 0 or 1.
     */
    @OnClick({R.id.question_cell, R.id.pay_question_cell, R.id.answer_invitation_cell, R.id.pay_exper_cell,
            R.id.anster_cell, R.id.service_cell, R.id.invitation_answer_cell, R.id.collect_experts_cell, R.id.collect_question_cell,
            R.id.consult_order_cell, R.id.agent_cell, R.id.ln_button, R.id.call_cell, R.id.tencent_cell})
    void clicked(View view) {
        if (muserInfo == null) {
            isLogin();
        } else {
            switch (view.getId()) {
                case R.id.question_cell:
                    // Writes 2 under key money in the money preference file before opening; the
                    // answers case writes 1 there instead.
                    SPUtils.getInstance("money").put("money", "2");
                    intent.setClass(getActivity(), MyQuestionActivity.class);
                    intent.putExtra("id", "我的提问");
                    startActivity(intent);
                    break;
                case R.id.pay_question_cell:
                    intent.setClass(getActivity(), MyIssueActivity.class);
                    intent.putExtra("id", "2");
                    startActivity(intent);
                    break;
                case R.id.answer_invitation_cell:
                    intent.setClass(getActivity(), InvitationOrderActivity.class);
                    intent.putExtra("invitation", "0");
                    startActivity(intent);
                    break;

                case R.id.pay_exper_cell:
                    intent.setClass(getActivity(), ConsultOrderActivity.class);
                    intent.putExtra("user", "0");
                    startActivity(intent);
                    break;
                case R.id.anster_cell:
                    SPUtils.getInstance("money").put("money", "1");
                    intent.setClass(getActivity(), MyIssueActivity.class);
                    intent.putExtra("id", "1");
                    startActivity(intent);
                    break;
                case R.id.service_cell:
                    readyGo(CustomerServiceActivity.class);
                    break;
                case R.id.invitation_answer_cell:
                    intent.setClass(getActivity(), InvitationOrderActivity.class);
                    intent.putExtra("invitation", "1");
                    startActivity(intent);
                    break;
                case R.id.consult_order_cell:
                    intent.setClass(getActivity(), ConsultOrderActivity.class);
                    intent.putExtra("user", "1");
                    startActivity(intent);
                    break;


                case R.id.collect_question_cell:
                    intent.setClass(getActivity(), MyCollectActivity.class);
                    startActivity(intent);
                    break;
                case R.id.agent_cell:
                    readyGo(MyAgentActivity.class);
                    break;
                case R.id.collect_experts_cell:
                    intent.setClass(getActivity(), MyAuthCollectActivity.class);
                    intent.putExtra("id", "关注专家");
                    startActivity(intent);
                    break;

                // ln_button and service_cell both open CustomerServiceActivity.
                case R.id.ln_button:

                    readyGo(CustomerServiceActivity.class);

                    break;

                case R.id.tencent_cell:
                    readyGo(TencentIMActivity.class);
                    break;

                // Builds a confirm popup whose confirm button runs call and whose cancel button
                // runs cancle. The field is assigned before showing because both listeners dismiss
                // through it.
                case R.id.call_cell:
                    popupWindow_confirm = new PopupWindow_confirm(getActivity(), call, cancle);
                    popupWindow_confirm.showAtLocation(serviceCell, Gravity.CENTER, 0, 0);
                    popupWindow_confirm.setCenterText("是否立即联系客服：138 0000 0000 ？");
                    break;

            }
        }
    }

    /**
     * Shared by the call popup and the login popup; only the most recently built popup is
     * reachable through it.
     */
    PopupWindow_confirm popupWindow_confirm;
    /**
     * Confirm action of the call popup. Without CALL_PHONE, there are two paths. If the system
     * says a rationale should be shown, the user is sent to this app's details page in system
     * settings to grant it by hand. Otherwise the permission is requested with request code 1.
     * Neither path places the call, so a new tap is needed once the permission is granted. With
     * the permission, ACTION_CALL dials at once, without going through the dialer screen.
     */
    private View.OnClickListener call = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                //判断是否需要 向用户解释，为什么要申请该权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                    Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();
                    // 跳转到应用详情设置页，由用户手动开启权限
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Global.getPackageName supplies the package whose settings page is opened.
                    intent.setData(Uri.fromParts("package", Global.getPackageName(), null));
                    startActivity(intent);
                } else {
                    //请求权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "13800000000"));
                startActivity(intent);
            }
            // Runs on every path, so the popup closes whether or not the call was placed.
            popupWindow_confirm.dismiss();
        }
    };

    /**
     * Confirm action of the login prompt built by isLogin.
     */
    private View.OnClickListener loginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            readyGo(LoginActivity.class);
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
     * Shows the centered login prompt, anchored on keeperTitleView from BaseFragment; it does not
     * test login state itself, clicked does.
     */
    private void isLogin() {
        popupWindow_confirm = new PopupWindow_confirm(getActivity(), loginClick, cancle);
        popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
        popupWindow_confirm.setCenterText("您还未登录，是否去登录？");
    }

    /**
     * Posts a JSON object with one property, userId, through NetWork, and updates the badges only
     * when the result code is 2000; any other code or an error leaves the cells unchanged. The
     * rules differ by cell. The two collection cells and ansterCell change only for a nonzero
     * count, so a zero keeps their old badge. tv_red_point_num is hidden with GONE at zero. The
     * system-message, invitation and consult-order badges are hidden with INVISIBLE at zero or
     * below.
     */
    private void queryByUserMessage() {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);

        NetWork.getInstance()
                .queryByUserMessage(obj)
                .subscribe(result -> {
                    if (result.getCode() == 2000) {
                        result.getBody().getMyCommunicationNum();
                        result.getBody().getPayIssueNum();
                        if (result.getBody().getMyHeartExpertNum() != 0) {
                            collect_experts_cell.setContent(result.getBody().getMyHeartExpertNum() + "");
                            collect_experts_cell.setContentVisible(View.VISIBLE);
                            collect_experts_cell.setContentBackgroundResource2();
                        }

                        if (result.getBody().getMyHeartQuestionNum() != 0) {
                            collect_questionCell.setContent(result.getBody().getMyHeartQuestionNum() + "");
                            collect_questionCell.setContentVisible(View.VISIBLE);
                            collect_questionCell.setContentBackgroundResource2();
                        }

                        // Example: MyQuestionNum 3 puts 3 in the red dot; 0 removes the dot from
                        // the layout with GONE.
                        if (result.getBody().getMyQuestionNum() != 0) {
                            tv_red_point_num.setText(result.getBody().getMyQuestionNum() + "");
                            tv_red_point_num.setVisibility(View.VISIBLE);
                        } else {
                            tv_red_point_num.setVisibility(View.GONE);
                        }

                        if (result.getBody().getMyIssueNum() != 0) {
                            ansterCell.setContent(result.getBody().getMyIssueNum() + "");
                            ansterCell.setContentVisible(View.VISIBLE);
                            ansterCell.setContentBackgroundResource2();
                        }

                        result.getBody().getMyInvitationNum();

                        // Example: FeedbackNum 5 shows 5 on the system-message cell; 0 or a
                        // negative value hides the badge but keeps its space.
                        if (result.getBody().getFeedbackNum() > 0) {
                            serviceCell.setContent(result.getBody().getFeedbackNum() + "");
                            serviceCell.setContentVisible(View.VISIBLE);
                            serviceCell.setContentBackgroundResource();
                        } else {
                            serviceCell.setContentVisible(View.INVISIBLE);
                        }


                        if (result.getBody().getAnswerNum() > 0) {
                            invitation_answer_cell.setContent(result.getBody().getAnswerNum() + "");
                            invitation_answer_cell.setContentVisible(View.VISIBLE);
                            invitation_answer_cell.setContentBackgroundResource();
                        } else {
                            invitation_answer_cell.setContentVisible(View.INVISIBLE);
                        }

                        if (result.getBody().getCommunicationNum() > 0) {
                            consult_order_cell.setContent(result.getBody().getCommunicationNum() + "");
                            consult_order_cell.setContentVisible(View.VISIBLE);
                            consult_order_cell.setContentBackgroundResource();
                        } else {
                            consult_order_cell.setContentVisible(View.INVISIBLE);
                        }
                    }
                }, error -> {
                    // Failures are only logged; the timer's next tick queries again.
                    Log.i("网络请求异常: ", error + "");

                });
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that constructed the fragment, not on the Timer thread. Only what 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    queryByUserMessage();
                    break;

            }
        }
    };

    /**
     * Each call creates a new Timer whose task posts message 1 to handler after 1000 ms and then
     * every 60000 ms. The task runs on the Timer's own background thread, which is why it only
     * sends a message instead of querying.
     */
    private void startTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        },1000,60000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on every resume, so a login made on another screen takes effect
        // when the user returns. The timer is started here too if it is not running yet, and
        // stopped when no user is stored any more.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        if (muserInfo != null) {
            userId = muserInfo.getBody().getUserId();
            if (timer == null) {
                startTimer();
            }
            // Only authType 2 is handled here. It re-shows the two cells that onFragmentInitData
            // hid when no user was stored at that time; for other types their visibility is left
            // as it was.
            if (muserInfo.getBody().getAuthType() == 2) {
                invitation_answer_cell.setTitle("回答邀请").setIcon(R.mipmap.reply_invitation);
                invitation_answer_cell.setVisibility(View.VISIBLE);
                consult_order_cell.setTitle("咨询订单").setIcon(R.mipmap.consult_form).setLineVisible(View.INVISIBLE);
                consult_order_cell.setVisibility(View.VISIBLE);
            }
            // Queries at once instead of waiting up to a minute for the next tick.
            queryByUserMessage();
        } else {
            userId = "";
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // Drops any tick already queued, so no query goes out after the user was cleared.
            handler.removeMessages(1);
        }
    }

    /**
     * Layout resource for this fragment's view, supplied to BaseFragment.
     */
    @Override
    protected int layoutResId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onDestroy() {
        // Stops the timer thread so that it posts no more messages once the fragment is destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

}
