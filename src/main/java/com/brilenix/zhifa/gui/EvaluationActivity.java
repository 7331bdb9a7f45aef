/*
 * Shows a team's customer reviews with pull-to-refresh and pull-up paging. A detail request by the
 * intent's "id" yields the team id, stored in mid, and the good, normal and poor counts, and then
 * loads page one. toTeamEvaluateList fetches a page. Its response is applied only while its team
 * id still equals mid. actionFlag decides whether the page replaces the list ("down") or is
 * appended to it ("up"). pagenum is rolled back when an appended page is empty or its request
 * fails.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.EvaluationDetailList;
import com.brilenix.zhifa.list.ListViewAdapter_evaluation;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class EvaluationActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.xlt_evaluation)
    XListView xlt_evaluation;

    @BindView(R.id.tv_good_num)
    TextView tv_good_num;

    @BindView(R.id.tv_normal_num)
    TextView tv_normal_num;

    @BindView(R.id.tv_poor_num)
    TextView tv_poor_num;

    @BindView(R.id.tv_eval_num)
    TextView tv_eval_num;

    /**
     * Paging state shared by the refresh, load-more and response handlers. actionFlag is read when
     * the response arrives, not when the request was sent.
     */
    int pagenum = 1;
    int pageSize = 10;
    String actionFlag = "down";
    String mid = "";

    List<EvaluationDetailList.DataBean.ListBean> mquestionLists = new ArrayList<>();
    private ListViewAdapter_evaluation adapter;
    boolean hasNextPage;

    @Override
    protected int layoutResId() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void onActivityInitData() {
        // The detail call sets mid and then loads page one itself. The onRefresh below runs first
        // with mid still "", so its request carries an empty teamId; its reply is ignored once mid
        // has changed.
        getTeamEvaluateDetail(getIntent().getStringExtra("id"));
        onRefresh();
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("客户评价");
        xlt_evaluation.setPullLoadEnable(true);
        xlt_evaluation.setPullRefreshEnable(true);
        xlt_evaluation.setXListViewListener(this);
        adapter = new ListViewAdapter_evaluation(this, mquestionLists);
        xlt_evaluation.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A refresh resets to page one in "down" mode, so the response replaces the list.
        actionFlag = "down";
        pagenum = 1;
        toTeamEvaluateList(pagenum, pageSize, mid);
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // pagenum advances before the hasNextPage check. For example, after page 1 reported a next
        // page, a pull-up requests page 2.
        pagenum++;
        if (hasNextPage) {
            toTeamEvaluateList(pagenum, pageSize, mid);
        }
        // The pull-up indicator is stopped and the footer text is set immediately, without waiting
        // for the page response.
        xlt_evaluation.stopRefresh();
        xlt_evaluation.stopLoadMore();
        xlt_evaluation.setFootText("暂无更多数据");
    }

    private void toTeamEvaluateList(int pageNum, int pageSize, String teamId) {
        JsonObject json = new JsonObject();
        json.addProperty("pageNum", pageNum);
        json.addProperty("pageSize", pageSize);
        json.addProperty("teamId", teamId);
        // getRoute turns the JSON text into the request body sent to the service.
        RequestBody route = getRoute(json.toString());
        NetWork.getInstance().toTeamEvaluateList(route).subscribe(list -> {
            // Drops responses for a team id other than the current mid, such as the empty-id
            // request made at start.
            if (!teamId.equals(mid)) {
                return;
            }
            if ("SUCCESS".equals(list.getStatus())) {
                tv_eval_num.setVisibility(View.VISIBLE);
                hasNextPage = list.getData().isHasNextPage();
                // The total is compared as a string, so only exactly "0" sets the no-more-data
                // footer.
                if ("0".equals(list.getData().getTotal())) {
                    xlt_evaluation.setFootText("暂无更多数据");
                }
                tv_eval_num.setText("共" + list.getData().getTotal() + "人评论");
                xlt_evaluation.stopRefresh();
                xlt_evaluation.stopLoadMore();
                xlt_evaluation.setRefreshTime("刚刚");
                this.mquestionLists = list.getData().getList();
                // In "up" mode a non-empty page is appended to the adapter's list. An empty page
                // undoes the earlier pagenum increment.
                if (actionFlag.equals("up")) {
                    if (mquestionLists.size() > 0) {
                        adapter.mData.addAll(mquestionLists);
                    } else {
                        --pagenum;
                    }
                } else {
                    // In "down" mode the old list is emptied and the adapter switches to the new
                    // page's list.
                    adapter.mData.removeAll(adapter.mData);
                    adapter.mData = mquestionLists;
                }
                adapter.notifyDataSetChanged();
            } else {
                xlt_evaluation.stopRefresh();
                xlt_evaluation.stopLoadMore();
                ToastUtils.showLongToast(list.getMessage());
            }
        }, throwable -> {
            xlt_evaluation.stopRefresh();
            xlt_evaluation.stopLoadMore();
            // A failed pull-up undoes the pagenum increment so the same page is requested next
            // time.
            if (actionFlag.equals("up")) {
                pagenum--;
            }
            ToastUtils.showLongToast("网络请求错误");
        });
    }

    /**
     * On success it sets mid before loading the list, so that list response passes the team-id
     * check. pagenum is still 1 at that point unless a pull-up has run. Each count is passed
     * through StrUtil.notEmpty2 and wrapped in parentheses.
     */
    private void getTeamEvaluateDetail(String id) {
        NetWork.getInstance().getTeamEvaluateDetail(id).subscribe(data -> {
            if ("SUCCESS".equals(data.getStatus())) {
                mid = data.getData().getTeamId();
                toTeamEvaluateList(pagenum, pageSize, mid);
                tv_good_num.setText("(" + StrUtil.notEmpty2(data.getData().getGoodNumber() + "") + ")");
                tv_normal_num.setText("(" + StrUtil.notEmpty2(data.getData().getNormalNumber() + "") + ")");
                tv_poor_num.setText("(" + StrUtil.notEmpty2(data.getData().getBadNumber() + "") + ")");
            } else {
                ToastUtils.showLongToast(data.getMessage());
            }
        }, throwable -> {
            ToastUtils.showLongToast("网络请求错误");
        });
    }
}
