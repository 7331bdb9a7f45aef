/*
 * Drives the experts tab of the main screen through Robolectric. It seeds three experts and one
 * user, then checks the listed names after a sort, a keyword search, clearing that search, a city
 * filter and a category filter, each applied on top of the earlier ones. It ends by opening the
 * category page for "2" on its own and checking that it lists only the two experts seeded with
 * that value.
 */
package com.brilenix.zhifa.experts;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AuthSearchActivity;
import com.brilenix.zhifa.gui.FlowActivity;
import com.brilenix.zhifa.gui.MainActivity;
import com.brilenix.zhifa.gui.SearchAuthActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ExpertListTest extends ExpertsTestBase {

    @Test
    public void expertsTabSortsSearchesAndFilters() {
        // Seeded order is 甲, 乙, 丙, and their last numbers are 5, 2 and 9.
        expert("甲", "1", "婚姻家庭 - 离婚", "北京市", 5);
        expert("乙", "2", "劳动工伤", "上海市", 2);
        expert("丙", "2", "劳动工伤", "北京市", 9);
        user("丁").addProperty("authType", 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        View tab = main.get().getSupportFragmentManager().findFragmentByTag("keeper_shop").getView();
        assertEquals(asList("甲", "乙", "丙"), names(list(tab)));

        click(tab.findViewById(R.id.ln_select));
        click(popup(R.id.ll_popmenu_money3));
        // The new order 乙, 甲, 丙 follows the last seeded numbers in ascending order: 2, 5, 9.
        assertEquals(asList("乙", "甲", "丙"), names(list(tab)));

        click(tab.findViewById(R.id.edtTxt_searchtext));
        AuthSearchActivity search = next(main.get(), AuthSearchActivity.class);
        ((EditText) search.findViewById(R.id.edtTxt_searchtext)).setText("离");
        idle();
        // Picks the first suggestion for "离". The tab then shows "离婚", and only 甲's category text
        // contains it.
        click(rows(search.findViewById(R.id.xlt_search)).get(0).findViewById(R.id.ask));
        main.pause().resume();
        idle();
        assertEquals("离婚", text(tab, R.id.edtTxt_searchtext));
        assertEquals(asList("甲"), names(list(tab)));

        click(tab.findViewById(R.id.iv_delete));
        // Clearing the search keeps the sort chosen earlier instead of going back to seeded order.
        assertEquals(asList("乙", "甲", "丙"), names(list(tab)));

        click(tab.findViewById(R.id.ln_city_select));
        FlowActivity flow = next(main.get(), FlowActivity.class);
        chip(flow, R.id.fl_keyword3, "北京市");
        chip(flow, R.id.fl_keyword4, "北京市");
        click(flow, R.id.ln_right);
        main.pause().resume();
        idle();
        assertEquals("北京市", text(tab, R.id.tv_city_select));
        // 乙 drops out because it is the only expert seeded with 上海市.
        assertEquals(asList("甲", "丙"), names(list(tab)));

        click(tab.findViewById(R.id.more));
        flow = next(main.get(), FlowActivity.class);
        chip(flow, R.id.fl_keyword, "劳动工伤");
        click(flow, R.id.ln_right);
        main.pause().resume();
        idle();
        // The keyword filter stacks on the city filter, so of the 北京市 experts only 丙 has 劳动工伤.
        assertEquals(asList("丙"), names(list(tab)));

        ActivityController<SearchAuthActivity> category = Robolectric.buildActivity(SearchAuthActivity.class,
                new Intent().putExtra("issueMenu", "2").putExtra("issueMenuName", "劳动工伤")).setup().recreate();
        idle();
        // The tag follows FragmentPagerAdapter's naming for the pager's first page.
        View page = category.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
        assertEquals(asList("乙", "丙"), names(page.findViewById(R.id.xlt_tab)));
    }
}
