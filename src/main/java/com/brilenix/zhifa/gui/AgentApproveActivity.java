/*
 * Shows a paged list of agent records for approval, loading ten rows per request from the network
 * layer into an XListView. Pull-to-refresh resets to page 1 and replaces the rows, while pulling
 * up requests the next page and appends it. pagenum, actionFlag and hasNextPage are shared between
 * the list callbacks and the response handler: actionFlag tells the handler whether to replace or
 * append, and hasNextPage, once true, makes load-more stop without sending a request.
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
import com.brilenix.zhifa.entry.AgentList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_agent_approve;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class AgentApproveActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Pages start at 1; onRefresh resets to 1 and each load-more adds one.
     */
    int pagenum = 1;
    int pageSize = 10;

    @BindView(R.id.xlt_hot)
    XListView xlt_hot;

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ln_total)
    LinearLayout ln_total;

    /**
     * "down" means refresh and replace rows, "up" means load more and append; it is set before
     * each request and read when the response arrives.
     */
    String actionFlag = "down";
    String userid = "";
    String queryType = "myAll";
    User muserInfo = new User();
    List<AgentList.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    protected ListViewAdapter_agent_approve adapter;
    String issueMenu;
    /**
     * Despite its name, true means a requested page was past totalPage; onLoadMore then sends
     * nothing. Any in-range response sets it false again.
     */
    boolean hasNextPage;

    @Override
    protected void onActivityInitData() {
        ln_total.setVisibility(View.GONE);
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        // If the saved user comes back null, no first load starts and the list stays empty until
        // the user pulls to refresh.
        if (muserInfo !=null) {
            onRefresh();
        }
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this)
                .centerText("代理审批");

        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);
        // The adapter is given mquestionLists, and the response handler edits the adapter's mData
        // rather than this field.
        adapter = new ListViewAdapter_agent_approve(this, mquestionLists, this);

        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum = 1;
        loadingprogress.show();
        agentList("", pagenum,pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the check; a failed or refused load takes it back.
        actionFlag = "up";
        // Example: after a refresh pagenum is 1, so this pull asks for page 2.
        pagenum = pagenum + 1;
        loadingprogress.show();
        if (hasNextPage) {
            loadingprogress.dismiss();
            xlt_hot.stopLoadMore();
            xlt_hot.stopRefresh();
            xlt_hot.setFootText("暂无更多数据");
        } else {
            agentList("", pagenum, pageSize);
        }
    }

    private void agentList(String keyword,int pageNum,int rowsPerPage) {
        JsonObject params = new JsonObject();
        params.addProperty("currentPage",pageNum);
        params.addProperty("rowsPerPage",rowsPerPage);
        NetWork.getInstance().agentList(params).subscribe(result -> {
            // Any code other than 2000 goes to the failure branch, where the indicators stop and a
            // load-more rolls pagenum back.
            if (result.getCode() == 2000) {
                loadingprogress.dismiss();
                    // For example, with totalPage 3, a request for page 4 sets hasNextPage and
                    // leaves the rows shown unchanged; a refresh that finds no page clears them.
                    if (result.getBody().getPage().getTotalPage() < pageNum) {
                        hasNextPage = true;
                        if (actionFlag.equals("down")) {
                            // Only a refresh clears the rows; a load-more past the end keeps what
                            // is shown.
                            adapter.mData.clear();
                            adapter.notifyDataSetChanged();
                        }
                        xlt_hot.stopLoadMore();
                        xlt_hot.stopRefresh();
                        xlt_hot.setFootText("暂无更多数据");
                    } else {
                        hasNextPage = false;
                        xlt_hot.stopRefresh();
                        xlt_hot.stopLoadMore();
                        xlt_hot.setRefreshTime("刚刚");
                        mquestionLists = result.getBody().getList();
                        if (actionFlag.equals("up")) {
                            if (result.getBody().getList().size() > 0) {
                                adapter.mData.addAll(result.getBody().getList());
                            } else {
                                // An empty page on load-more rolls pagenum back so the next pull
                                // asks for the same page again; for example a page-3 request with
                                // no rows leaves pagenum at 2.
                                pagenum = pagenum - 1;
                            }
                        } else {//赋值
                            adapter.mData.removeAll(adapter.mData);
                            // On refresh the adapter is pointed at the new list object instead of
                            // copying rows into the old one, so later appends go into this list.
                            adapter.mData = result.getBody().getList();
                        }
                        adapter.notifyDataSetChanged();

                    }

            } else {//其他错误信息
                loadingprogress.dismiss();
                xlt_hot.stopRefresh();
                xlt_hot.stopLoadMore();
                if (actionFlag.equals("up")) {
                    pagenum--;
                }
            }
        }, error -> {
            // Network errors are handled like a refused response: indicators stop, a load-more's
            // page step is undone, and the error is only logged.
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            if (actionFlag.equals("up")) {
                pagenum--;
            }
            Log.i("网络请求异常: ", error + "");
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }
}
