/*
 * Tests agent applications end to end. A deposit order is paid from the wallet, MoneyApi.agent
 * files the application, and an administrator approves or rejects it. The tests also check the
 * cells of the "my" tab that depend on that state. User creation, login through the "userInfo"
 * preference, paying and field reads come from MoneyTest's static helpers, so both classes share
 * one store setup. The seeded user "1" is the one logged in to approve.
 */
package com.brilenix.zhifa.money;

import static com.brilenix.zhifa.money.MoneyTest.json;
import static com.brilenix.zhifa.money.MoneyTest.login;
import static com.brilenix.zhifa.money.MoneyTest.paid;
import static com.brilenix.zhifa.money.MoneyTest.row;
import static com.brilenix.zhifa.money.MoneyTest.tapPopup;
import static com.brilenix.zhifa.money.MoneyTest.text;
import static com.brilenix.zhifa.money.MoneyTest.user;
import static com.brilenix.zhifa.money.MoneyTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.Backend;
import backend.MoneyApi;
import com.brilenix.zhifa.AppTestBase;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AgentActivity;
import com.brilenix.zhifa.gui.AgentApproveActivity;
import com.brilenix.zhifa.gui.AgentPostersActivity;
import com.brilenix.zhifa.gui.CityPickerActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.MainActivity;
import com.brilenix.zhifa.gui.MyAgentActivity;
import com.brilenix.zhifa.gui.MyAgentDetailActivity;
import com.brilenix.zhifa.gui.SuccessActivity;
import com.brilenix.zhifa.gui.WalletActivity;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.EditText_TxtTitle;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AgentTest extends AppTestBase {

    /** user's application in city, its deposit paid from the wallet; answers its id. */
    private static String applied(String user, String city, int type) {
        // The deposit order must be paid before the application. MoneyApi.agent refuses an
        // application with no paid deposit, as depositIsRefusedWhenTheWalletIsTooLow shows. The
        // amount "20" equals agentMargin.
        paid(user, "20", "wallet", "orderIncomeUser:'ADMIN88888888',orderTitle:'代理申请保证金'");
        JsonObject agent = json("{agentCompanyName:'公司',agentMargin:'20',agentType:" + type + ",agentCity:'" + city + "'}");
        agent.addProperty("agentUserId", user);
        // The answer's "body" holds the new application's id, which callers pass on to approval.
        return MoneyApi.agent(agent).get("body").getAsString();
    }

    private static MainActivity myTab() {
        MainActivity main = open(MainActivity.class, null);
        // The "more" button switches MainActivity to the "my" tab, and idle lets that tab bind its
        // cells.
        main.findViewById(R.id.keeper_button_more).performClick();
        idle();
        return main;
    }

    private static String cell(View screen, int id) {
        // Each cell shows its value in the tv_row_content child, so this reads the value, not the
        // label.
        return text(screen.findViewById(id), R.id.tv_row_content);
    }

    @Test
    public void myTabAsksToLogInThenShowsTheUserAndOpensItsCells() {
        // No user is stored as logged in yet. The wallet cell therefore shows a popup, and its
        // submit button leads to LoginActivity.
        MainActivity out = myTab();
        out.findViewById(R.id.wallet_cell).performClick();
        idle();
        tapPopup(R.id.btn_submit);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // Giving user "1" authType 2 makes the certification cell read as certified. One pending
        // application from another user makes the approval cell count "1".
        Backend.store.find("users", "userId", "1").addProperty("authType", 2);
        applied(user("20.00", "0.00", false), "南京市", 1);
        login("1");
        // With this flag at "1" the tab shows the certification notice popup, then sets the flag
        // back to "0", as asserted below.
        SPUtils.getInstance("authApproveDialog").put("authApproveDialog", "1");
        View tab = myTab().findViewById(R.id.info).getRootView();
        assertEquals("管理员", text(tab, R.id.tv_mine_name));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ln_admin).getVisibility());
        assertEquals("1", cell(tab, R.id.agent_approval_cell));
        assertEquals("已认证", cell(tab, R.id.certification_experts_cell));
        assertEquals("认证通知", text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_title));
        assertEquals("0", SPUtils.getInstance("authApproveDialog").getString("authApproveDialog"));

        tab.findViewById(R.id.wallet_cell).performClick();
        idle();
        assertEquals(WalletActivity.class.getName(), next().getComponent().getClassName());
        tab.findViewById(R.id.agent_city_cell).performClick();
        idle();
        tapPopup(R.id.btn_submit);
        // Confirming the agent-city popup starts a screen with agentType "0".
        assertEquals("0", next().getStringExtra("agentType"));
    }

    @Test
    public void agentApplicationPaysItsDepositAndIsNotSentTwice() {
        String me = user("100.00", "0.00", true);
        open(AgentPostersActivity.class, null).findViewById(R.id.btn_agent_auth).performClick();
        // The intent is kept so the same application screen can be opened again at the end of the
        // test.
        Intent open = next();
        ActivityController<AgentActivity> controller = Robolectric.buildActivity(AgentActivity.class, open).setup();
        AgentActivity agent = controller.get();
        idle();
        agent.findViewById(R.id.et_agent_city).performClick();
        ListView cities = open(CityPickerActivity.class, next()).findViewById(R.id.lv_city);
        // Two taps on the same city list, at index 2 and then index 0, pick the city. The pick
        // reaches AgentActivity only after it pauses and resumes, which is why the controller
        // cycles before the fields are filled.
        cities.performItemClick(null, 2, 0);
        idle();
        cities.performItemClick(null, 0, 0);
        controller.pause().resume();
        idle();
        // Every field is set to "20", then the margin is overwritten with "20.5". Paying that from
        // a 100.00 wallet leaves 100.00 - 20.50 = 79.50.
        for (int id : new int[]{R.id.et_company_name, R.id.et_company_adress, R.id.et_user_name, R.id.et_user_phone,
                R.id.et_budget, R.id.et_guaranteed, R.id.et_margin}) {
            ((EditText_TxtTitle) agent.findViewById(id)).getEdtView().setText("20");
        }
        ((EditText_TxtTitle) agent.findViewById(R.id.et_margin)).getEdtView().setText("20.5");
        agent.findViewById(R.id.tv_sub).performClick();
        idle();
        // Pays from the wallet in the pay popup, then confirms in the dialog that follows.
        tapPopup(R.id.ln_wallet);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alertdialog_1).performClick();
        idle();
        assertEquals(SuccessActivity.class.getName(), next().getComponent().getClassName());
        JsonObject row = Backend.store.find("agents", "agentUserId", me);
        assertEquals("南京市", row.get("agentCity").getAsString());
        // agentState "0" is a pending application, while approval tests expect "1" and rejection
        // "2".
        assertEquals("0", row.get("agentState").getAsString());
        assertEquals("79.50", wallet(me, "walletMoney"));

        // Reopened with the same intent, the screen shows the pending state. A second submit adds
        // no order, so the deposit order stays the only row.
        AgentActivity again = open(AgentActivity.class, open);
        assertEquals("审核中", text(again, R.id.tv_sub));
        again.findViewById(R.id.tv_sub).performClick();
        idle();
        assertEquals(1, Backend.store.rows("orders", order -> true).size());
        assertEquals("审核中，请勿重复申请！", MoneyApi.agent(row).get("message").getAsString());
    }

    @Test
    public void depositIsRefusedWhenTheWalletIsTooLow() {
        // The wallet holds 5.00 against a 20 deposit. The payment fails, so the application is
        // refused for lack of a paid deposit, and the balance stays unchanged.
        String me = user("5.00", "0.00", true);
        JsonObject order = json("{orderType:-1,orderMoney:'20',orderIncomeUser:'ADMIN88888888',orderTitle:'代理申请保证金'}");
        order.addProperty("orderPayUser", me);
        String id = MoneyApi.toOrderCreate(order).get("body").getAsString();
        assertEquals("钱包余额不足", MoneyApi.toOrderPayComment(json("{orderId:" + id + ",orderPayType:wallet,payUser:" + me + "}"))
                .get("message").getAsString());
        JsonObject agent = json("{agentMargin:'20',agentType:0,agentCity:'南京市'}");
        agent.addProperty("agentUserId", me);
        assertEquals("请先支付保证金", MoneyApi.agent(agent).get("message").getAsString());
        assertEquals("5.00", wallet(me, "walletMoney"));
    }

    @Test
    public void administratorApprovesOneApplicationAndRejectsAnother() {
        String first = user("50.00", "0.00", false);
        String second = user("50.00", "0.00", false);
        // Two pending applications: the first user in one city with type 0, the second in another
        // city with type 1. Row 0 of the approval list is expected to show the second one.
        applied(first, "南京市", 0);
        applied(second, "苏州市", 1);
        login("1");
        ListView list = open(AgentApproveActivity.class, null).findViewById(R.id.xlt_hot);
        assertEquals("用户  申请成为苏州市总代理商。", text(row(list, 0), R.id.tv_name));
        for (int i = 0; i < 2; i++) {
            // row binds a fresh view on each call, so it is fetched again for each click.
            row(list, i).findViewById(R.id.ask).performClick();
            AgentActivity agent = open(AgentActivity.class, next());
            // The first pass rejects row 0 (the second user), and the second pass approves row 1
            // (the first user).
            agent.findViewById(i == 0 ? R.id.tv_reject : R.id.tv_approve).performClick();
            idle();
            assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
            assertTrue(agent.isFinishing());
        }
        // The second user started at 50.00 and paid a 20 deposit. Being back at 50.00 after the
        // rejection means the deposit was returned: 50 - 20 + 20.
        assertEquals("50.00", wallet(second, "walletMoney"));
        assertEquals("2", Backend.store.find("agents", "agentUserId", second).get("agentState").getAsString());
        assertEquals("1", Backend.store.find("agents", "agentUserId", first).get("agentState").getAsString());
        // After approval, the first user's userType becomes "3".
        assertEquals("3", wallet(first, "userType"));
    }

    @Test
    public void myAgentsListsTheApprovedAgentAndItsCounts() {
        String me = user("20.00", "0.00", false);
        // Approves directly through the API with agentState '1', skipping the approval screen.
        MoneyApi.agentApprove(json("{agentId:" + applied(me, "南京市", 0) + ",agentState:'1'}"));
        String expert = user("0.00", "0.00", false);
        Backend.store.find("users", "userId", expert).addProperty("permanentCity", "南京市");
        Backend.store.find("users", "userId", expert).addProperty("authType", 2);
        // Sets up an expert in the agent's city with authType 2 and a paid order of 10 to that
        // expert. The agent detail should then count 1 expert and show 0.30 for that 10.
        paid(user("10.00", "0.00", false), "10", "wallet", "orderIssue:'i1',orderIncomeUser:" + expert);
        login(me);
        View tab = myTab().findViewById(R.id.info).getRootView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.my_agent_cell).getVisibility());
        tab.findViewById(R.id.my_agent_cell).performClick();
        ListView list = open(MyAgentActivity.class, next()).findViewById(R.id.xlt_hot);
        assertEquals("南京市", text(row(list, 0), R.id.tv_city));
        row(list, 0).findViewById(R.id.ask).performClick();
        MyAgentDetailActivity detail = open(MyAgentDetailActivity.class, next());
        assertEquals("专家代理", text(detail, R.id.tv_name));
        assertEquals("1 位", text(detail, R.id.tv_exper));
        assertEquals("0.30 元", text(detail, R.id.tv_money));
    }
}
