/*
 * Shows IssueList entries in list_item_comment_no_title rows, each filled by a new
 * ViewHolder_comment_no_title.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.IssueList;

import java.util.List;

public class ListViewAdapter_comments_no_title extends ListViewAdapter<IssueList.BodyBean.ListBean> {

    public ListViewAdapter_comments_no_title(Context cxt, List<IssueList.BodyBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_comment_no_title);
    }

    @Override
    void bind(View view, IssueList.BodyBean.ListBean bean) {
        new ViewHolder_comment_no_title(cxt, view, bean);
    }
}
