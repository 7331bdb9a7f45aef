/*
 * Drives the home tab, the search screen and the question-writing screen under Robolectric against
 * the in-memory Backend.store. Each test seeds rows through the QaTestBase helpers, then taps
 * views, drains pending work with idle() and asserts what lists, chips, toasts and stored rows
 * show. home() builds a fresh MainActivity and switches it to the home tab. list() looks up the
 * current pager page again on every call, because tab changes and resumes can swap it. chip()
 * finds a flow-layout child by its exact text and is also used by MyListsTest.
 */
package com.brilenix.zhifa.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AskDetailActivity;
import com.brilenix.zhifa.gui.FlowActivity;
import com.brilenix.zhifa.gui.MainActivity;
import com.brilenix.zhifa.gui.SearchActivity;
import com.brilenix.zhifa.gui.WriteAskActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends QaTestBase {

    @Test
    public void homeTabPagesSortsAndFilters() {
        // Seeds six questions in category "1" with ids 101 to 106, dated January 1 to 6, so their
        // order by time is known.
        for (int i = 1; i <= 6; i++) {
            question("10" + i, "1", "1", "婚姻问题" + i, "2024-01-0" + i + " 10:00:00");
        }
        // One newer question in category "2", dated January 9, leads the first page, so the first
        // tab mixes categories.
        question("201", "1", "2", "工伤问题", "2024-01-09 10:00:00");
        ActivityController<MainActivity> main = home();
        ListView list = list(main);
        // The first page holds five rows, newest first: the January 9 question, then questions 6
        // down to 3.
        assertEquals(Arrays.asList("工伤问题", "婚姻问题6", "婚姻问题5", "婚姻问题4", "婚姻问题3"), texts(list, R.id.tv_title));
        TextView foot = list.findViewById(R.id.xlistview_footer_hint);
        // Tapping the footer loads the next page; after idle() all seven seeded questions are
        // listed, and a second tap finds none left and changes the footer text.
        foot.performClick();
        idle();
        assertEquals(7, texts(list, R.id.tv_title).size());
        foot.performClick();
        idle();
        assertEquals("暂无更多数据", foot.getText().toString());

        // After the ln_select tap the oldest question heads the list, so the order flips.
        tap(main.get(), R.id.ln_select);
        assertEquals("婚姻问题1", texts(list(main), R.id.tv_title).get(0));

        tap(main.get(), R.id.more);
        // The filter screen is opened with id "0" from the home tab.
        Intent filter = next();
        assertEquals("0", filter.getStringExtra("id"));
        FlowActivity flow = open(FlowActivity.class, filter);
        chip(flow.findViewById(R.id.fl_keyword), "劳动工伤").performClick();
        tap(flow, R.id.ln_right);
        // Pausing and resuming makes the main screen pick up the category chosen in FlowActivity;
        // the selected tab then lists only the category-2 question.
        main.pause().resume();
        idle();
        TabLayout tabs = main.get().findViewById(R.id.tab_layout);
        assertEquals("劳动工伤", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals(Arrays.asList("工伤问题"), texts(list(main), R.id.tv_title));
        tabs.getTabAt(3).select();
        idle();
        // The page at tab index 3 has no seeded question, so the empty view, a sibling of the list
        // under the same parent, is expected to show.
        assertEquals(View.VISIBLE, ((View) list(main).getParent()).findViewById(R.id.ln_empty).getVisibility());
    }

    @Test
    public void searchPicksAKeywordAndKeepsHistory() {
        JsonObject user = user("5", null, "0.00");
        login(user);
        // A stored search row for user 5 appears as the first history chip when the search screen
        // opens.
        JsonObject search = new JsonObject();
        search.addProperty("searchUser", "5");
        search.addProperty("searchName", "离婚");
        Backend.store.table("searches").add(search);
        question("101", "1", "1", "抚养权归谁", "2024-01-01 10:00:00");
        question("102", "1", "1", "财产怎么分", "2024-01-02 10:00:00");
        ActivityController<MainActivity> main = home();

        tap(main.get(), R.id.edtTxt_searchtext);
        SearchActivity screen = open(SearchActivity.class, next());
        assertEquals("离婚", ((TextView) ((ViewGroup) screen.findViewById(R.id.fl_keyword1)).getChildAt(0)).getText().toString());
        ((TextView) screen.findViewById(R.id.edtTxt_searchtext)).setText("抚养");
        idle();
        ListView found = screen.findViewById(R.id.xlt_search);
        assertEquals(Arrays.asList("抚养权"), texts(found, R.id.tv_keyword));
        // The row is built through the adapter rather than taken from the laid-out list, and its
        // ask view is clicked, which finishes the search screen.
        found.getAdapter().getView(0, null, found).findViewById(R.id.ask).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // After the resume, the home list holds only questions matching the chosen keyword: 抚养权归谁
        // matches and 财产怎么分 does not.
        main.pause().resume();
        idle();
        assertEquals(Arrays.asList("抚养权归谁"), texts(list(main), R.id.tv_title));

        screen = open(SearchActivity.class, new Intent());
        // On reopening, the chosen keyword is the first history chip; clearing empties both the
        // chips and the searches table.
        assertEquals("抚养权", ((TextView) ((ViewGroup) screen.findViewById(R.id.fl_keyword1)).getChildAt(0)).getText().toString());
        tap(screen, R.id.iv_clear);
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.fl_keyword1)).getChildCount());
        assertTrue(Backend.store.rows("searches", row -> true).isEmpty());
    }

    @Test
    public void askingAQuestionOpensItsDetail() {
        login(user("5", null, "0.00"));
        ActivityController<MainActivity> main = home();
        tap(main.get(), R.id.tv_ask);
        WriteAskActivity ask = open(WriteAskActivity.class, next());
        tap(ask, R.id.keywords_cell);
        FlowActivity flow = open(FlowActivity.class, next());
        assertEquals("专业领域", ((TextView) flow.findViewById(R.id.keeper_center_text)).getText().toString());
        chip(flow.findViewById(R.id.fl_keyword), "婚姻家庭").performClick();
        idle();
        tap(flow, R.id.ln_right);
        tap(ask, R.id.iv_add_keyword);
        // The add-keyword button shows a popup window, which Robolectric's application shadow
        // returns as the latest one.
        View add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) add.findViewById(R.id.et_content)).setText("彩礼");
        add.findViewById(R.id.tv_sure).performClick();
        idle();
        assertTrue(chip(ask.findViewById(R.id.fl_keyword2), "彩礼").isSelected());
        // The new keyword is stored in menus with menuUser set to the logged-in user id, 5.
        assertEquals("5", Backend.store.find("menus", "menuName", "彩礼").get("menuUser").getAsString());

        EditText text = ask.findViewById(R.id.edtTxt_row2);
        // Joining 150 NUL characters and replacing each one gives 150 "问" characters, which the
        // assertion expects to trigger the limit toast; a five-character text then shows the
        // counter "5/150".
        text.setText(new String(new char[150]).replace("\0", "问"));
        tap(ask, R.id.ln_right);
        assertEquals("您输入的内容，字数已超上限！", ShadowToast.getTextOfLatestToast());
        text.setText("彩礼要退吗");
        assertEquals("5/150", ((TextView) ask.findViewById(R.id.tv_text_num)).getText().toString());
        tap(ask, R.id.ln_right);
        // Confirming the dialog opens AskDetailActivity for the new question; the 婚姻家庭 chip picked
        // earlier is expected to be stored as issueMenu "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alertdialog).performClick();
        Intent detail = next();
        assertEquals(AskDetailActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject question = Backend.store.find("questions", "questionId", detail.getStringExtra("questionId"));
        assertEquals("彩礼要退吗", question.get("issueTitle").getAsString());
        assertEquals("1", question.get("issueMenu").getAsString());
        main.pause().resume();
        idle();
        // The resumed home list shows the new question first.
        assertEquals("彩礼要退吗", texts(list(main), R.id.tv_title).get(0));
    }

    /** The main screen on its home tab. */
    private static ActivityController<MainActivity> home() {
        // setup() runs the activity through create, start and resume; idle() lets its first load
        // finish before the home button is tapped.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tap(main.get(), R.id.keeper_button_home);
        return main;
    }

    /** The question list of the home tab's current category. */
    private static ListView list(ActivityController<MainActivity> main) {
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        // Takes the fragment for the pager's current item and looks up xlt_tab in its view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.xlt_tab);
    }

    /**
     * Returns the first child whose text matches exactly. Each child is cast to TextView, so a
     * child of any other type throws ClassCastException. When nothing matches it throws
     * AssertionError, which fails the test and names the missing chip.
     */
    static View chip(ViewGroup chips, String text) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(text)) {
                return chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + text);
    }
}
