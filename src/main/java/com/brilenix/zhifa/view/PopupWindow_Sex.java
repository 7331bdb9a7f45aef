/*
 * Keeps the activity so that showAtLocation() can anchor the sheet to its window's decor view at
 * the bottom, centred, with no offset. The sheet spans the screen width, wraps its height, takes
 * focus and sits on a translucent black background.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.brilenix.zhifa.R;

/**
 * Bottom sheet to pick a sex: each choice dismisses the sheet, then runs its own listener.
 */
public class PopupWindow_Sex extends PopupWindow {

    Activity activity;

    public PopupWindow_Sex(Activity context, View.OnClickListener male, View.OnClickListener female) {
        super(context);
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_sex, null);
        // Dismissing before the callback means a listener that opens another screen or popup
        // starts with this sheet already gone.
        view.findViewById(R.id.tv_male).setOnClickListener(v -> {
            dismiss();
            male.onClick(v);
        });
        view.findViewById(R.id.tv_female).setOnClickListener(v -> {
            dismiss();
            female.onClick(v);
        });
        // Cancel closes the sheet without calling either listener.
        view.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
    }

    public void showAtLocation() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
