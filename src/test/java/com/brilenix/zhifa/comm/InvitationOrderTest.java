/*
 * Checks both sides of a paid invitation to answer a question. The @Before seeds three users, a
 * question by 2003, one invitation from 2001 to the expert 2002 with its first record, and its
 * paid order o1. The expert opens InvitationOrderActivity with "invitation" set to "1" to accept
 * and then cancel it. The inviter opens it with "0" and follows the record intent to
 * InvitationOrderRecordActivity. Results are read from list rows, toasts and the stored invitation
 * and user fields.
 */
package com.brilenix.zhifa.comm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.InvitationOrderActivity;
import com.brilenix.zhifa.gui.InvitationOrderRecordActivity;
import com.brilenix.zhifa.gui.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InvitationOrderTest extends CommTestBase {

    /** 2001 paid 20 yuan to invite the expert 2002 to answer the question of 2003. */
    @Before
    public void invitation() {
        user("2001", 1);
        user("2002", 2);
        user("2003", 1);
        row("questions", "{questionId:'4001',userId:'2003',issueTitle:'工伤怎么认定'}");
        // invitationState 0 is the state before the expert acts; accepting sets it to 1, which the
        // second test writes directly.
        row("invitations", "{invitationId:'5001',questionId:'4001',invitationUserId:'2001',answerUserId:'2002',"
                + "payUser:'2001',incomeUser:'2002',money:'20',orderId:'o1',invitationState:0,crateTime:'2024-05-01 10:00:00'}");
        row("invitationRecords", "{invitationId:'5001',invitationState:0,crateTime:'2024-05-01 10:00:00'}");
        row("orders", "{orderId:'o1',orderState:1,orderType:-1,orderTitle:'邀请费用',orderMoney:'20.00',"
                + "orderPayUser:'2001',orderIncomeUser:'2002'}");
    }

    @Test
    public void expertAcceptsThenCancelsAndThePayerGetsTheMoneyBack() {
        login(Backend.store.find("users", "userId", "2002"));
        InvitationOrderActivity screen = open(InvitationOrderActivity.class, "invitation", "1").get();
        ListView list = screen.findViewById(R.id.xlt_hot);
        // The totals are read from the list itself rather than from a row: one invitation, with
        // the expert's income shown as 18.00 against the 20 paid.
        assertEquals("1", text(list, R.id.tv_total_num));
        assertEquals("收入总计", text(list, R.id.tv_money));
        assertEquals("18.00", text(list, R.id.tv_total));
        // The row names the asker 2003 and the question title, not the inviter 2001.
        assertEquals("用户2003", text(item(list, 0), R.id.tv_name));
        assertEquals("工伤怎么认定", text(item(list, 0), R.id.tv_money));
        assertEquals("￥20.0", text(item(list, 0), R.id.tv_answer_money));

        // On the expert side tv_call accepts the invitation.
        tap(item(list, 0).findViewById(R.id.tv_call));
        assertEquals("接单成功!", toast());
        assertEquals("1", field("invitations", "invitationId", "5001", "invitationState"));
        tap(item(list, 0).findViewById(R.id.tv_cancle));
        assertEquals("取消成功!", toast());
        // The refund is checked on the stored wallet field of the inviter 2001, not on the screen.
        assertEquals("120.00", field("users", "userId", "2001", "walletMoney"));
        assertEquals("已取消", text(item(list, 0), R.id.tv_answered));
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.ln_answer_btn).getVisibility());

        tap(item(list, 0).findViewById(R.id.tv_wallet));
        assertEquals(WalletActivity.class.getName(), next().getComponent().getClassName());
        // The total is read from the same list after the tap, so the header must update in place.
        tap(screen.findViewById(R.id.tv_free));
        assertEquals("0.00", text(list, R.id.tv_total));
    }

    @Test
    public void inviterSeesTheExpertAndTheRecordOfTheInvitation() {
        // Marks the invitation accepted and adds the matching second record an hour after the
        // first, as the expert's acceptance would.
        Backend.store.find("invitations", "invitationId", "5001").addProperty("invitationState", 1);
        row("invitationRecords", "{invitationId:'5001',invitationState:1,crateTime:'2024-05-01 11:00:00'}");
        login(Backend.store.find("users", "userId", "2001"));
        ListView list = open(InvitationOrderActivity.class, "invitation", "0").get().findViewById(R.id.xlt_hot);
        // The inviter's total is the full 20.00 paid, unlike the expert's 18.00 in the other test.
        assertEquals("20.00", text(list, R.id.tv_total));
        assertEquals("用户2002", text(item(list, 0), R.id.iv_auth_nanme));
        assertEquals("等待专家回答", text(item(list, 0), R.id.iv_auth_title));

        tap(item(list, 0).findViewById(R.id.more));
        Intent record = next();
        // The record intent carries the inviter side "0" through to the record screen.
        assertEquals("0", record.getStringExtra("invitation"));
        ListView steps = Robolectric.buildActivity(InvitationOrderRecordActivity.class, record).setup().get().findViewById(R.id.xlt_hot);
        idle();
        // Two records give a count of 2; the cancel below appends a third record at row 2, named
        // 取消邀请.
        assertEquals("2", text(steps, R.id.tv_total_num));
        assertEquals("20.00", text(steps, R.id.tv_total));
        assertEquals("用户下单", text(item(steps, 0), R.id.tv_name));
        assertEquals("您预付了20  元，邀请用户2002回答 工伤怎么认定", text(item(steps, 0), R.id.tv_money));
        assertEquals("用户2002接受了您的回答邀请 工伤怎么认定", text(item(steps, 1), R.id.tv_money));

        tap(item(steps, 1).findViewById(R.id.tv_cancle));
        assertEquals("取消成功!", toast());
        assertEquals("取消邀请", text(item(steps, 2), R.id.tv_name));
    }
}
