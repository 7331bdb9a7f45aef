/*
 * Shows Question entries in list_item_lawyer rows, each filled by a new ViewHolder_lawyer.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.Question;

import java.util.List;

public class ListViewAdapter_hot extends ListViewAdapter<Question.BodyBean.ListBean> {

    public ListViewAdapter_hot(Context cxt, List<Question.BodyBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_lawyer);
    }

    @Override
    void bind(View view, Question.BodyBean.ListBean bean) {
        new ViewHolder_lawyer(cxt, view, bean);
    }
}
