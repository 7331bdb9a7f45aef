package com.brilenix.zhifa.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.brilenix.zhifa.R;

/**
 * Bottom sheet to change a picture: camera (btn_weixin_bill) or album (btn_zhifubao_bill), both
 * passed to the caller's listener, which dismisses the sheet; cancel only dismisses.
 */
public class PopupWindow_Photo extends PopupWindow {

    public PopupWindow_Photo(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_photo, null);
        // Both entries share one listener, which gets the tapped view and can tell them apart by
        // its id. Neither tap dismisses the sheet here.
        view.findViewById(R.id.btn_weixin_bill).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_zhifubao_bill).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Focusable with a background, so the back key dismisses the sheet.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
    }
}
