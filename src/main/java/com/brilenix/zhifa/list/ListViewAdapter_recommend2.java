/*
 * Fills each row directly, without a holder: name, invitation time and an avatar.
 */
package com.brilenix.zhifa.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.Share;

import java.util.List;

/**
 * The users or experts the user invited, with when each was invited.
 */
public class ListViewAdapter_recommend2 extends ListViewAdapter<Share.BodyBean.ListBean> {

    public ListViewAdapter_recommend2(Context cxt, List<Share.BodyBean.ListBean> mData) {
        super(cxt, mData, R.layout.list_item_recommend2);
    }

    @Override
    void bind(View view, Share.BodyBean.ListBean bean) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getUserName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(bean.getShareTime());
        // The avatar name is appended to a fixed image path. The default avatar stays in the row's
        // ImageView until Glide has loaded the image, and remains if the load does not succeed.
        Glide.with(cxt).load("https://www.legalapp.example:30050/images/" + bean.getUserAvatar())
                .placeholder(R.mipmap.default_avatar).into((ImageView) view.findViewById(R.id.iv_img));
    }
}
