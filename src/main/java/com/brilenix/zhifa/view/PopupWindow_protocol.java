package com.brilenix.zhifa.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.network.TextMode;

/**
 * Full-screen agreement popup: the user agreement and privacy policy text with an agree and a
 * disagree button, each passed to the caller's listener. It takes no focus, so the back key goes
 * to the activity.
 */
public class PopupWindow_protocol extends PopupWindow {

    TextView tv_title;

    /**
     * Neither button dismisses the popup; closing it is left to the two listeners.
     */
    public PopupWindow_protocol(Activity context, View.OnClickListener sure, View.OnClickListener cancle) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_protocol, null);
        tv_title = view.findViewById(R.id.tv_title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(TextMode.privacy);
        view.findViewById(R.id.tv_sure).setOnClickListener(sure);
        view.findViewById(R.id.cancle).setOnClickListener(cancle);
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        // It is full height and not focusable, with no background set, so it covers the screen and
        // back key events go to the activity.
        this.setHeight(LayoutParams.MATCH_PARENT);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
}
