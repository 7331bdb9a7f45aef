/*
 * Shows the paid records for one issue or one question, with a header giving the total row count
 * and the income total. The issueId intent extra decides each time whether the screen works on an
 * issue, falling back to the questionId extra. onRefresh fetches the income total through
 * moneyByUser and page 1 of the records through communicationAuthList, and onLoadMore appends
 * further pages. actionFlag, pagenum and hasNextPage are shared with the response callbacks.
 * onRefresh runs from onResume, and from setup when a stored user exists.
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
import com.brilenix.zhifa.entry.PayOrder;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_pay_order;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class payOrderActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    protected ListViewAdapter_pay_order adapter;
    int pagenum = 1;
    int pageSize = 10;
    boolean hasNextPage;
    View headView;
    TextView tv_total_num;
    TextView tv_num;
    TextView tv_total;
    TextView tv_money;
    LinearLayout ln_total;
    String actionFlag = "down";
    String userid = "";
    String queryType = "myAll";
    String issueMenu;
    /**
     * Replaced by the parsed stored user in setup, where only its null check is used to decide the
     * first refresh.
     */
    User muserInfo = new User();
    List<PayOrder.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    /**
     * Keeps the last parsed pay total; a reply without payMoney leaves the previous value,
     * starting from 0.0.
     */
    Double money=0.0;

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void onActivityInitData() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (muserInfo != null) {
            onRefresh();
        }
        keeperTitleView
                .leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("收益详情");
        headView = getLayoutInflater().inflate(R.layout.layout_head_statistical, null);
        tv_total_num = headView.findViewById(R.id.tv_total_num);
        tv_num = headView.findViewById(R.id.tv_num);
        tv_total = headView.findViewById(R.id.tv_total);
        tv_money = headView.findViewById(R.id.tv_money);
        ln_total = headView.findViewById(R.id.ln_total);
        // The shared statistics header is relabelled here for read count and income total.
        tv_num.setText("阅读数");
        tv_money.setText("收入总计");
        xlt_hot.addHeaderView(headView);
        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);
        adapter = new ListViewAdapter_pay_order(this, mquestionLists, this);
        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum = 1;
        loadingprogress.show();
        // The income total is fetched on refresh only, not on load-more.
        moneyByUser();
        communicationAuthList("", pagenum, pageSize);

    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        pagenum++;
        loadingprogress.show();

        // true means an earlier reply found the requested page beyond totalPage, so no request is
        // sent.
        if (hasNextPage) {
            loadingprogress.dismiss();
            xlt_hot.stopLoadMore();
            xlt_hot.stopRefresh();
            xlt_hot.setFootText("暂无更多数据");
        } else {
            communicationAuthList("", pagenum, pageSize);
        }
    }

    /***
     * 收益明细
     ***/
    private void communicationAuthList(String keyword, int currentPage, int rowsPerPage) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPage", currentPage);
        jsonObject.addProperty("rowsPerPage", rowsPerPage);
        // With an issueId extra the list is queried by issueId; otherwise the questionId extra is
        // sent as payQuestion.
        if (getIntent().getStringExtra("issueId") != null) {
            jsonObject.addProperty("issueId", getIntent().getStringExtra("issueId"));
        } else {
            jsonObject.addProperty("payQuestion", getIntent().getStringExtra("questionId"));
        }

        NetWork.getInstance()
                .queryPayList(getRoute(jsonObject.toString()))
                .subscribe(response -> {
                    if (response.getCode() == 2000) {
                        loadingprogress.dismiss();
                        // The total row count goes into the header on every successful reply,
                        // including past-the-end ones.
                        tv_total_num.setText(response.getBody().getPage().getTotalRows() + "");

                        // Example: totalPage 2 and a load-more for page 3 marks the end and keeps
                        // the rows; page 1 also lands here when totalPage is 0.
                        if (response.getBody().getPage().getTotalPage() < currentPage) {

                            hasNextPage = true;
                            xlt_hot.stopLoadMore();
                            xlt_hot.stopRefresh();
                            xlt_hot.setFootText("暂无更多数据");
                        } else {

                            hasNextPage = false;
                            xlt_hot.stopRefresh();
                            xlt_hot.stopLoadMore();
                            xlt_hot.setRefreshTime("刚刚");
                            mquestionLists = response.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (response.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(response.getBody().getList());
                                } else {
                                    // An empty page undoes the increment so the next pull asks for
                                    // the same page again.
                                    pagenum--;
                                }
                            } else {
                                // A refresh empties the old list and points the adapter at the
                                // reply's list object.
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = response.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        loadingprogress.dismiss();
                        xlt_hot.stopRefresh();
                        xlt_hot.stopLoadMore();
                        // Replies with a code other than 2000 show the server's message after
                        // closing the pull states.
                        ToastUtils.showLongToast(response.getMessage());
                    }
                }, error -> {
                    loadingprogress.dismiss();
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    if (actionFlag.equals("up")) {
                        pagenum--;
                    }
                    Log.i("网络请求异常: ", error + "");
                });
    }

    //根据问题id或issueId查询付费总额
    private void moneyByUser() {
        JsonObject jsonObject = new JsonObject();

        if (getIntent().getStringExtra("issueId") != null) {
            jsonObject.addProperty("payIssue", getIntent().getStringExtra("issueId"));
            // Adds the key with a JSON null value, so the body names both keys with only one of
            // them set.
            jsonObject.add("payQuestion", null);
        } else {
            jsonObject.addProperty("payQuestion", getIntent().getStringExtra("questionId"));
            jsonObject.add("payIssue", null);
        }
        NetWork.getInstance()
                .moneyByUser(jsonObject)
                .subscribe(response -> {
                    if (response.getCode() == 2000) {
                        if (response.getBody().getPayMoney()!=null){
                            // The string total is parsed only when present, otherwise the earlier
                            // value of money is shown again.
                            money=Double.parseDouble(response.getBody().getPayMoney());
                        }
                        DecimalFormat df = new DecimalFormat("0.00");
                        String p;
                        // An issue shows the full total while a question shows 3% of it. Example:
                        // payMoney "150" gives "150.00" for an issue and "4.50" for a question
                        // through the "0.00" pattern.
                        if (getIntent().getStringExtra("issueId") != null) {
                            p = "" + df.format(money);
                        } else {
                            p = "" + df.format(money  * 0.03);
                        }
                        tv_total.setText(p);
                        tv_total.setVisibility(View.VISIBLE);

                    }
                }, error -> {
                    Log.i("网络请求异常: ", error + "");
                });
    }


    @Override
    protected void onResume() {
        // Reloads the total and page 1 each time the screen returns to the foreground, before the
        // superclass call.
        onRefresh();
        super.onResume();
    }


}
