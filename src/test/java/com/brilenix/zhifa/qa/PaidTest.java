/*
 * Covers paying to read an answer from AskDetailActivity and paying for a timed call from
 * CommentsDetailActivity, choosing the route in popup windows. tapAnswer() builds an answer row
 * through the adapter and clicks it, and popup() clicks a view in the latest popup window. Both
 * drain pending work so that the next dialog, popup or intent exists before the following step.
 * Balances are asserted on the same JsonObject that user() put in the store, so the app's debits
 * show there.
 */
package com.brilenix.zhifa.qa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AskDetailActivity;
import com.brilenix.zhifa.gui.CommentsDetailActivity;
import com.brilenix.zhifa.gui.WalletActivity;
import com.brilenix.zhifa.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaidTest extends QaTestBase {

    @Test
    public void aPaidAnswerOpensAfterPaymentByWalletOrCouponsAndOnceOnly() {
        // The reader holds 20.00 in the wallet and 10.00 in coupons.
        JsonObject reader = user("5", null, "20.00");
        reader.addProperty("walletMoneyVirtual", "10.00");
        login(reader);
        user("3", "1", "0.00");
        question("101", "2", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        answer("501", "101", "3", 5, "孩子一般归母亲");
        answer("502", "101", "3", 3, "看谁更有利于孩子");
        AskDetailActivity detail = open(AskDetailActivity.class, new Intent().putExtra("questionId", "101"));

        // Answer 501 costs 5, paid from the wallet: 20.00 minus 5 leaves 15.00, and the next
        // intent opens answer 501.
        tapAnswer(detail, 0);
        popup(R.id.ln_wallet);
        popup(R.id.btn_submit);
        assertEquals("501", next().getStringExtra("issueId"));
        assertEquals("15.00", reader.get("walletMoney").getAsString());
        // Answer 502 costs 3, paid with coupons after confirming a dialog: 10.00 minus 3 leaves
        // 7.00.
        tapAnswer(detail, 1);
        popup(R.id.ln_coupons);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alertdialog_1).performClick();
        idle();
        assertEquals("502", next().getStringExtra("issueId"));
        assertEquals("7.00", reader.get("walletMoneyVirtual").getAsString());
        // Each paid answer adds one read row, two in all.
        assertEquals(2, Backend.store.table("reads").size());

        // Tapping an answer already paid for opens CommentsDetailActivity and adds no order.
        int orders = Backend.store.table("orders").size();
        tapAnswer(detail, 0);
        assertEquals(CommentsDetailActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(orders, Backend.store.table("orders").size());
    }

    @Test
    public void unpaidRoutesSaySoAndTheAskerReadsFree() throws Exception {
        JsonObject reader = user("5", null, "20.00");
        login(reader);
        JsonObject asker = user("2", null, "0.00");
        user("3", "1", "0.00");
        question("101", "2", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        answer("501", "101", "3", 5, "孩子一般归母亲");
        AskDetailActivity detail = open(AskDetailActivity.class, new Intent().putExtra("questionId", "101"));

        tapAnswer(detail, 0);
        // With no pay result set, unlike the WeChat test further down, the WeChat route is
        // expected to show the failure text.
        popup(R.id.tv_wechat);
        WXPayEntryActivity wechat = open(WXPayEntryActivity.class, next());
        assertEquals("支付失败", ((TextView) wechat.findViewById(R.id.tv_success)).getText().toString());
        // Clearing toasts makes the loop below wait for a new failure toast instead of matching an
        // older one.
        ShadowToast.reset();
        tapAnswer(detail, 0);
        popup(R.id.tv_alipay);
        // The Alipay result is polled up to 300 times with 100 ms sleeps, about 30 seconds,
        // draining the main looper each time so the toast can be posted.
        for (int i = 0; i < 300 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Neither failed route stores a read or debits the wallet.
        assertEquals(0, Backend.store.table("reads").size());
        assertEquals("20.00", reader.get("walletMoney").getAsString());

        // A balance of 4.00 is below the answer's price of 5, so submitting opens WalletActivity;
        // logging in again makes the screen see the new balance.
        reader.addProperty("walletMoney", "4.00");
        login(reader);
        detail = open(AskDetailActivity.class, new Intent().putExtra("questionId", "101"));
        tapAnswer(detail, 0);
        popup(R.id.btn_submit);
        assertEquals(WalletActivity.class.getName(), next().getComponent().getClassName());
        // A balance of exactly 5.00 is enough: paying leaves 0.00 and opens the answer.
        reader.addProperty("walletMoney", "5.00");
        login(reader);
        tapAnswer(detail, 0);
        popup(R.id.ln_wallet);
        popup(R.id.btn_submit);
        assertEquals("501", next().getStringExtra("issueId"));
        assertEquals("0.00", reader.get("walletMoney").getAsString());

        // User 2 asked question 101 and opens its answer with no payment popup.
        login(asker);
        detail = open(AskDetailActivity.class, new Intent().putExtra("questionId", "101"));
        tapAnswer(detail, 0);
        assertEquals("501", next().getStringExtra("issueId"));
    }

    @Test
    public void aPaidCallToTheAnswersExpertDialsItsRelayNumber() {
        JsonObject caller = user("5", null, "100.00");
        login(caller);
        JsonObject expert = user("3", "1", "0.00");
        // At a consulting price of 2, the first minute option books 10 minutes: 100.00 minus 10 ×
        // 2 leaves 80.00.
        expert.addProperty("consultingPrice", 2);
        expert.addProperty("userState", 1);
        question("101", "2", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        answer("501", "101", "3", 0, "孩子一般归母亲");
        // With CALL_PHONE granted, the dial is expected as an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CommentsDetailActivity detail = open(CommentsDetailActivity.class,
                new Intent().putExtra("issueId", "501").putExtra("issueUserId", "3"));
        tap(detail, R.id.ln_button);
        RecyclerView minutes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_1);
        minutes.getChildAt(0).performClick();
        popup(R.id.pay);
        popup(R.id.ln_wallet);
        popup(R.id.btn_submit);
        assertEquals("80.00", caller.get("walletMoney").getAsString());
        assertEquals("10", Backend.store.find("communications", "payUser", "5").get("communicationMinute").getAsString());
        popup(R.id.btn_submit);
        Intent dial = next();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The relay number is taken from the binding whose callerNum is the caller's account,
        // which user() builds as "1380000" plus the id "5".
        assertEquals("tel:" + Backend.store.find("bindings", "callerNum", "13800005").get("relationNum").getAsString(),
                dial.getDataString());
    }

    @Test
    public void aPaidCallPaidByWeChatBooksTheCall() {
        login(user("5", null, "0.00"));
        JsonObject expert = user("3", "1", "0.00");
        expert.addProperty("consultingPrice", 2);
        question("101", "2", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        answer("501", "101", "3", 0, "孩子一般归母亲");
        // The controller is kept so the screen can be paused while the WeChat entry activity runs
        // and resumed afterwards.
        ActivityController<CommentsDetailActivity> detail = Robolectric.buildActivity(CommentsDetailActivity.class,
                new Intent().putExtra("issueId", "501").putExtra("issueUserId", "3")).setup();
        idle();
        tap(detail.get(), R.id.ln_button);
        RecyclerView minutes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_1);
        minutes.getChildAt(0).performClick();
        popup(R.id.pay);
        // The next pay result is set to 0, which this test expects to count as paid, since the
        // call is then booked.
        WXApi.setNextPayResult(0);
        popup(R.id.tv_wechat);
        detail.pause();
        open(WXPayEntryActivity.class, next());
        detail.resume();
        idle();
        assertEquals("10", Backend.store.find("communications", "payUser", "5").get("communicationMinute").getAsString());
    }

    /** Taps the answer row at position, as the question detail lists them. */
    private static void tapAnswer(AskDetailActivity detail, int position) {
        ListView answers = detail.findViewById(R.id.xlt_comment);
        // Positions are offset by the header count so that position 0 is the first answer; idle()
        // runs before the click so the row's pending work finishes first.
        View row = answers.getAdapter().getView(answers.getHeaderViewsCount() + position, null, answers);
        idle();
        row.findViewById(R.id.ln_comment).performClick();
        idle();
    }

    private static void popup(int id) {
        // Only the most recent popup window is searched, so an option in an alert dialog has to be
        // clicked through ShadowDialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }
}
