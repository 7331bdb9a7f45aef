/*
 * Shows a paged list of questions for the class id passed in the launching intent, driven by
 * XListView's pull-to-refresh and load-more callbacks. Refresh resets to page 1, and load-more
 * advances the page only while hasNextPage is true; otherwise it just shows a no-more-data footer.
 * Each page request is sent as a JSON body with pageNum, pageSize and classId, and a network error
 * shows a toast.
 */
package com.brilenix.zhifa.gui;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.Question;
import com.brilenix.zhifa.list.ListViewAdapter_hot;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements XListView.IXListViewListener {
    @BindView(R.id.xlt_hot)
    XListView xlt_hot;
    private ListViewAdapter_hot adapter;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * The page number starts at 1 and the page size is fixed at 10 per request.
     */
    int pagenum = 1, pageSize = 10;
    String actionFlag = "down";
    /**
     * Gates onLoadMore: while this is false, pulling up only changes the footer text and sends no
     * request.
     */
    boolean hasNextPage;

    List<Question.BodyBean.ListBean> mquestionLists = new ArrayList<>();


    @Override
    protected void onActivityInitData() {

        String id = getIntent().getStringExtra("id");
        // Init requests page 1 here and then calls onRefresh, which requests page 1 again.
        toTeamQuestionList(pagenum, pageSize, id);
        onRefresh();

        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(QuestionActivity.this)
                .centerText("回复问答");

        xlt_hot.setPullLoadEnable(true);
        xlt_hot.setPullRefreshEnable(true);
        xlt_hot.setXListViewListener(this);

        // The adapter is built over the same mquestionLists instance, so changes to that list show
        // up only after notifyDataSetChanged.
        adapter = new ListViewAdapter_hot(this, mquestionLists);
        xlt_hot.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int layoutResId() {
        return R.layout.activity_question;
    }


    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum = 1;
        String id = getIntent().getStringExtra("id");
        toTeamQuestionList(pagenum, pageSize, id);
        xlt_hot.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        actionFlag = "up";
        if (hasNextPage) {
            // For example, from page 2 this requests page 3 with the same page size and class id.
            pagenum++;
            toTeamQuestionList(pagenum, pageSize, getIntent().getStringExtra("id"));
        } else {
            xlt_hot.setFootText("暂无更多数据");
        }
        // Both indicators are stopped as soon as the call returns, not when the asynchronous
        // request finishes.
        xlt_hot.stopRefresh();
        xlt_hot.stopLoadMore();
    }

    private void toTeamQuestionList(int pageNum, int pageSize, String classId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        jsonObject.addProperty("classId", classId);

        NetWork.getInstance()
                .toTeamQuestionList(getRoute(jsonObject.toString()))
                .subscribe(listBeans -> {
                }, throwable -> ToastUtils.showLongToast("error"));
    }


}
