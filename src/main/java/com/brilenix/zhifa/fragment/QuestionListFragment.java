/*
 * Shows a paged, pull-to-refresh list of questions for one category, filtered by keyword, sort and
 * a "my" selection. Filters arrive as EventBus MenuSelectEvents, and all but the selection are
 * also written to preferences, which onResume reads back and onDestroy clears. onRefresh and
 * onLoadMore set actionFlag and pagenum, and toQuestionList builds the request. Its callback
 * either replaces or appends the adapter's data, and shows the empty view when the server reports
 * no rows.
 */
package com.brilenix.zhifa.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_hot;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.LoadingProgress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListFragment extends BaseFragment implements XListView.IXListViewListener {

    @BindView(R.id.xlt_tab)
    XListView xlt_tab;

    private ListViewAdapter_hot adapter;

    public static LoadingProgress loadingprogress;

    @BindView(R.id.ln_empty)
    LinearLayout ln_empty;

    private List<MenuClass.BodyBean> body;
    /**
     * "down" marks a refresh, which replaces the list; "up" marks a page load, which appends to
     * it.
     */
    String actionFlag = "down";
    int pagenum = 1;
    int pageSize = 5;
    /**
     * Set true once a response reports fewer pages than pagenum; while it is true, onLoadMore
     * sends no request. A page that loads resets it to false.
     */
    boolean hasNextPage = false;
    User muserInfo = new User();
    List<Question.BodyBean.ListBean> mquestionLists = new ArrayList<>();

    /**
     * Category sent as issueMenu; onFragmentInitData replaces it with the value from the
     * arguments.
     */
    String issueMenu = "MENU210131000002";
    String userId = "";
    String keyword = "";
    String sortTypeName = "";
    String sortType = "0";
    /**
     * A "my" selection label; toQuestionList turns it into the request field that ties the query
     * to userId.
     */
    String mySelect = "";

    public QuestionListFragment() {
    }

    public QuestionListFragment(String issueMenu) {
        this.issueMenu = issueMenu;
        // Kept in the arguments too, so a fragment the system creates again keeps its category.
        Bundle arguments = new Bundle();
        arguments.putString("issueMenu", issueMenu);
        setArguments(arguments);
        Log.i("issueMenu", issueMenu);

    }

    @Override
    protected int layoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onFragmentInitData() {
        // Requires arguments carrying issueMenu, which only the one-argument constructor sets.
        issueMenu = getArguments().getString("issueMenu");
        SPUtils.getInstance("authApprove").put("authApprove", false);
        // Registered here and unregistered in onDestroy, so filter events reach this list for as
        // long as it exists.
        EventBus.getDefault().register(this);
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (muserInfo != null) {
            userId = muserInfo.getBody().getUserId();
        }
        xlt_tab.setPullLoadEnable(true);//是否开启上加载
        xlt_tab.setPullRefreshEnable(true);//是否开启下拉刷新
        xlt_tab.setXListViewListener(this);//设置监听器
        adapter = new ListViewAdapter_hot(getActivity(), mquestionLists);
        xlt_tab.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Loads page 1 into the empty adapter.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum = 1;
        toQuestionList(pagenum, pageSize, issueMenu, keyword, sortTypeName);
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // pagenum is raised before the check, so it stays raised when no request is sent; after a
        // failed or empty load, the callback lowers it again.
        pagenum++;
        if (hasNextPage) {
            xlt_tab.stopLoadMore();
            xlt_tab.stopRefresh();
            xlt_tab.setFootText("暂无更多数据");
        } else {
            toQuestionList(pagenum, pageSize, issueMenu, keyword, sortTypeName);
        }
    }

    /**
     * Stores a filter by its event id. keyword, sortTypeName and sortType also go to preferences
     * so onResume can restore them. No request is sent here, so the list changes only on the next
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuSelectEvent event) {
        if ("keyword".equals(event.getId())) {
            keyword = event.getMenu();
            SPUtils.getInstance("questionKeyword").put("questionKeyword", event.getMenu());
        }
        if ("sortTypeName".equals(event.getId())) {
            sortTypeName = event.getMenu();
            SPUtils.getInstance("sortTypeName").put("sortTypeName", event.getMenu());
        }
        if ("sortType".equals(event.getId())) {
            sortType = event.getMenu();
            SPUtils.getInstance("sortType").put("sortType", event.getMenu());
        }
        if ("mySelect".equals(event.getId())) {
            mySelect = event.getMenu();
        }

    }

    /**
     * issueSubMenu carries the keyword filter; sortType comes from the field, not from a
     * parameter.
     */
    private void toQuestionList(int currentPage, int rowsPerPage, String issueMenu, String issueSubMenu, String sortTypeName) {
        JsonObject questionJson = new JsonObject();
        questionJson.addProperty("currentPage", currentPage);
        questionJson.addProperty("rowsPerPage", rowsPerPage);
        questionJson.addProperty("issueMenu", issueMenu);
        questionJson.addProperty("issueSubMenu", issueSubMenu);
        questionJson.addProperty("sortType", sortType);
        questionJson.addProperty("sortTypeName", sortTypeName);
        int index = 0;

        // Maps the label to an index, then the index to a field. For example, "我的收藏" gives 3,
        // which adds issueHeartUser = userId. Any other label, including the default "", gives -1
        // and adds no user field.
        switch (mySelect) {
            case "我的提问":
                index = 0;
                break;
            case "我的阅读":
                index = 1;
                break;
            case "我的邀请":
                index = 2;
                break;
            case "我的收藏":
                index = 3;
                break;
            case "我的回答":
                index = 4;
                break;
            default:
                index = -1;
        }
        switch (index) {
            case 0:
                questionJson.addProperty("issueUser", userId);
                break;
            case 1:
                questionJson.addProperty("payUser", userId);
                break;
            case 2:
                questionJson.addProperty("invitationUserId", userId);
                break;
            case 3:
                questionJson.addProperty("issueHeartUser", userId);
                break;
            case 4:
                questionJson.addProperty("myIssue", userId);
                break;

        }

        NetWork.getInstance().toQuestionList(questionJson)
                .subscribe(question -> {
                    if (question.getCode() == 2000) {
                        // When there are no rows at all, the list is hidden and the empty view
                        // shown; the adapter keeps whatever it held.
                        if (question.getBody().getPage().getTotalRows() == 0) {
                            ln_empty.setVisibility(View.VISIBLE);
                            xlt_tab.setVisibility(View.GONE);
                            xlt_tab.stopRefresh();
                            xlt_tab.stopLoadMore();

                        } else {
                            // Past the last page. For example, with totalPage 3, a load-more that
                            // asked for page 4 marks the end and shows the no-more-data footer
                            // without touching the list.
                            if (question.getBody().getPage().getTotalPage() < pagenum) {
                                hasNextPage = true;
                                xlt_tab.stopLoadMore();
                                xlt_tab.stopRefresh();
                                xlt_tab.setFootText("暂无更多数据");
                            } else {//有数据
                                xlt_tab.setVisibility(View.VISIBLE);
                                ln_empty.setVisibility(View.GONE);
                                hasNextPage = false;
                                xlt_tab.stopRefresh();//停止下拉刷新
                                xlt_tab.stopLoadMore();//停止加载更多
                                xlt_tab.setRefreshTime("刚刚");//设置刷新时间
                                mquestionLists = question.getBody().getList();

                                if (actionFlag.equals("up")) {
                                    // An empty page on load-more lowers pagenum again, so the next
                                    // pull asks for the same page.
                                    if (question.getBody().getList().size() > 0) {
                                        adapter.mData.addAll(question.getBody().getList());
                                    } else {
                                        pagenum--;
                                    }
                                } else {
                                    // On refresh the old items are emptied before the adapter's
                                    // list is replaced by the new page.
                                    if (adapter.mData != null) {
                                        adapter.mData.removeAll(adapter.mData);
                                    }
                                    adapter.mData = question.getBody().getList();
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();// 刷新数据
                    } else {
                        xlt_tab.stopRefresh();
                        xlt_tab.stopLoadMore();
                        // On a code other than 2000, or on a request error, a load-more lowers
                        // pagenum so the failed page is requested again.
                        if (actionFlag.equals("up")) {
                            pagenum--;
                        }
                    }
                }, e -> {
                    xlt_tab.stopRefresh();
                    xlt_tab.stopLoadMore();
                    if (actionFlag.equals("up")) {
                        pagenum--;
                    }
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * Reloads the user and the stored filters. It refreshes only when the "onRefresh" preference
     * holds something other than "0", then resets it to "0", so writing any other value there
     * causes exactly one refresh on the next resume.
     */
    @Override
    public void onResume() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (muserInfo != null) {
            userId = muserInfo.getBody().getUserId();
        }
        keyword = SPUtils.getInstance("questionKeyword").getString("questionKeyword");
        sortType = SPUtils.getInstance("sortType").getString("sortType");
        sortTypeName = SPUtils.getInstance("sortTypeName").getString("sortTypeName");
        String shouldRefresh = SPUtils.getInstance("onRefresh").getString("onRefresh");
        if (!"0".equals(shouldRefresh)) {
            SPUtils.getInstance("onRefresh").put("onRefresh", "0");
            onRefresh();
        }
        super.onResume();
    }

    /**
     * Clears the stored filters so the next list starts unfiltered; mySelect is never stored, so
     * it needs no clearing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SPUtils.getInstance("questionKeyword").put("questionKeyword", "");
        SPUtils.getInstance("sortType").put("sortType", "");
        SPUtils.getInstance("sortTypeName").put("sortTypeName", "");
    }
}
