/*
 * Shows one question with its paged answers, and lets the user collect, answer, invite answerers
 * and share it. onActivityInitData reads the saved user, sets up the WeChat and Tencent SDK
 * handles, builds the list header and starts the detail request. onResume reads the user again,
 * fetches the detail again and reloads page one through onRefresh. XListView calls onRefresh and
 * onLoadMore, and both go through toAnswerList, which uses actionFlag to choose between replacing
 * and appending the adapter's rows. When EnumCode.recharge_pay_status is "0", onResume first
 * reports a WeChat payment through toOrderPay, then readCrate, and opens CommentsDetailActivity.
 */
package com.brilenix.zhifa.gui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.app.app;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.BodyBean;
import com.brilenix.zhifa.entry.Collect;
import com.brilenix.zhifa.entry.IssueList;
import com.brilenix.zhifa.entry.QuestionDetail;
import com.brilenix.zhifa.entry.QuestionIssueDetail;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_comments_no_title;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.PopupWindow_Share;
import com.brilenix.zhifa.view.PopupWindow_confirm;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Implements IXListViewListener so the answer list can call back into onRefresh and onLoadMore,
 * which share the paging fields below.
 */
public class AskDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * pagenum is the page most recently requested. onRefresh resets it to 1 and onLoadMore raises
     * it by one. toAnswerList lowers it again when an appended page comes back empty, so the next
     * load asks for the same page.
     */
    int pagenum = 1, pageSize = 10;
    /**
     * "down" makes toAnswerList replace the adapter rows with the response; "up" makes it append
     * them.
     */
    String actionFlag = "down";
    /**
     * toAnswerList sets this to true when the server's totalPage is below the page just requested.
     * While it is true, onLoadMore ends the load without sending a request.
     */
    boolean hasNextPage = false;
    @BindView(R.id.xlt_comment)
    XListView xlt_comment;
    /**
     * toAnswerList reads and reassigns the adapter's mData list directly, then calls
     * notifyDataSetChanged.
     */
    protected ListViewAdapter_comments_no_title adapter;
    /**
     * Holds the latest page returned by the server. After a "down" response, the adapter's mData
     * and this field refer to the same list.
     */
    List<IssueList.BodyBean.ListBean> answerData = new ArrayList<>();
    View headView;
    TextView tv_title, tv_content, tv_time, tv_collection, tv_total, tv_name, tv_more;
    LinearLayout ln_collection, ln_invitation_answer, ln_write_answer, ln_user;
    ImageView iv_collection, iv_touxiang;
    /**
     * questionId comes from the launching intent. issueMenu and issueMenuName are filled from the
     * detail response and forwarded to SearchAuthActivity. questionTitle is reused as the share
     * title and summary.
     */
    String questionId = "", questionTitle = "", issueMenu = "", issueMenuName = "", questionUser = "";
    private String keyword;
    private String issueId;
    User userInfo;
    private QuestionDetail question;
    /**
     * One Intent object reused by several click handlers, so extras put by one handler remain on
     * it when another handler starts an activity with it.
     */
    Intent intent = new Intent();
    String title = "";
    String content = "";
    String answerContent = "";
    String shareContent = "";
    String userid;
    PopupWindow_Share menuWindow_share;
    String classId = "";
    String misCollect = "";
    /**
     * Value sent by toCollect: -1 while the question is collected, so the next tap removes it, and
     * 1 otherwise. It is set from the detail's isHeart flag and from each collect response, and
     * stays 0 until one of them arrives.
     */
    private int starType;
    /**
     * QQ开放平台的应用ID
     */
    private static final String mAppid = "YOUR_QQ_APP_ID";
    /**
     * Static, so the instance created by the first AskDetailActivity is reused by every later one
     * in the same process.
     */
    public static Tencent mTencent;

    /**
     * api comes from the application object and is what the share menu uses for the install check
     * and for sendReq. wxApi is created and registered separately in onActivityInitData.
     */
    private IWXAPI api;
    IWXAPI wxApi;
    PopupWindow_confirm popupWindow_confirm;
    private Bundle params;

    @Override
    protected int layoutResId() {
        return R.layout.activity_askdetail;
    }


    @Override
    protected void onActivityInitData() {
        // A null result means no user is logged in. That null check drives the title bar, the
        // share button and every login-gated click below.
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (userInfo != null) {
            userid = userInfo.getBody().getUserId();
        }
        // Showing a dialog on a finishing activity can fail, so the loading dialog is shown only
        // while the activity is alive.
        if (!isFinishing()) {
            loadingprogress.show();
        }
        app wxapp = (app) getApplicationContext();
        api = wxapp.api;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(AskDetailActivity.this, "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The Tencent instance is created only if no earlier instance exists, because the field is
        // static.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }
        // The right "more" icon, which opens the share menu, appears only for a logged-in user,
        // and its click listener is attached in the same case further down.
        if (userInfo == null) {
            keeperTitleView.leftImage(R.mipmap.back_arrow)
                    .leftOnBlack(this)
                    .centerText("问答详情");
        } else {
            keeperTitleView.leftImage(R.mipmap.back_arrow)
                    .leftOnBlack(this)
                    .centerText("问答详情")
                    .rightImage(R.drawable.more);
        }
        // The question id is also written to SPUtils under "questionId", so it remains available
        // outside this activity's intent.
        questionId = getIntent().getStringExtra("questionId");
        SPUtils.getInstance("questionId").put("questionId", questionId);
        getQuestionDetail();
        // The header is inflated without a parent because XListView owns it after addHeaderView.
        headView = getLayoutInflater()
                .inflate(R.layout.layout_head_askdetail, null);
        tv_title = headView.findViewById(R.id.tv_title);
        tv_content = headView.findViewById(R.id.tv_content);
        tv_time = headView.findViewById(R.id.tv_time);
        ln_collection = headView.findViewById(R.id.ln_collection);
        tv_collection = headView.findViewById(R.id.tv_collection);
        ln_invitation_answer = headView.findViewById(R.id.ln_invitation_answer);
        ln_write_answer = headView.findViewById(R.id.ln_write_answer);
        tv_total = headView.findViewById(R.id.tv_total);
        iv_touxiang = headView.findViewById(R.id.iv_touxiang);
        iv_collection = headView.findViewById(R.id.iv_collection);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_more = headView.findViewById(R.id.tv_more);
        ln_user = headView.findViewById(R.id.ln_user);
        // ListView expects header views to be added before setAdapter is called, which is why this
        // comes first.
        xlt_comment.addHeaderView(headView);
        // Only pull-up loading is enabled; the first page is loaded by onRefresh, which onResume
        // calls directly.
        xlt_comment.setPullLoadEnable(true);
        xlt_comment.setPullRefreshEnable(false);
        xlt_comment.setXListViewListener(this);
        // The adapter starts with the empty answerData list; toAnswerList fills it once the first
        // page arrives.
        adapter = new ListViewAdapter_comments_no_title(AskDetailActivity.this, answerData);
        xlt_comment.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // 设置分享
        if (userInfo != null) {
            keeperTitleView.rightImageOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time because onResume reads userInfo again and may set
                    // it to null after this listener was attached.
                    if (userInfo == null) {
                        isLogin();
                        return;
                    }
                    //实例化分享弹窗
                    menuWindow_share = new PopupWindow_Share(AskDetailActivity.this, itemsOnClick);
                    //显示窗口
                    menuWindow_share.showAtLocation(keeperTitleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }
        // Attaches the header button handlers; these need the header views found above.
        onclick();
    }

    /**
     * Wires the four header actions. Write, collect and invite show the login prompt when no user
     * is saved; opening the author's profile needs no login but does need the loaded question.
     */
    void onclick() {
        ln_write_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    isLogin();
                } else {
                    if (question == null) {
                        return;
                    }
                    // Only users with authType 2 whose authMenu equals the question's issueMenu
                    // may answer. question is set asynchronously by getQuestionDetail, so a tap
                    // before that response arrives does nothing.
                    if (userInfo.getBody().getAuthType() == 2 && question.getBody().getIssueMenu().equals(userInfo.getBody().getAuthMenu())) {
                        isAnswer();
                    } else {
                        ToastUtils.showLongToast("您的专业不符，无法编写此回答");
                    }
                }
            }
        });
        // Sends the current starType, so each tap toggles the state the last response reported.
        ln_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    isLogin();
                } else {
                    toCollect(starType);
                }
            }
        });
        ln_invitation_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    isLogin();
                } else {
                    // Clears the saved search filters and sets the invitation flag in SPUtils
                    // before opening SearchAuthActivity in invite mode for this question.
                    SPUtils.getInstance("issueMenu2").put("issueMenu2", "");
                    SPUtils.getInstance("searchAuthKeyword").put("searchAuthKeyword", "");
                    SPUtils.getInstance("keyword2").put("keyword2", "");
                    SPUtils.getInstance("issueMenuName2").put("issueMenuName2", "");
                    SPUtils.getInstance("city").put("city", "");
                    SPUtils.getInstance("invitation").put("invitation", true);
                    intent.setClass(AskDetailActivity.this, SearchAuthActivity.class);
                    intent.putExtra("auth", "1");
                    intent.putExtra("questionId", questionId);
                    intent.putExtra("issueMenu", issueMenu);
                    intent.putExtra("issueMenuName", issueMenuName);
                    startActivity(intent);
                }
            }
        });
        // Opens the asker's profile using the user id from the loaded detail; taps before the
        // detail arrives do nothing.
        ln_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question == null) {
                    return;
                }
                SPUtils.getInstance("invitationType").put("invitationType", false);
                intent.setClass(AskDetailActivity.this, AuthInfoActivity.class);
                intent.putExtra("authId", question.getBody().getUserId());
                intent.putExtra("userType", false);
                intent.putExtra("invitationType", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a centred confirm popup whose buttons are the loginClick and cancle listeners below;
     * both dismiss it through the shared popupWindow_confirm field.
     */
    private void isLogin() {
        popupWindow_confirm = new PopupWindow_confirm(AskDetailActivity.this, loginClick, cancle);
        popupWindow_confirm.showAtLocation(keeperTitleView, Gravity.CENTER, 0, 0);
        popupWindow_confirm.setCenterText("您还未登录，是否去登录？");
    }

    /**
     * Opens LoginActivity. When the user comes back, onResume reads the saved user again, so the
     * gated actions then work.
     */
    private View.OnClickListener loginClick = new View.OnClickListener() {
        public void onClick(View v) {
            readyGo(LoginActivity.class);
            popupWindow_confirm.dismiss();
        }
    };
    private View.OnClickListener cancle = new View.OnClickListener() {
        public void onClick(View v) {
            popupWindow_confirm.dismiss();
        }
    };

    /**
     * Restarts paging at page 1 in replace mode; onResume calls this every time the screen is
     * shown.
     */
    @Override
    public void onRefresh() {
        loadingprogress.show();
        actionFlag = "down";
        pagenum = 1;
        toAnswerList(questionId, pagenum, pageSize);
    }

    /**
     * The counter is raised before the hasNextPage check. With 3 pages, loading page 4 gets
     * totalPage 3 < 4, hasNextPage becomes true and the footer shows its end text; later pulls
     * send no request.
     */
    @Override
    public void onLoadMore() {
        loadingprogress.show();
        actionFlag = "up";
        pagenum++;
        if (hasNextPage) {
            loadingprogress.dismiss();
            xlt_comment.stopRefresh();
            xlt_comment.stopLoadMore();
            xlt_comment.setFootText("暂无更多数据");
        } else {
            toAnswerList(questionId, pagenum, pageSize);
        }
    }

    /**
     * Asks the server whether this user may answer the question. Code 2000 opens
     * WriteAnswerActivity, adding an issueId when the response carries a body; any other code
     * shows the server message.
     */
    private void isAnswer() {
        JsonObject param = new JsonObject();
        param.addProperty("issueParent", questionId);
        param.addProperty("issueUser", userid);

        NetWork.getInstance()
                .isAnswer(param)
                .subscribe(new Consumer<QuestionIssueDetail>() {
                    @Override
                    public void accept(QuestionIssueDetail detail) throws Exception {
                        // 2000 is the success code checked by every request in this activity.
                        if (detail.getCode() == 2000) {
                            intent.setClass(AskDetailActivity.this, WriteAnswerActivity.class);
                            if (detail.getBody() != null) {
                                intent.putExtra("issueId", detail.getBody().getIssueId());
                            }
                            intent.putExtra("questionId", questionId);
                            startActivity(intent);
                        } else {
                            ToastUtils.showLongToast(detail.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFinishing()) {
                            loadingprogress.dismiss();
                        }
                        Log.i("网络请求异常: ", throwable + "");
                    }
                });
    }

    //获取问题详情
    private void getQuestionDetail() {
        // userid is null when no user is logged in; the request is still sent with that value.
        JsonObject param = new JsonObject();
        param.addProperty("detailQuestionId", questionId);
        param.addProperty("detailQuestionUser", userid);

        NetWork.getInstance()
                .getQuestionDetail(param)
                .subscribe(new Consumer<QuestionDetail>() {
                    @Override
                    public void accept(QuestionDetail question) throws Exception {
                        if (question.getCode() == 2000) {
                            // The response is stored in the field, which makes the write-answer
                            // and author-profile taps usable.
                            AskDetailActivity.this.question = question;
                            keeperTitleView.centerText(AskDetailActivity.this.question.getBody().getMenuName() + "问答");
                            issueMenu = question.getBody().getIssueMenu();
                            issueMenuName = question.getBody().getMenuName();
                            keyword = question.getBody().getKeyword();

                            // The title and asker id are also saved to SPUtils under their own
                            // keys, next to the in-memory copies.
                            SPUtils.getInstance("questionTitle").put("questionTitle", AskDetailActivity.this.question.getBody().getIssueTitle());
                            questionTitle = AskDetailActivity.this.question.getBody().getIssueTitle();
                            questionUser = question.getBody().getUserId();
                            SPUtils.getInstance("questionUser").put("questionUser", questionUser);
                            tv_title.setText(questionTitle);
                            tv_content.setText(AskDetailActivity.this.question.getBody().getIssueContent());
                            // Only the text before the first space is shown; for "day time" the
                            // label reads "day", and a value without spaces is shown whole.
                            if (AskDetailActivity.this.question.getBody().getIssueTime() != null) {
                                String[] strings = AskDetailActivity.this.question.getBody().getIssueTime().split(" ");
                                tv_time.setText(strings[0]);
                            }
                            tv_name.setText(AskDetailActivity.this.question.getBody().getUserName());
                            // The avatar path from the response is appended to the server's image
                            // base path; the default avatar shows until it loads or if it fails.
                            Glide.with(AskDetailActivity.this)
                                    .load("https://www.appsite.example:30050/images/" + AskDetailActivity.this.question.getBody().getUserAvatar())
                                    .placeholder(R.mipmap.default_avatar)
                                    .into(iv_touxiang);
                            // isHeart 1 means already collected, so starType becomes -1 and the
                            // next tap uncollects.
                            if (question.getBody().getIsHeart() == 1) {
                                tv_collection.setText("已收藏");
                                iv_collection.setImageResource(R.mipmap.collect_pitchon);
                                starType = -1;
                            } else {
                                tv_collection.setText("收藏问题");
                                iv_collection.setImageResource(R.mipmap.collect);
                                starType = 1;
                            }
                        } else {
                            ToastUtils.showLongToast(question.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFinishing()) {
                            loadingprogress.dismiss();
                        }
                        Log.i("网络请求异常: ", throwable + "");
                    }
                });
    }

    /**
     * Requests one page of answers for the question. A non-empty "orderBy" value from SPUtils is
     * sent as issueUser, and the user id is added when logged in. The response either ends paging
     * or updates the adapter according to actionFlag.
     */
    private void toAnswerList(String questionId, int pagenum, int pageSize) {
        JsonObject param = new JsonObject();
        param.addProperty("issueParent", questionId);
        param.addProperty("currentPage", pagenum);
        param.addProperty("rowsPerPage", pageSize);
        if (!SPUtils.getInstance("orderBy").getString("orderBy").equals("")) {
            param.addProperty("issueUser", SPUtils.getInstance("orderBy").getString("orderBy"));
        }
        if (userInfo != null) {
            param.addProperty("userId", userInfo.getBody().getUserId());
        }

        NetWork.getInstance()
                .getIssueList(param)
                .subscribe(new Consumer<IssueList>() {
                    @Override
                    public void accept(IssueList list) throws Exception {
                        if (list.getCode() == 2000) {
                            // Replaced on every successful response, never merged; merging happens
                            // on adapter.mData below.
                            answerData = list.getBody().getList();
                            if (!isFinishing()) {
                                loadingprogress.dismiss();
                            }
                            tv_total.setText(list.getBody().getPage().getTotalRows() + "人回答");
                            // Uses the parameter pagenum, not the field. Example: totalPage 2 with
                            // page 3 requested gives 2 < 3, so paging stops and the rows already
                            // shown are kept.
                            if (list.getBody().getPage().getTotalPage() < pagenum) {
                                hasNextPage = true;
                                xlt_comment.stopLoadMore();
                                xlt_comment.stopRefresh();
                                xlt_comment.setFootText("暂无更多数据");
                            } else {
                                hasNextPage = false;
                                tv_total.setVisibility(View.VISIBLE);
                                xlt_comment.stopRefresh();
                                xlt_comment.stopLoadMore();
                                xlt_comment.setRefreshTime("刚刚");

                                // The parameter pagenum shadows the field, so the field is
                                // addressed through AskDetailActivity.this. An empty appended page
                                // undoes onLoadMore's increment.
                                if (actionFlag.equals("up")) {
                                    if (answerData.size() > 0) {
                                        adapter.mData.addAll(answerData);
                                    } else {
                                        AskDetailActivity.this.pagenum = AskDetailActivity.this.pagenum - 1;
                                    }
                                } else {
                                    // The old rows are cleared, then mData is pointed at the new
                                    // page's list object.
                                    adapter.mData.removeAll(adapter.mData);
                                    adapter.mData = answerData;
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (!isFinishing()) {
                                loadingprogress.dismiss();
                            }
                            ToastUtils.showLongToast(list.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFinishing()) {
                            loadingprogress.dismiss();
                        }
                        Log.i("网络请求异常: ", throwable + "");
                    }
                });
    }


    //收藏
    private void toCollect(int type) {
        // Sends the question, the user and the requested starType; userInfo must be non-null,
        // which the click handler checks.
        JsonObject param = new JsonObject();
        param.addProperty("heartQuestion", questionId);
        param.addProperty("heartUser", userInfo.getBody().getUserId());
        param.addProperty("starType", type);

        NetWork.getInstance()
                .toCollect(param)
                .subscribe(new Consumer<Collect>() {
                    @Override
                    public void accept(Collect collect) throws Exception {
                        if (collect.getCode() == 2000) {
                            // A body of 1 means the question is now collected; any other value
                            // means it is not, and starType is set so the next tap does the
                            // opposite.
                            if (collect.getBody() == 1) {
                                tv_collection.setText("已收藏");
                                iv_collection.setImageResource(R.mipmap.collect_pitchon);
                                starType = -1;
                            } else {
                                tv_collection.setText("收藏问题");
                                iv_collection.setImageResource(R.mipmap.collect);
                                starType = 1;
                            }
                        } else {
                            if (!isFinishing()) {
                                loadingprogress.dismiss();
                            }
                            ToastUtils.showLongToast(collect.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFinishing()) {
                            loadingprogress.dismiss();
                        }
                        Log.i("网络请求异常: ", throwable + "");
                    }
                });
    }

    //活动销毁时关闭加载框
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from outliving the activity's window.
        loadingprogress.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so that a login or logout done elsewhere is picked up before
        // the requests below run.
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        userid = userInfo != null ? userInfo.getBody().getUserId() : null;
        // The shared status is set to "1" before the call, so the payment is reported once even if
        // the screen resumes again.
        if (EnumCode.recharge_pay_status.equals("0")) {
            EnumCode.recharge_pay_status = "1";
            toOrderPay();
        }
        // The detail and page one are fetched again on every resume, so collect state and answer
        // counts reflect changes made in other screens.
        getQuestionDetail();
        onRefresh();
    }

    /**
     * Reports a WeChat payment for the bill and issue saved in SPUtils. On success it records the
     * read through readCrate and opens CommentsDetailActivity for the paid issue. It needs a
     * logged-in user, because it reads userInfo without a check.
     */
    private void toOrderPay() {
        JsonObject param = new JsonObject();
        param.addProperty("orderId", SPUtils.getInstance("billNumber").getString("billNumber"));
        param.addProperty("orderPayType", "wechat");
        param.addProperty("payIssue", SPUtils.getInstance("payIssue").getString("payIssue"));
        param.addProperty("orderQuestion", questionId);
        param.addProperty("payUser", userInfo.getBody().getUserId());

        NetWork.getInstance()
                .toOrderPay(param)
                .subscribe(new Consumer<BodyBean>() {
                    @Override
                    public void accept(BodyBean bean) throws Exception {
                        if (bean.getCode() == 2000) {
                            readCrate();
                            Intent intent = new Intent();
                            intent.setClass(AskDetailActivity.this, CommentsDetailActivity.class);
                            intent.putExtra("issueId", SPUtils.getInstance("payIssue").getString("payIssue"));
                            intent.putExtra("issueUserId", SPUtils.getInstance("issueUserId").getString("issueUserId"));
                            startActivity(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("网络请求异常: ", throwable + "");
                    }
                });
    }

    /**
     * Records that the paid issue was read, sending the amount saved under "money"; only a failure
     * code produces a toast.
     */
    private void readCrate() {
        JsonObject param = new JsonObject();
        param.addProperty("issueId", SPUtils.getInstance("payIssue").getString("payIssue"));
        param.addProperty("readMoney", SPUtils.getInstance("money").getString("money"));
        param.addProperty("payType", "wechat");
        param.addProperty("readUser", userInfo.getBody().getUserId());

        NetWork.getInstance()
                .readCrate(param)
                .subscribe(new Consumer<BodyBean>() {
                    @Override
                    public void accept(BodyBean openAnswer) throws Exception {
                        if (openAnswer.getCode() != 2000) {
                            ToastUtils.showLongToast(openAnswer.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.i("网络请求异常: ", throwable + "");
                    }
                });
    }

    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Dispatches on the tapped share item. Each case falls through to the dismiss at the end,
        // except the WeChat cases, which return early and leave the popup open when WeChat is not
        // installed.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quan:
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(AskDetailActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 初始化一个WXWebpageObject对象
                    WXWebpageObject textObj = new WXWebpageObject();
                    // userInfo is not null here because the share menu is only opened while a
                    // user is logged in. The user name is concatenated into the URL
                    // without encoding.
                    textObj.webpageUrl = "https://www.appsite.example/#/invite?detailId=" + questionId + "&userName=" + userInfo.getBody().getUserName()
                            + "&userId=" + userInfo.getBody().getUserId();
                    // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg = new WXMediaMessage(textObj);
                    msg.title = questionTitle;
                    msg.description = questionTitle;
                    // The thumbnail is decoded from the logo resource on every share.
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                    msg.setThumbImage(thumb);
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the transaction id, so repeated
                    // shares get different ids.
                    req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
                    req.message = msg;
                    // WXSceneTimeline posts the link to the user's WeChat timeline; the chat case
                    // below uses WXSceneSession instead.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    boolean bool = api.sendReq(req); //调用api接口，发送数据到微信
                    System.out.println("bool1====>" + bool);
                    break;
                case R.id.weixin:
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(AskDetailActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 初始化一个WXWebpageObject对象
                    WXWebpageObject textObj2 = new WXWebpageObject();
                    textObj2.webpageUrl = "https://www.appsite.example/#/invite?detailId=" + questionId + "&userName=" + userInfo.getBody().getUserName()
                            + "&userId=" + userInfo.getBody().getUserId();
                    // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage msg2 = new WXMediaMessage(textObj2);
                    // In chat shares the title is the sharer's name plus a suffix and the question
                    // goes in the description, whereas timeline shares use the question title for
                    // both.
                    msg2.title = userInfo.getBody().getUserName() + "分享";
                    msg2.description = questionTitle;
                    Bitmap thumb2 = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                    msg2.setThumbImage(thumb2);
                    // 构造一个Req
                    SendMessageToWX.Req req2 = new SendMessageToWX.Req();
                    req2.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
                    req2.message = msg2;
                    req2.scene = SendMessageToWX.Req.WXSceneSession;
                    boolean bool2 = api.sendReq(req2); //调用api接口，发送数据到微信
                    System.out.println("bool2====>" + bool2);
                    break;
                case R.id.qq:
                    shareToQQ();
                    break;
                case R.id.kongjian:
                    shareToQZone();
                    break;
                default:
                    break;
            }
            //销毁弹出框
            menuWindow_share.dismiss();
        }

    };
    /**
     * Receives Tencent share results, both directly and through onActivityResult; every callback
     * is empty, so outcomes are ignored.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
        }
    };

    /**
     * Builds a QZone share bundle with the same invite link as the WeChat shares. QZone takes
     * imageUrl as a string list, unlike the single string used for QQ.
     */
    private void shareToQZone() {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", userInfo.getBody().getUserName() + "分享");
        params.putString("summary", questionTitle);
        params.putString("targetUrl", "https://www.appsite.example/#/invite?detailId=" + questionId + "&userName=" + userInfo.getBody().getUserName()
                + "&userId=" + userInfo.getBody().getUserId());
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add("https://www.appsite.example:30050/images/logo.png");
        params.putStringArrayList("imageUrl", imageUrls);
        doShareToQZone(params);
    }

    /**
     * Builds a QQ share bundle. imageUrl is a single string here, and cflag carries extra text for
     * the QQ SDK.
     */
    private void shareToQQ() {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", userInfo.getBody().getUserName() + "分享");
        params.putString("summary", questionTitle);
        params.putString("targetUrl", "https://www.appsite.example/#/invite?detailId=" + questionId + "&userName=" + userInfo.getBody().getUserName()
                + "&userId=" + userInfo.getBody().getUserId());
        params.putString("imageUrl", "https://www.appsite.example:30050/images/logo.png");
        params.putString("cflag", "其它附加功能");
        doShareToQQ(params);
    }

    /**
     * The share call is posted to the main thread through the SDK's ThreadManager, and is skipped
     * if the static Tencent instance is missing.
     */
    private void doShareToQQ(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(AskDetailActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Same main-thread posting and null check as doShareToQQ, but calls shareToQzone.
     */
    private void doShareToQZone(final Bundle params) {
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(AskDetailActivity.this, params, qqShareListener);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes Tencent's activity results to the SDK so qqShareListener receives the outcome of
        // a QQ or QZone share.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }
}
