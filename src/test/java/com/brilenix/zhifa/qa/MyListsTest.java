/*
 * Checks the personal lists reached from the main screen's notification tab (my questions,
 * invitations, answers, paid reads and collections) and the keyword screen. Each test seeds
 * Backend.store, including paid orders and read rows through read(), and logs in before building a
 * screen. It then asserts list titles, totals, badges and the store rows changed by clicks. mine()
 * builds a new MainActivity on each call and keeps no controller, so the screen it returns cannot
 * later be paused or resumed.
 */
package com.brilenix.zhifa.qa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.FlowKeywordActivity;
import com.brilenix.zhifa.gui.MainActivity;
import com.brilenix.zhifa.gui.MyCollectActivity;
import com.brilenix.zhifa.gui.MyIssueActivity;
import com.brilenix.zhifa.gui.MyQuestionActivity;
import com.brilenix.zhifa.tools.SPUtils;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyListsTest extends QaTestBase {

    @Test
    public void myQuestionsAndMyInvitationsPage() {
        login(user("5", null, "0.00"));
        // User 5 asks one question and user 2 asks another; only user 5's question is listed.
        question("101", "5", "1", "我的问题", "2024-01-01 10:00:00");
        question("102", "2", "1", "别人的问题", "2024-01-02 10:00:00");
        // With isNewAnswer set to 1 the row shows its new_msg badge, and opening the question
        // resets the flag to 0 in the store.
        Backend.store.find("questions", "questionId", "101").addProperty("isNewAnswer", 1);
        read("101", "501", "100.00");
        MainActivity main = mine();
        tap(main, R.id.question_cell);
        MyQuestionActivity questions = open(MyQuestionActivity.class, next());
        assertEquals(Arrays.asList("我的问题"), texts(questions.findViewById(R.id.xlt_hot), R.id.tv_title));
        assertEquals("1", ((TextView) questions.findViewById(R.id.tv_total_num)).getText().toString());
        ListView list = questions.findViewById(R.id.xlt_hot);
        assertEquals("3.00", ((TextView) list.findViewById(R.id.tv_total)).getText().toString());
        // Data rows start after the list's header views, so the first row's position equals
        // getHeaderViewsCount().
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.new_msg).getVisibility());
        row.findViewById(R.id.ask).performClick();
        idle();
        assertEquals("101", next().getStringExtra("questionId"));
        assertEquals(0, Backend.store.find("questions", "questionId", "101").get("isNewAnswer").getAsInt());

        // Eleven invitations to user 5 for question 102, with ids 600 to 6010 and state 0, span
        // two pages: ten rows on the first page and the eleventh after the footer tap. Every row
        // carries question 102's title.
        for (int i = 0; i < 11; i++) {
            JsonObject invitation = new JsonObject();
            invitation.addProperty("invitationId", "60" + i);
            invitation.addProperty("questionId", "102");
            invitation.addProperty("invitationUserId", "5");
            invitation.addProperty("answerUserId", "3");
            invitation.addProperty("invitationState", 0);
            Backend.store.table("invitations").add(invitation);
        }
        MyQuestionActivity invitations = open(MyQuestionActivity.class, new Intent().putExtra("id", "我的邀请"));
        list = invitations.findViewById(R.id.xlt_hot);
        assertEquals(10, texts(list, R.id.tv_title).size());
        list.findViewById(R.id.xlistview_footer_hint).performClick();
        idle();
        assertEquals(11, texts(list, R.id.tv_title).size());
        assertEquals("别人的问题", texts(list, R.id.tv_title).get(10));
    }

    @Test
    public void answersReadsAndCollectionsOfAUser() {
        JsonObject expert = user("3", "1", "0.00");
        JsonObject reader = user("5", null, "0.00");
        question("101", "2", "1", "第一个问题", "2024-01-01 10:00:00");
        question("102", "2", "1", "第二个问题", "2024-01-02 10:00:00");
        // Expert 3 answers both questions: 501 priced at 5 and 502 free.
        answer("501", "101", "3", 5, "第一个回答");
        answer("502", "102", "3", 0, "第二个回答");
        // Reader 5 paid 5.00 for answer 501, so the expert's answer list and the reader's read
        // list both total 5.00.
        read("101", "501", "5.00");
        // A heart row marks question 102 as collected by user 5, so it is the only collected
        // question.
        JsonObject heart = new JsonObject();
        heart.addProperty("heartQuestion", "102");
        heart.addProperty("heartUser", "5");
        Backend.store.table("hearts").add(heart);

        login(expert);
        tap(mine(), R.id.anster_cell);
        MyIssueActivity answers = open(MyIssueActivity.class, next());
        assertEquals(Arrays.asList("第一个回答", "第二个回答"), texts(answers.findViewById(R.id.xlt_hot), R.id.tv_content));
        assertEquals("2", ((TextView) answers.findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("5.00", ((TextView) answers.findViewById(R.id.xlt_hot).findViewById(R.id.tv_total)).getText().toString());
        // With id and authId both "3", the screen lists that expert's two answers and hides the
        // ln_total bar.
        MyIssueActivity expertAnswers = open(MyIssueActivity.class, new Intent().putExtra("id", "3").putExtra("authId", "3"));
        assertEquals(2, texts(expertAnswers.findViewById(R.id.xlt_hot), R.id.tv_title).size());
        assertEquals(View.GONE, expertAnswers.findViewById(R.id.ln_total).getVisibility());

        login(reader);
        MainActivity main = mine();
        tap(main, R.id.pay_question_cell);
        MyIssueActivity reads = open(MyIssueActivity.class, next());
        // Only question 101 has a read row for user 5, so it is the only paid read.
        assertEquals(Arrays.asList("第一个问题"), texts(reads.findViewById(R.id.xlt_hot), R.id.tv_title));
        assertEquals("5.00", ((TextView) reads.findViewById(R.id.xlt_hot).findViewById(R.id.tv_total)).getText().toString());
        tap(main, R.id.collect_question_cell);
        MyCollectActivity collected = open(MyCollectActivity.class, next());
        assertEquals(Arrays.asList("第二个问题"), texts(collected.findViewById(R.id.xlt_hot), R.id.tv_title));
    }

    @Test
    public void keywordsAreListedAddedAndChosen() {
        login(user("5", null, "0.00"));
        JsonObject keyword = new JsonObject();
        keyword.addProperty("keywordUser", "5");
        keyword.addProperty("keywordName", "离婚");
        Backend.store.table("keywords").add(keyword);
        FlowKeywordActivity keywords = open(FlowKeywordActivity.class, new Intent());
        ((EditText) keywords.findViewById(R.id.edtTxt_add_keyword)).setText("彩礼");
        tap(keywords, R.id.tv_add_keyword);
        // The typed keyword is added next to the stored one, giving two rows.
        assertEquals(2, Backend.store.rows("keywords", row -> true).size());
        HomeTest.chip(keywords.findViewById(R.id.fl_keyword), "离婚").performClick();
        HomeTest.chip(keywords.findViewById(R.id.fl_keyword), "彩礼").performClick();
        // chip() throws when no child has this text, so this call checks that 彩礼 also appears in
        // fl_keyword2.
        HomeTest.chip(keywords.findViewById(R.id.fl_keyword2), "彩礼");
        // The chosen keywords are saved under "keyword" in click order, joined by a comma and a
        // space.
        assertEquals("离婚, 彩礼", SPUtils.getInstance("keyword").getString("keyword"));
    }

    /** User 5 paid money to read the answer of expert 3 to the question, and read it. */
    private static void read(String question, String answer, String money) {
        // The payer is fixed as "5" and the earner as "3", so only tests with those user ids can
        // use this helper; the order id is "90" followed by the answer id, for example "90501".
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "90" + answer);
        order.addProperty("orderState", 1);
        order.addProperty("orderType", -1);
        order.addProperty("orderQuestion", question);
        order.addProperty("orderIssue", answer);
        order.addProperty("orderPayUser", "5");
        order.addProperty("orderIncomeUser", "3");
        order.addProperty("orderMoney", money);
        Backend.store.table("orders").add(order);
        // The read row, keyed by answer id and reader, is stored next to the paid order.
        JsonObject read = new JsonObject();
        read.addProperty("issueId", answer);
        read.addProperty("readUser", "5");
        Backend.store.table("reads").add(read);
    }

    /** The main screen on its communication tab, which holds the user's lists. */
    private static MainActivity mine() {
        // The controller is dropped after setup(); idle() lets the first load finish before the
        // tab tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(main, R.id.keeper_button_notification);
        return main;
    }
}
