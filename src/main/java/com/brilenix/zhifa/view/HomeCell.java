/*
 * Settings-style row inflated from widget_home_cell, with a title, a content text, a left icon, a
 * second image, a right arrow and a divider line. Callers chain setters to fill in text, colors
 * and sizes, and toggle each part with View.VISIBLE, INVISIBLE or GONE. getContent reads the
 * content text back. Two preset methods restyle the content text in a single call.
 */
package com.brilenix.zhifa.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;

public class HomeCell extends FrameLayout {
    private RelativeLayout widget_cell;
    private TextView tv_row_title;
    private TextView tv_row_content;
    private ImageView iv_row_icon;
    private ImageView iv_row_arrow;
    private ImageView iv_img;
    private TextView line;

    public HomeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_home_cell, this);
        widget_cell = (RelativeLayout) findViewById(R.id.widget_cell);
        tv_row_title = (TextView) findViewById(R.id.tv_row_title);
        tv_row_content = (TextView) findViewById(R.id.tv_row_content);
        iv_row_icon = (ImageView) findViewById(R.id.iv_row_icon);
        iv_row_arrow = (ImageView) findViewById(R.id.iv_row_arrow);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        line = (TextView) findViewById(R.id.line);
    }

    public HomeCell setTitle(String str) {
        tv_row_title.setText(str);
        return this;
    }

    public HomeCell setContent(String str) {
        tv_row_content.setText(str);
        return this;
    }

    /**
     * Reads the displayed content, so it returns whatever setContent or the layout last put there.
     */
    public String getContent() {
        return tv_row_content.getText().toString();
    }

    public HomeCell setTitleTextColor(String color) {
        tv_row_title.setTextColor(Color.parseColor(color));
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels, so 14 here means 14sp and
     * follows the user's font scale.
     */
    public HomeCell setTitleTextSize(int size) {
        tv_row_title.setTextSize(size);
        return this;
    }

    public HomeCell setContentColor(String color) {
        tv_row_content.setTextColor(Color.parseColor(color));
        return this;
    }

    public HomeCell setContentSize(int size) {
        tv_row_content.setTextSize(size);
        return this;
    }

    /**
     * Sets the image content of iv_img, which is separate from the left icon that setIcon changes.
     */
    public HomeCell setIcon2(int res) {
        iv_img.setImageResource(res);
        return this;
    }

    public HomeCell setIcon(int res) {
        iv_row_icon.setImageResource(res);
        return this;
    }

    /**
     * Takes a View visibility constant; the other set...Visible methods follow the same rule.
     */
    public HomeCell setIconVisible(int visible) {
        iv_row_icon.setVisibility(visible);
        return this;
    }

    public HomeCell setTitleVisible(int visible) {
        tv_row_title.setVisibility(visible);
        return this;
    }

    public HomeCell setArrowVisible(int visible) {
        iv_row_arrow.setVisibility(visible);
        return this;
    }

    public HomeCell setContentVisible(int visible) {
        tv_row_content.setVisibility(visible);
        return this;
    }

    /**
     * Preset that applies the background_solder_red drawable, white text and a 10sp size to the
     * content in one call.
     */
    public HomeCell setContentBackgroundResource() {
        tv_row_content.setBackgroundResource(R.drawable.background_solder_red);
        tv_row_content.setTextColor(Color.WHITE);
        tv_row_content.setTextSize(10);
        return this;
    }

    /**
     * Only the text color and size change here; a background set earlier by
     * setContentBackgroundResource stays on the view.
     */
    public HomeCell setContentBackgroundResource2() {
        tv_row_content.setTextColor(Color.GRAY);
        tv_row_content.setTextSize(14);
        return this;
    }

    public HomeCell setLineVisible(int visible) {
        line.setVisibility(visible);
        return this;
    }
}
