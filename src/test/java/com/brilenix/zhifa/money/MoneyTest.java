/*
 * Tests money flows through both screens and MoneyApi: recharge by Alipay and WeChat, wallet
 * balance and bills, the withdrawal limit, coupons, and the income shown for a paid answer. The
 * static helpers here are reused by AgentTest. user seeds a store row and can log it in, and login
 * serializes the row into the "userInfo" preference. paid creates an order and then pays it,
 * asserting success. wallet reads any field of the stored user.
 */
package com.brilenix.zhifa.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.MoneyApi;
import com.brilenix.zhifa.AppTestBase;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.ConsultOrderDetailActivity;
import com.brilenix.zhifa.gui.MainActivity;
import com.brilenix.zhifa.gui.RechargeActivity;
import com.brilenix.zhifa.gui.WalletActivity;
import com.brilenix.zhifa.gui.WithdrawalsActivity;
import com.brilenix.zhifa.gui.couponsActivity;
import com.brilenix.zhifa.gui.payOrderActivity;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.openapi.WXApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MoneyTest extends AppTestBase {

    /** A new user in the backend with these balances, logged in (SP userInfo) when login. */
    static String user(String wallet, String coupons, boolean login) {
        // Every user made here gets the same account and name. They differ only by the userId from
        // the store's counter, and that id is what callers use.
        JsonObject user = json("{userAccount:'13900000001',userName:'用户',userType:1,walletMoney:'" + wallet
                + "',walletMoneyVirtual:'" + coupons + "'}");
        user.addProperty("userId", Backend.store.newId());
        Backend.store.table("users").add(user);
        if (login) {
            login(user.get("userId").getAsString());
        }
        return user.get("userId").getAsString();
    }

    /** Stores the backend's user as the logged-in one (SP userInfo). */
    static void login(String userId) {
        // The stored string is the user row as it is at this moment, wrapped with code 2000.
        // Changes made to the row later are not seen until login is called again.
        SPUtils.getInstance("userInfo").put("userInfo", "{code:2000,body:" + Backend.store.find("users", "userId", userId) + "}");
    }

    /** payer's paid order of the fields given, paid by payType. */
    static String paid(String payer, String money, String payType, String fields) {
        // Defaults come first, then the caller's fields. Gson keeps the last value for a repeated
        // key, so a field such as "orderIssue:'i1'" replaces the default '0'.
        JsonObject order = json("{orderType:-1,orderPayType:'pay',orderQuestion:'0',orderIssue:'0',orderIssueUser:'0'," + fields + "}");
        order.addProperty("orderPayUser", payer);
        order.addProperty("orderMoney", money);
        String id = MoneyApi.toOrderCreate(order).get("body").getAsString();
        // A payment that does not answer code 2000 stops the test here, so callers can rely on the
        // order being paid.
        assertEquals(2000, MoneyApi.toOrderPay(json("{orderId:" + id + ",orderPayType:" + payType + ",payUser:" + payer + "}"))
                .get("code").getAsInt());
        return id;
    }

    static JsonObject json(String text) {
        // JsonParser parses leniently, which is what lets the helpers write unquoted keys and
        // single-quoted values.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    static String wallet(String userId, String field) {
        return Backend.store.find("users", "userId", userId).get(field).getAsString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows of a list with a header, bound as the screen binds them. */
    static View row(ListView list, int position) {
        // The cast assumes the list wraps its adapter for a header or footer, and it throws
        // otherwise. Position counts data rows only.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
    }

    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static void tapPopup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void rechargeIsCreditedOnlyWhenThePaymentIsMade() throws Exception {
        String me = user("0.00", "0.00", true);
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity recharge = controller.get();
        idle();
        ((androidx.recyclerview.widget.RecyclerView) recharge.findViewById(R.id.rv_1)).getChildAt(1).performClick();
        assertEquals("10", text(recharge, R.id.recharge_money));

        recharge.findViewById(R.id.aty_btn_submit).performClick();
        idle();
        tapPopup(R.id.tv_alipay);
        // The Alipay result comes back off the main thread. The loop polls every 100 ms, up to 300
        // times (30 s), running the looper each time, until a toast appears.
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // First a WeChat payment reports -2 (failure), then 0 (success). While the result screen
        // shows, the balance stays 0.00. The credit lands only after the recharge screen resumes,
        // giving 10.00 and closing that screen, with one completed order.
        for (int paid : new int[]{-2, 0}) {
            WXApi.setNextPayResult(paid);
            recharge.findViewById(R.id.aty_btn_submit).performClick();
            idle();
            tapPopup(R.id.tv_wechat);
            // Pausing before the result screen opens lets the resume below act as returning from
            // payment.
            controller.pause();
            WXPayEntryActivity result = open(WXPayEntryActivity.class, next());
            assertEquals(paid == 0 ? "支付成功" : "支付失败", text(result, R.id.tv_success));
            assertEquals("0.00", wallet(me, "walletMoney"));
            controller.resume();
            idle();
        }
        assertEquals("10.00", wallet(me, "walletMoney"));
        assertTrue(recharge.isFinishing());
        assertEquals(1, Backend.store.rows("orders", row -> row.get("orderState").getAsInt() == 1).size());
    }

    @Test
    public void walletShowsBalancesAndBillsAndWithdrawsUpToTheBalance() {
        String me = user("10.00", "0.00", true);
        // 10.00 minus an order of 4 leaves 6.00 and shows 4.00 spent. The bill reads "-4.00", and
        // the income filter shows no rows.
        String order = paid(me, "4", "wallet", "orderIncomeUser:'1',orderTitle:'咨询费用'");
        WalletActivity wallet = open(WalletActivity.class, null);
        assertEquals("6.00", text(wallet, R.id.tv_money));
        assertEquals("4.00", text(wallet, R.id.tv_pay_money));
        ListView list = wallet.findViewById(R.id.xlt_wallet);
        assertEquals("-4.00", text(row(list, 0), R.id.tv_money));
        wallet.findViewById(R.id.tv_income).performClick();
        idle();
        assertEquals(0, rows(list));

        wallet.findViewById(R.id.tv_all).performClick();
        idle();
        row(list, 0).findViewById(R.id.rl_wallet).performClick();
        ConsultOrderDetailActivity detail = open(ConsultOrderDetailActivity.class, next());
        assertEquals(order, text(detail, R.id.tv_order_num));
        assertEquals("钱包", text(detail, R.id.tv_pay));

        wallet.findViewById(R.id.tv_withdrawal).performClick();
        WithdrawalsActivity withdrawals = open(WithdrawalsActivity.class, next());
        ((EditText) withdrawals.findViewById(R.id.et_money)).setText("7");
        withdrawals.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("提现金额不能超过可提现金额", ShadowToast.getTextOfLatestToast());
        assertEquals("钱包余额不足", MoneyApi.withdrawal(json("{userId:" + me + ",money:'7'}")).get("message").getAsString());
        ((EditText) withdrawals.findViewById(R.id.et_money)).setText("6");
        withdrawals.findViewById(R.id.tv_submit).performClick();
        idle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", wallet(me, "walletMoney"));
    }

    @Test
    public void couponsShowTheirBalanceAndBillsAndAreUsedOnTheHomeTab() {
        String me = user("0.00", "8.00", true);
        // 8.00 of coupons minus 3 leaves 5.00. An order of 6 is then refused, and it adds no bill,
        // so the list has exactly one row.
        paid(me, "3", "coupons", "orderIncomeUser:'1',orderTitle:'阅读'");
        JsonObject create = json("{orderType:-1,orderMoney:'6',orderIncomeUser:'1',orderTitle:'阅读'}");
        create.addProperty("orderPayUser", me);
        String tooMuch = MoneyApi.toOrderCreate(create).get("body").getAsString();
        assertEquals("代金券余额不足", MoneyApi.toOrderPay(json("{orderId:" + tooMuch + ",orderPayType:coupons,payUser:" + me + "}"))
                .get("message").getAsString());

        couponsActivity coupons = open(couponsActivity.class, null);
        assertEquals("5.00", text(coupons, R.id.tv_money));
        ListView list = coupons.findViewById(R.id.xlt_wallet);
        assertEquals(1, rows(list));
        assertEquals("-3.00", text(row(list, 0), R.id.tv_money));
        // The home button sets the "coupons" preference to "1" and starts MainActivity.
        coupons.findViewById(R.id.tv_home).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("1", SPUtils.getInstance("coupons").getString("coupons"));
    }

    @Test
    public void incomeDetailListsThePaymentsForAnAnswer() {
        String answerer = user("0.00", "0.00", true);
        String reader = user("20.00", "0.00", false);
        // The reader pays 10 for answer "i1", and the answerer is both issuer and income user. The
        // screen reports 7.00 received, and the stored wallet is 7.00.
        paid(reader, "10", "wallet", "orderIssue:'i1',orderQuestion:'q1',orderIssueUser:" + answerer + ",orderIncomeUser:" + answerer);
        SPUtils.getInstance("money").put("money", "1");
        payOrderActivity income = open(payOrderActivity.class, new Intent().putExtra("issueId", "i1"));
        ListView list = income.findViewById(R.id.xlt_hot);
        // The totals are read through the list because they sit in its header view.
        assertEquals("1", text(list, R.id.tv_total_num));
        assertEquals("10.00", text(list, R.id.tv_total));
        assertEquals("用户实际支付10.0元，您获得7.00元。", text(row(list, 0), R.id.tv_over_time));
        assertEquals("7.00", wallet(answerer, "walletMoney"));
    }
}
