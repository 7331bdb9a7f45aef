/*
 * Shows Question entries in list_item_invitation_order_record rows. Each row's holder gets the
 * Activity and the listener, so an action inside a row can refresh the whole list.
 */
package com.brilenix.zhifa.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.Question;

import java.util.List;

public class ListViewAdapter_invitation_order_record extends ListViewAdapter<Question.BodyBean.ListBean> {

    Activity activity;
    /**
     * Stays null until the setter is called.
     */
    XListView.IXListViewListener ixListViewListener;

    public ListViewAdapter_invitation_order_record(Context cxt, List<Question.BodyBean.ListBean> mData, Activity activity) {
        super(cxt, mData, R.layout.list_item_invitation_order_record);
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
    void bind(View view, Question.BodyBean.ListBean bean) {
        new ViewHolder_invitation_order_record(cxt, view, bean, activity, ixListViewListener);
    }
}
