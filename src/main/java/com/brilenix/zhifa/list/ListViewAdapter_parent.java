/*
 * Shows PartnerList entries in list_item_parent rows, each filled by a new ViewHolder_parent.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.PartnerList;

import java.util.List;

public class ListViewAdapter_parent extends ListViewAdapter<PartnerList.DataBean.ListBean> {

    public ListViewAdapter_parent(Context cxt, List<PartnerList.DataBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_parent);
    }

    @Override
    void bind(View view, PartnerList.DataBean.ListBean bean) {
        new ViewHolder_parent(cxt, view, bean);
    }
}
