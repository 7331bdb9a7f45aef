/*
 * Shows the user's wallet as a header with the balance, spending and income totals and filter,
 * recharge and withdraw controls, above a paged pull-to-refresh list of orders. Balances come from
 * walletInfo, fetched at init and on each resume for the user stored in SPUtils. The list comes
 * from getWalletDetailList, driven by onRefresh and onLoadMore through the shared pagenum,
 * typeCode, actionFlag and hasNextPage fields. userInfo must be loaded before any list request,
 * because getWalletDetailList reads its user id.
 */
package com.brilenix.zhifa.gui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.OrderBean;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.entry.WalletInfo;
import com.brilenix.zhifa.list.ListViewAdapter_wallet;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class WalletActivity extends BaseActivity implements XListView.IXListViewListener {

	protected ListViewAdapter_wallet adapter;
	/**
	 * 1-based page index: onRefresh resets it to 1 and onLoadMore increments it. The response
	 * handler decrements it again when an appended page comes back empty.
	 */
	protected int pagenum = 1;
	protected int pageSize = 10;
	@BindView(R.id.xlt_wallet)
	XListView xlt_wallet;
	TextView tv_all;
	TextView tv_income;
	TextView tv_pay;
	LinearLayout ln_recharge;
	TextView tv_recharge, tv_withdrawal, tv_money, tv_pay_money,
			tv_income_money;
	/**
	 * Balance set by walletInfo and passed as text to WithdrawalsActivity under the "realMoney"
	 * extra.
	 */
	Double realMoney = 0.0;
	Double virtualMoney = 0.0;
	Double payMoney = 0.0;
	Double incomeMoney = 0.0;
	Double virtualPayMoney = 0.0;
	Double virtualIncomeMoney = 0.0;
	ImageView iv_back;
	/**
	 * "down" means a refresh that replaces the list and "up" means a load-more that appends; the
	 * response handler reads it to choose between the two.
	 */
	String actionFlag = "down";
	
	User userInfo;

	@Override
	protected int layoutResId() {
		return R.layout.activity_wallet;
	}

	/**
	 * Inflated with a null parent and added as a list header, so the balance and controls scroll
	 * together with the rows.
	 */
	View headView;

	@Override
	protected void onActivityInitData() {
		// The user is stored as a JSON string under "userInfo"; the balance is only fetched when
		// it parses to a non-null User.
		userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
		if(userInfo!=null){
			walletInfo(userInfo.getBody().getUserId());
		}
		
		headView = getLayoutInflater().inflate(R.layout.layout_head_wallet,
				null);
		tv_money = headView.findViewById(R.id.tv_money);
		iv_back = headView.findViewById(R.id.iv_back);
		tv_income = headView.findViewById(R.id.tv_income);
		tv_all = headView.findViewById(R.id.tv_all);
		tv_pay = headView.findViewById(R.id.tv_pay);
		ln_recharge = headView.findViewById(R.id.ln_recharge);
		tv_pay_money = headView.findViewById(R.id.tv_pay_money);
		tv_income_money = headView.findViewById(R.id.tv_income_money);
		tv_recharge = headView.findViewById(R.id.tv_recharge);
		tv_withdrawal = headView.findViewById(R.id.tv_withdrawal);
		// The base title bar is hidden because the header carries its own back button.
		keeperTitleView.setVisibility(View.GONE);
		tv_money.setVisibility(View.VISIBLE);
		ln_recharge.setVisibility(View.VISIBLE);
		onclick();
		// The header is added before setAdapter, because older ListView versions only accept
		// headers added before the adapter is set.
		xlt_wallet.addHeaderView(headView);

		xlt_wallet.setPullLoadEnable(true);
		xlt_wallet.setPullRefreshEnable(true);
		xlt_wallet.setXListViewListener(this);
		// The adapter starts with the empty mwalletDetailList; later responses replace
		// adapter.mData directly.
		adapter = new ListViewAdapter_wallet(this, mwalletDetailList);
		xlt_wallet.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Loads page 1 with the initial typeCode "0".
		onRefresh();
	}

	/**
	 * The three filter tabs each highlight themselves, set typeCode (tv_all "0", tv_income "1",
	 * tv_pay "-1") and reload from page 1.
	 */
	void onclick() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		tv_recharge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				readyGo(RechargeActivity.class);
			}
		});
		tv_withdrawal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses the base class's intent field; a balance of 12.5 is sent as the string
				// "12.5".
				intent.setClass(WalletActivity.this,
						WithdrawalsActivity.class);
				intent.putExtra("realMoney", realMoney + "");
				startActivity(intent);
			}
		});
	}

	@Override
	public void onRefresh() {
		actionFlag = "down";
		pagenum = 1;
		loadingprogress.show();
		getWalletDetailList(pagenum, pageSize, typeCode);
	}

	/**
	 * The page number is bumped first. A request is made only while hasNextPage is false;
	 * otherwise the spinners stop and the "no more data" footer is shown.
	 */
	@Override
	public void onLoadMore() {
		loadingprogress.show();
		actionFlag = "up";
		pagenum++;
		if(!hasNextPage){
			getWalletDetailList(pagenum, pageSize, typeCode);
		}else{
			loadingprogress.dismiss();
			xlt_wallet.stopLoadMore();
			xlt_wallet.stopRefresh();
			xlt_wallet.setFootText("暂无更多数据");
		}
		
	}

	/**
	 * Order filter sent as orderType; the tab listeners change it.
	 */
	String typeCode = "0";
	List<OrderBean.BodyBean.ListBean> mwalletDetailList = new ArrayList<>();
	/**
	 * Set true when a request past page 1 asks for a page above the server's totalPage, and reset
	 * to false by any in-range response.
	 */
	boolean hasNextPage;
	/**
	 * Posts the paging, the order type, walletType "wallet" and the user id to toOrderQuery. On
	 * code 2000 with totalPage 3 and currentPage 4, hasNextPage becomes true and the list stays
	 * unchanged. Otherwise an "up" request appends the rows and a "down" request replaces them.
	 * Other codes only stop the spinners.
	 */
	private void getWalletDetailList(int currentPage, int rowsPerPage,
                                     String orderType) {
		JsonObject obj = new JsonObject();
		obj.addProperty("currentPage", currentPage);
		obj.addProperty("rowsPerPage", rowsPerPage);
		obj.addProperty("orderType", orderType);
		obj.addProperty("walletType", "wallet");
		obj.addProperty("orderPayUser", userInfo.getBody().getUserId());
		NetWork.getInstance().toOrderQuery(obj).subscribe(new Consumer<OrderBean>() {
			@Override
			public void accept(OrderBean mToOrderQuery) throws Exception {

				loadingprogress.dismiss();
				xlt_wallet.stopRefresh();
				xlt_wallet.stopLoadMore();
				if (mToOrderQuery.getCode()== 2000) {
					if(mToOrderQuery.getBody().getPage().getTotalPage()<currentPage && currentPage > 1){
						hasNextPage = true;
						xlt_wallet.stopLoadMore();
						xlt_wallet.stopRefresh();
						xlt_wallet.setFootText("暂无更多数据");
					}else{
						hasNextPage = false;
						xlt_wallet.stopRefresh();
						xlt_wallet.stopLoadMore();

						xlt_wallet.setRefreshTime("刚刚");
						mwalletDetailList = mToOrderQuery.getBody().getList();

						if (actionFlag.equals("up")) {
							if (mToOrderQuery.getBody().getList().size() > 0) {
								adapter.mData.addAll(mToOrderQuery.getBody().getList());
							} else {
								// An empty page undoes the increment, so the next pull asks for
								// the same page again.
								pagenum--;
							}
						} else {
							// 移除所有数据
							adapter.mData.removeAll(adapter.mData);
							// adapter.mData now is the response's list object, so later appends go
							// into it.
							adapter.mData = mToOrderQuery.getBody().getList();
					}
					adapter.notifyDataSetChanged();
				}} 
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				loadingprogress.dismiss();
				// A failed request only dismisses the dialog; the list's refresh and load-more
				// indicators are left as they were.
				ToastUtils.showLongToast("Listerror");
		}

		});
	}

	/**
	 * 查询钱包信息
	 * 
	 * @param userId
	 *            用户编号
	 */
	private void walletInfo(String userId) {
		// Asks for the wallet summary of the given user id.
		JsonObject obj = new JsonObject();
		obj.addProperty("userId", userId);

		NetWork.getInstance().walletInfo(obj).subscribe(new Consumer<WalletInfo>() {
			@Override
			public void accept(WalletInfo mWatelInfoBean) throws Exception {
				if (mWatelInfoBean.getCode()==2000) {

					// Each amount is concatenated with "" to turn it into text before
					// Double.parseDouble. Only the real balance and the real pay and income totals
					// are shown, rounded by getTwoDecimal.
					realMoney = Double.parseDouble(mWatelInfoBean.getBody().getWalletMoney()+"");
					virtualMoney = Double.parseDouble(mWatelInfoBean.getBody().getWalletMoneyVirtual()+"");

					payMoney = Double.parseDouble(StrUtil.notEmpty2(mWatelInfoBean.getBody().getPayMoney()+""));
					incomeMoney = Double.parseDouble(StrUtil.notEmpty2(mWatelInfoBean.getBody().getIncomeMoney()+""));
					virtualIncomeMoney = Double.parseDouble(StrUtil.notEmpty2(mWatelInfoBean.getBody().getVirtualIncomeMoney()+""));
					virtualPayMoney = Double.parseDouble(StrUtil.notEmpty2(mWatelInfoBean.getBody().getVirtualPayMoney()+""));
					tv_money.setText(StrUtil.getTwoDecimal(realMoney));
					tv_pay_money.setText(StrUtil.getTwoDecimal(payMoney));
					tv_income_money.setText(StrUtil.getTwoDecimal(incomeMoney));
				}

			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				ToastUtils.showLongToast("网络获取失败");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the balance and page 1 each time the screen returns, for example after recharge
		// or withdrawal.
		userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
		if(userInfo!=null){
			walletInfo(userInfo.getBody().getUserId());
		}
		
		onRefresh();
	}

	/**
	 * Gives each digit, '.' and ',' its own red and bold one-character span. For "Paid 1,200.5",
	 * "1,200.5" becomes red and bold while "Paid " stays plain.
	 */
	public static SpannableStringBuilder setNumColor(String context) {
		SpannableStringBuilder style = new SpannableStringBuilder(context);
		// 数字、小数点和逗号设为红色加粗
		for (int i = 0; i < context.length(); i++) {
			char c = context.charAt(i);
			if ((c >= '0' && c <= '9') || c == '.' || c == ',') {
				ForegroundColorSpan span = new ForegroundColorSpan(
						Color.RED);
				style.setSpan(span, i, i + 1,

						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(new StyleSpan(Typeface.BOLD), i, i + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return style;
	}

}
