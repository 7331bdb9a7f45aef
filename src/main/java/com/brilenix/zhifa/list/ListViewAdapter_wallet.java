/*
 * Shows OrderBean entries in list_item_wallet rows, each filled by a new ViewHolder_wallet.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.OrderBean;

import java.util.List;

public class ListViewAdapter_wallet extends ListViewAdapter<OrderBean.BodyBean.ListBean> {

    public ListViewAdapter_wallet(Context cxt, List<OrderBean.BodyBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_wallet);
    }

    @Override
    void bind(View view, OrderBean.BodyBean.ListBean bean) {
        new ViewHolder_wallet(cxt, view, bean);
    }
}
