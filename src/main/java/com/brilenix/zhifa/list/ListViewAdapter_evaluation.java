/*
 * Shows EvaluationDetailList entries in list_item_evaluation rows, each filled by a new
 * ViewHolder_evaluation.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.EvaluationDetailList;

import java.util.List;

public class ListViewAdapter_evaluation extends ListViewAdapter<EvaluationDetailList.DataBean.ListBean> {

    public ListViewAdapter_evaluation(Context cxt, List<EvaluationDetailList.DataBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_evaluation);
    }

    @Override
    void bind(View view, EvaluationDetailList.DataBean.ListBean bean) {
        new ViewHolder_evaluation(cxt, view, bean);
    }
}
