/*
 * Shows the signed-in user's voucher balance and a paged list of voucher transactions under a
 * header with All, Income and Pay tabs. The stored user JSON feeds both walletInfo, which fills
 * the header balance, and getWalletDetailList, which queries orders with walletType "coupons". The
 * chosen tab sets typeCode, which each list request sends as orderType. Pull-to-refresh restarts
 * at page 1 and replaces the rows, while load-more asks for the next page and appends. actionFlag,
 * pagenum and hasNextPage carry that state between the XListView callbacks and the network
 * callbacks.
 */
package com.brilenix.zhifa.gui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.OrderBean;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_wallet;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class couponsActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.xlt_wallet)
    XListView xlt_wallet;
    protected ListViewAdapter_wallet adapter;
    int pagenum = 1;
    int pageSize = 10;
    /**
     * Set true once a reply shows the requested page is past the last page; onLoadMore then stops
     * fetching until a successful reply takes the other branch, as a page-1 refresh always does.
     */
    boolean hasNextPage;
    View headView;
    User userInfo;
    Double realMoney = 0.0;
    Double virtualMoney = 0.0;//钱包余额
    Double payMoney = 0.0;//代付总额
    Double incomeMoney = 0.0;//收益总额
    Double virtualPayMoney = 0.0;//代付总额
    Double virtualIncomeMoney = 0.0;//收益总额
    TextView tv_money;
    TextView tv_income;
    TextView tv_all;
    TextView tv_pay;
    TextView tv_home;
    /**
     * "down" for refresh and "up" for load-more; the callbacks read it to choose between replacing
     * and appending rows.
     */
    String actionFlag = "down";
    /**
     * "0" for the All tab, "1" for Income and "-1" for Pay, set by the tab handlers below.
     */
    String typeCode = "0";


    List<OrderBean.BodyBean.ListBean> mwalletDetailList = new ArrayList<>();

    @Override
    protected int layoutResId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onActivityInitData() {
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (userInfo != null) {
            walletInfo(userInfo.getBody().getUserId());
        }
        headView = getLayoutInflater().inflate(R.layout.layout_head_coupons, null);
        tv_money = headView.findViewById(R.id.tv_money);
        tv_income = headView.findViewById(R.id.tv_income);
        tv_all = headView.findViewById(R.id.tv_all);
        tv_pay = headView.findViewById(R.id.tv_pay);
        tv_home = headView.findViewById(R.id.tv_home);


        keeperTitleView
                .leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("代金券");


        onclick();

        xlt_wallet.addHeaderView(headView);
        xlt_wallet.setPullLoadEnable(true);
        xlt_wallet.setPullRefreshEnable(true);
        xlt_wallet.setXListViewListener(this);
        adapter = new ListViewAdapter_wallet(this, mwalletDetailList);
        xlt_wallet.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Loads page 1 of the All tab as soon as the list and adapter are in place.
        onRefresh();
    }

    void onclick() {
        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "1" under key "coupons" in the "coupons" preference file before
                // MainActivity is opened.
                SPUtils.getInstance("coupons").put("coupons","1");
                readyGo(MainActivity.class);
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab takes #FF378987 and the other two #FF29292A, then the list
                // reloads from page 1 with the new type.
                tv_all.setTextColor(Color.parseColor("#FF378987"));
                tv_income.setTextColor(Color.parseColor("#FF29292A"));
                tv_pay.setTextColor(Color.parseColor("#FF29292A"));
                typeCode = "0";
                onRefresh();
            }
        });
        tv_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setTextColor(Color.parseColor("#FF29292A"));
                tv_income.setTextColor(Color.parseColor("#FF378987"));
                tv_pay.setTextColor(Color.parseColor("#FF29292A"));
                typeCode = "1";
                onRefresh();
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_all.setTextColor(Color.parseColor("#FF29292A"));
                tv_income.setTextColor(Color.parseColor("#FF29292A"));
                tv_pay.setTextColor(Color.parseColor("#FF378987"));
                typeCode = "-1";
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        actionFlag = "down";
        // Resetting the page and actionFlag first makes the callback replace the rows rather than
        // append to them.
        pagenum = 1;
        loadingprogress.show();
        getWalletDetailList(pagenum, pageSize, typeCode);
    }

    @Override
    public void onLoadMore() {
        loadingprogress.show();
        actionFlag = "up";
        // pagenum advances before the check, so a fetch asks for the following page; the callbacks
        // step it back when that page comes back empty or fails.
        pagenum++;
        // false means no end has been seen yet, so the next page is fetched; true means the end
        // was reached and only the pull states and footer are updated.
        if (!hasNextPage) {
            getWalletDetailList(pagenum, pageSize, typeCode);
        } else {
            loadingprogress.dismiss();
            xlt_wallet.stopLoadMore();
            xlt_wallet.stopRefresh();
            xlt_wallet.setFootText("暂无更多数据");
        }
    }


    /***
     * 代金券明细列表
     ***/
    private void getWalletDetailList(int currentPage, int rowsPerPage, String orderType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("currentPage", currentPage);
        jsonObject.addProperty("rowsPerPage", rowsPerPage);
        jsonObject.addProperty("orderType", orderType);
        jsonObject.addProperty("walletType", "coupons");
        // onRefresh also runs when no stored user exists, so no request is made then.
        if (userInfo == null) {
            loadingprogress.dismiss();
            xlt_wallet.stopRefresh();
            xlt_wallet.stopLoadMore();
            return;
        }
        jsonObject.addProperty("orderPayUser", userInfo.getBody().getUserId());
        NetWork.getInstance()
                .toOrderQuery(jsonObject)
                .subscribe(response -> {
                    // A code other than 2000 only dismisses the progress dialog and stops the
                    // pull states.
                    if (response.getCode() == 2000) {
                        loadingprogress.dismiss();
                        // Reached only for load-more past the end: with totalPage 3, asking for
                        // page 4 shows the footer and leaves the rows as they are, while page 1
                        // always takes the else branch.
                        if (response.getBody().getPage().getTotalPage() < currentPage && currentPage > 1) {
                            hasNextPage = true;
                            xlt_wallet.stopLoadMore();
                            xlt_wallet.stopRefresh();
                            xlt_wallet.setFootText("暂无更多数据");
                        } else {
                            hasNextPage = false;
                            xlt_wallet.stopRefresh();
                            xlt_wallet.stopLoadMore();
                            xlt_wallet.setRefreshTime("刚刚");
                            mwalletDetailList = response.getBody().getList();
                            if (actionFlag.equals("up")) {
                                if (response.getBody().getList().size() > 0) {
                                    adapter.mData.addAll(response.getBody().getList());
                                } else {
                                    // An empty page undoes the increment, so the next pull asks
                                    // for the same page number again.
                                    pagenum--;
                                }
                            } else {
                                // A refresh empties the old list and then points the adapter at
                                // the reply's list object, so later appends go into that list.
                                adapter.mData.removeAll(adapter.mData);
                                adapter.mData = response.getBody().getList();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        loadingprogress.dismiss();
                        xlt_wallet.stopRefresh();
                        xlt_wallet.stopLoadMore();
                    }
                }, error -> {
                    loadingprogress.dismiss();
                    xlt_wallet.stopRefresh();
                    xlt_wallet.stopLoadMore();
                    if (actionFlag.equals("up")) {
                        // A failed load-more steps pagenum back so the same page is asked for next
                        // time; a failed refresh leaves it at 1.
                        pagenum--;
                    }
                    ToastUtils.showLongToast("Listerror");
                });
    }


    /***
     * 获取钱包信息
     ***/
    private void walletInfo(String userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        NetWork.getInstance()
                .walletInfo(jsonObject)
                .subscribe(response -> {
                    if (response.getCode() == 2000) {
                        // Each value is turned into a string and parsed back into a Double.
                        realMoney = Double.parseDouble("" + response.getBody().getWalletMoney());
                        virtualMoney = Double.parseDouble("" + response.getBody().getWalletMoneyVirtual());
                        payMoney = Double.parseDouble(StrUtil.notEmpty2("" + response.getBody().getPayMoney()));
                        incomeMoney = Double.parseDouble(StrUtil.notEmpty2("" + response.getBody().getIncomeMoney()));


                        virtualIncomeMoney = Double.parseDouble(StrUtil.notEmpty2(("" + response.getBody().getVirtualIncomeMoney())));
                        virtualPayMoney = Double.parseDouble(StrUtil.notEmpty2(("" + response.getBody().getVirtualPayMoney())));
                        // Only the virtual balance reaches the header here, formatted by
                        // StrUtil.getTwoDecimal.
                        tv_money.setText(StrUtil.getTwoDecimal(virtualMoney));
                    }
                }, error -> {
                    ToastUtils.showLongToast("网络获取失败");
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns the text with each digit, period and comma drawn red and bold, one color and one
     * style span per character. For "Total 12.5" the characters at indexes 6 to 9 are styled.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted next to a span unstyled.
     */
    public static SpannableStringBuilder setNumColor(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        for (int i = 0; i < str.length(); i++) {
            char a = str.charAt(i);
            if ((a >= '0' && a <= '9') || a == '.' || a == ',') {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(colorSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(styleSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }
}
