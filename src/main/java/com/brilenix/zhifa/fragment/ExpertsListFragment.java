/*
 * Lists expert authentication records for one category, set through the "issueMenu" argument, in
 * an XListView with pull-to-refresh and load-more, fetching ten rows per page. Filters for
 * keyword, sort type, sort name and city arrive as EventBus events and through shared preferences,
 * which onResume reads back and onDestroy clears. onRefresh and onLoadMore both set actionFlag and
 * pagenum and then call toAuthList. Its callback reads that flag to decide whether the response
 * replaces the adapter's data or is appended, and whether a failed page is taken back. The empty
 * layout replaces the list when the server reports zero rows.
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
import com.brilenix.zhifa.entry.AuthList;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_experts;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertsListFragment extends BaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.xlt_tab)
    XListView xlt_tab;
    @BindView(R.id.ln_empty)
    LinearLayout ln_empty;
    private List<MenuClass.BodyBean> body;
    private ListViewAdapter_experts adapter;
    /**
     * Written just before each request and read in its callback: "down" means refresh, "up" means
     * load-more.
     */
    String actionFlag = "down";
    int pagenum = 1;
    int pageSize = 10;
    /**
     * Set true when the server's total page count is below the page just asked for; while it is
     * true, onLoadMore makes no request. A page that loads sets it back to false.
     */
    boolean hasNextPage = false;
    User muserInfo = new User();
    List<AuthList.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    String issueMenu = "";
    String userId = "";
    String keyword = "";
    /**
     * The default city; toAuthList sends no city filter while it holds this value.
     */
    String city="全国";
    String sortTypeName = "";
    /**
     * toAuthList reads this field directly instead of taking it as a parameter like the other
     * filters.
     */
    String sortType = "0";

    public ExpertsListFragment() {
    }

    public ExpertsListFragment(String issueMenu) {
        this.issueMenu = issueMenu;
        // Kept in the arguments too, so a fragment the system creates again keeps its category.
        Bundle arguments = new Bundle();
        arguments.putString("issueMenu", issueMenu);
        setArguments(arguments);
    }

    @Override
    protected int layoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onFragmentInitData() {
        // Replaces any value set by the constructor, so the category always comes from the
        // arguments.
        issueMenu = getArguments().getString("issueMenu");
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        //SharedPrefs中获取userInfo
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        // When no user is parsed, userId stays empty and toAuthList sends no userId.
        if (muserInfo != null) {
            userId = muserInfo.getBody().getUserId();
        }
        city = SPUtils.getInstance("city").getString("city");
        xlt_tab.setPullLoadEnable(true);
        xlt_tab.setPullRefreshEnable(true);
        xlt_tab.setXListViewListener(this);
        adapter = new ListViewAdapter_experts(getActivity(), mquestionLists, getActivity());
        xlt_tab.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Loads page 1 straight away with whatever filters are in the fields.
        onRefresh();
    }

    /**
     * Events update the filters and save them to preferences; only a new city reloads here. The
     * other values are used on the next refresh or load-more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuSelectEvent messageEvent) {
        if ("searchAuthKeyword".equals(messageEvent.getId())) {
            keyword = messageEvent.getMenu();
            SPUtils.getInstance("expersKeyword").put("expersKeyword", messageEvent.getMenu());
        }
        if ("authSortTypeName".equals(messageEvent.getId())) {
            sortTypeName = messageEvent.getMenu();
            SPUtils.getInstance("authSortTypeName").put("authSortTypeName", messageEvent.getMenu());
        }
        if ("authSortType".equals(messageEvent.getId())) {
            sortType = messageEvent.getMenu();
            SPUtils.getInstance("authSortType").put("authSortType", messageEvent.getMenu());
        }
        if ("city".equals(messageEvent.getId())) {
            city = messageEvent.getMenu();
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum = 1;
        toAuthList(pagenum, pageSize, issueMenu, keyword, sortTypeName, city);
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        pagenum++;
        // Example: totalPage 3 and a load-more for page 4 set hasNextPage, so the next load-more
        // only stops the indicators and shows the end text. pagenum is not taken back here, so it
        // keeps climbing until a refresh resets it.
        if (hasNextPage) {
            xlt_tab.stopLoadMore();
            xlt_tab.stopRefresh();
            xlt_tab.setFootText("暂无更多数据");
        } else {
            toAuthList(pagenum, pageSize, issueMenu, keyword, sortTypeName, city);
        }
    }

    /**
     * Builds the request body from the arguments plus the sortType field and the logged-in user;
     * authType is always 2. The city filter is left out for the default city, so "全国" gives a body
     * with no permanentCity key.
     */
    private void toAuthList(int currentPage, int rowsPerPage, String issueMenu, String keyword, String sortTypeName, String city) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPage", currentPage);
        jsonObject.addProperty("rowsPerPage", rowsPerPage);
        jsonObject.addProperty("authMenu", issueMenu);
        jsonObject.addProperty("authType", 2);
        if (muserInfo != null && muserInfo.getBody() != null) {
            jsonObject.addProperty("userId", muserInfo.getBody().getUserId());
        }
        jsonObject.addProperty("authSubMenu", keyword);
        jsonObject.addProperty("sortType", sortType);
        jsonObject.addProperty("sortTypeName", sortTypeName);
        if(!city.equals("全国")){
            jsonObject.addProperty("permanentCity", city);
        }
        System.out.println("city============"+city);
        NetWork.getInstance()
                .toAuthList(jsonObject)
                .subscribe(result -> {
                    System.out.println("======================toAuthList");
                    // Only code 2000 is handled as success. Any other code stops the refresh and
                    // load-more indicators, takes back a load-more's page and leaves the list as
                    // it is.
                    if (result.getCode() == 2000) {
                        //取消loading
                        loadingprogress.dismiss();
                        // With zero rows the empty layout is shown and the list hidden, but the
                        // adapter keeps its old rows.
                        if (result.getBody().getPage().getTotalRows() == 0) {
                            ln_empty.setVisibility(View.VISIBLE);
                            xlt_tab.setVisibility(View.GONE);
                            xlt_tab.stopRefresh();
                            xlt_tab.stopLoadMore();
                        } else {
                            // Example: after pages 1 to 3 of 3, a load-more asks for page 4; 3 <
                            // 4, so the list is left unchanged and the end text is shown.
                            if (result.getBody().getPage().getTotalPage() < pagenum) {
                                hasNextPage = true;
                                xlt_tab.stopLoadMore();
                                xlt_tab.stopRefresh();
                                xlt_tab.setFootText("暂无更多数据");
                            } else {
                                xlt_tab.setVisibility(View.VISIBLE);
                                ln_empty.setVisibility(View.GONE);
                                hasNextPage = false;
                                xlt_tab.stopRefresh();
                                xlt_tab.stopLoadMore();
                                xlt_tab.setRefreshTime("刚刚");
                                mquestionLists = result.getBody().getList();
                                if (actionFlag.equals("up")) {
                                    //上滑
                                    if (result.getBody().getList().size() > 0) {
                                        adapter.mData.addAll(result.getBody().getList());
                                    } else {
                                        pagenum--;
                                    }
                                } else {
                                    //下拉刷新
                                    adapter.mData.removeAll(adapter.mData);
                                    adapter.mData = result.getBody().getList();

                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        //取消loading
                        loadingprogress.dismiss();
                        xlt_tab.stopRefresh();
                        xlt_tab.stopLoadMore();
                        if (actionFlag.equals("up")) {
                            pagenum--;
                        }
                    }
                }, throwable -> {
                    //取消loading
                    loadingprogress.dismiss();
                    xlt_tab.stopRefresh();
                    xlt_tab.stopLoadMore();
                    // As with a non-2000 code, a failed load-more gives back its page so it can be
                    // retried.
                    if (actionFlag.equals("up")) {
                        pagenum--;
                    }
                    Log.i("网络请求异常: ", "" + throwable);
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Filters saved by events are read back on each resume, so they apply to the next request
        // after the fragment was away.
        city = SPUtils.getInstance("city").getString("city");
         keyword = SPUtils.getInstance("expersKeyword").getString("expersKeyword");
         sortType = SPUtils.getInstance("authSortType").getString("authSortType") ;
         sortTypeName = SPUtils.getInstance("authSortTypeName").getString("authSortTypeName");
        System.out.println("expertRefresh========"+SPUtils.getInstance("expertRefresh").getString("expertRefresh"));
        // The "expertRefresh" preference acts as a one-shot request: any value other than "0"
        // triggers a refresh. It is reset to "0" first so later resumes do not refresh again.
        if(!"0".equals(SPUtils.getInstance("expertRefresh").getString("expertRefresh"))){
            SPUtils.getInstance("expertRefresh").put("expertRefresh", "0");
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The saved filters are cleared so the next instance starts without the keyword, sort and
        // city filters.
        SPUtils.getInstance("expersKeyword").put("expersKeyword", "");
        SPUtils.getInstance("authSortType").put("authSortType", "");
        SPUtils.getInstance("authSortTypeName").put("authSortTypeName", "");
        SPUtils.getInstance("city").put("city", "");
    }
}
