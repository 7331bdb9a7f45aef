/*
 * Looks up the second-row views once at construction and keeps them in fields, so the setters can
 * label, restyle or hide that row later. The four share targets use one listener, which receives
 * the clicked view; that view's id tells which target was chosen. Cancel is the only control that
 * dismisses the sheet on its own. The sheet spans the width, wraps its height, takes focus and has
 * a translucent black background.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilenix.zhifa.R;

/**
 * Share sheet: WeChat moments (quan), WeChat (weixin), QQ and Qzone (kongjian), each passed to the
 * caller's listener, which dismisses the sheet. A second row of two entries (shoucang, huida)
 * shows once a caller labels them, and setInvisible hides it again.
 */
public class PopupWindow_Share extends PopupWindow {

    View ln_more;
    TextView tv_shoucang, tv_huida;
    ImageView iv_shoucang, iv_huida;

    public PopupWindow_Share(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        ln_more = view.findViewById(R.id.ln_more);
        tv_shoucang = view.findViewById(R.id.tv_shoucang);
        tv_huida = view.findViewById(R.id.tv_huida);
        iv_shoucang = view.findViewById(R.id.iv_shoucang);
        iv_huida = view.findViewById(R.id.iv_huida);
        view.findViewById(R.id.quan).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.weixin).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.qq).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.kongjian).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
    }

    public void setShoucangText(String text) {
        tv_shoucang.setText(text);
        // Labelling either entry shows the whole ln_more row, even if the other entry was never
        // labelled.
        ln_more.setVisibility(View.VISIBLE);
    }

    /**
     * Changing the icon alone does not reveal the row.
     */
    public void setShoucangImg(int resId) {
        iv_shoucang.setImageResource(resId);
    }

    public void setHuidaText(String text) {
        tv_huida.setText(text);
        ln_more.setVisibility(View.VISIBLE);
    }

    public void setHuidaImg(int resId) {
        iv_huida.setImageResource(resId);
    }

    /**
     * Uses GONE, so the row frees its space; a later setShoucangText or setHuidaText call shows it
     * again.
     */
    public void setInvisible() {
        ln_more.setVisibility(View.GONE);
    }
}
