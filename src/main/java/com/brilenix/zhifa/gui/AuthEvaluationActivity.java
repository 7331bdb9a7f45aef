/*
 * Shows a paged list of evaluations for the user whose id comes in the "authId" intent extra, with
 * pull-down refresh and pull-up load-more. Setup builds the title, list and adapter and then
 * starts with a refresh. onRefresh and onLoadMore set actionFlag and pagenum and then call
 * toQuestionList. Its asynchronous callback replaces or appends the adapter's data depending on
 * actionFlag, and records in hasNextPage whether the end of the pages was passed. The listeners
 * and the callback share pagenum, actionFlag and hasNextPage.
 */
package com.brilenix.zhifa.gui;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.Evaluation;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_auth_evaluation;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthEvaluationActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ln_total)
    LinearLayout ln_total;
    protected ListViewAdapter_auth_evaluation adapter;

    //分页参数
    int pagenum = 1;
    int pageSize = 10;

    //区分上拉刷新和下拉加载更多
    String actionFlag = "down";
    String userid = "";
    String queryType = "myAll";//查询类别
    boolean hasNextPage;
    User muserInfo = new User();
    /**
     * This is the list the adapter starts with; the rows shown afterwards are whatever
     * adapter.mData holds.
     */
    List<Evaluation.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    String authId;
    @Override
    protected void onActivityInitData() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        authId=getIntent().getStringExtra("authId");
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("全部评价");
        // The shared layout's total row is hidden on this screen.
        ln_total.setVisibility(View.GONE);
        xlt_hot.setPullLoadEnable(true);// 允许上拉加载
        xlt_hot.setPullRefreshEnable(true);// 允许下拉
        xlt_hot.setXListViewListener(this); // 设置XListViewListener监听
        adapter = new ListViewAdapter_auth_evaluation(this, mquestionLists);
        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The first load goes through the refresh path, so page 1 replaces the adapter's data.
        onRefresh();
    }
    @Override
    public void onRefresh() {
        // 下拉刷新时的操作
        actionFlag = "down";
        // A refresh always restarts from page 1, whatever was loaded before.
        pagenum = 1;
        loadingprogress.show();
        toQuestionList("", pagenum, pageSize);
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // pagenum moves ahead before the request is sent; the callback steps it back if the load
        // fails or the page comes back empty.
        pagenum++;
        loadingprogress.show();
        //暂无更多数据
        if (hasNextPage) {
            loadingprogress.dismiss();
            xlt_hot.stopLoadMore();
            xlt_hot.stopRefresh();
            xlt_hot.setFootText("暂无更多数据");

        } else {
            toQuestionList("", pagenum, pageSize);
        }
    }

    // 请求某一页评价；hasNextPage 为 true 表示已无更多数据
    private void toQuestionList(String keyword, int page, int rows) {
        // currentPage is 1-based, since a refresh sends pagenum 1.
        JsonObject object = new JsonObject();
        object.addProperty("currentPage",page);
        object.addProperty("rowsPerPage",rows);
        object.addProperty("userId",authId);
        NetWork.getInstance().evaluateList(object).subscribe(evaluation -> {
            if (evaluation.getCode() == 2000) {
                loadingprogress.dismiss();
                // For example, totalPage 3 with page 4 counts as the end; page 3 still loads
                // normally.
                if (evaluation.getBody().getPage().getTotalPage() < page) {
                    hasNextPage = true;
                    xlt_hot.stopLoadMore();
                    xlt_hot.stopRefresh();
                    xlt_hot.setFootText("暂无更多数据");

                } else {
                    hasNextPage = false;

                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    xlt_hot.setRefreshTime("刚刚");
                    mquestionLists = evaluation.getBody().getList();

                    if (actionFlag.equals("up")) {
                        // An empty page while loading more is not appended, and pagenum is stepped
                        // back so the next pull asks for the same page again.
                        if (evaluation.getBody().getList().size() > 0) {
                            adapter.mData.addAll(evaluation.getBody().getList());
                        } else {
                            pagenum--;
                        }
                    } else {
                        // On refresh the old rows are cleared and the adapter is pointed at the
                        // new page's list.
                        adapter.mData.removeAll(adapter.mData);
                        adapter.mData = evaluation.getBody().getList();
                    }
                    adapter.notifyDataSetChanged();

                }
            } else {

                // A code other than 2000 is shown as a toast, and a load-more attempt has its page
                // increment undone.
                loadingprogress.dismiss();
                if (actionFlag.equals("up")) {
                    pagenum--;
                }
                xlt_hot.stopRefresh();
                xlt_hot.stopLoadMore();
                ToastUtils.showLongToast(evaluation.getMessage());
            }
        }, throwable -> {
            // A failed request (an error, not a reply) gets the same rollback and stop-spinner
            // handling as a non-2000 reply.
            loadingprogress.dismiss();
            if (actionFlag.equals("up")) {
                pagenum--;
            }
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            ToastUtils.showLongToast("网络请求异常");
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    @Override
    protected int layoutResId() {
        // The layout is shared with another screen, so it must contain xlt_hot, tv_total and
        // ln_total.
        return R.layout.activity_my_question;
    }
}
