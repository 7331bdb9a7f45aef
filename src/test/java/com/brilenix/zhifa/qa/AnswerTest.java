/*
 * Tests the question-and-answer screens against the store through QaTestBase's seeding helpers. In
 * user, the second argument is the user's category, and only a user whose category matches the
 * question's third argument ("1") may answer. The tests cover paging answers, saving a question,
 * sharing, writing and editing an answer with its length limit and price, an invited answer that
 * pays the expert, and likes, dislikes and comments on an answer.
 */
package com.brilenix.zhifa.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AskDetailActivity;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.CommentsDetailActivity;
import com.brilenix.zhifa.gui.SearchAuthActivity;
import com.brilenix.zhifa.gui.WriteAnswerActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AnswerTest extends QaTestBase {

    /**
     * Fifteen copies of a 10-character phrase make exactly 150 characters, so TEXT.substring(1)
     * has 149, one below the limit.
     */
    private static final String TEXT = new String(new char[15]).replace("\0", "婚后财产应当依法分割");

    @Test
    public void questionDetailShowsAnswersInPagesAndItsActions() {
        user("2", null, "0.00");
        login(user("3", "1", "0.00"));
        question("101", "2", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        // Eleven answers make one full page of 10 plus one more, which is what the footer taps
        // below page through.
        for (int i = 0; i < 11; i++) {
            answer("50" + i, "101", "2" + i, 0, "回答" + i);
        }
        AskDetailActivity detail = open(AskDetailActivity.class, new Intent().putExtra("questionId", "101"));
        assertEquals("离婚后孩子归谁", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("11人回答", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());
        ListView answers = detail.findViewById(R.id.xlt_comment);
        TextView foot = answers.findViewById(R.id.xlistview_footer_hint);
        assertEquals(10, texts(answers, R.id.tv_name).size());
        // After the two footer taps, all 11 rows are shown and the footer reports that no more
        // data remains.
        foot.performClick();
        idle();
        foot.performClick();
        idle();
        assertEquals(11, texts(answers, R.id.tv_name).size());
        assertEquals("暂无更多数据", foot.getText().toString());

        // Saving the question adds a "hearts" row, and tapping again removes it, with the label
        // switching each time.
        tap(detail, R.id.ln_collection);
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tv_collection)).getText().toString());
        assertEquals(1, Backend.store.table("hearts").size());
        tap(detail, R.id.ln_collection);
        assertEquals("收藏问题", ((TextView) detail.findViewById(R.id.tv_collection)).getText().toString());
        assertEquals(0, Backend.store.table("hearts").size());

        tap(detail, R.id.ln_write_answer);
        Intent write = next();
        assertEquals(WriteAnswerActivity.class.getName(), write.getComponent().getClassName());
        // The viewer has not answered yet, so no issueId is passed. After answering, the id of the
        // existing answer is passed instead, as the next test shows.
        assertNull(write.getStringExtra("issueId"));
        tap(detail, R.id.ln_invitation_answer);
        assertEquals(SearchAuthActivity.class.getName(), next().getComponent().getClassName());
        tap(detail, R.id.ln_user);
        assertEquals("2", next().getStringExtra("authId"));
        tap(detail, R.id.ln_right);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.weixin).performClick();
        // The WeChat share link carries the question id, and the share popup closes after the
        // share.
        assertTrue(((WXWebpageObject) WXApi.lastShareReq.message.mediaObject).webpageUrl.contains("detailId=101"));
        assertFalse(share.isShowing());
    }

    @Test
    public void onlyAnExpertOfTheCategoryAnswersAndOnce() {
        user("2", null, "0.00");
        // Category "2" does not match the question's "1". The screen shows the refusal toast and
        // starts nothing, and QaApi.toAnswer refuses with the same message.
        login(user("3", "2", "0.00"));
        question("101", "2", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        AskDetailActivity detail = open(AskDetailActivity.class, new Intent().putExtra("questionId", "101"));
        tap(detail, R.id.ln_write_answer);
        assertEquals("您的专业不符，无法编写此回答", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        JsonObject answer = new JsonObject();
        answer.addProperty("issueParent", "101");
        answer.addProperty("issueUser", "3");
        answer.addProperty("issueContent", TEXT);
        answer.addProperty("issuePrice", "1");
        assertEquals("您的专业不符，无法编写此回答", backend.QaApi.toAnswer(answer).get("message").getAsString());

        login(user("6", "1", "0.00"));
        // User "6" matches the category and already has answer "501", so "write answer" opens it
        // for editing.
        answer("501", "101", "6", 0, TEXT);
        detail = open(AskDetailActivity.class, new Intent().putExtra("questionId", "101"));
        tap(detail, R.id.ln_write_answer);
        assertEquals("501", next().getStringExtra("issueId"));
    }

    @Test
    public void anExpertWritesAnAnswerOfAtLeast150CharactersThenEditsIt() {
        JsonObject expert = user("3", "1", "0.00");
        login(expert);
        question("101", "2", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        WriteAnswerActivity write = open(WriteAnswerActivity.class, new Intent().putExtra("questionId", "101"));
        assertEquals("离婚后孩子归谁", ((TextView) write.findViewById(R.id.tv_title)).getText().toString());
        HomeTest.chip(write.findViewById(R.id.fl_keyword2), "抚养权").performClick();
        // The price comes from the custom entry in a second popup, where "8" is typed and
        // confirmed.
        tap(write, R.id.price_cell);
        PopupWindow price = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        price.getContentView().findViewById(R.id.custom).performClick();
        PopupWindow edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) edit.getContentView().findViewById(R.id.et_content)).setText("8");
        edit.getContentView().findViewById(R.id.tv_sure).performClick();
        EditText text = write.findViewById(R.id.edtTxt_row);
        // 149 characters are refused with nothing stored, while the full 150 are accepted and
        // close the screen.
        text.setText(TEXT.substring(1));
        tap(write, R.id.ln_right);
        assertEquals("回答内容不得少于150字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Backend.store.table("issues").size());
        text.setText(TEXT);
        tap(write, R.id.ln_right);
        assertTrue(write.isFinishing());
        JsonObject answer = Backend.store.find("issues", "issueUser", "3");
        assertEquals("8", answer.get("issuePrice").getAsString());
        assertEquals("抚养权", answer.get("keyword").getAsString());
        assertTrue(answer.get("issueContent").getAsString().contains("婚后财产应当依法分割"));

        // Opening with issueId loads the stored text for editing. Saving changes the content and
        // keeps the price at "8".
        write = open(WriteAnswerActivity.class, new Intent().putExtra("issueId", answer.get("issueId").getAsString()));
        text = write.findViewById(R.id.edtTxt_row);
        assertTrue(text.getText().toString().startsWith("婚后财产"));
        text.setText("修改：" + TEXT);
        tap(write, R.id.ln_right);
        assertTrue(write.isFinishing());
        assertTrue(answer.get("issueContent").getAsString().contains("修改："));
        assertEquals("8", answer.get("issuePrice").getAsString());
    }

    @Test
    public void anInvitedAnswerEndsItsInvitationAndPaysTheExpert() {
        JsonObject expert = user("3", "1", "0.00");
        login(expert);
        question("101", "2", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        JsonObject invitation = new JsonObject();
        invitation.addProperty("invitationId", "601");
        invitation.addProperty("questionId", "101");
        invitation.addProperty("invitationUserId", "5");
        invitation.addProperty("answerUserId", "3");
        invitation.addProperty("money", "20");
        invitation.addProperty("invitationState", 1);
        Backend.store.table("invitations").add(invitation);
        // The invitation from user "5" starts at state 1 with money "20". Answering it sets the
        // answer's income user to "5", moves the invitation to state 3, and leaves the expert's
        // wallet at 18.00.
        WriteAnswerActivity write = open(WriteAnswerActivity.class, new Intent().putExtra("questionId", "101")
                .putExtra("invitationId", "601").putExtra("invitationUserId", "5"));
        HomeTest.chip(write.findViewById(R.id.fl_keyword2), "离婚").performClick();
        ((EditText) write.findViewById(R.id.edtTxt_row)).setText(TEXT);
        tap(write, R.id.ln_right);
        assertEquals("5", Backend.store.find("issues", "issueUser", "3").get("issueIncomeUser").getAsString());
        assertEquals(3, invitation.get("invitationState").getAsInt());
        assertEquals("18.00", expert.get("walletMoney").getAsString());
    }

    @Test
    public void answerDetailLikesOnceAndTakesComments() {
        user("2", null, "0.00");
        JsonObject viewer = user("4", null, "0.00");
        login(viewer);
        question("101", "1", "1", "离婚后孩子归谁", "2024-01-01 10:00:00");
        // The stored content is HTML, and the screen shows only its text.
        answer("501", "101", "2", 0, "<p>孩子归母亲抚养</p>");
        CommentsDetailActivity detail = open(CommentsDetailActivity.class,
                new Intent().putExtra("issueId", "501").putExtra("issueUserId", "2"));
        assertEquals("孩子归母亲抚养", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString().trim());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edit).getVisibility());
        // A second like does not add another, so the count stays "1". A dislike then moves it,
        // with likes at "0" and dislikes at "1".
        tap(detail, R.id.iv_zan);
        tap(detail, R.id.iv_zan);
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_zan_num)).getText().toString());
        tap(detail, R.id.iv_zan_bad);
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_zan_num)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_zan_bad_num)).getText().toString());

        EditText comment = detail.findViewById(R.id.et_comment);
        // Focus goes to the comment field before typing, as a user's tap would give it.
        shadowOf(detail).setCurrentFocus(comment);
        comment.setText("说得对");
        tap(detail, R.id.tv_submit);
        assertEquals("说得对", Backend.store.find("comments", "issueParent", "501").get("issueContent").getAsString());
        assertEquals("说得对", texts(detail.findViewById(R.id.xlt_comment), R.id.tv_comment).get(0));
        tap(detail, R.id.ln_user);
        assertEquals(AuthInfoActivity.class.getName(), next().getComponent().getClassName());

        // Logged in as the answer's author, the screen shows edit, hides the button bar, and opens
        // the editor with issueId "501".
        login(Backend.store.find("users", "userId", "2"));
        detail = open(CommentsDetailActivity.class, new Intent().putExtra("issueId", "501").putExtra("issueUserId", "2"));
        assertShown(detail, R.id.tv_comment);
        assertEquals(View.GONE, detail.findViewById(R.id.ln_button).getVisibility());
        tap(detail, R.id.tv_edit);
        assertEquals("501", next().getStringExtra("issueId"));
    }
}
