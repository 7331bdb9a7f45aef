/*
 * Builds the questions screen: it fetches the category list, makes one QuestionListFragment per
 * category after a leading "全部" tab, and hangs them in a ViewPager under a TabLayout. Selecting a
 * tab records its title in TAB and reloads that list through refresh(). Sort and filter choices
 * reach the lists as MenuSelectEvents on EventBus, registered in onFragmentInitData and
 * unregistered in onDestroy. Taps on search, filter and ask set an "onRefresh" flag before
 * leaving, so the list reloads on return.
 */
package com.brilenix.zhifa.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.FlowActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.SearchActivity;
import com.brilenix.zhifa.gui.WriteAskActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.BasicFragmentAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Questions screen: one QuestionListFragment per category tab after a leading "全部", keyed by tab
 * title, with search, filter, sort and ask. The lists get the filters as MenuSelectEvents.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.edtTxt_searchtext)
    EditText edtTxt_searchtext;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    /**
     * One Intent is kept and reused; only the filter tap fills it, and each tap overwrites its
     * class and extras.
     */
    Intent intent = new Intent();
    /**
     * Last filters posted back by FlowActivity, handed back to it on the next open so it can show
     * them.
     */
    String issueMenuName = "";
    String mySelect = "";
    /**
     * "0" newest first, "1" oldest first.
     */
    String sortType = "0";
    /**
     * Title of the selected tab, used as the key into linkedHashMapQuestion; it starts at "全部" to
     * match the first tab.
     */
    String TAB = "全部";
    /**
     * Tab titles in the same order as the map's values, so page n of the adapter gets title n.
     */
    List<String> titleList = new ArrayList<>();
    /**
     * A LinkedHashMap keeps insertion order, so values() lines up with titleList when the adapter
     * is built.
     */
    LinkedHashMap<String, QuestionListFragment> linkedHashMapQuestion = new LinkedHashMap<>();

    @Override
    protected int layoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onFragmentInitData() {
        // Must come before any event is posted; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // A tap opens SearchActivity instead of typing.
        edtTxt_searchtext.setFocusable(false);
        getQuestionClass();
        // Each selection stores the tab title and reloads its list; reselecting a tab does
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TAB = tab.getText().toString();
                refresh();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getQuestionClass() {
        NetWork.getInstance()
                .getmenuClass()
                .subscribe(mc -> {
                    // The category list counts as fetched only on 2000; any other code shows the
                    // server message and leaves the pager empty.
                    if (mc.getCode() == 2000) {
                        // The first tab takes an empty menu id, so its list is not limited to one
                        // category.
                        titleList.add("全部");
                        linkedHashMapQuestion.put("全部", new QuestionListFragment(""));
                        for (MenuClass.BodyBean menu : mc.getBody()) {
                            titleList.add(menu.getMenuName());
                            linkedHashMapQuestion.put(menu.getMenuName(), new QuestionListFragment(menu.getMenuId()));
                        }
                        // Titles and fragments are built in the same loop, so both lists have the
                        // same length and order.
                        viewPager.setAdapter(new BasicFragmentAdapter(getChildFragmentManager(), new ArrayList<>(linkedHashMapQuestion.values()), titleList));
                        // The tabs take their titles from the adapter and follow the pager's page
                        // changes.
                        tabLayout.setupWithViewPager(viewPager);
                    } else {
                        ToastUtils.showLongToast(mc.getMessage());
                    }
                }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    /**
     * Reloads the list of the selected tab; a list whose view is not made yet loads when it is.
     */
    private void refresh() {
        // Looks up the list by tab title; a title with no list gives null and nothing is reloaded.
        QuestionListFragment list = linkedHashMapQuestion.get(TAB);
        // A list whose view is not made yet has nothing to reload; it loads when its view is
        // created.
        if (list != null && list.getView() != null) {
            list.onRefresh();
        }
    }

    @OnClick({R.id.edtTxt_searchtext, R.id.more, R.id.ln_select, R.id.tv_ask})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.edtTxt_searchtext:
                // SearchActivity posts the keyword; the flag makes the list reload on return.
                SPUtils.getInstance("onRefresh").put("onRefresh", "1");
                readyGo(SearchActivity.class);
                break;
            case R.id.more:
                // FlowActivity posts the filters, "mySelect" even without a category.
                SPUtils.getInstance("onRefresh").put("onRefresh", "1");
                intent.setClass(getActivity(), FlowActivity.class);
                intent.putExtra("id", "0");
                intent.putExtra("issueMenuName", issueMenuName);
                intent.putExtra("mySelect", mySelect);
                startActivity(intent);
                break;
            case R.id.ln_select:
                // Flips between the two orders: "0" becomes "1" and shows "最早" with the up arrow;
                // "1" becomes "0" and shows "最新" with the down arrow.
                sortType = "0".equals(sortType) ? "1" : "0";
                tv_select.setText("0".equals(sortType) ? "最新" : "最早");
                iv_sort.setBackgroundResource("0".equals(sortType) ? R.drawable.ic_down_img : R.drawable.ic_up_img);
                // Both events are posted from the main thread to MAIN subscribers, so EventBus
                // delivers them at once, and the lists hold the new sort before refresh() runs.
                EventBus.getDefault().post(new MenuSelectEvent("sortTypeName", "issueTime"));
                EventBus.getDefault().post(new MenuSelectEvent("sortType", sortType));
                refresh();
                break;
            case R.id.tv_ask:
                // A stored user that is missing or fails to parse counts as logged out and opens
                // login instead.
                if (GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class) == null) {
                    readyGo(LoginActivity.class);
                } else {
                    // The new question is listed on return.
                    SPUtils.getInstance("onRefresh").put("onRefresh", "1");
                    readyGo(WriteAskActivity.class);
                }
                break;
        }
    }

    /**
     * FlowActivity posts the chosen category as "questionTab", and its filters, which are given back
     * to it on the next open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuSelectEvent event) {
        // Each event id updates one piece of state; any other id is ignored.
        switch (event.getId()) {
            case "questionTab":
                // Maps the category title back to its tab position and selects that tab, which
                // triggers the reload through the tab listener.
                tabLayout.getTabAt(titleList.indexOf(event.getMenu())).select();
                break;
            case "issueMenuName":
                issueMenuName = event.getMenu();
                break;
            case "mySelect":
                mySelect = event.getMenu();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call, so a destroyed fragment no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
