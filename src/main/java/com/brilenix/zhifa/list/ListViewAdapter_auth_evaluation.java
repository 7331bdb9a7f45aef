/*
 * Fills each row directly, without a holder. Any praiseType other than 1 is labeled 差评.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.Evaluation;

import java.util.List;

/**
 * An expert's evaluations: who rated, good (praiseType 1) or bad, what they wrote and when.
 */
public class ListViewAdapter_auth_evaluation extends ListViewAdapter<Evaluation.BodyBean.ListBean> {

    public ListViewAdapter_auth_evaluation(Context cxt, List<Evaluation.BodyBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_auth_evaluation);
    }

    @Override
    void bind(View view, Evaluation.BodyBean.ListBean bean) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getUserName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getEvaluateContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getEvaluateTime());
        ((TextView) view.findViewById(R.id.tv_score)).setText(bean.getPraiseType() == 1 ? "好评" : "差评");
        // The avatar name is appended to a fixed image path; the default avatar shows until Glide
        // has loaded the image into the row's ImageView.
        Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + bean.getUserAvatar())
                .placeholder(R.mipmap.default_avatar).into((ImageView) view.findViewById(R.id.iv_img));
    }
}
