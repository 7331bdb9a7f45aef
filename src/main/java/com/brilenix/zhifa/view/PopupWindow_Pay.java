package com.brilenix.zhifa.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilenix.zhifa.R;

/**
 * Bottom sheet of payment routes: coupons, Alipay, WeChat and wallet. A tap dismisses the sheet
 * and runs that route's listener.
 */
public class PopupWindow_Pay extends PopupWindow {

    Activity activity;
    View mMenuView;

    /**
     * Each route's row takes its listener through route(), so each of the four must be non-null. A
     * null listener only fails when its row is tapped.
     */
    public PopupWindow_Pay(Activity context, View.OnClickListener coupons, View.OnClickListener alipay,
                           View.OnClickListener wechat, View.OnClickListener wallet) {
        super(context);
        this.activity = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_pay, null);
        route(R.id.ln_coupons, coupons);
        route(R.id.tv_alipay, alipay);
        route(R.id.tv_wechat, wechat);
        route(R.id.ln_wallet, wallet);
        mMenuView.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A focusable window with a background lets the back key dismiss the sheet. 0x60000000 is
        // black at alpha 0x60, which dims what lies behind.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
    }

    private void route(int id, View.OnClickListener l) {
        // The sheet is dismissed before the listener runs, so a listener that opens another window
        // or screen finds it already gone.
        mMenuView.findViewById(id).setOnClickListener(v -> {
            dismiss();
            l.onClick(v);
        });
    }

    /**
     * Shows the amount and the balances at the bottom of the screen. walletVisibility and
     * couponsVisibility are View visibilities (VISIBLE 0, GONE 8) of the wallet and coupon routes;
     * the coupon route shows walletMoneyVirtual as its balance.
     */
    public void showAtLocation(String money, String walletMoney, String walletMoneyVirtual,
                               int walletVisibility, int couponsVisibility) {
        ((TextView) mMenuView.findViewById(R.id.tv_money)).setText("¥ " + money);
        ((TextView) mMenuView.findViewById(R.id.tv_wallet)).setText("钱包余额：¥ " + walletMoney);
        ((TextView) mMenuView.findViewById(R.id.tv_coupons)).setText("优惠券余额：¥ " + walletMoneyVirtual);
        mMenuView.findViewById(R.id.ln_wallet).setVisibility(walletVisibility);
        mMenuView.findViewById(R.id.ln_coupons).setVisibility(couponsVisibility);
        // Anchored on the decor view, the sheet sits at the bottom of the whole window. A null
        // money reads "¥ null" by string concatenation.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
