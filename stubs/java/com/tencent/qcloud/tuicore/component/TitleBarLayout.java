/*
 * Stand-in for TUIKit's TitleBarLayout (not served by any registry): a bar with a left icon, a title
 * and a right icon, each icon in a clickable group.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout;

public class TitleBarLayout extends FrameLayout {

    private final TextView title;
    private final ImageView leftIcon;
    private final ImageView rightIcon;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextColor(Color.BLACK);
        title.setTextSize(17);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        leftIcon = addIcon(Gravity.START);
        rightIcon = addIcon(Gravity.END);
    }

    private ImageView addIcon(int gravity) {
        LinearLayout group = new LinearLayout(getContext());
        group.setGravity(Gravity.CENTER_VERTICAL);
        group.setPadding(24, 0, 24, 0);
        ImageView icon = new ImageView(getContext());
        icon.setAdjustViewBounds(true);
        group.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(group, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return icon;
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public View getLeftGroup() {
        return (View) leftIcon.getParent();
    }

    public View getRightGroup() {
        return (View) rightIcon.getParent();
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        getLeftGroup().setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        getRightGroup().setOnClickListener(listener);
    }

    /**
     * Every position writes to the one title view and only changes its gravity, whereas TUIKit's
     * TitleBarLayout keeps separate left, middle and right title views and sets the one named.
     */
    public void setTitle(String text, ITitleBarLayout.Position position) {
        title.setText(text);
        int gravity = position == ITitleBarLayout.Position.LEFT ? Gravity.START
                : position == ITitleBarLayout.Position.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        title.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }
}
