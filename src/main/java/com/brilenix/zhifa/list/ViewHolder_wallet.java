/*
 * Binds one wallet row from an order. It shows the title, the time, and the amount as a signed
 * value rounded to two decimals. Tapping the row opens the order detail screen for that order id.
 * Order type 1 is shown as income with "+"; every other type is shown as an outgoing amount with
 * "-" and a dark text colour.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.OrderBean;
import com.brilenix.zhifa.gui.ConsultOrderDetailActivity;
import com.brilenix.zhifa.tools.StrUtil;

public class ViewHolder_wallet {

    Context cxt;
    public TextView tv_title;
    public TextView tv_time;
    public TextView tv_money;
    RelativeLayout rl_wallet;

    public ViewHolder_wallet(Context cxt, View view, OrderBean.BodyBean.ListBean listBean) {
        this.cxt = cxt;

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_money = (TextView) view.findViewById(R.id.tv_money);
        rl_wallet = (RelativeLayout) view.findViewById(R.id.rl_wallet);

        tv_title.setText(listBean.getOrderTitle());
        // The "" prefix turns the order time into a string, whatever type the getter returns.
        tv_time.setText("" + listBean.getOrderTime());
        if (listBean.getOrderType() == 1) {
            // The money arrives as a string and is parsed here, so a non-numeric value throws
            // NumberFormatException while the row is being built. For example, type 1 with "12.5"
            // shows "+" followed by getTwoDecimal's rendering of 12.5.
            tv_money.setText("+" + StrUtil.getTwoDecimal(Double.parseDouble(listBean.getOrderMoney())));
        } else {
            tv_money.setText("-" + StrUtil.getTwoDecimal(Double.parseDouble(listBean.getOrderMoney())));
            // The colour is set only in this branch, so type-1 rows keep the layout's colour.
            tv_money.setTextColor(Color.parseColor("#ff29292a"));
        }

        rl_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(cxt, ConsultOrderDetailActivity.class);
                // The listener captures listBean from the constructor, so the tap always opens the
                // order this row was built with.
                intent.putExtra("orderId",listBean.getOrderId());
                // A bill has no consultation state; the detail switches on this extra.
                intent.putExtra("communicationType", "");
                cxt.startActivity(intent);
            }
        });
    }
}
