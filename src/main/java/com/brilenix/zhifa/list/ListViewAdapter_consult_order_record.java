/*
 * Shows CommunicationList entries in list_item_consult_order_record rows, each filled by a new
 * ViewHolder_consult_order_record that gets the hosting Activity.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.CommunicationList;

import java.util.List;

public class ListViewAdapter_consult_order_record extends ListViewAdapter<CommunicationList.BodyBean.ListBean> {

    /**
     * Passed unchanged to every row's holder.
     */
    Activity activity;

    public ListViewAdapter_consult_order_record(Context cxt, List<CommunicationList.BodyBean.ListBean> mData, Activity activity) {
        super(cxt, mData, R.layout.list_item_consult_order_record);
        this.activity = activity;
    }

    @Override
    void bind(View view, CommunicationList.BodyBean.ListBean bean) {
        new ViewHolder_consult_order_record(cxt, view, bean, activity);
    }
}
