/*
 * Shows the list in an XListView with pull-to-refresh and load-more, and both go through
 * agentList. agentList posts the page number, the page size, the stored user's id and agentState
 * "1". actionFlag records which gesture started a request, so the response either replaces the
 * adapter's data or is appended to it. The list spinners and the loading dialog are closed on
 * every outcome, including when no user is stored.
 */
package com.brilenix.zhifa.gui;

import android.util.Log;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.AgentList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_my_agent;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代理: the user's approved agent records, paged.
 */
public class MyAgentActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    /**
     * Starts at 1 and moves up by one per load-more; refresh resets it and a failed load-more
     * steps it back.
     */
    int pagenum = 1;
    int pageSize = 10;
    String actionFlag = "down";
    /**
     * True here means the last request asked for a page beyond the server's totalPage; onLoadMore
     * then shows the end footer and sends nothing.
     */
    boolean hasNextPage;
    User muserInfo;
    List<AgentList.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    protected ListViewAdapter_my_agent adapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_agent;
    }

    @Override
    protected void onActivityInitData() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("我的代理");
        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);
        adapter = new ListViewAdapter_my_agent(this, mquestionLists, this);
        xlt_hot.setAdapter(adapter);
        // Without a stored user no first load is made; a later pull still calls agentList, which
        // only stops the spinners.
        if (muserInfo != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum = 1;
        loadingprogress.show();
        agentList(pagenum, pageSize);
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // The page is advanced before the check, so the counter moves even when no request
        // follows.
        pagenum += 1;
        if (hasNextPage) {
            xlt_hot.stopLoadMore();
            xlt_hot.setFootText("暂无更多数据");
        } else {
            loadingprogress.show();
            agentList(pagenum, pageSize);
        }
    }

    private void agentList(int page, int rows) {
        if (muserInfo == null) {
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("currentPage", page);
        json.addProperty("rowsPerPage", rows);
        json.addProperty("agentUserId", muserInfo.getBody().getUserId());
        json.addProperty("agentState", "1");
        NetWork.getInstance().agentList(json).subscribe(result -> {
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            if (result.getCode() == 2000) {
                // Example: with totalPage 3, asking for page 4 marks the end and leaves the list
                // as it is, while page 2 on load-more appends its rows.
                if (result.getBody().getPage().getTotalPage() < page) {
                    hasNextPage = true;
                    xlt_hot.setFootText("暂无更多数据");
                } else {
                    hasNextPage = false;
                    xlt_hot.setRefreshTime("刚刚");
                    if (actionFlag.equals("up")) {
                        adapter.mData.addAll(result.getBody().getList());
                    } else {
                        // A refresh replaces the adapter's list with the response's list object,
                        // so later appends go into that object.
                        adapter.mData = result.getBody().getList();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, error -> {
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            if (actionFlag.equals("up")) {
                // Undoing the increment makes the next load-more retry the same page after a
                // failure; a failed refresh keeps page 1.
                pagenum -= 1;
            }
            Log.i("网络请求异常: ", error + "");
        });
    }
}
