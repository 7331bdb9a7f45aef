/*
 * Shows the signed-in user's collected questions as a paged pull-to-refresh list.
 * onActivityInitData reads the stored user, triggers the first onRefresh, then wires up the list
 * and its adapter. onRefresh and onLoadMore set actionFlag and pagenum and call toQuestionList,
 * whose callback either replaces the adapter's rows (actionFlag "down") or appends to them ("up").
 * pagenum, actionFlag and hasNextPage are shared between the listener callbacks and the response
 * handler, so the handler reads whatever the last request set.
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

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity implements XListView.IXListViewListener {
    int pagenum = 1;
    int pageSize = 10;
    protected ListViewAdapter_hot adapter;
    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    String actionFlag = "down";
    @BindView(R.id.ln_total)
    LinearLayout ln_total;
    @BindView(R.id.tv_total)
    TextView tv_total;

    String userid ="";

    String queryType = "myAll";

    User muserInfo =new User();
    List<Question.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    /**
     * True once a response reported fewer total pages than the page asked for; onLoadMore then
     * stops without a request, and the next successful page that takes the data branch resets it
     * to false.
     */
    boolean hasNextPage;
    String issueMenu;

    @Override
    protected void onActivityInitData() {
        // Parses the JSON saved under the "userInfo" preference key; when that yields null, no
        // request is made at start-up.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        if(muserInfo!=null){
            // Runs before the adapter is created; a response reaching the callback before the
            // adapter is set below would find adapter still null.
            onRefresh();
        }
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("问答收藏");
        // The count row is hidden, though the success handler still writes the total into
        // tv_total.
        ln_total.setVisibility(View.GONE);
        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);
        adapter = new ListViewAdapter_hot(this, mquestionLists);
        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum =1;
        loadingprogress.show();
        toQuestionList("",pagenum,pageSize,issueMenu);
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        // pagenum advances before the flag check and is not moved back on the no-request branch;
        // only onRefresh returns it to 1.
        pagenum +=1;
        loadingprogress.show();
        if(hasNextPage){
            loadingprogress.dismiss();
            xlt_hot.stopLoadMore();
            xlt_hot.stopRefresh();
            xlt_hot.setFootText("暂无更多数据");
        }else{
            toQuestionList("",pagenum,pageSize,issueMenu);
        }
    }


    @Override
    protected int layoutResId() {
        return R.layout.activity_my_question;
    }

    //问题列表
    private void toQuestionList(String keyword, final int page, int rows, String menu){

        JsonObject object = new JsonObject();
        object.addProperty("currentPage",page);
        object.addProperty("rowsPerPage",rows);

            // Without stored user info nothing is requested; otherwise assumes its body is
            // non-null.
            if(muserInfo==null){
                loadingprogress.dismiss();
                xlt_hot.stopRefresh();
                xlt_hot.stopLoadMore();
                return;
            }
            object.addProperty("heartUser",muserInfo.getBody().getUserId());

        // The JSON body passes through getRoute before the call; code 2000 is the only value
        // treated as success, and any other code shows the server's message as a toast.
        NetWork.getInstance().toQuestionHeartList(getRoute(object.toString())).subscribe(question -> {
            if(question.getCode() == 2000){
                loadingprogress.dismiss();
                tv_total.setText("共发布"+question.getBody().getPage().getTotalRows()+"个问题");
                // Example: with 3 total pages, a load-more asking for page 4 gives 3 < 4, so
                // hasNextPage becomes true and no rows change. With 0 total pages even page 1
                // lands here, so a refresh that finds nothing leaves the current rows in place.
                if(question.getBody().getPage().getTotalPage()<page){
                    hasNextPage = true;
                    xlt_hot.stopLoadMore();
                    xlt_hot.stopRefresh();
                    xlt_hot.setFootText("暂无更多数据");
                }else{
                    hasNextPage = false;
                    xlt_hot.stopRefresh();
                    xlt_hot.stopLoadMore();
                    xlt_hot.setRefreshTime("刚刚");
                    mquestionLists = question.getBody().getList();
                    if(actionFlag.equals("up")){
                        //将数据追加到集合中
                        if(question.getBody().getList().size()>0){
                            adapter.mData.addAll(question.getBody().getList());

                        }else{
                            // An empty page on load-more rolls pagenum back, so the next pull asks
                            // for the same page again.
                            pagenum = pagenum - 1;
                        }

                    }else{
                        //移除集合中所有的数据
                        adapter.mData.removeAll(adapter.mData);
                        // After the old list is emptied, the adapter is pointed at the response's
                        // own list, so later appends go into that list object.
                        adapter.mData = question.getBody().getList();
                    }
                    //刷新
                    adapter.notifyDataSetChanged();
                }

            }else{
                loadingprogress.dismiss();
                xlt_hot.stopRefresh();
                xlt_hot.stopLoadMore();
                ToastUtils.showLongToast(question.getMessage());
            }

        },e->{
            loadingprogress.dismiss();
            xlt_hot.stopRefresh();
            xlt_hot.stopLoadMore();
            if (actionFlag.equals("up")) {
                // A failed load-more undoes the increment made in onLoadMore; a failed refresh
                // keeps pagenum at 1.
                pagenum--;
            }
            Log.i("网络请求异常: ",""+e);
        });
    }
}
