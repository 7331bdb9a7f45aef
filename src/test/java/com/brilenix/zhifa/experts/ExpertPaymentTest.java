/*
 * Covers paying experts from the user side. One test buys a call consultation from the wallet and
 * then calls again within the same consultation. The other invites two experts to a question,
 * paying one through a stubbed WeChat result and the other from the wallet, then checks the
 * invited expert's order list. Popups are driven by clicking views found with popup, and price
 * options are picked by index with cell. Balances and rows are checked on the store afterwards.
 */
package com.brilenix.zhifa.experts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.InvitationOrderActivity;
import com.brilenix.zhifa.gui.SearchAuthActivity;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ExpertPaymentTest extends ExpertsTestBase {

    @Test
    public void userPaysForACallAndCallsAgainWithinTheSameConsultation() {
        JsonObject me = user("访客");
        me.addProperty("walletMoney", "100.00");
        JsonObject expert = expert("甲", "1", "婚姻家庭", "北京市", 5);
        signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AuthInfoActivity profile = ExpertProfileTest.profile(expert);
        click(profile, R.id.ln_zixun);
        cell(0);
        click(popup(R.id.pay));
        click(popup(R.id.ln_wallet));
        // The first submit pays: the wallet drops from 100.00 to 50.00, so the option in cell 0
        // costs 50.
        click(popup(R.id.btn_submit));
        assertEquals("50.00", me.get("walletMoney").getAsString());
        // The second submit places the call, dialling the relay number bound to the caller's
        // account.
        click(popup(R.id.btn_submit));
        String relay = Backend.store.find("bindings", "callerNum", me.get("userAccount").getAsString()).get("relationNum").getAsString();
        assertEquals("tel:" + relay, shadowOf(profile).getNextStartedActivity().getDataString());

        // A second consult within the same consultation calls straight away and adds no second
        // communications row.
        click(profile, R.id.ln_zixun);
        assertEquals(Intent.ACTION_CALL, shadowOf(profile).getNextStartedActivity().getAction());
        assertEquals(1, Backend.store.table("communications").size());
    }

    @Test
    public void userInvitesExpertsToHisQuestionAndTheyGetTheInvitations() {
        JsonObject me = user("提问人");
        me.addProperty("walletMoney", "100.00");
        JsonObject first = expert("甲", "1", "婚姻家庭", "北京市", 5);
        JsonObject second = expert("乙", "1", "婚姻家庭", "北京市", 5);
        JsonObject question = new JsonObject();
        question.addProperty("questionId", "q1");
        question.addProperty("userId", id(me));
        question.addProperty("issueTitle", "离婚后孩子归谁");
        Backend.store.table("questions").add(question);
        signIn(me);
        SPUtils.getInstance("invitation").put("invitation", true);
        // questionId q1 ties the search to the question seeded above, and issueMenu selects the
        // 婚姻家庭 field the experts share.
        ActivityController<SearchAuthActivity> search = Robolectric.buildActivity(SearchAuthActivity.class, new Intent()
                .putExtra("auth", "1").putExtra("questionId", "q1").putExtra("issueMenu", "1").putExtra("issueMenuName", "婚姻家庭")).setup();
        idle();
        ListView experts = list(search.get().getWindow().getDecorView());
        View row = rows(experts).get(0);
        click(row.findViewById(R.id.tv_comment));
        cell(9);
        click(popup(R.id.tv_save));
        // The stubbed WeChat payment reports result 0, which this flow follows to the success
        // toast.
        WXApi.setNextPayResult(0);
        click(popup(R.id.tv_wechat));
        next(search.get(), WXPayEntryActivity.class);
        // The search screen acts on the payment only after it resumes from WXPayEntryActivity.
        search.pause().resume();
        idle();
        assertEquals("邀请成功，已发送消息给甲!", toast());
        // The invited expert receives a feedbacks row that names him as feedbackUser.
        assertEquals(id(first), Backend.store.table("feedbacks").get(0).getAsJsonObject().get("feedbackUser").getAsString());
        // Inviting the same expert to the same question again is refused.
        click(row.findViewById(R.id.tv_comment));
        assertEquals("已邀请过该专家回答此问题", toast());

        click(rows(experts).get(1).findViewById(R.id.ask));
        AuthInfoActivity profile = next(search.get(), AuthInfoActivity.class);
        click(profile, R.id.ln_zixun);
        ((EditText) popup(R.id.et_account)).setText("20");
        TextView pay = (TextView) popup(R.id.tv_save);
        // The entered 20 is shown on the pay button as 20.0; paying it from the wallet leaves
        // 80.00 of 100.00.
        assertEquals("立即支付 ¥ 20.0", pay.getText().toString());
        click(pay);
        click(popup(R.id.ln_wallet));
        click(popup(R.id.btn_submit));
        assertEquals("邀请成功，已发送消息给乙!", toast());
        assertEquals("80.00", me.get("walletMoney").getAsString());
        assertEquals("20", Backend.store.find("invitations", "answerUserId", id(second)).get("money").getAsString());

        signIn(first);
        // The first expert's invitation list shows the question title in place of a sum.
        ListView invitations = open(InvitationOrderActivity.class, new Intent().putExtra("invitation", "1")).findViewById(R.id.xlt_hot);
        assertEquals("离婚后孩子归谁", text(rows(invitations).get(0), R.id.tv_money));
    }
}
