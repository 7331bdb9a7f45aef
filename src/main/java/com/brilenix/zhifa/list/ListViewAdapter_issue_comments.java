/*
 * Shows IssueComment entries in list_item_issue_comment rows, each filled by a new
 * ViewHolder_issue_comment.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.IssueComment;

import java.util.List;

public class ListViewAdapter_issue_comments extends ListViewAdapter<IssueComment.BodyBean.ListBean> {

    public ListViewAdapter_issue_comments(Context cxt, List<IssueComment.BodyBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_issue_comment);
    }

    @Override
    void bind(View view, IssueComment.BodyBean.ListBean bean) {
        new ViewHolder_issue_comment(cxt, view, bean);
    }
}
