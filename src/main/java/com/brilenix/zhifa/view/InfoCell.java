/*
 * Profile header row inflated from user_cell_include, with a name, a RoundImageView photo, an
 * arrow and a tappable image held in set. Setters chain for the name, its color, the photo and
 * visibility. setSize resizes the photo through ViewUtil, and getIcon exposes the photo view so
 * callers can load images into it directly.
 */
package com.brilenix.zhifa.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.tools.ViewUtil;

public class InfoCell extends FrameLayout {
    private TextView tv_mine_name;
    private RoundImageView iv_mine_photo;
    private ImageView iv_row_arrow;
    private ImageView set;

    public InfoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.user_cell_include, this);
        tv_mine_name = (TextView) findViewById(R.id.tv_mine_name);
        iv_mine_photo = (RoundImageView) findViewById(R.id.iv_mine_photo);
        iv_row_arrow = (ImageView) findViewById(R.id.iv_row_arrow);
        set = (ImageView)findViewById(R.id.set);
    }


    public InfoCell setSize(int size) {
        // Passes size as both the width and the height argument.
        ViewUtil.setPicSize(iv_mine_photo,size,size);
        return this;
    }

    public InfoCell setTitle(String str) {
        tv_mine_name.setText(str);
        return this;
    }

    /**
     * Throws IllegalArgumentException if the color string cannot be parsed.
     */
    public InfoCell setTitleTextColor(String color) {
        tv_mine_name.setTextColor(Color.parseColor(color));
        return this;
    }

    public InfoCell setIcon(int res) {
        iv_mine_photo.setImageResource(res);
        return this;
    }

    public ImageView getIcon() {
        return iv_mine_photo;
    }

    public InfoCell setIconVisible(int visible) {
        iv_mine_photo.setVisibility(visible);
        return this;
    }

    public InfoCell setArrowVisible(int visible) {
        iv_row_arrow.setVisibility(visible);
        return this;
    }
    /**
     * Only the set image gets the listener; the row, photo and arrow are left untouched.
     */
    public InfoCell setImageOnClick(OnClickListener listener) {
        set.setOnClickListener(listener);
        return this;
    }
}
