/*
 * Binds one comment row by finding its views and filling in the comment text, the time passed
 * through StrUtil.notEmpty, and the author name. The author's avatar loads with Glide from the
 * image path plus the user's avatar field, with the default avatar shown until it loads.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.IssueComment;
import com.brilenix.zhifa.entry.UserInfo;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.view.RoundImageView;

public class ViewHolder_issue_comment {
    Context cxt;
    public LinearLayout ln_comment;
    public RoundImageView iv_touxiang;
    public TextView tv_name;
    public TextView tv_call;
    public TextView tv_comment;
    public TextView tv_time;
    String IsThumbup = "";
    UserInfo userInfo;

    public ViewHolder_issue_comment(final Context context, View v, IssueComment.BodyBean.ListBean listBean) {
        cxt = context;
        // Parses the stored "userInfo" JSON into UserInfo, a different class from the User that
        // the invitation row uses.
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), UserInfo.class);
        ln_comment = (LinearLayout) v.findViewById(R.id.ln_comment);
        iv_touxiang = (RoundImageView) v.findViewById(R.id.iv_touxiang);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_call = (TextView) v.findViewById(R.id.tv_call);
        tv_comment = (TextView) v.findViewById(R.id.tv_comment);
        tv_time = (TextView) v.findViewById(R.id.tv_time);

        tv_comment.setText(listBean.getIssueContent());
        tv_time.setText(StrUtil.notEmpty(listBean.getIssueTime()));
        tv_name.setText(listBean.getUserName());
         // Glide targets the context field cxt, so image loading follows that context.
         Glide.with(this.cxt).load("https://www.legalapp.example:30050/images/" + listBean.getUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_touxiang);
    }
}
