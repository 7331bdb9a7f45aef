/*
 * Shows a paged list of order records for one invitation, under a header with the record count and
 * a formatted income total. onActivityInitData reads the cached user, builds the header and
 * adapter, and starts the first page load and the money query. onRefresh and onLoadMore set
 * actionFlag and pagenum, then call communicationAuthList, whose callback reads both fields to
 * decide whether to replace or append the adapter's data. onResume reloads page one each time the
 * activity comes back to the foreground.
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
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_invitation_order_record;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class InvitationOrderRecordActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * One-based page number of the last requested page; the response callbacks roll it back when a
     * load-more brings nothing.
     */
    int pagenum = 1;
    int pageSize = 10;
    protected ListViewAdapter_invitation_order_record adapter;
    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    /**
     * Either "down" (refresh, so the list is replaced) or "up" (load more, so rows are appended).
     */
    String actionFlag = "down";
    String userid = "";
    String queryType ="myAll";
    User muserInfo = new User();
    LinearLayout ln_total;
    TextView tv_total_num;
    TextView tv_num;
    TextView tv_money;
    TextView tv_total;
    List<Question.BodyBean.ListBean> mquestionLists = new ArrayList<>();

    /**
     * Set true once the server reports fewer total pages than the page just requested; while true,
     * onLoadMore stops without sending a request.
     */
    boolean hasNextPage;
    String issueMenu;
    View headView;


    @Override
    protected void onActivityInitData() {
        // The user is rebuilt from JSON kept under the "userInfo" preference, and the first page
        // loads only if that JSON parsed to a user.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (muserInfo != null) {
            onRefresh();
        }
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("订单详情");
        // The header is inflated with no parent, so it can be handed to the list as a header view.
        headView = getLayoutInflater().inflate(R.layout.layout_head_statistical, null);
        tv_total_num = headView.findViewById(R.id.tv_total_num);
        tv_num = headView.findViewById(R.id.tv_num);
        tv_total = headView.findViewById(R.id.tv_total);
        tv_money = headView.findViewById(R.id.tv_money);
        ln_total = headView.findViewById(R.id.ln_total);
        xlt_hot.addHeaderView(headView);
        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);
        adapter = new ListViewAdapter_invitation_order_record(this, mquestionLists, this);
        adapter.setIxListViewListener(this);
        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        moneyByUser();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }


    @Override
    public void onRefresh() {
        actionFlag = "down";
        // Going back to page one makes the callback replace the whole list instead of appending.
        pagenum = 1;
        loadingprogress.show();
        communicationAuthList("", pagenum, pageSize);
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        pagenum = pagenum + 1;
        loadingprogress.show();
        if (hasNextPage == true) {
            loadingprogress.dismiss();
            xlt_hot.stopLoadMore();
            xlt_hot.stopRefresh();
            xlt_hot.setFootText("暂无更多数据");
        } else {
            communicationAuthList("", pagenum, pageSize);
        }

    }

    //购买记录列表查询
    private void communicationAuthList(String keyword, int page, int rows) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPage", page);
        jsonObject.addProperty("rowsPerPage", rows);
        jsonObject.addProperty("invitationId", getIntent().getStringExtra("invitationId"));
        NetWork.getInstance().queryByUserAnswerRecord(getRoute(jsonObject.toString())).subscribe(bodyBean -> {
            if (bodyBean.getCode() == 2000) {
                loadingprogress.dismiss();
                tv_total_num.setText(bodyBean.getBody().getPage().getTotalRows() + "");
                // With totalPage 3, asking for page 4 gives 3 < 4, so the list is left untouched
                // and the footer shows the end text. Asking for page 3 goes to the else branch and
                // loads rows.
                if (bodyBean.getBody().getPage().getTotalPage() < page) {
                    hasNextPage = true;
                    xlt_hot.stopLoadMore();
                    xlt_hot.stopRefresh();
                    xlt_hot.setFootText("暂无更多数据");
                } else {
                    hasNextPage = false;
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    xlt_hot.setRefreshTime("刚刚");
                    mquestionLists = bodyBean.getBody().getList();
                    if (actionFlag.equals("up")) {
                        if (bodyBean.getBody().getList().size() > 0) {
                            adapter.mData.addAll(bodyBean.getBody().getList());
                        } else {
                            // An empty load-more page undoes the increment from onLoadMore, so the
                            // next pull asks for the same page again.
                            pagenum--;
                        }
                    } else {
                        // The old rows are cleared, then the adapter's list reference is swapped
                        // for the new page.
                        adapter.mData.removeAll(adapter.mData);
                        adapter.mData = bodyBean.getBody().getList();
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                loadingprogress.dismiss();
                xlt_hot.stopRefresh();
                xlt_hot.stopLoadMore();
                ToastUtils.showLongToast(bodyBean.getMessage());
            }

        }, throwable -> {
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            if (actionFlag.equals("up")) {
                // Only a failed load-more rolls back the page number, so the same page can be
                // retried.
                pagenum--;
            }
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    //查询用户交易金额
    private void moneyByUser() {
        JsonObject jsonObject = new JsonObject();
        // An "invitation" extra of "0" sends the id under myInvitation; any other value sends it
        // under answerInvitation.
        if (getIntent().getStringExtra("invitation").equals("0")) {
            jsonObject.addProperty("myInvitation", getIntent().getStringExtra("invitationId"));
        } else {
            jsonObject.addProperty("answerInvitation", getIntent().getStringExtra("invitationId"));
        }
        NetWork.getInstance().moneyByUser(jsonObject).subscribe(bodyBean -> {
            if (bodyBean.getCode() == 2000) {
                // Stays 0.0 when the server omits payMoney, so the header still shows a number.
                Double payMoney = 0.0;
                if (bodyBean.getBody().getPayMoney() != null) {
                    payMoney = Double.parseDouble(bodyBean.getBody().getPayMoney());
                }
                if (getIntent().getStringExtra("invitation").equals("0")) {
                    tv_money.setText("收入总计");
                    tv_num.setText("记录数");
                } else {
                    tv_money.setText("收入总计");
                    tv_num.setText("记录数");
                }
                // Always keeps two decimals; for example 12.5 becomes "12.50" and 0.0 becomes
                // "0.00".
                DecimalFormat df = new DecimalFormat("0.00");
                String money = df.format(payMoney) + "";
                tv_total.setText(money);
                tv_total.setVisibility(View.VISIBLE);
            }
        }, throwable -> {
            Log.i("网络请求异常: ", throwable + "");
        });
    }

    @Override
    protected void onResume() {
        // Reloads from page one each time the activity resumes, so the list picks up changes made
        // elsewhere.
        onRefresh();
        super.onResume();
    }

}
