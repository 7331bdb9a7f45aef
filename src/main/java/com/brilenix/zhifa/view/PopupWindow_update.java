/*
 * Inflates the popupwindow_update layout as a full-width popup that is as tall as its content,
 * takes focus and sits on a translucent black background. No show method is defined here, so the
 * caller places and shows it.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.brilenix.zhifa.R;

/**
 * New-version notice. "立即更新" dismisses and passes the tap to the caller's listener; "以后再说"
 * only dismisses.
 */
public class PopupWindow_update extends PopupWindow {

    public PopupWindow_update(Activity context, View.OnClickListener update) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_update, null);
        view.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        // Dismissing first means the update listener runs with the notice already closed, so it
        // can open another screen without this popup on top.
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            update.onClick(v);
        });
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
    }
}
