/*
 * Lists consultations in pages through communicationList: pull-to-refresh restarts at page 1, and
 * load-more asks for the next page. onResume refreshes every time the screen shows, as long as a
 * stored user parsed. A reply either replaces the adapter rows (action "down") or appends to them
 * ("up"). onRefresh and onLoadMore set actionFlag and pagenum before each request, and the error
 * callback rolls them back.
 */
package com.brilenix.zhifa.gui;

import android.util.Log;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.CommunicationList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_consult_order;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询订单: the consultations the user booked (extra "user" "0") or received (else), paged; the
 * rows read the mode from SP "user" ("send" or "receive").
 */
public class ConsultOrderActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    /**
     * The 1-based page to request next; onRefresh resets it to 1.
     */
    int pagenum = 1;
    int pageSize = 10;
    String actionFlag = "down";
    String user;
    /**
     * Set to true once a reply shows that the requested page is beyond totalPage. onLoadMore then
     * makes no request.
     */
    boolean hasNextPage;
    User muserInfo;
    List<CommunicationList.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    protected ListViewAdapter_consult_order adapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_consult_order;
    }

    @Override
    protected void onActivityInitData() {
        // May be null when no user is stored. onResume then skips loading, because
        // communicationList reads its userId.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        user = getIntent().getStringExtra("user");
        if ("0".equals(user)) {
            SPUtils.getInstance("user").put("user", "send");
            keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("我的咨询");
        } else {
            SPUtils.getInstance("user").put("user", "receive");
            keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("咨询订单");
        }
        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);
        adapter = new ListViewAdapter_consult_order(this, mquestionLists, this);
        adapter.setIxListViewListener(this);
        xlt_hot.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a row's detail or evaluation, the rows show the new state.
        if (muserInfo != null) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum = 1;
        loadingprogress.show();
        communicationList(pagenum, pageSize);
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        pagenum += 1;
        // When the end has been reached, only the footer text changes.
        if (hasNextPage) {
            xlt_hot.stopLoadMore();
            xlt_hot.setFootText("暂无更多数据");
        } else {
            loadingprogress.show();
            communicationList(pagenum, pageSize);
        }
    }

    private void communicationList(int page, int rows) {
        JsonObject json = new JsonObject();
        json.addProperty("currentPage", page);
        json.addProperty("rowsPerPage", rows);
        json.addProperty("userId", muserInfo.getBody().getUserId());
        json.addProperty("user", user);
        NetWork.getInstance().communicationList(json).subscribe(result -> {
            // Both the refresh and load-more indicators stop on any reply, whatever its code.
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            if (result.getCode() == 2000) {
                // For example, with totalPage 3, a request for page 4 marks the end and keeps the
                // current rows, while page 3 or lower is shown.
                if (result.getBody().getPage().getTotalPage() < page) {
                    hasNextPage = true;
                    xlt_hot.setFootText("暂无更多数据");
                } else {
                    hasNextPage = false;
                    xlt_hot.setRefreshTime("刚刚");
                    // "up" appends to the rows already shown; any other flag replaces them.
                    if (actionFlag.equals("up")) {
                        adapter.mData.addAll(result.getBody().getList());
                    } else {
                        adapter.mData = result.getBody().getList();
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showLongToast(result.getMessage());
            }
        }, error -> {
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            // A failed load-more steps the page back, so the next attempt asks for the same page
            // again.
            if (actionFlag.equals("up")) {
                pagenum--;
            }
            Log.i("网络请求异常: ", error + "");
        });
    }
}
