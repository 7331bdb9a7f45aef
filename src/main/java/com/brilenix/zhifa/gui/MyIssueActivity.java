/*
 * Shows one of three paged question lists, chosen by the "id" intent extra: "1" for the user's
 * answers, "2" for the user's paid reads, and "3" for the answers of the user given by the
 * "authId" extra. onActivityInitData reads the stored user, triggers the first onRefresh, adds a
 * statistics header and sets the title and labels for the mode; for modes "1" and "2" it also asks
 * moneyByUser for an income or spending total. onRefresh and onLoadMore set actionFlag and pagenum
 * and pick toAnswerList or getMyPayIssueList by mode, and the response handlers either replace or
 * append to the adapter's rows. pagenum, actionFlag and hasNextPage are shared across these
 * callbacks.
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
import com.brilenix.zhifa.list.ListViewAdapter_hot;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyIssueActivity extends BaseActivity implements XListView.IXListViewListener {
    int pagenum = 1;
    int pageSize = 10;
    protected ListViewAdapter_hot adapter;
    @BindView(R.id.xlt_hot)
    XListView xlt_comment;
    /**
     * Header inflated in onActivityInitData and added above the list; tv_total, tv_money, tv_num,
     * tv_total_num and ln_total are all found inside it.
     */
    View headView;
    String actionFlag = "down";

    TextView tv_total,tv_money,tv_num,tv_total_num;

    LinearLayout ln_total;

    /**
     * Mode from the "id" extra. It must be non-null, because switching on a null String throws
     * NullPointerException; values other than "1", "2" and "3" set no title and send no request.
     */
    String id;
    String userid ="";
    /**
     * User id sent as issueUser in mode "3", taken from the "authId" extra.
     */
    String authId = "";

    String queryType = "myAll";

    User muserInfo =new User();
    List<Question.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    /**
     * True once a response reported fewer pages than were requested; onLoadMore then makes no
     * request.
     */
    boolean hasNextPage;
    String issueMenu;

    @Override
    protected void onActivityInitData() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        id = getIntent().getStringExtra("id");
        authId = getIntent().getStringExtra("authId");
        // With no stored user, userid stays empty and no list is requested at start-up, though a
        // pull to refresh still runs the current mode.
        if(muserInfo!=null){
            //获取用户ID
            userid = muserInfo.getBody().getUserId();
            // The response handlers write to tv_total_num and the adapter, which are only assigned
            // further down in this method.
            onRefresh();
        }
        headView = getLayoutInflater().inflate(R.layout.layout_head_statistical, null);
        tv_total_num= (TextView) headView.findViewById(R.id.tv_total_num);
        tv_num = (TextView) headView.findViewById(R.id.tv_num);
        tv_total = (TextView) headView.findViewById(R.id.tv_total);
        tv_money=(TextView) headView.findViewById(R.id.tv_money);
        ln_total = (LinearLayout) headView.findViewById(R.id.ln_total);
        xlt_comment.addHeaderView(headView);
        String type = id;
        switch (type){
            case "1":
                keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("我的回答");
                tv_money.setText("收入总计");
                tv_num.setText("回答数");
                // Mode "1" stores userid under the "orderBy" preference key and mode "3" stores
                // authId. Mode "2" writes nothing, so a value left by an earlier visit stays.
                SPUtils.getInstance("orderBy").put("orderBy", userid);
                moneyByUser(1);
                break;
            case "2":
                keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("我的阅读");
                tv_money.setText("支出总计");
                tv_num.setText("阅读数");
                moneyByUser(2);
                break;
            case "3":
                // Mode "3" hides the totals row and never calls moneyByUser.
                ln_total.setVisibility(View.GONE);
                keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("专家问答");
                SPUtils.getInstance("orderBy").put("orderBy", authId);
                break;
        }




        xlt_comment.setPullLoadEnable(true);
        xlt_comment.setPullRefreshEnable(true);
        xlt_comment.setXListViewListener(this);
        adapter = new ListViewAdapter_hot(this, mquestionLists);
        xlt_comment.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum =1;
        loadingprogress.show();
        String type = id;
        switch (type){
            case "1":
                toAnswerList(pagenum,pageSize, userid);

                break;
            case "2":
                getMyPayIssueList(pagenum,pageSize, userid);
                break;
            case "3":
                toAnswerList(pagenum,pageSize ,authId);
                break;
        }

    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // pagenum is advanced before the check and is not moved back on the no-request branch;
        // onRefresh resets it to 1.
        pagenum +=1;
        loadingprogress.show();
        if(hasNextPage){
            loadingprogress.dismiss();
            xlt_comment.stopLoadMore();
            xlt_comment.stopRefresh();
            xlt_comment.setFootText("暂无更多数据");
        }else{
            String type = id;
            switch (type){
                case "1":
                    toAnswerList(pagenum,pageSize, userid);
                    break;
                case "2":
                    getMyPayIssueList(pagenum,pageSize, userid);
                    break;
                case "3":
                    toAnswerList(pagenum,pageSize ,authId);
                    break;
            }
        }
    }


    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }

    //按用户查询回答列表
    private void toAnswerList(final int page, int rows, String issueUser){

        JsonObject object = new JsonObject();


        // Modes "1" and "3" send the same request shape; only the issueUser value differs.
        object.addProperty("issueUser", issueUser);
        object.addProperty("currentPage",page);
        object.addProperty("rowsPerPage",rows);

        NetWork.getInstance().issueByUser(object).subscribe(question -> {
            if(question.getCode() == 2000){

                // The progress dialog is dismissed only while the activity is not finishing, so a
                // reply that arrives during teardown does not touch it.
                if (!isFinishing()) {
                    loadingprogress.dismiss();
                }
                tv_total_num.setText(question.getBody().getPage().getTotalRows()+"");
                    // Example: with 4 total pages, a load-more for page 5 gives 4 < 5, so
                    // hasNextPage turns true and the rows stay as they are. With 0 total pages
                    // even a refresh lands here and keeps the previous rows.
                    if(question.getBody().getPage().getTotalPage()<page){
                        hasNextPage = true;
                        xlt_comment.stopLoadMore();
                        xlt_comment.stopRefresh();
                        xlt_comment.setFootText("暂无更多数据");
                    }else{
                        hasNextPage = false;
                        xlt_comment.stopRefresh();
                        xlt_comment.stopLoadMore();
                        xlt_comment.setRefreshTime("刚刚");
                        mquestionLists = question.getBody().getList();
                        //刷新视图
                        if(actionFlag.equals("up")){
                            //将数据追加到集合中
                            if(mquestionLists.size()>0){
                                adapter.mData.addAll(mquestionLists);

                            }else{
                                // An empty page on load-more moves pagenum back, so the next pull
                                // repeats that page.
                                pagenum = pagenum - 1;
                            }

                        }else{
                            //移除集合中所有的数据
                            adapter.mData.removeAll(adapter.mData);
                            // After the old list is cleared, the adapter holds the response's
                            // list, which later appends extend.
                            adapter.mData = mquestionLists;
                        }
                        //刷新
                        adapter.notifyDataSetChanged();
                    }

            }else{
                if (!isFinishing()) {
                    loadingprogress.dismiss();
                }
                xlt_comment.stopRefresh();
                xlt_comment.stopLoadMore();
                ToastUtils.showLongToast(question.getMessage());
            }

        },e->{
            if (!isFinishing()) {
                loadingprogress.dismiss();
            }
            xlt_comment.stopRefresh();
            xlt_comment.stopLoadMore();
            if(actionFlag.equals("up")){
                // Only a failed load-more undoes the increment made in onLoadMore.
                pagenum = pagenum - 1;
            }
            Log.i("网络请求异常: ",""+e);
        });
    }

    //按用户查询付费阅读列表
    private void getMyPayIssueList(final int page, int rows, String issueUser){

        JsonObject object = new JsonObject();
        object.addProperty("issueUser", issueUser);
        object.addProperty("currentPage",page);
        object.addProperty("rowsPerPage",rows);
        // Handled the same way as toAnswerList, but against the paid-reading endpoint.
        NetWork.getInstance().issuePayByUser(object).subscribe(question -> {
            if(question.getCode() == 2000){

                if (!isFinishing()) {
                    loadingprogress.dismiss();
                }
                tv_total_num.setText(question.getBody().getPage().getTotalRows()+"");

                if(question.getBody().getPage().getTotalPage()<page){
                    hasNextPage = true;
                    xlt_comment.stopLoadMore();
                    xlt_comment.stopRefresh();
                    xlt_comment.setFootText("暂无更多数据");
                }else{
                    hasNextPage = false;
                    xlt_comment.stopRefresh();
                    xlt_comment.stopLoadMore();
                    xlt_comment.setRefreshTime("刚刚");
                    mquestionLists = question.getBody().getList();
                    //刷新视图
                    if(actionFlag.equals("up")){
                        //将数据追加到集合中
                        if(mquestionLists.size()>0){
                            adapter.mData.addAll(mquestionLists);

                        }else{
                            pagenum = pagenum - 1;
                        }

                    }else{
                        //移除集合中所有的数据
                        adapter.mData.removeAll(adapter.mData);
                        adapter.mData = mquestionLists;
                    }
                    //刷新
                    adapter.notifyDataSetChanged();
                }

            }else{
                if (!isFinishing()) {
                    loadingprogress.dismiss();
                }
                xlt_comment.stopRefresh();
                xlt_comment.stopLoadMore();
                ToastUtils.showLongToast(question.getMessage());
            }

        },e->{
            if (!isFinishing()) {
                loadingprogress.dismiss();
            }
            xlt_comment.stopRefresh();
            xlt_comment.stopLoadMore();
            if(actionFlag.equals("up")){
                pagenum = pagenum - 1;
            }
            Log.i("网络请求异常: ",""+e);
        });
    }

    //根据用户查询 赚取金额 或者 支出金额
    private void moneyByUser(int type){
        if(muserInfo == null) return;

        JsonObject jsonObject = new JsonObject();

        // Every filter is sent, most of them as JSON null. Type 2 sets payUser to the current user
        // for spending; any other type sets issueUser for income.
        jsonObject.add("questionUser",null);
        jsonObject.add("payQuestion",null);

        if(type == 2){//支出金额
            jsonObject.addProperty("payUser",muserInfo.getBody().getUserId());
            jsonObject.add("issueUser",null);
        }else{//赚取金额

            jsonObject.add("payUser",null);
            jsonObject.addProperty("issueUser",muserInfo.getBody().getUserId());
        }
        jsonObject.add("payIssue",null);
        jsonObject.add("invitationUser",null);
        jsonObject.add("invitationAnswerUser",null);
        //交流回复人
        jsonObject.add("communicationSendUser",null);
        //交流被回复人
        jsonObject.add("communicationReceiveUser",null);
        NetWork.getInstance().moneyByUser(jsonObject).subscribe(money -> {
            if(money.getCode() ==2000){
                Double a =0.0;
                // A missing payMoney counts as 0.0; otherwise the string is parsed as a double and
                // formatted to two decimals, so "12.5" becomes "12.50" and a missing amount shows
                // "0.00".
                if(money.getBody().getPayMoney()!=null){
                    a = Double.parseDouble(money.getBody().getPayMoney());
                }
                DecimalFormat decimalFormat=new DecimalFormat("0.00");
                String b = "";
                // Both branches format the same way; the type only changes which filter was sent.
                if(type == 2){//支出金额
                    b = decimalFormat.format(a);

                }else{//赚取金额
                    b = decimalFormat.format(a);
                }
                tv_total.setText(b);
                tv_total.setVisibility(View.VISIBLE);

            }

        },e->{
            // Failures are only logged, and tv_total is left unchanged.
            Log.i("网络请求异常: ",""+e);
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
