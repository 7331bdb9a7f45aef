/*
 * Shows one agent's record. The agent id, type and user id come from the launching intent, the
 * type decides which rows are hidden, and a detail request fills the text views. Only after that
 * request succeeds does a second request replace the zero placeholders for the user count, expert
 * count and amount; it is keyed by the agent user id and by the start and end times taken from the
 * detail response. The stored login record is parsed into a User at start. Without an "agentId"
 * extra no request is made and no row is hidden.
 */
package com.brilenix.zhifa.gui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

public class MyAgentDetailActivity extends BaseActivity {
    /**
     * Filled from the intent extras "agentId", "agentType" and "agentUserId"; agentState is set to
     * "0" by the constructor.
     */
    String agentId;
    String agentType;
    String agentUserId;
    String agentState;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_budget)
    TextView tv_budget;
    @BindView(R.id.tv_margin)
    TextView tv_margin;
    @BindView(R.id.tv_guaranteed)
    TextView tv_guaranteed;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_professional)
    TextView tv_professional;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_exper)
    TextView tv_exper;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.ln_user)
    LinearLayout ln_user;
    @BindView(R.id.ln_exper)
    LinearLayout ln_exper;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_line3)
    TextView tv_line3;
    @BindView(R.id.ln_professional)
    LinearLayout ln_professional;
    String userId;
    User muserInfo; //个人信息
    String agentCity;

    public MyAgentDetailActivity() {
        agentState = "0";
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    Intent intent = new Intent();
    String billNumber = "";
    String payType = "";
    int ispay = 0;
    String money = "";

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_agent_detail;
    }

    @Override
    protected void onActivityInitData() {
        // Reads the JSON text saved under key "userInfo" in the "userInfo" preferences and parses
        // it into a User.
        SPUtils userInfo = SPUtils.getInstance("userInfo");
        String mInfo = userInfo.getString("userInfo");
        muserInfo = GsonUtils.fromJson(mInfo, User.class);


        if (getIntent().getStringExtra("agentId") != null) {
            agentId = getIntent().getStringExtra("agentId");
            agentType = getIntent().getStringExtra("agentType");
            agentUserId = getIntent().getStringExtra("agentUserId");
            // "1".equals keeps a null type from throwing. Type "1" hides the expert and
            // professional rows and divider tv_line3, while any other value, null included, hides
            // the user row and divider tv_line.
            if ("1".equals(agentType)) {
                ln_exper.setVisibility(View.GONE);
                ln_professional.setVisibility(View.GONE);
                tv_line3.setVisibility(View.GONE);
            } else {
                ln_user.setVisibility(View.GONE);
                tv_line.setVisibility(View.GONE);
            }
            // The request is sent only inside this check, while the title bar below is set up
            // whether or not an id arrived.
            agentDetail(agentId);
        }
        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("代理详情");

    }

    /**
     * Set by the detail response and read by myAgentNum, which is why that request is started only
     * from the detail success handler.
     */
    String startTime = "";
    String endTime = "";

    /**
     * 代理详情
     */
    private void agentDetail(String agentId) {
        JsonObject json = new JsonObject();
        // The request body is a single property, agentId.
        json.addProperty("agentId", agentId);
        NetWork.getInstance()
                .agentDetail(json)
                .subscribe(agent -> {
                    // 2000 is the success code; any other code shows the server message and leaves
                    // the views unfilled.
                    if (agent.getCode() == 2000) {
                        tv_company.setText(agent.getBody().getAgentCompanyName());
                        tv_adress.setText(agent.getBody().getAgentCompanyAdress());
                        tv_user_name.setText(agent.getBody().getAgentUserName());
                        tv_user_phone.setText(agent.getBody().getAgentUserPhone());
                        tv_account.setText(agent.getBody().getAgentUserAccount());
                        // Numeric fields get a unit suffix appended, e.g. a budget of 50 shows
                        // "50万元".
                        tv_budget.setText(agent.getBody().getAgentBudget() + "万元");
                        tv_guaranteed.setText(agent.getBody().getAgentGuaranteed() + "位");
                        tv_margin.setText(agent.getBody().getAgentMargin() + "万元");
                        // Agent type 0 gets the first label and any other number gets the second.
                        tv_name.setText(agent.getBody().getAgentType() == 0 ? "专家代理" : "总代理");
                        tv_city.setText(agent.getBody().getAgentCity());
                        tv_professional.setText(agent.getBody().getAgentProfessional());
                        startTime = agent.getBody().getStartTime();
                        endTime = agent.getBody().getEndTime();
                        // Shown as "start / end" using the raw strings from the response.
                        tv_time.setText(startTime + " / " + endTime);

                        // These zero placeholders stay on screen if the count request fails or
                        // returns another code.
                        tv_user.setText("0" + " 位");
                        tv_exper.setText("0" + " 位");
                        tv_money.setText("0.00" + " " + "元");
                        // Uses agentUserId from the intent, not the userId field, and runs only
                        // here so that startTime and endTime already hold this response's values.
                        myAgentNum(agentUserId);
                    } else {
                        ToastUtils.showLongToast(agent.getMessage());
                    }

                }, error -> {

                });
    }

    /**
     * 佣金
     */
    private void myAgentNum(String userId) {
        JsonObject json = new JsonObject();
        // The body carries userId plus the time range copied from the detail response.
        json.addProperty("userId", userId);
        json.addProperty("startTime", startTime);
        json.addProperty("endTime", endTime);
        NetWork.getInstance()
                .myAgentNum(json)
                .subscribe(agentNum -> {
                    if (agentNum.getCode() == 2000) {
                        // Success overwrites the three placeholders, e.g. a userNum of 3 shows "3
                        // 位".
                        tv_user.setText(agentNum.getBody().getUserNum() + " 位");
                        tv_exper.setText(agentNum.getBody().getAuthNum() + " 位");
                        tv_money.setText(agentNum.getBody().getMoney() + " 元");
                    } else {
                        ToastUtils.showLongToast(agentNum.getMessage());
                    }
                }, error -> {
                    // A network error only prints to standard output; no toast is shown and the
                    // placeholders remain.
                    System.out.println("网络获取失败");
                });
    }
}
