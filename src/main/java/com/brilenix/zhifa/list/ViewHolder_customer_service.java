/*
 * Binds one feedback record to a chat-style row that has two message bubbles. The constructor
 * fills the content and time, then picks a bubble: state 0 shows the red dot, and feedbackType 1
 * selects the first bubble while any other type selects the second. The logged-in user's avatar,
 * read from stored preferences, goes on the second bubble. The static setParagraphSpacing widens
 * the gaps between paragraphs by inserting thin image spans.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.FeedBack;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewHolder_customer_service {

    public LinearLayout ln_comment;
    public RoundImageView iv_touxiang;
    public TextView tv_comment;
    public LinearLayout ln_comment2;
    public RoundImageView iv_touxiang2;
    public TextView tv_comment2;
    public TextView tv_tv;

    public TextView tv_time;

    public TextView tv_red_point;

    Context cxt;
    FeedBack.BodyBean.ListBean mlistBean;
    User userInfo;
    String money = "";

    String id = "";
    String orderIncomeUser = "";

    public ViewHolder_customer_service(Context context, View convertView, FeedBack.BodyBean.ListBean listBean) {
        // The stored user must exist, because its avatar is loaded at the end of this constructor.
        userInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        cxt = context;
        mlistBean = listBean;

        ln_comment = (LinearLayout) convertView.findViewById(R.id.ln_comment);
        iv_touxiang = (RoundImageView) convertView.findViewById(R.id.iv_touxiang);
        tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
        ln_comment2 = (LinearLayout) convertView.findViewById(R.id.ln_comment2);
        iv_touxiang2 = (RoundImageView) convertView.findViewById(R.id.iv_touxiang2);
        tv_comment2 = (TextView) convertView.findViewById(R.id.tv_comment2);
        tv_tv = (TextView) convertView.findViewById(R.id.tv_tv);
        tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        tv_red_point = (TextView) convertView.findViewById(R.id.tv_red_point);

        // tv_tv always shows the content, in addition to whichever bubble is visible.
        tv_tv.setText(mlistBean.getFeedbackContent());
        tv_time.setText(mlistBean.getFeedbackTime() + "");

        // State 0 only shows the red dot. Any other state may set the second bubble, but the type
        // check below overrides that visibility in every case.
        if (listBean.getFeedbackState() == 0) {
            tv_red_point.setVisibility(View.VISIBLE);
        } else {
            ln_comment.setVisibility(View.GONE);
            ln_comment2.setVisibility(View.VISIBLE);
            tv_comment2.setText(mlistBean.getFeedbackContent());

        }
        // Type 1 selects the first bubble with the content; every other type selects the second.
        if (listBean.getFeedbackType() == 1) {

            ln_comment.setVisibility(View.VISIBLE);
            ln_comment2.setVisibility(View.GONE);
            tv_comment.setText(mlistBean.getFeedbackContent());

        } else {
            ln_comment.setVisibility(View.GONE);
            ln_comment2.setVisibility(View.VISIBLE);
            tv_comment2.setText(mlistBean.getFeedbackContent());
        }


        // Only the second bubble's avatar is loaded here; iv_touxiang keeps whatever the layout
        // gives it.
        Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + userInfo.getBody().getUserAvatar())
                .placeholder(R.mipmap.default_avatar).into(iv_touxiang2);


    }


    /**
     * prgH is the wanted paragraph spacing and lineH the line spacing, both in dp. The text is set
     * directly when it contains no newline.
     */
    public static void setParagraphSpacing(Context context, TextView textView, String source,
                                           int prgH, int lineH) {
        //判断字符串中是否包含回车的式样
        if (!source.contains("\n")) {
            textView.setText(source);
            return;
        }

        //每个换行后插入"\r"作为段落间距图片的占位符
        source = source.replace("\n", "\n\r");
        // Each index in the list points at a "\n", so the inserted "\r" sits at index + 1. For
        // "a\nb", which becomes "a\n\rb", start is 1 and the span covers index 2.
        int start = source.indexOf("\n\r");
        //记录段落标签符的下标
        List<Integer> list = new ArrayList<Integer>();
        list.add(start);

        while (start != -1) {
            // Searching from start + 2 moves past the pair just found, so every pair is recorded
            // once.
            start = source.indexOf("\n\r", start + 2);
            if (start != -1)
                list.add(start);
        }

        // Despite its name, this holds the line height in pixels, not the font size.
        float textSize = textView.getLineHeight();
        SpannableString ss = new SpannableString(source);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.paragraph_space);

        float density = context.getResources().getDisplayMetrics().density;
        int intrisicWidth = (int) (1);
        //图片的高等于(段落间距-行间距+行原有高)*dp转px
        int intrisicHeight = (int) ((textSize - lineH * density) / 1.2 + (prgH - lineH) * density);
        drawable.setBounds(0, 0, intrisicWidth, intrisicHeight);

        // All the spans share one drawable with the same bounds.
        for (Integer sp : list) {
            //设置图片的替换文字
            ImageSpan span = new ImageSpan(drawable);
            ss.setSpan(span, sp + 1, sp + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }

}
