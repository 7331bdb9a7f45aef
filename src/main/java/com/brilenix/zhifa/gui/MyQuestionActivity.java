/*
 * Shows one of four paged lists for the signed-in user, chosen by the title string passed in the
 * "id" intent extra, with a header showing the total row count and, for the question list, an
 * earnings figure. onActivityInitData reads the user from preferences, builds the header and list,
 * then calls onRefresh. Pull-to-refresh and load-more go through onRefresh and onLoadMore, which
 * map the title to one of four request methods. Those callbacks share pagenum, actionFlag and
 * hasNextPage with the handlers: actionFlag tells a callback whether to replace or append the
 * adapter's data, and a failed or empty load-more rolls pagenum back.
 */
package com.brilenix.zhifa.gui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_hot;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity implements XListView.IXListViewListener {


    /**
     * Bound by ButterKnife from the layout given by layoutResId; the same view shows whichever of
     * the four lists is selected.
     */
    @BindView(R.id.xlt_hot)
    XListView xlt_my_question;
    View headView;
    TextView tv_total_num, tv_num, tv_total, tv_money;
    LinearLayout ln_total;
    String result;
    /**
     * One-based page to request. onRefresh resets it to 1 and onLoadMore increments it. Callbacks
     * step it back when a load-more fails or returns an empty page.
     */
    int pagenum = 1;
    int pageSize = 10;
    /**
     * Set true by a successful response whose totalPage is below the requested page, meaning the
     * end was passed; while true, onLoadMore only shows the footer text. Any response with a page
     * in range sets it back to false.
     */
    boolean hasNextPage;
    /**
     * "down" marks a refresh, so callbacks replace the adapter data; "up" marks a load-more, so
     * callbacks append and roll pagenum back on failure.
     */
    String actionFlag = "down";
    String userid = "";
    String queryType = "myAll";
    /**
     * Sent as issueSubMenu by toAboutQuestionList.
     */
    String keyword;
    /**
     * Title string from the intent; both switch statements select the list type from this value.
     */
    String id;
    String issueMenu;
    User muserInfo = new User();
    protected ListViewAdapter_hot adapter;
    List<Question.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    /**
     * Pay amount last parsed by moneyByUser; it persists across calls, so a response without
     * payMoney reuses the previous value.
     */
    Double money = 0.00;

    @Override
    protected void onActivityInitData() {
        // The user JSON is read from the "userInfo" preferences; its getBody().getUserId() feeds
        // three of the list requests and moneyByUser.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        User user = muserInfo;
        // The "id" extra serves as the title shown here and also as the selector for the list type
        // in onRefresh and onLoadMore.
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(MyQuestionActivity.this).centerText(getIntent().getStringExtra("id"));
        keyword = getIntent().getStringExtra("keyword");
        issueMenu = getIntent().getStringExtra("issueMenu");
        id = getIntent().getStringExtra("id");
        // Header holding the totals: tv_total_num gets the row count from each list response, and
        // tv_total gets the earnings from moneyByUser.
        headView = getLayoutInflater().inflate(R.layout.layout_head_statistical, null);
        tv_total_num = headView.findViewById(R.id.tv_total_num);
        tv_num = headView.findViewById(R.id.tv_num);
        tv_total = headView.findViewById(R.id.tv_total);
        tv_money = headView.findViewById(R.id.tv_money);
        ln_total = headView.findViewById(R.id.ln_total);
        xlt_my_question.addHeaderView(headView);
        xlt_my_question.setPullLoadEnable(true);
        xlt_my_question.setPullRefreshEnable(true);
        xlt_my_question.setXListViewListener(this);
        // The adapter starts over the empty mquestionLists; the callbacks later change
        // adapter.mData directly.
        adapter = new ListViewAdapter_hot(MyQuestionActivity.this, mquestionLists);
        xlt_my_question.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // First load, with the progress dialog that onRefresh shows.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and marks the callbacks to replace rather than
        // append.
        actionFlag = "down";
        pagenum = 1;
        loadingprogress.show();
        int listType = -1;
        // Throws NullPointerException if the "id" extra is absent; an unmatched title leaves
        // listType at -1 and no request is made, so the progress dialog shown above stays up.
        switch (id) {
            case "我的提问":
                listType = 1;
                break;
            case "关联问答":
                listType = 3;
                break;
            case "邀请订单":
                listType = 0;
                break;
            case "我的邀请":
                listType = 2;
                break;
        }
        // The question list also calls moneyByUser before its list request; the other three types
        // only fetch their list.
        switch (listType) {
            case 3:
                toAboutQuestionList("", pagenum, pageSize, issueMenu);
                break;
            case 1:
                moneyByUser();
                toQuestionList("", pagenum, pageSize, issueMenu);
                break;
            case 2:
                toByUserInvitationList("", pagenum, pageSize, issueMenu);
                break;
            case 0:
                toByUserAnswerList("", pagenum, pageSize, issueMenu);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the end check, so it also moves forward when no request
        // follows; the next onRefresh sets it back to 1.
        actionFlag = "up";
        ++pagenum;
        loadingprogress.show();
        // True means the last response was already past the final page, so no request is sent and
        // the footer shows the no-more-data text.
        if (hasNextPage) {
            loadingprogress.dismiss();
            xlt_my_question.stopLoadMore();
            xlt_my_question.stopRefresh();
            xlt_my_question.setFootText("暂无更多数据");
        } else {
            int listType = -1;
            // Same title-to-type mapping as onRefresh, read from the intent instead of the id
            // field, which holds the same value.
            switch (getIntent().getStringExtra("id")) {
                case "邀请订单":
                    listType = 0;
                    break;
                case "我的提问":
                    listType = 1;
                    break;
                case "关联问答":
                    listType = 3;
                    break;
                case "我的邀请":
                    listType = 2;
                    break;

            }
            switch (listType) {
                case 3:
                    toAboutQuestionList("", pagenum, pageSize, issueMenu);
                    break;
                case 1:
                    moneyByUser();
                    toQuestionList("", pagenum, pageSize, issueMenu);
                    break;
                case 2:
                    toByUserInvitationList("", pagenum, pageSize, issueMenu);
                    break;
                case 0:
                    toByUserAnswerList("", pagenum, pageSize, issueMenu);
                    break;
            }
        }
    }

    /**
     * 关联问答
     */
    private void toAboutQuestionList(String searchText, int pagenum, int pageSize, String issueMenuName) {
        // Filters by the keyword extra as issueSubMenu rather than by user, on the same endpoint
        // that toQuestionList uses.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPage", pagenum);
        jsonObject.addProperty("rowsPerPage", pageSize);
        jsonObject.addProperty("issueSubMenu", keyword);
        NetWork.getInstance().toQuestionList(jsonObject).
                subscribe(question -> {
                    // 2000 is the success code; any other code shows the server message in a long
                    // toast.
                    if (question.getCode() == 2000) {
                        loadingprogress.dismiss();
                        tv_total_num.setText(question.getBody().getPage().getTotalRows() + "");
                        // Here pagenum is the method parameter captured by the lambda, while
                        // this.pagenum is the field. With totalPage 3, a request for page 4 gives
                        // 3 < 4, so the end is marked and the list stays unchanged; a request for
                        // page 3 is shown.
                        if (question.getBody().getPage().getTotalPage() < pagenum) {
                            hasNextPage = true;
                            xlt_my_question.stopLoadMore();
                            xlt_my_question.stopRefresh();
                            xlt_my_question.setFootText("暂无更多数据");
                        } else {
                            hasNextPage = false;
                            xlt_my_question.stopRefresh();
                            xlt_my_question.stopLoadMore();
                            xlt_my_question.setRefreshTime("刚刚");
                            mquestionLists = question.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (question.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(question.getBody().getList());
                                } else {
                                    // An empty load-more page steps the field back, so the next
                                    // load-more asks for the same page again.
                                    --this.pagenum;
                                }
                            } else {
                                // A refresh empties the old list, then points the adapter at the
                                // new page's list.
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = question.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_my_question.stopRefresh();
                        xlt_my_question.stopLoadMore();
                        ToastUtils.showLongToast(question.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    xlt_my_question.stopRefresh();
                    xlt_my_question.stopLoadMore();
                    // Only a load-more advanced the page, so only a load-more rolls it back after
                    // a network error.
                    if (actionFlag.equals("up")) {
                        --this.pagenum;
                    }
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * 我的提问
     */
    private void toQuestionList(String searchText, int pagenum, int pageSize, String issueMenuName) {
        // Filters by the signed-in user's id as issueUser; the callback handles the result the
        // same way as toAboutQuestionList.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPage", pagenum);
        jsonObject.addProperty("rowsPerPage", pageSize);
        jsonObject.addProperty("issueUser", muserInfo.getBody().getUserId());
        NetWork.getInstance().toQuestionList(jsonObject).
                subscribe(question -> {
                    if (question.getCode() == 2000) {
                        loadingprogress.dismiss();
                        tv_total_num.setText(question.getBody().getPage().getTotalRows() + "");
                        if (question.getBody().getPage().getTotalPage() < pagenum) {
                            hasNextPage = true;
                            xlt_my_question.stopLoadMore();
                            xlt_my_question.stopRefresh();
                            xlt_my_question.setFootText("暂无更多数据");
                        } else {
                            hasNextPage = false;
                            xlt_my_question.stopRefresh();
                            xlt_my_question.stopLoadMore();
                            xlt_my_question.setRefreshTime("刚刚");
                            mquestionLists = question.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (question.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(question.getBody().getList());
                                } else {
                                    --this.pagenum;
                                }
                            } else {
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = question.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_my_question.stopRefresh();
                        xlt_my_question.stopLoadMore();
                        ToastUtils.showLongToast(question.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    xlt_my_question.stopRefresh();
                    xlt_my_question.stopLoadMore();
                    if (actionFlag.equals("up")) {
                        --this.pagenum;
                    }
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * 我的邀请
     */
    private void toByUserInvitationList(String searchText, int pagenum, int pageSize, String issueMenuName) {
        // Filters by invitationUserId and, unlike the two question requests, passes the JSON as a
        // string through getRoute before the call.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPage", pagenum);
        jsonObject.addProperty("rowsPerPage", pageSize);
        jsonObject.addProperty("invitationUserId", muserInfo.getBody().getUserId());
        // The callback follows the same success, end-of-list, append or replace and rollback rules
        // as the question lists.
        NetWork.getInstance().toByUserInvitationList(getRoute(jsonObject.toString())).
                subscribe(question -> {
                    if (question.getCode() == 2000) {
                        loadingprogress.dismiss();
                        tv_total_num.setText(question.getBody().getPage().getTotalRows() + "");
                        if (question.getBody().getPage().getTotalPage() < pagenum) {
                            hasNextPage = true;
                            xlt_my_question.stopLoadMore();
                            xlt_my_question.stopRefresh();
                            xlt_my_question.setFootText("暂无更多数据");
                        } else {
                            hasNextPage = false;
                            xlt_my_question.stopRefresh();
                            xlt_my_question.stopLoadMore();
                            xlt_my_question.setRefreshTime("刚刚");
                            mquestionLists = question.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (question.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(question.getBody().getList());
                                } else {
                                    --this.pagenum;
                                }
                            } else {
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = question.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_my_question.stopRefresh();
                        xlt_my_question.stopLoadMore();
                        ToastUtils.showLongToast(question.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    xlt_my_question.stopRefresh();
                    xlt_my_question.stopLoadMore();
                    if (actionFlag.equals("up")) {
                        --this.pagenum;
                    }
                    Log.i("网络请求异常: ", e + "");
                });
    }

    /**
     * 回答邀请
     */
    private void toByUserAnswerList(String searchText, int pagenum, int pageSize, String issueMenuName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPage", pagenum);
        jsonObject.addProperty("rowsPerPage", pageSize);
        // The signed-in user's id goes in answerUserId; the request is sent through getRoute like
        // the invitation list.
        jsonObject.addProperty("answerUserId", muserInfo.getBody().getUserId());

        NetWork.getInstance().toByUserAnswerList(getRoute(jsonObject.toString())).
                subscribe(question -> {
                    // Success and failure handling match the other three list requests.
                    if (question.getCode() == 2000) {
                        loadingprogress.dismiss();
                        tv_total_num.setText(question.getBody().getPage().getTotalRows() + "");
                        if (question.getBody().getPage().getTotalPage() < pagenum) {
                            hasNextPage = true;
                            xlt_my_question.stopLoadMore();
                            xlt_my_question.stopRefresh();
                            xlt_my_question.setFootText("暂无更多数据");
                        } else {
                            hasNextPage = false;
                            xlt_my_question.stopRefresh();
                            xlt_my_question.stopLoadMore();
                            xlt_my_question.setRefreshTime("刚刚");
                            mquestionLists = question.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (question.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(question.getBody().getList());
                                } else {
                                    --this.pagenum;
                                }
                            } else {
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = question.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_my_question.stopRefresh();
                        xlt_my_question.stopLoadMore();
                        ToastUtils.showLongToast(question.getMessage());
                    }
                }, e -> {
                    loadingprogress.dismiss();
                    xlt_my_question.stopRefresh();
                    xlt_my_question.stopLoadMore();
                    if (actionFlag.equals("up")) {
                        --this.pagenum;
                    }
                    Log.i("网络请求异常: ", e + "");
                });
    }


    /**
     * 获取我的收益
     */
    private void moneyByUser() {
        // Only questionUser carries a value; JsonObject.add with a null value stores each of the
        // other keys as a JSON null.
        JsonObject json = new JsonObject();
        json.addProperty("questionUser", muserInfo.getBody().getUserId());
        json.add("payQuestion", null);
        json.add("payUser", null);
        json.add("issueUser", null);
        json.add("payIssue", null);
        json.add("invitationUser", null);
        json.add("invitationAnswerUser", null);
        json.add("communicationSendUser", null);
        json.add("communicationReceiveUser", null);
        NetWork.getInstance().moneyByUser(json).
                subscribe(money -> {
                    if (money.getCode() == 2000) {
                        // A null payMoney keeps the previous this.money, which is 0.00 on the
                        // first call.
                        if (money.getBody().getPayMoney() != null) {
                            this.money = Double.parseDouble(money.getBody().getPayMoney());
                        }
                        DecimalFormat df = new DecimalFormat("0.00");
                        // The shown figure is 3% of the pay amount with two decimals: payMoney
                        // "250" gives 250 × 0.03 = 7.5, shown as "7.50".
                        String format = df.format(this.money * 0.03);
                        System.out.println("11111111=" + this.money);
                        System.out.println("11111111=" + format);
                        tv_total.setText(format);

                    }
                }, e -> {
                    Log.i("网络请求异常: ", e + "");
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity here and returns false instead of passing the key to super.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }
}
