/*
 * Shows FeedBack entries in list_item_customer_service rows, each filled by a new
 * ViewHolder_customer_service.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.FeedBack;

import java.util.List;

public class ListViewAdapter_customer_service extends ListViewAdapter<FeedBack.BodyBean.ListBean> {

    public ListViewAdapter_customer_service(Context cxt, List<FeedBack.BodyBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_customer_service);
    }

    @Override
    void bind(View view, FeedBack.BodyBean.ListBean bean) {
        new ViewHolder_customer_service(cxt, view, bean);
    }
}
