/*
 * Title bar built from keeper_title_bar, with a left area, a centered title and a right area
 * holding an image and a text. The constructor inflates the layout into this view and lets
 * ButterKnife fill the annotated fields, so every method below relies on that binding. Chained
 * methods set text, images, a fixed background color and click handlers on the left and right
 * containers.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilenix.zhifa.R;

public class KeeperTitleView extends RelativeLayout {
    @BindView(R.id.rl_keep_title)
    RelativeLayout rl_keep_title;
    @BindView(R.id.ln_left)
    LinearLayout ln_left;
    @BindView(R.id.ln_right)
    LinearLayout ln_right;
    @BindView(R.id.keeper_left_image)
    ImageView leftImage;
    @BindView(R.id.keeper_right_image)
    ImageView rightImage;
    @BindView(R.id.keeper_center_text)
    TextView centerImage;
    @BindView(R.id.keeper_right_text)
    TextView rightText;

    public KeeperTitleView(Context context) {
        this(context, null);
    }

    public KeeperTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(context).inflate(R.layout.keeper_title_bar, this);
        // inflate returns the root it attached to, so root is this view and binding searches its
        // children.
        ButterKnife.bind(this, root);
    }

    public KeeperTitleView leftImage(int res) {
        leftImage.setImageResource(res);
        return this;
    }

    public KeeperTitleView backgroundColor() {
        rl_keep_title.setBackgroundColor(Color.parseColor("#35A7A5"));
        return this;
    }

    public KeeperTitleView rightImage(int res) {
        // The image is made visible before it is set, so it shows once a caller supplies one.
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(res);
        return this;
    }

    public KeeperTitleView centerText(String centerImageStr) {
        centerImage.setText(centerImageStr);
        return this;
    }

    public KeeperTitleView centerTextColor(String color) {
        centerImage.setTextColor(Color.parseColor(color));
        return this;
    }

    public KeeperTitleView rightText(String rightTextStr) {
        rightText.setText(rightTextStr);
        return this;
    }

    /**
     * All four click setters target a container rather than the image or text. leftOnClick and
     * leftImageOnClick both set ln_left, rightImageOnClick and rightTextOnClick both set ln_right,
     * and each call replaces the listener set before it.
     */
    public KeeperTitleView leftOnClick(OnClickListener listener) {
        ln_left.setOnClickListener(listener);
        return this;
    }

    public KeeperTitleView rightImageOnClick(OnClickListener listener) {
        ln_right.setOnClickListener(listener);
        return this;
    }

    public KeeperTitleView leftImageOnClick(OnClickListener listener) {
        ln_left.setOnClickListener(listener);
        return this;
    }

    public KeeperTitleView rightTextOnClick(OnClickListener listener) {
        ln_right.setOnClickListener(listener);
        return this;
    }
    /**
     * Shortcut that makes a tap on the left area call finish() on the given activity.
     */
    public KeeperTitleView leftOnBlack(Activity activity) {
        ln_left.setOnClickListener(l->{activity.finish();});
        return this;
    }

    /**
     * Returns the right container, not the TextView, so listeners or visibility set on it cover
     * both the right image and the text.
     */
    public LinearLayout getRightText() {
        return ln_right;
    }
}
