/*
 * Shows a paged, pull-to-refresh list of expert records whose source is picked by the "id" intent
 * extra, which also becomes the title. One of three string values selects the approved-expert
 * list, the user's consultation list or the followed-expert list. XListView calls onRefresh and
 * onLoadMore, which set the shared actionFlag and pagenum and call the matching loader. Each
 * loader sends currentPage and rowsPerPage and handles the reply the same way. A reply whose
 * totalPage is below the requested page sets hasNextPage, and that makes every later onLoadMore
 * stop without a request until a refresh loads a page within range. A refresh replaces the
 * adapter's rows, a load-more appends to them, and an empty or failed load-more steps pagenum
 * back.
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
import com.brilenix.zhifa.entry.AuthList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_experts;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the listener lets XListView call onRefresh and onLoadMore on pull gestures once it
 * is registered in onActivityInitData.
 */
public class MyAuthCollectActivity extends BaseActivity implements XListView.IXListViewListener {


    /**
     * Its mData list is what the rows display; the loaders clear it, append to it, or swap it for
     * a reply's list.
     */
    protected ListViewAdapter_experts adapter;
    /**
     * pagenum is 1-based and pageSize is sent as rowsPerPage. actionFlag is "down" for a refresh
     * and "up" for a load-more, and the reply handlers read it to choose between replacing and
     * appending.
     */
    int pagenum = 1;
    int pageSize = 10;
    String actionFlag = "down";

    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.ln_total)
    LinearLayout ln_total;
    String userid = "";
    String queryType = "myAll";
    String issueMenu;
    User muserInfo = new User();
    /**
     * The initial backing list handed to the adapter; the loaders later point this field at each
     * reply's list.
     */
    List<AuthList.BodyBean.ListBean> mquestionLists = new ArrayList<>();

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void onActivityInitData() {
        ln_total.setVisibility(View.GONE);

        SPUtils userInfo = SPUtils.getInstance("userInfo");
        String mInfo = userInfo.getString("userInfo");
        // When parsing yields null, neither the first load nor the list listener is set up, so
        // pulling the list sends no request.
        muserInfo = GsonUtils.fromJson(mInfo, User.class);
        if (muserInfo != null) {
            onRefresh();
        }
        // The title is the same "id" extra that onRefresh and onLoadMore switch on.
        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText(getIntent().getStringExtra("id"));

        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        if (muserInfo != null) {
            xlt_hot.setXListViewListener(this);
        }
        adapter = new ListViewAdapter_experts(this, mquestionLists, this);
        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        actionFlag = "down";
        // A refresh always restarts at page 1 and, unlike onLoadMore, ignores hasNextPage.
        pagenum = 1;
        loadingprogress.show();

        // Switching on a null extra throws NullPointerException; a value that matches no case
        // sends no request.
        switch (getIntent().getStringExtra("id")) {
            case "专家审核"://专家审核
                toApproveList("", pagenum, pageSize, issueMenu);
                break;
            case "我的咨询"://我的咨询
                communicationAuthList("", pagenum, pageSize);
                break;
            case "关注专家"://关注专家
                toHeartAuthList("", pagenum, pageSize, issueMenu);
                break;
        }

    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // The page is raised before the request, and the handlers lower it again on an empty page
        // or a network error, so the next pull asks for the same page.
        pagenum = pagenum + 1;
        loadingprogress.show();
        // Example: asking for page 3 when totalPage is 2 sets the flag. The next pull then raises
        // pagenum to 4, sends nothing, and only ends the loading indicators and sets the footer
        // text.
        if (hasNextPage) {
            loadingprogress.dismiss();
            xlt_hot.stopLoadMore();
            xlt_hot.stopRefresh();
            xlt_hot.setFootText("暂无更多数据");
        } else {
            switch (getIntent().getStringExtra("id")) {
                case "专家审核"://专家审核
                    toApproveList("", pagenum, pageSize, issueMenu);
                    break;
                case "我的咨询"://我的咨询
                    communicationAuthList("", pagenum, pageSize);
                    break;
                case "关注专家"://关注专家
                    toHeartAuthList("", pagenum, pageSize, issueMenu);
                    break;
            }
        }
    }

    // true once the requested page is past the last page
    boolean hasNextPage;

    //关注专家列表
    private void toHeartAuthList(String nameReg, int pagenum, int pageSize, String issueMenu) {
        // The followed-expert request holds the page fields plus heartUser, set to the stored
        // user's id, so muserInfo and its body must be non-null here.
        JsonObject json = new JsonObject();
        json.addProperty("currentPage", pagenum);
        json.addProperty("rowsPerPage", pageSize);
        json.addProperty("heartUser", muserInfo.getBody().getUserId());
        NetWork.getInstance()
                .toAuthHeartList(json)
                .subscribe(lawyer -> {
                    // Inside this lambda, pagenum is the method parameter captured at call time,
                    // while this.pagenum is the field that paging advances.
                    if (lawyer.getCode() == 2000) {
                        loadingprogress.dismiss();

                        int totalpage = lawyer.getBody().getPage().getTotalPage();
                        // Asking for page 3 of 2 sets the flag; a refresh also empties the
                        // shown rows.
                        if (totalpage < pagenum) {
                            hasNextPage = true;
                            if (actionFlag.equals("down")) {
                                // Calling removeAll with the list itself empties it, so a refresh
                                // past the last page shows no rows.
                                adapter.mData.removeAll(adapter.mData);
                                adapter.notifyDataSetChanged();
                            }
                            xlt_hot.stopLoadMore();
                            xlt_hot.stopRefresh();
                            xlt_hot.setFootText("暂无更多数据");
                        } else {
                            // A page in range clears the flag, so later load-more pulls send
                            // requests again.
                            hasNextPage = false;
                            xlt_hot.stopRefresh();
                            xlt_hot.stopLoadMore();
                            xlt_hot.setRefreshTime("刚刚");
                            mquestionLists = lawyer.getBody().getList();
                            if (actionFlag.equals("up")) {
                                // Example: a load-more asks for page 3 and gets zero rows, so
                                // this.pagenum drops back to 2 and the next pull asks for page 3
                                // again.
                                if (lawyer.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(lawyer.getBody().getList());
                                } else {
                                    this.pagenum = this.pagenum - 1;
                                }
                            } else {
                                // After clearing, mData becomes the reply's own list, so later
                                // appends go into that list.
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = lawyer.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-2000 code ends the indicators and shows the server message but
                        // leaves pagenum at its raised value.
                        loadingprogress.dismiss();
                        xlt_hot.stopRefresh();
                        xlt_hot.stopLoadMore();
                        ToastUtils.showLongToast(lawyer.getMessage());
                    }
                }, error -> {
                    loadingprogress.dismiss();
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    // Only a load-more steps back, since a refresh already sits on page 1.
                    if (actionFlag.equals("up")) {
                        this.pagenum = this.pagenum - 1;
                    }
                    ToastUtils.showLongToast("网络请求异常");
                    Log.i("网络请求异常: ", "" + error);
                });
    }

    //专家通过列表
    private void toApproveList(String nameReg, int pagenum, int pageSize, String issueMenu) {
        JsonObject json = new JsonObject();
        json.addProperty("currentPage", pagenum);
        json.addProperty("rowsPerPage", pageSize);
        json.addProperty("authType", 1);
        // The approved-expert request holds the page fields plus authType 1 and no user id; the
        // reply is handled exactly like the followed-expert list.
        NetWork.getInstance()
                .toAuthList(json)
                .subscribe(lawyer -> {
                    if (lawyer.getCode() == 2000) {
                        loadingprogress.dismiss();

                        int totalpage = lawyer.getBody().getPage().getTotalPage();
                        // Same rule: a requested page above totalPage marks the end of data and,
                        // on a refresh, empties the rows.
                        if (totalpage < pagenum) {
                            hasNextPage = true;
                            if (actionFlag.equals("down")) {
                                adapter.mData.removeAll(adapter.mData);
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
                            mquestionLists = lawyer.getBody().getList();
                            // A load-more appends, with the same step-back on an empty page, while
                            // a refresh replaces the rows.
                            if (actionFlag.equals("up")) {
                                if (lawyer.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(lawyer.getBody().getList());
                                } else {
                                    this.pagenum = this.pagenum - 1;
                                }
                            } else {
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = lawyer.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_hot.stopRefresh();
                        xlt_hot.stopLoadMore();
                        ToastUtils.showLongToast(lawyer.getMessage());
                    }
                }, error -> {
                    loadingprogress.dismiss();
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    // A failed load-more lowers pagenum so the next pull retries that page.
                    if (actionFlag.equals("up")) {
                        this.pagenum = this.pagenum - 1;
                    }
                    ToastUtils.showLongToast("网络请求异常");
                    Log.i("网络请求异常: ", "" + error);
                });
    }

    //我的咨询列表
    private void communicationAuthList(String nameReg, int pagenum, int pageSize) {
        // The consultation request holds the page fields, the stored user's id and authType 0;
        // replies follow the same paging rules as the other two lists.
        JsonObject json = new JsonObject();
        json.addProperty("currentPage", pagenum);
        json.addProperty("rowsPerPage", pageSize);
        json.addProperty("userId", muserInfo.getBody().getUserId());
        json.addProperty("authType", 0);
        NetWork.getInstance()
                .communicationAuthList(json)
                .subscribe(lawyer -> {
                    if (lawyer.getCode() == 2000) {
                        loadingprogress.dismiss();

                        int totalpage = lawyer.getBody().getPage().getTotalPage();
                        // Example: with totalPage 0 on a refresh, page 1 exceeds it, so the rows
                        // are emptied and the footer shows the end-of-data text.
                        if (totalpage < pagenum) {
                            hasNextPage = true;
                            if (actionFlag.equals("down")) {
                                adapter.mData.removeAll(adapter.mData);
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
                            mquestionLists = lawyer.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (lawyer.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(lawyer.getBody().getList());
                                } else {
                                    this.pagenum = this.pagenum - 1;
                                }
                            } else {
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = lawyer.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_hot.stopRefresh();
                        xlt_hot.stopLoadMore();
                        ToastUtils.showLongToast(lawyer.getMessage());
                    }
                }, error -> {
                    loadingprogress.dismiss();
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    // Lowering pagenum here keeps a later load-more on the page that failed.
                    if (actionFlag.equals("up")) {
                        this.pagenum = this.pagenum - 1;
                    }
                    ToastUtils.showLongToast("网络请求异常");
                    Log.i("网络请求异常: ", "" + error);
                });
    }

    /**
     * Only calls the base class, so the list is loaded from onActivityInitData and not again on
     * each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }
}
