/*
 * Lists the users the signed-in user has invited, split into two tabs by authType: "1" for tv_user
 * and "2" for tv_auth, each with its own total. At start-up geList2 fetches the authType "2" total
 * and onRefresh loads page 1 of the current tab; tapping a tab changes authType and refreshes.
 * geList sends the page request and, depending on actionFlag, either replaces the adapter's rows
 * or appends to them. pagenum, actionFlag and hasNextPage are shared between the list callbacks
 * and the response handler.
 */
package com.brilenix.zhifa.gui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.Share;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_recommend2;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationActivity extends BaseActivity implements XListView.IXListViewListener {
    int pagenum = 1;
    int pageSize = 10;
    protected ListViewAdapter_recommend2 adapter;
    @BindView(R.id.xlt_hot)
    XListView xlt_recommend;


    String actionFlag = "down";

    String userid ="";

    /**
     * Selected tab, "1" for tv_user and "2" for tv_auth. It is sent as the authType filter on each
     * list request and read back to choose which count label to update.
     */
    String authType = "1";

    String queryType = "myAll";

    User muserInfo =new User();
    List<Share.BodyBean.ListBean> mPartnerList = new ArrayList<>();
    /**
     * True once a response reported fewer pages than were requested; onLoadMore then skips the
     * request.
     */
    boolean hasNextPage;
    String issueMenu;

    @BindView(R.id.tv_user_num)
    TextView tv_user_num;

    @BindView(R.id.tv_auth_num)
    TextView tv_auth_num;

    @BindView(R.id.tv_user)
    TextView tv_user;

    @BindView(R.id.tv_auth)
    TextView tv_auth;

    @Override
    protected void onActivityInitData() {
        // Parses the JSON stored under the "userInfo" preference key; a null result leaves both
        // the totals and the list unrequested.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),User.class);
        if(muserInfo!=null){
            // Fetches only the type-2 total for tv_auth_num; on success it calls onRefresh, so
            // together with the onRefresh below the type-1 list is requested twice at start-up.
            geList2(pagenum,pageSize);
        }
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("邀请好友");

        xlt_recommend.setPullLoadEnable(true);
        xlt_recommend.setPullRefreshEnable(true);
        xlt_recommend.setXListViewListener(this);
        adapter = new ListViewAdapter_recommend2(this, mPartnerList);
        xlt_recommend.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if(muserInfo!=null){
            onRefresh();
        }
    }



    @Override
    public void onRefresh() {
        actionFlag = "down";
        pagenum =1;
        loadingprogress.show();
        geList(pagenum,pageSize,authType);
    }

    @Override
    public void onLoadMore() {
        loadingprogress.show();
        actionFlag = "up";
        // pagenum is advanced before the check and stays advanced when no request is made;
        // onRefresh sets it back to 1.
        pagenum +=1;
        if(!hasNextPage){
            geList(pagenum,pageSize,authType);
        }else{
            loadingprogress.dismiss();
            xlt_recommend.stopLoadMore();
            xlt_recommend.stopRefresh();
            xlt_recommend.setFootText("暂无更多数据");
        }
    }

    @OnClick({R.id.tv_auth,R.id.tv_user})
    void click(View view){
        switch (view.getId()){
            case R.id.tv_auth:
                // Selecting a tab highlights its label with colour and bold, returns the other
                // label to normal, and reloads from page 1 with the new authType.
                authType = "2";
                tv_auth.setTextColor(Color.parseColor("#FF378987"));
                tv_auth.getPaint().setFakeBoldText(true);
                tv_user.getPaint().setFakeBoldText(false);
                tv_user.setTextColor(Color.parseColor("#FF29292A"));
                onRefresh();
                break;
            case R.id.tv_user:
                authType = "1";
                tv_user.setTextColor(Color.parseColor("#FF378987"));
                tv_user.getPaint().setFakeBoldText(true);
                tv_auth.getPaint().setFakeBoldText(false);
                tv_auth.setTextColor(Color.parseColor("#FF29292A"));
                onRefresh();
                break;
        }

    }


    @Override
    protected int layoutResId() {
        return R.layout.activity_my_invitation;
    }

    //按认证类型查询邀请用户列表
    private void geList(final int page, int rows, String type){

        JsonObject object = new JsonObject();
        object.addProperty("currentPage",page);
        object.addProperty("rowsPerPage",rows);
        // Assumes muserInfo and its body are non-null; the tab clicks call onRefresh without
        // checking.
        object.addProperty("shareUserId",muserInfo.getBody().getUserId());
        object.addProperty("authType",type);

        NetWork.getInstance().shareList(object).subscribe(share -> {
            if(share.getCode() == 2000){

                loadingprogress.dismiss();
                // Only the label for the requested type is updated, so the other tab keeps the
                // last count fetched for it (for type "2", possibly the one from geList2).
                if("1".equals(type)) {
                    tv_user_num.setText(share.getBody().getPage().getTotalRows()+"");
                }else{
                    tv_auth_num.setText(share.getBody().getPage().getTotalRows()+"");
                }

                tv_auth_num.setVisibility(View.VISIBLE);
                // Example: with 2 total pages, a load-more for page 3 gives 2 < 3, so hasNextPage
                // becomes true and the rows are left as they are. With 0 total pages a refresh
                // also lands here.
                if(share.getBody().getPage().getTotalPage()<page){
                    hasNextPage = true;
                    xlt_recommend.stopLoadMore();
                    xlt_recommend.stopRefresh();
                    xlt_recommend.setFootText("暂无更多数据");
                }else{
                    hasNextPage = false;
                    xlt_recommend.stopRefresh();
                    xlt_recommend.stopLoadMore();
                    xlt_recommend.setRefreshTime("刚刚");
                    mPartnerList = share.getBody().getList();
                    //刷新视图
                    if(actionFlag.equals("up")){
                        //将数据追加到集合中
                        if(share.getBody().getList().size()>0){
                            adapter.mData.addAll(share.getBody().getList());

                        }else{
                            // An empty page on load-more moves pagenum back, so the same page is
                            // asked for next time.
                            pagenum = pagenum - 1;
                        }

                    }else{
                        //移除集合中所有的数据
                        adapter.mData.removeAll(adapter.mData);
                        // The old list is emptied and the adapter then holds the response's list,
                        // which later appends extend.
                        adapter.mData = share.getBody().getList();
                    }
                    //刷新
                    adapter.notifyDataSetChanged();
                }


            }else{
                // Other response codes only stop the spinners; no message is shown.
                loadingprogress.dismiss();
                xlt_recommend.stopRefresh();
                xlt_recommend.stopLoadMore();
            }
        },e->{
            loadingprogress.dismiss();
            xlt_recommend.stopRefresh();
            xlt_recommend.stopLoadMore();
            if("up".equals(actionFlag)){
                // A failed load-more resets pagenum to one below the page that was sent.
                pagenum = page - 1;
            }
            Log.i("网络请求异常: ",""+e);
        });
    }
    //用户认证列表
    private void geList2(final int page, int rows){

        JsonObject object = new JsonObject();
        object.addProperty("currentPage",page);
        object.addProperty("rowsPerPage",rows);
        object.addProperty("shareUserId",muserInfo.getBody().getUserId());
        object.addProperty("authType","2");

        NetWork.getInstance().shareList(object).subscribe(share -> {
            if(share.getCode() == 2000){
                // Only a code 2000 reply updates the count and calls onRefresh. Errors and other
                // codes are ignored, and the onRefresh in onActivityInitData still loads the list.
                tv_auth_num.setText(share.getBody().getPage().getTotalRows()+"");
                onRefresh();


            }
        },e->{

        });
    }
}
