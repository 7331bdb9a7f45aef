package com.brilenix.zhifa.list;

import android.content.DialogInterface;

import com.brilenix.zhifa.entry.BodyBean;

class ViewHolder_comment_no_title$6 implements DialogInterface.OnClickListener {
    final BodyBean bean;
    final ViewHolder_comment_no_title holder;

    ViewHolder_comment_no_title$6(ViewHolder_comment_no_title viewHolder_comment_no_title, BodyBean bodyBean) {
        this.holder = viewHolder_comment_no_title;
        this.bean = bodyBean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.holder.toOrderPay(this.bean.getBody());
        dialog.dismiss();
    }
}
