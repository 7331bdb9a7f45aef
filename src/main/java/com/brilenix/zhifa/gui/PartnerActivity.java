/*
 * Shows the signed-in user's partner income: a header with the total income and partner count,
 * four filter tabs, and a paged pull-to-refresh list. It also offers invite sharing to QQ, Qzone
 * and WeChat. Tab taps and pull gestures all lead to onRefresh or onLoadMore. Those set the shared
 * paging state (pagenum, actionFlag, partnerLevel) before partnerIncomeList sends the request, and
 * its success handler reads actionFlag to decide whether the page replaces or extends the
 * adapter's data. The user record is read once at init and supplies the login name and id placed
 * in every share message; QQ share results come back through onActivityResult.
 */
package com.brilenix.zhifa.gui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.app.app;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.PartnerList;
import com.brilenix.zhifa.entry.UserInfo;
import com.brilenix.zhifa.list.ListViewAdapter_parent;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.PopupWindow_Share;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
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

public class PartnerActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Bound by PartnerActivity_ViewBinding; this pull-to-refresh list hosts the header view and
     * the partner rows.
     */
    @BindView(R.id.xlt_parent)
    XListView xlt_parent;
    /**
     * These header views are looked up by hand in onActivityInitData instead of bound, because
     * they live in the separately inflated header layout, not in the activity layout.
     */
    TextView tv_money, tv_num, tv_sort_1, tv_sort_2, tv_sort_3, tv_sort_4;
    RelativeLayout ib_sort_1, ib_sort_2, ib_sort_3, ib_sort_4;
    View footView, headView;
    /**
     * Empty-state footer, made visible only when the server reports a total of "0".
     */
    @BindView(R.id.ln_foot)
    LinearLayout ln_foot;

    protected ListViewAdapter_parent adapter;

    /**
     * pagenum is the 1-based page last requested; pageSize is fixed at 10 rows per request.
     */
    int pagenum = 1, pageSize = 10;
    /**
     * partnerLevel is the filter sent to the server: empty for the first tab, "1" to "3" for the
     * others. actionFlag is "down" for a refresh, which replaces the list, or "up" for load-more,
     * which appends.
     */
    String partnerLevel = "", actionFlag = "down";
    /**
     * Copied from each successful response and checked by onLoadMore before it asks for another
     * page; it is false until the first response arrives.
     */
    boolean hasNextPage;
    String update = "";
    /**
     * Holds the rows of the latest response. The adapter is built on this list at init, but a
     * refresh later points adapter.mData at the response list directly.
     */
    List<PartnerList.DataBean.ListBean> mPartnerList = new ArrayList<>();


    @Override
    protected void onActivityInitData() {
        /**初始化数据*/
        onRefresh();
        // The user record is stored as JSON under "userInfo" in preferences. The share builders
        // and the title-bar icon read its id and login name, so it must be parsed before any of
        // them can run.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), UserInfo.class);

        // The application object supplies the WeChat API instance that wechat() and wechatQuan()
        // send their requests through.
        app myApp = (app) getApplicationContext();
        api = myApp.api;

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // mTencent is static, so the QQ client is created by the first instance of this activity
        // and reused by later ones.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }

        keeperTitleView.leftImage(R.mipmap.back_arrow).rightImage(R.drawable.ic_share2).
                leftOnBlack(this).centerText("合伙收益");

        keeperTitleView.rightImageOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info(muserInfo.getData().getId());//自己的Id
            }
        });

        //顶部信息
        headView = this.getLayoutInflater().inflate(R.layout.layout_head_partner, null);
        // The header is inflated without a parent and added to the list as a header view, so it
        // scrolls with the rows. These lookups must run before onclick() attaches listeners to the
        // tabs.
        tv_money = headView.findViewById(R.id.tv_money);
        tv_num = headView.findViewById(R.id.tv_num);
        tv_sort_1 = headView.findViewById(R.id.tv_sort_1);
        tv_sort_2 = headView.findViewById(R.id.tv_sort_2);
        tv_sort_3 = headView.findViewById(R.id.tv_sort_3);
        tv_sort_4 = headView.findViewById(R.id.tv_sort_4);
        ib_sort_1 = headView.findViewById(R.id.ib_sort_1);
        ib_sort_2 = headView.findViewById(R.id.ib_sort_2);
        ib_sort_3 = headView.findViewById(R.id.ib_sort_3);
        ib_sort_4 = headView.findViewById(R.id.ib_sort_4);
        onclick();

        xlt_parent.addHeaderView(headView);

        xlt_parent.setPullLoadEnable(true);
        xlt_parent.setPullRefreshEnable(true);
        // Pull-down gestures call onRefresh and pull-up gestures call onLoadMore on this activity.
        xlt_parent.setXListViewListener(this);

        // mPartnerList is empty here unless a response has already been applied, so the list
        // starts with just the header.
        adapter = new ListViewAdapter_parent(this, mPartnerList);
        xlt_parent.setAdapter(adapter);
        //需要通知adapter类刷新列表
        adapter.notifyDataSetChanged();

    }

    /**
     * Each tab sets its partnerLevel, paints itself green with white text and the other three gray
     * with black text, then reloads from page 1. The end tabs keep their left- and right-rounded
     * backgrounds and the middle tabs the square one, so only the colour changes.
     */
    void onclick() {
        ib_sort_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partnerLevel = "";
                ib_sort_1.setBackgroundResource(R.drawable.background_solid_green_left);
                tv_sort_1.setTextColor(Color.WHITE);

                ib_sort_2.setBackgroundResource(R.drawable.background_solid_gray_no);
                tv_sort_2.setTextColor(Color.BLACK);

                ib_sort_3.setBackgroundResource(R.drawable.background_solid_gray_no);
                tv_sort_3.setTextColor(Color.BLACK);

                ib_sort_4.setBackgroundResource(R.drawable.background_solid_gray_right);
                tv_sort_4.setTextColor(Color.BLACK);

                onRefresh();
            }
        });
        ib_sort_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partnerLevel = "1";
                ib_sort_1.setBackgroundResource(R.drawable.background_solid_gray_left);
                tv_sort_1.setTextColor(Color.BLACK);

                ib_sort_2.setBackgroundResource(R.drawable.background_solid_green_no);
                tv_sort_2.setTextColor(Color.WHITE);

                ib_sort_3.setBackgroundResource(R.drawable.background_solid_gray_no);
                tv_sort_3.setTextColor(Color.BLACK);

                ib_sort_4.setBackgroundResource(R.drawable.background_solid_gray_right);
                tv_sort_4.setTextColor(Color.BLACK);

                onRefresh();
            }
        });
        ib_sort_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partnerLevel = "2";
                ib_sort_1.setBackgroundResource(R.drawable.background_solid_gray_left);
                tv_sort_1.setTextColor(Color.BLACK);

                ib_sort_2.setBackgroundResource(R.drawable.background_solid_gray_no);
                tv_sort_2.setTextColor(Color.BLACK);

                ib_sort_3.setBackgroundResource(R.drawable.background_solid_green_no);
                tv_sort_3.setTextColor(Color.WHITE);

                ib_sort_4.setBackgroundResource(R.drawable.background_solid_gray_right);
                tv_sort_4.setTextColor(Color.BLACK);

                onRefresh();
            }
        });
        ib_sort_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partnerLevel = "3";
                ib_sort_1.setBackgroundResource(R.drawable.background_solid_gray_left);
                tv_sort_1.setTextColor(Color.BLACK);

                ib_sort_2.setBackgroundResource(R.drawable.background_solid_gray_no);
                tv_sort_2.setTextColor(Color.BLACK);

                ib_sort_3.setBackgroundResource(R.drawable.background_solid_gray_no);
                tv_sort_3.setTextColor(Color.BLACK);

                ib_sort_4.setBackgroundResource(R.drawable.background_solid_green_right);
                tv_sort_4.setTextColor(Color.WHITE);
                onRefresh();
            }
        });
    }

    /**
     * Restarts paging for the current partnerLevel; actionFlag "down" tells the response handler
     * to replace the list rather than append to it. The dialog is shown only while the activity is
     * not finishing, so no dialog is opened on a closing window.
     */
    @Override
    public void onRefresh() {
        if (!isFinishing()) {
            loadingprogress.show();
        }
        actionFlag = "down";
        pagenum = 1;
        partnerIncomeList(partnerLevel, pagenum, pageSize);
    }

    /**
     * pagenum is advanced before hasNextPage is checked. If more pages exist, the next one is
     * requested with actionFlag "up". Otherwise the dialog just shown is dismissed at once, both
     * pull indicators stop and the footer reads no more data. Example: page 2 answered with
     * hasNextPage true, so a pull-up requests page 3.
     */
    @Override
    public void onLoadMore() {
        if (!isFinishing()) {
            loadingprogress.show();
        }
        actionFlag = "up";
        pagenum++;

        if (hasNextPage) {
            partnerIncomeList(partnerLevel, pagenum, pageSize);
        } else {
            if (!isFinishing()) {
                loadingprogress.dismiss();
            }
            xlt_parent.stopRefresh();
            xlt_parent.stopLoadMore();
            xlt_parent.setFootText("暂无更多数据");
        }
    }


    /**
     * Sends partnerLevel, pageNum and pageSize as a JSON body wrapped by getRoute, then applies
     * the reply. It reads actionFlag and may step pagenum back, so callers set both first.
     */
    private void partnerIncomeList(String partnerLevel, int pageNum, int pageSize) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("partnerLevel", partnerLevel);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("pageSize", pageSize);
        NetWork.getInstance().partnerIncomeList(getRoute(jsonObject.toString())).subscribe(data ->
                {
                    // Only a "SUCCESS" status updates the header, the paging flag and the list;
                    // any other status keeps the current rows and shows the server's message as a
                    // long toast.
                    if ("SUCCESS".equals(data.getStatus())) {
                        loadingprogress.dismiss();
                        hasNextPage = data.getData().isHasNextPage();
                        tv_num.setText(data.getData().getAllPartnerNumber() + "");
                        // The total income is shown rounded to two decimals by
                        // StrUtil.getTwoDecimal.
                        tv_money.setText(StrUtil.getTwoDecimal(data.getData().getAllIncome()));
                        xlt_parent.stopRefresh();
                        xlt_parent.stopLoadMore();
                        xlt_parent.setRefreshTime("刚刚");

                        mPartnerList = data.getData().getList();

                        // The total is compared as the string "0": zero shows the ln_foot
                        // empty-state view, any other value hides it.
                        if ("0".equals(data.getData().getTotal())) {
                            ln_foot.setVisibility(View.VISIBLE);
                            xlt_parent.setFootText("暂无更多数据");
                        } else ln_foot.setVisibility(View.GONE);

                        // On load-more, a non-empty page is appended. An empty page steps pagenum
                        // back so the next pull-up asks for the same page again. Example: page 4
                        // is requested and returns zero rows, so pagenum goes from 4 to 3 and the
                        // next onLoadMore requests 4 again.
                        if (actionFlag.equals("up")) {
                            if (data.getData().getList().size() > 0)
                                // 上拉加载更多数据
                                adapter.mData.addAll(mPartnerList);
                            else pagenum--;
                        } else {
                            // A refresh empties the old list and then points the adapter at the
                            // response list itself, so later load-more pages are appended to that
                            // list.
                            adapter.mData.clear();
                            adapter.mData = data.getData().getList();
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        if (!isFinishing()) {
                            loadingprogress.dismiss();
                        }
                        xlt_parent.stopRefresh();
                        xlt_parent.stopLoadMore();
                        ToastUtils.showLongToast(data.getMessage());

                    }
                }, throwable ->
                {
                    // A network error dismisses the dialog, stops both indicators, steps back a
                    // failed appended page and logs the throwable; the list is left as it was.
                    if (!isFinishing()) {
                        loadingprogress.dismiss();
                    }
                    xlt_parent.stopRefresh();
                    xlt_parent.stopLoadMore();
                    if (actionFlag.equals("up")) pagenum--;
                    Log.i("网络请求异常: ", throwable + "");
                });
    }

//********************************************分享***************************************************

    UserInfo muserInfo;
    private IWXAPI api;
    IWXAPI wxApi;
    PopupWindow_Share menuWindow_share;

    /**
     * QQ app id used once to create the static mTencent client.
     */
    private static final String mAppid = "YOUR_QQ_APP_ID";//APPID
    public static Tencent mTencent;
    /**
     * Holds the Bundle built by the most recent QQ or Qzone share; each builder replaces it.
     */
    private Bundle params;


    /**
     * Builds an image-and-text Qzone share whose summary names the current user and whose target
     * is the invite page for their id. The Qzone image key takes a list of URLs, so the single
     * logo URL is wrapped in an ArrayList.
     */
    private void shareToQZone() {
        params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, "知法");
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, "用知法，更懂法！注册赠充值" + 268 + "元起！" + muserInfo.getData().getLoginName() + "推荐您使用知法APP！");
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "https://share.example:30050/invite/" + muserInfo.getData().getId());
        ArrayList<String> list = new ArrayList<>();
        list.add("https://share.example:30050/headImg/logo.png");
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list);
        doShareToQZone(params);
    }

    /**
     * Builds a default-type QQ share with the same title, summary and invite link as the Qzone
     * share. Here the image URL is a single string, and an extra string is stored under
     * SHARE_TO_QQ_EXT_INT.
     */
    private void shareToQQ() {
        params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "知法");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "用知法，更懂法！注册赠充值" + 268 + "元起！" + muserInfo.getData().getLoginName() + "推荐您使用知法APP！");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://share.example:30050/invite/" + muserInfo.getData().getId());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://share.example:30050/headImg/logo.png");
        params.putString(QQShare.SHARE_TO_QQ_EXT_INT, "其它附加功能");
        doShareToQQ(params);
    }

    /**
     * The share call is posted to the SDK's main handler. If mTencent is null, nothing is shared
     * and no message is shown.
     */
    private void doShareToQQ(final Bundle params) {
        // QQ分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQQ(PartnerActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Works like doShareToQQ but targets Qzone; results go to the same qqShareListener.
     */
    private void doShareToQZone(final Bundle params) {
        // QQ空间分享要在主线程做
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                if (null != mTencent) {
                    mTencent.shareToQzone(PartnerActivity.this, params, qqShareListener);
                }
            }
        });
    }

    /**
     * Hands activity results to the QQ SDK so it can report the outcome of a share started here to
     * qqShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
    }

    /**
     * Receives QQ and Qzone share outcomes. Cancel, completion and error all do nothing, so this
     * activity shows no confirmation after a share.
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
     * Handles taps in the share popup: the popup is dismissed first, then the tapped view's id
     * picks the target. Any other id only closes the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            menuWindow_share.dismiss();
            switch (v.getId()) {

                case R.id.qq:
                    // 分享到QQ
                    shareToQQ();
                    break;
                case R.id.kongjian:
                    // 分享到空间
                    shareToQZone();
                    break;
                case R.id.weixin:
                    // 分享到微信
                    wechat();
                    break;
                case R.id.quan:
                    // 分享到微信朋友圈
                    wechatQuan();
                    break;
                default:
                    break;

            }
        }


        // Shares the invite page to a WeChat chat. Without the WeChat client installed, it shows a
        // toast and returns before building anything. The thumbnail is decoded from a drawable,
        // the transaction id is the current time in milliseconds so each request is distinct, and
        // sendReq's result is only printed to standard output.
        private void wechat() {
            if (!api.isWXAppInstalled()) {//查看是否安装了微信客户端
                Toast.makeText(PartnerActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }

            WXWebpageObject webPage = new WXWebpageObject("https://share.example:30050/invite/" + muserInfo.getData().getId());//网络地址
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = "知法";
            msg.description = "用知法，更懂法！注册赠充值" + 268 + "元起！" + muserInfo.getData().getLoginName() + "推荐您使用知法APP！";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.weixin_icon);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            boolean b = api.sendReq(req);
            System.out.println("12121212=" + b);
        }

        // Works like wechat() but posts to the timeline scene, uses the promotional sentence as
        // both title and description, and discards sendReq's result.
        private void wechatQuan() {
            if (!api.isWXAppInstalled()) {//查看是否安装了微信客户端
                Toast.makeText(PartnerActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            WXWebpageObject webPage = new WXWebpageObject("https://share.example:30050/invite/" + muserInfo.getData().getId());
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = "用知法，更懂法！注册赠充值" + 268 + "元起！" + muserInfo.getData().getLoginName() + "推荐您使用知法APP！";
            msg.description = "用知法，更懂法！注册赠充值" + 268 + "元起！" + muserInfo.getData().getLoginName() + "推荐您使用知法APP！";
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.weixin_icon);
            msg.setThumbImage(thumb);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }

    };


    /**
     * Builds the share popup with itemsOnClick as its listener, relabels two of its extra entries
     * with new text and icons, calls setInvisible, and shows it at the bottom centre anchored to
     * the title bar.
     */
    private void openShareWindow() {

        menuWindow_share = new PopupWindow_Share(this, itemsOnClick);
        menuWindow_share.setShoucangText("分享到短信");
        menuWindow_share.setShoucangImg(R.drawable.ic_duanxin);
        menuWindow_share.setHuidaText("二维码分享");
        menuWindow_share.setHuidaImg(R.drawable.ic_erweima);
        menuWindow_share.setInvisible();
        menuWindow_share.showAtLocation(keeperTitleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    private void info(String userId) {

    }


    /**
     * BaseActivity inflates this layout, and it must contain the xlt_parent and ln_foot ids that
     * PartnerActivity_ViewBinding requires.
     */
    @Override
    protected int layoutResId() {
        return R.layout.activity_partner;
    }
}
