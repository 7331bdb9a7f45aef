/*
 * Shows AuthList entries in list_item_experts rows, each filled by a new ViewHolder_experts that
 * receives the hosting Activity.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.AuthList;

import java.util.List;

public class ListViewAdapter_experts extends ListViewAdapter<AuthList.BodyBean.ListBean> {

    /**
     * Passed unchanged to every row's holder.
     */
    Activity activity;

    public ListViewAdapter_experts(Context cxt, List<AuthList.BodyBean.ListBean> mData, Activity activity) {
        super(cxt, mData, R.layout.list_item_experts);
        this.activity = activity;
    }

    @Override
    void bind(View view, AuthList.BodyBean.ListBean bean) {
        new ViewHolder_experts(cxt, view, bean, activity);
    }
}
