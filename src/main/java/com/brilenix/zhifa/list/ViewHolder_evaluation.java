/*
 * Binds one evaluation entry to a list row in its constructor: the author's name, the comment
 * text, the creation date and the author's head image, which is loaded with Glide and shows
 * ic_user as a placeholder.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.EvaluationDetailList;
import com.brilenix.zhifa.tools.StrUtil;

public class ViewHolder_evaluation {
    public ImageView iv_img;
    public TextView tv_title;
    public TextView tv_content;
    public TextView tv_time;
    Context cxt;
    EvaluationDetailList.DataBean.ListBean listBean;

    public ViewHolder_evaluation(Context context, View convertView, EvaluationDetailList.DataBean.ListBean list) {
        cxt = context;
        listBean = list;

        iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
        tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        tv_time = (TextView) convertView.findViewById(R.id.tv_time);

        // Appending an empty string turns a null name into the text "null".
        tv_title.setText(listBean.getCreateName() + "");
        tv_content.setText(listBean.getCommentContent());
        // The date is turned into a string before StrUtil.notEmpty receives it, so a null date
        // arrives as "null".
        tv_time.setText(StrUtil.notEmpty(listBean.getCreateDate() + ""));

        Glide.with(cxt).load("https://www.legalapp.example:30050/" + list.getHeadImg())
                .placeholder(R.drawable.ic_user).into(iv_img);

    }
}
