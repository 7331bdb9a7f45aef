/*
 * Shows CommunicationList entries in list_item_consult_order rows. Each row's holder gets the
 * Activity and the listener, so an action inside a row can trigger a list refresh.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.CommunicationList;

import java.util.List;

public class ListViewAdapter_consult_order extends ListViewAdapter<CommunicationList.BodyBean.ListBean> {

    Activity activity;
    /**
     * Stays null until the setter is called.
     */
    XListView.IXListViewListener ixListViewListener;

    public ListViewAdapter_consult_order(Context cxt, List<CommunicationList.BodyBean.ListBean> mData, Activity activity) {
        super(cxt, mData, R.layout.list_item_consult_order);
        this.activity = activity;
    }

    /**
     * 行内操作成功后刷新列表
     */
    public void setIxListViewListener(XListView.IXListViewListener ixListViewListener) {
        // Rows bound before this call got null; each later getView passes the new listener.
        this.ixListViewListener = ixListViewListener;
    }

    @Override
    void bind(View view, CommunicationList.BodyBean.ListBean bean) {
        new ViewHolder_consult_order(cxt, view, bean, activity, ixListViewListener);
    }
}
