/*
 * Shows PayOrder entries in list_item_pay_order rows, each filled by a new ViewHolder_pay_order
 * that receives the hosting Activity.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.PayOrder;

import java.util.List;

public class ListViewAdapter_pay_order extends ListViewAdapter<PayOrder.BodyBean.ListBean> {

    /**
     * Passed unchanged to every row's holder.
     */
    Activity activity;

    public ListViewAdapter_pay_order(Context cxt, List<PayOrder.BodyBean.ListBean> mData, Activity activity) {
        super(cxt, mData, R.layout.list_item_pay_order);
        this.activity = activity;
    }

    @Override
    void bind(View view, PayOrder.BodyBean.ListBean bean) {
        new ViewHolder_pay_order(cxt, view, bean, activity);
    }
}
