package com.brilenix.zhifa.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.ConsultOrderActivity;
import com.brilenix.zhifa.gui.CustomerServiceActivity;
import com.brilenix.zhifa.gui.MainActivity;
import com.brilenix.zhifa.gui.TencentIMActivity;
import com.brilenix.zhifa.view.HomeCell;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CommunicationTabTest extends CommTestBase {

    @Test
    public void badgesComeFromTheStoredCountsAndEachCellOpensItsScreen() {
        login(user("2001", 2));
        // Of the two invitations, only the one with invitationState 0 is counted, giving "1". The
        // feedback and communication rows each give one more badge of "1".
        row("invitations", "{invitationId:'1',answerUserId:'2001',invitationState:0}");
        row("invitations", "{invitationId:'2',answerUserId:'2001',invitationState:1}");
        row("feedbacks", "{feedbackUser:'2001',feedbackType:1,feedbackState:0}");
        row("communications", "{communicationReceiveUser:'2001',communicationType:0}");
        ActivityController<MainActivity> main = open(MainActivity.class);
        tap(main.get().findViewById(R.id.keeper_button_notification));
        HomeCell invitations = main.get().findViewById(R.id.invitation_answer_cell);
        assertEquals("1", invitations.getContent());
        assertEquals("1", ((HomeCell) main.get().findViewById(R.id.service_cell)).getContent());
        assertEquals("1", ((HomeCell) main.get().findViewById(R.id.consult_order_cell)).getContent());

        tap(invitations);
        // Each tapped cell starts one activity, read in tap order with next(). The expert cell
        // passes user "0" to ConsultOrderActivity.
        assertEquals("1", next().getStringExtra("invitation"));
        tap(main.get().findViewById(R.id.pay_exper_cell));
        Intent consult = next();
        assertEquals(ConsultOrderActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("0", consult.getStringExtra("user"));
        tap(main.get().findViewById(R.id.service_cell));
        assertEquals(CustomerServiceActivity.class.getName(), next().getComponent().getClassName());
        tap(main.get().findViewById(R.id.tencent_cell));
        assertEquals(TencentIMActivity.class.getName(), next().getComponent().getClassName());

        // CALL_PHONE is granted so that confirming the popup starts ACTION_CALL at once. The popup
        // shows the number in spaced groups, but the tel: URI carries the bare digits.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main.get().findViewById(R.id.call_cell));
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("是否立即联系客服：138 0000 0000 ？", ((TextView) ask.getContentView().findViewById(R.id.tv_center)).getText().toString());
        tap(ask.getContentView().findViewById(R.id.btn_submit));
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000000", call.getDataString());
        assertFalse(ask.isShowing());
        main.destroy();
    }

    @Test
    public void loggedOutTapAsksToLogIn() {
        ActivityController<MainActivity> main = open(MainActivity.class);
        tap(main.get().findViewById(R.id.keeper_button_notification));
        tap(main.get().findViewById(R.id.consult_order_cell));
        PopupWindow ask = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ask.isShowing());
        assertEquals("您还未登录，是否去登录？", ((TextView) ask.getContentView().findViewById(R.id.tv_center)).getText().toString());
        // Logging in behind the prompt, then pausing and resuming the activity, leaves
        // consult_order_cell visible.
        login(user("2001", 2));
        main.pause().resume();
        idle();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.consult_order_cell).getVisibility());
        main.destroy();
    }

    @Test
    public void systemMessagesAreMarkedReadAndAnEmptyMessageIsRefused() {
        login(user("2001", 1));
        row("feedbacks", "{feedbackId:'1',feedbackUser:'2001',feedbackContent:'欢迎',feedbackType:1,feedbackState:0}");
        CustomerServiceActivity screen = open(CustomerServiceActivity.class).get();
        ListView list = screen.findViewById(R.id.xlt_comment);
        // Opening the list marks the unread feedback as read in the store (state 1). The row still
        // shows its red point from the data it was loaded with.
        View message = list.getAdapter().getView(0, null, list);
        assertEquals("欢迎", ((TextView) message.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.VISIBLE, message.findViewById(R.id.tv_red_point).getVisibility());
        assertEquals("1", field("feedbacks", "feedbackId", "1", "feedbackState"));

        EditText text = screen.findViewById(R.id.et_comment);
        // A message that is only a space is refused with a toast. Real text adds a second feedback
        // row, clears the field and appears at list position 1 in the sent-message view.
        text.setText(" ");
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals("消息发送失败", toast());
        text.setText("你好");
        tap(screen.findViewById(R.id.tv_submit));
        assertEquals(2, Backend.store.table("feedbacks").size());
        assertEquals("", text.getText().toString());
        View sent = list.getAdapter().getView(1, null, list);
        assertEquals("你好", ((TextView) sent.findViewById(R.id.tv_comment2)).getText().toString());
    }

    @Test
    public void chatPagesHaveTheirTitleAndMenu() {
        login(user("2001", 1));
        TencentIMActivity chat = open(TencentIMActivity.class).get();
        TitleBarLayout bar = chat.findViewById(R.id.main_title_bar);
        assertEquals("专业交流", ((TextView) bar.getChildAt(0)).getText().toString());
        // The right group opens a popup menu. On the conversation page its first item starts a
        // one-to-one chat through TUICore and closes the menu.
        tap(bar.getRightGroup());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(((ViewGroup) menu.getContentView()).getChildAt(0));
        assertEquals("StartC2CChatActivity", TUICore.lastActivityName);
        assertFalse(menu.isShowing());

        ((ViewPager2) chat.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // On the second page the title switches to the contacts title. The menu's second item then
        // asks for AddMoreActivity with isGroup set to true.
        assertEquals("通讯录", ((TextView) bar.getChildAt(0)).getText().toString());
        tap(bar.getRightGroup());
        tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1));
        assertEquals("AddMoreActivity", TUICore.lastActivityName);
        assertTrue(TUICore.lastParam.getBoolean("isGroup"));
    }
}
