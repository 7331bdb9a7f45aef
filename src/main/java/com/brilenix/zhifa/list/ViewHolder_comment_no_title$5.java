package com.brilenix.zhifa.list;

import android.content.DialogInterface;

class ViewHolder_comment_no_title$5 implements DialogInterface.OnClickListener {
    final ViewHolder_comment_no_title holder;

    ViewHolder_comment_no_title$5(ViewHolder_comment_no_title viewHolder_comment_no_title) {
        this.holder = viewHolder_comment_no_title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
