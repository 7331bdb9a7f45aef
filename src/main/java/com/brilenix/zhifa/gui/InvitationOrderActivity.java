/*
 * Shows the logged-in user's invitation records as a paged, pull-to-refresh list under a header
 * that holds the record count and a money total. The intent extra `invitation` chooses the mode:
 * "0" lists invitations the user sent, and any other value lists received ones, where a pay/free
 * tab pair switches between the paid-answer list and the free question list. `onRefresh` and
 * `onLoadMore` pick one of the three list loaders from the mode and tab. The loaders share one
 * response handler that updates `pagenum`, `hasNextPage` and the adapter data according to
 * `actionFlag`. `moneyByUser` fills the header total separately. A tab switch reloads both the
 * list and the total, and each `onResume` reloads the list from page 1.
 */
package com.brilenix.zhifa.gui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_invitation_order;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请和回答邀请记录
 */

public class InvitationOrderActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Pull-to-refresh and pull-to-load-more on this list call back into this activity's
     * `onRefresh` and `onLoadMore`.
     */
    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    @BindView(R.id.tv_pay)  //已付费
            TextView tv_pay;
    @BindView(R.id.tv_free)  //免费
            TextView tv_free;
    @BindView(R.id.ln_sort)
    RelativeLayout ln_sort;
    int pagenum = 1;//当前页
    int pageSize = 10;//分页大小
    /**
     * `actionFlag` is "down" for a refresh, which replaces the adapter data, and "up" for a
     * load-more, which appends the page. The loaders' callbacks read it to decide which to do.
     */
    String actionFlag = "down";
    /**
     * `payType` changes the list request only in received mode. In either mode, "free" makes
     * `moneyByUser` show 0.00.
     */
    String payType = "pay";
    String userid = "";
    String queryType = "myAll";
    User muserInfo = new User();
    List<Question.BodyBean.ListBean> mquestionLists = new ArrayList<>();

    protected ListViewAdapter_invitation_order adapter;
    /**
     * `hasNextPage` is set true when the requested page is beyond the server's `totalPage` and
     * false otherwise. While it is true, `onLoadMore` ends the loading state without sending a
     * request.
     */
    boolean hasNextPage;
    View headView;
    LinearLayout ln_total;
    TextView tv_total_num,  //记录总数
            tv_total, //总金额
            tv_num, //邀请专家/被邀请
             tv_money;//支出总计/收入总计


    String issueMenu;


    /**
     * Either tab first restyles both labels so the chosen one is highlighted and bold, then
     * restarts the list at page 1 and re-requests the header total so that its free-tab override
     * applies.
     */
    @OnClick({R.id.tv_pay, R.id.tv_free})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:    //已付费
                payType = "pay";
                tv_pay.setTextColor(Color.parseColor("#FF378987"));
                tv_pay.getPaint().setFakeBoldText(true);
                tv_free.getPaint().setFakeBoldText(false);
                tv_free.setTextColor(Color.parseColor("#FF29292A"));
                onRefresh();
                moneyByUser();
                break;
            case R.id.tv_free:     //免费
                payType = "free";
                tv_pay.setTextColor(Color.parseColor("#FF29292A"));
                tv_free.setTextColor(Color.parseColor("#FF378987"));
                tv_free.getPaint().setFakeBoldText(true);
                tv_pay.getPaint().setFakeBoldText(false);
                onRefresh();
                moneyByUser();
                break;

        }
    }

    @Override
    protected void onActivityInitData() {
        // The user is read from the `userInfo` preferences. If it is missing, the first list load
        // is skipped here and the list first loads from `onResume`.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (muserInfo != null) {
            onRefresh();
        }

        // `equals` is called on the extra itself, so the extra `invitation` must be present. The
        // mode is also stored under `invitationUser` as "send" or "receive".
        if (getIntent().getStringExtra("invitation").equals("0")) {
            SPUtils.getInstance("invitationUser").put("invitationUser", "send");
            keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("我的邀请");
        } else {
            SPUtils.getInstance("invitationUser").put("invitationUser", "receive");
            keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("回答邀请");
        }
        moneyByUser();
        tv_pay.getPaint().setFakeBoldText(true);

        // The header is inflated with no parent and then added to the list as its first row. Its
        // fields are assigned only here, and the loaders and `moneyByUser` write to them when
        // their responses arrive.
        headView = getLayoutInflater().inflate(R.layout.layout_head_statistical, null);
        tv_total_num =  headView.findViewById(R.id.tv_total_num);
        tv_num = headView.findViewById(R.id.tv_num);
        tv_total = headView.findViewById(R.id.tv_total);
        tv_money =  headView.findViewById(R.id.tv_money);
        ln_total =  headView.findViewById(R.id.ln_total);

        xlt_hot.addHeaderView(headView);
        //下面是刷新和加载
        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);
        // The adapter gets `this` both as a constructor argument and as its list listener. The
        // loaders later change its `mData` directly.
        adapter = new ListViewAdapter_invitation_order(this, mquestionLists, this);
        adapter.setIxListViewListener(this);
        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 in replace mode.
        actionFlag = "down";
        pagenum = 1;
        loadingprogress.show();
        if (getIntent().getStringExtra("invitation").equals("0")) {
            toByUserInvitationList("", pagenum, pageSize);
        } else {
            if ("pay".equals(payType)) {
                communicationAuthList("", pagenum, pageSize);
            } else {
                communicationAuthListFree(pagenum, pageSize);
            }
        }
    }


    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // The page number is advanced before `hasNextPage` is checked. When no request is sent,
        // the loaders' error path never gets the chance to step it back.
        pagenum++;
        loadingprogress.show();
        if (hasNextPage) {
            loadingprogress.dismiss();
            xlt_hot.stopLoadMore();
            xlt_hot.stopRefresh();
            xlt_hot.setFootText("暂无更多数据");
        } else {
            if (getIntent().getStringExtra("invitation").equals("0")) {
                toByUserInvitationList("", pagenum, pageSize);
            } else {
                if ("pay".equals(payType)) {
                    communicationAuthList("", pagenum, pageSize);
                } else {
                    communicationAuthListFree(pagenum, pageSize);
                }
            }
        }
    }

    //获取付费回答列表
    private void communicationAuthList(String queryText, int page, int rows) {
        JsonObject object = new JsonObject();
        // The body carries the paging values and the user's id as `answerUserId`, and it is passed
        // through `getRoute` as a string.
        object.addProperty("currentPage", page);
        object.addProperty("rowsPerPage", rows);
          object.addProperty("answerUserId", muserInfo.getBody().getUserId());
        NetWork.getInstance().toByUserAnswerList(getRoute(object.toString()))
                .subscribe(question -> {
                    // Code 2000 is treated as success. Any other code stops both loading
                    // indicators and shows the server's message as a toast.
                    if (question.getCode() == 2000) {
                        loadingprogress.dismiss();
                        tv_total_num.setText(question.getBody().getPage().getTotalRows() + "");
                        // Example: asking for page 3 when `totalPage` is 2 gives 2 < 3, so the
                        // footer shows "no more data" and `hasNextPage` becomes true. On a refresh
                        // with no records, `totalPage` 0 < page 1, so the list is cleared.
                        if (question.getBody().getPage().getTotalPage() < page) {
                            hasNextPage = true;
                            if (actionFlag.equals("down")) {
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
                            xlt_hot.setRefreshTime("刚刚");//此处为加载的时间提醒;
                            mquestionLists = question.getBody().getList();
                            if (actionFlag.equals("up")) {
                                // When a load-more returns an empty page, `pagenum` is stepped
                                // back. For example, an empty page 3 sets it to 2, so the next
                                // pull asks for page 3 again.
                                if (question.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(question.getBody().getList());
                                } else {
                                    //如果没有更多数据则减一，请求的页数
                                    pagenum--;
                                }
                            } else {
                                // A refresh empties the current list and then points `mData` at
                                // the server's list, replacing everything shown.
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = question.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_hot.stopRefresh();
                        xlt_hot.stopLoadMore();
                        ToastUtils.showLongToast(question.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    // On a failed load-more the page number is stepped back, so a retry asks for
                    // the same page. A failed refresh stays on page 1.
                    if (actionFlag.equals("up")) {
                        pagenum--;
                    }
                    System.out.println("网络请求异常111");
                });
    }

    //获取免费问题列表
    private void communicationAuthListFree(int page, int rows) {
        JsonObject object = new JsonObject();
        object.addProperty("currentPage", page);
        object.addProperty("rowsPerPage", rows);
        // The free list is queried with `answer` 0 and the user's `authMenu` as `issueMenu`. The
        // `JsonObject` is passed as is, without `getRoute`.
        object.addProperty("answer", 0);
        object.addProperty("issueMenu", muserInfo.getBody().getAuthMenu());
        NetWork.getInstance().toQuestionList(object)
                .subscribe(question -> {
                    if (question.getCode() == 2000) {
                        loadingprogress.dismiss();
                        tv_total_num.setText(question.getBody().getPage().getTotalRows() + "");
                        // The response is handled in exactly the same way as in
                        // `communicationAuthList`.
                        if (question.getBody().getPage().getTotalPage() < page) {
                            hasNextPage = true;
                            if (actionFlag.equals("down")) {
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
                            xlt_hot.setRefreshTime("刚刚");//此处为加载的时间提醒;
                            mquestionLists = question.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (question.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(question.getBody().getList());
                                } else {
                                    //如果没有更多数据则减一，请求的页数
                                    pagenum--;
                                }
                            } else {
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = question.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_hot.stopRefresh();
                        xlt_hot.stopLoadMore();
                        ToastUtils.showLongToast(question.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    if (actionFlag.equals("up")) {
                        pagenum--;
                    }
                    System.out.println("网络请求异常111");
                });
    }

    //邀请列表
    private void toByUserInvitationList(String queryText, int page, int rows) {
        JsonObject object = new JsonObject();
        object.addProperty("currentPage", page);
        object.addProperty("rowsPerPage", rows);
          // Sent invitations are filtered by `invitationUserId`. The rest of the request and
          // response handling matches the paid list.
          object.addProperty("invitationUserId", muserInfo.getBody().getUserId());
        NetWork.getInstance().toByUserInvitationList(getRoute(object.toString()))
                .subscribe(question -> {
                    if (question.getCode() == 2000) {
                        loadingprogress.dismiss();
                        tv_total_num.setText(question.getBody().getPage().getTotalRows() + "");
                        if (question.getBody().getPage().getTotalPage() < page) {
                            hasNextPage = true;
                            if (actionFlag.equals("down")) {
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
                            xlt_hot.setRefreshTime("刚刚");//此处为加载的时间提醒;
                            mquestionLists = question.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (question.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(question.getBody().getList());
                                } else {
                                    //如果没有更多数据则减一，请求的页数
                                    pagenum--;
                                }
                            } else {
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = question.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_hot.stopRefresh();
                        xlt_hot.stopLoadMore();
                        ToastUtils.showLongToast(question.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    if (actionFlag.equals("up")) {
                        pagenum--;
                    }
                    System.out.println("网络请求异常111");
                });
    }


    private void moneyByUser() {
        JsonObject object = new JsonObject();
        // Every filter key is sent with a JSON null value. Only the key matching the mode is then
        // filled with the user's id, as `invitationUser` for sent and `invitationAnswerUser` for
        // received.
        object.add("questionUser", null);
        object.add("payQuestion", null);
        object.add("payUser", null);
        object.add("issueUser", null);
        object.add("payIssue", null);

        if (getIntent().getStringExtra("invitation").equals("0")) {
            object.addProperty("invitationUser", muserInfo.getBody().getUserId());
            object.add("invitationAnswerUser", null);
        } else {
            object.add("invitationUser", null);
            object.addProperty("invitationAnswerUser", muserInfo.getBody().getUserId());
        }

        object.add("communicationSendUser", null);
        object.add("communicationReceiveUser", null);
        NetWork.getInstance().moneyByUser(object)
                .subscribe(money -> {
                    if (money.getCode() == 2000) {
                        // The total starts at 0.00 and stays there when the server returns no
                        // `payMoney`.
                        Double payMoney = 0.00;
                        //发起人
                        if (getIntent().getStringExtra("invitation").equals("0")) {
                             if (money.getBody().getPayMoney() != null){
                                payMoney = Double.parseDouble(money.getBody().getPayMoney());
                            }
                             tv_money.setText("支出总计");
                             tv_num.setText("邀请专家");
                        } else { //接受人
                            if (money.getBody().getPayMoney() != null){
                                // A received total is 90% of `payMoney`. For example, "100"
                                // becomes 90.0, which is shown as "90.00".
                                payMoney = Double.parseDouble(money.getBody().getPayMoney()) *0.9;
                            }
                            tv_money.setText("收入总计");
                            tv_num.setText("被邀请");
                        }

                        // The pattern "0.00" always gives two decimals, so 12.5 shows as "12.50".
                        String totalMoney = new DecimalFormat("0.00").format(payMoney) + "";
                        tv_total.setText(totalMoney);
                        // The free tab shows 0.00 whatever the server returned.
                        if (payType.equals("free")){
                            tv_total.setText("0.00");
                        }
                        tv_total.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {//异常返回
                    // A failed request is only logged, and the header keeps whatever it showed
                    // before.
                    Log.i("网络请求异常: ", throwable + "");
                });
    }

    @Override
    protected void onResume() {
        // The list reloads from page 1 every time the screen returns to the foreground, which also
        // drops any pages that were added by load-more.
        onRefresh();
        super.onResume();
    }
}
