/*
 * Lists the call records of one consultation, identified by the "reminderId" extra, in a
 * pull-to-refresh list that pages 10 rows at a time. onRefresh and onLoadMore set actionFlag and
 * pagenum. The shared response handler in communicationAuthList then either replaces or appends
 * rows based on actionFlag, and rolls pagenum back when a load-more brings nothing. onResume also
 * refreshes, so page 1 is requested again each time the screen resumes. After a call, the payer
 * may see a popup whose two buttons rate the expert.
 */
package com.brilenix.zhifa.gui;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.CommunicationList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_consult_order_record;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.PopupWindow_confirm;

import java.util.ArrayList;
import java.util.List;

public class ConsultOrderRecordActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ln_total)
    LinearLayout ln_total;
    protected ListViewAdapter_consult_order_record adapter;
    int pagenum = 1;
    int pageSize = 10;
    /**
     * Set to true when a response reports fewer total pages than the page requested. Here, true
     * means the end has been passed, and onLoadMore stops sending requests.
     */
    boolean hasNextPage;
    /**
     * "down" marks a refresh and "up" a load-more. The response handler reads it to choose between
     * replacing and appending rows.
     */
    String actionFlag = "down";
    String authId = "";
    String reminderId;
    String communicationType;
    String queryType = "myAll";
    String praiseType;
    String issueMenu;
    String realMinute;
    String payUser;
    User muserInfo = new User();
    List<CommunicationList.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    PopupWindow_confirm popupWindow_confirm;//自定义弹框

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void onActivityInitData() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        authId = getIntent().getStringExtra("authId");
        reminderId = getIntent().getStringExtra("reminderId");
        praiseType = getIntent().getStringExtra("praiseType");
        communicationType = getIntent().getStringExtra("communicationType");
        // A launch that carries communicationType hides the total row.
        if (communicationType != null) {
            ln_total.setVisibility(View.GONE);
        }
        realMinute = getIntent().getStringExtra("realMinute");
        payUser = getIntent().getStringExtra("payUser");
        // Printed only when user info was stored.
        if (muserInfo != null) {
            System.out.println("=====>" + muserInfo.getBody().getUserId());
            onRefresh();
        }
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("订单详情");
        //pullLoadEnable是关闭底部的加载更多 pullRefreshEnable是关闭顶部刷新
        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);

        // Built from mquestionLists, which is still empty at this point. Later responses replace
        // or extend adapter.mData directly.
        adapter = new ListViewAdapter_consult_order_record(this, mquestionLists, this);
        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The rating prompt is shown only to the payer, after a call with minutes, when the type
        // is above 1 and not yet rated. It is skipped if "realMinute" or "communicationType" is
        // missing.
        if (muserInfo != null && realMinute != null && communicationType != null && muserInfo.getBody().getUserId().equals(payUser) && Integer.parseInt(realMinute) > 0 && Integer.parseInt(communicationType) > 1 && "0".equals(praiseType)) {
            // Posting delays the popup until the title view is attached, because a PopupWindow
            // needs its parent's window to show.
            keeperTitleView.post(new Runnable() {
                @Override
                public void run() {
                    popupWindow_confirm = new PopupWindow_confirm(ConsultOrderRecordActivity.this, itemsOnClick2, itemsOnClick3);
                    //showAtLocation(View parent, int gravity, int x, int y)
                    popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
                    popupWindow_confirm.setText1("请对专家咨询通话服务进行评价！");
                    popupWindow_confirm.setText11("");
                    popupWindow_confirm.setzanVisibility();
                    popupWindow_confirm.setButton1("点赞");
                    popupWindow_confirm.setButton2("倒赞");
                    popupWindow_confirm.setBackground();
                }
            });
        }
    }

    //implement 实现的接口  拖动监听
    @Override
    public void onRefresh() {
        // Resets to page 1 in replace mode, so the response handler discards the old rows.
        actionFlag = "down";
        pagenum = 1;
        loadingprogress.show();
        communicationAuthList("", pagenum, pageSize);

    }

    // 加载更多监听
    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // pagenum moves forward before the end check. When a request is sent, the response handler
        // lowers it again if the page comes back empty, and the error path lowers it if the
        // request fails.
        pagenum += 1;
        loadingprogress.show();
        // Once the end has been passed, no request is sent. The footer shows that there is no more
        // data, and both spinners stop.
        if (hasNextPage) {
            loadingprogress.dismiss();
            xlt_hot.stopLoadMore();
            xlt_hot.stopRefresh();
            xlt_hot.setFootText("暂无更多数据");
        } else {
            communicationAuthList("", pagenum, pageSize);
        }
    }


    // 通话记录列表
    private void communicationAuthList(String queryType, int page, int rows) {
        JsonObject jsonObject = new JsonObject();
        // Filters the records by reminderId and pages them by currentPage and rowsPerPage.
        jsonObject.addProperty("currentPage", page);
        jsonObject.addProperty("rowsPerPage", rows);
        jsonObject.addProperty("reminderId", reminderId);
        NetWork.getInstance().communicationRecordList(jsonObject).subscribe(auth -> {
            if (auth.getCode() == 2000) {
                loadingprogress.dismiss();
                // Example: with totalPage 2, a request for page 3 lands here and marks the end,
                // while a request for page 2 goes to the else branch and shows its rows.
                if (auth.getBody().getPage().getTotalPage() < page) {
                    hasNextPage = true;
                    xlt_hot.stopLoadMore();
                    xlt_hot.stopRefresh();
                    xlt_hot.setFootText("暂无更多数据");
                } else {
                    hasNextPage = false;
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    xlt_hot.setRefreshTime("刚刚");
                    mquestionLists = auth.getBody().getList();
                    // A load-more appends a non-empty page. An empty page rolls pagenum back, so
                    // the next pull asks for the same page again.
                    if (actionFlag.equals("up")) {//判断按钮的标识，当我点击的是加载更多的 按钮
                        if (auth.getBody().getList().size() > 0) {

                            adapter.mData.addAll(auth.getBody().getList());
                        } else {
                            pagenum -= 1;
                        }
                    } else {
                        // A refresh empties the old data and then adopts the server's list object
                        // as the adapter's data.
                        adapter.mData.removeAll(adapter.mData);
                        adapter.mData = auth.getBody().getList();
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                loadingprogress.dismiss();
                xlt_hot.stopRefresh();
                xlt_hot.stopLoadMore();
                ToastUtils.showLongToast(auth.getMessage());
            }
        }, t -> {
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            // A failed load-more gives back the page number it used, so a retry asks for the same
            // page.
            if (actionFlag.equals("up")) {
                pagenum -= 1;
            }
            Log.i("网络请求异常: ", "" + t);
        });
    }

    // 评价专家
    private void praiseAuth(int praiseType) {
        // Sends the rating: praiseType 1 for a like, 2 for a dislike. authId goes as the rated
        // user and reminderId as the call being rated.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("praiseType", praiseType);
        jsonObject.addProperty("userId", authId);
        jsonObject.addProperty("communicationId", reminderId);

        NetWork.getInstance().praiseAuth(jsonObject).subscribe(auth -> {
            if (auth.getCode() == 2000) {

                // Only a toast reports the outcome. The popup was already dismissed by the button
                // handler.
                ToastUtils.showShortToast("评价成功！");
            } else {
                ToastUtils.showShortToast("评价失败！");
            }
        }, t -> {
            loadingprogress.dismiss();
            Log.i("网络请求异常: ", "" + t);
        });
    }

    //评价
    private View.OnClickListener itemsOnClick2 = new View.OnClickListener() {
        public void onClick(View v) {

            // Only the submit button, labelled "like", is handled. It sends praiseType 1 and
            // closes the popup.
            switch (v.getId()) {
                case R.id.btn_submit:
                    praiseAuth(1);
                    popupWindow_confirm.dismiss();


                    break;
            }

        }
    };
    //评价
    private View.OnClickListener itemsOnClick3 = new View.OnClickListener() {
        public void onClick(View v) {

            // Only the cancel button, labelled "dislike", is handled. It sends praiseType 2 and
            // closes the popup.
            switch (v.getId()) {
                case R.id.btn_cancle:
                    praiseAuth(2);
                    popupWindow_confirm.dismiss();
                    break;

            }

        }
    };

    @Override
    protected void onResume() {
        // Refreshes before calling super.onResume, so page 1 is requested on every resume.
        onRefresh();
        super.onResume();
    }
}
