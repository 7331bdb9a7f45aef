package com.brilenix.zhifa.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilenix.zhifa.R;

/**
 * Drop-down menu of seven entries (ids ll_popmenu_record, _book, _search, _money, _money1,
 * _money2, _money3, labelled in that order), each passed to the caller's listener. A tap outside
 * dismisses it.
 */
public class TopPopWindow extends PopupWindow {

    private static final int[] ITEMS = {R.id.ll_popmenu_record, R.id.ll_popmenu_book, R.id.ll_popmenu_search,
            R.id.ll_popmenu_money, R.id.ll_popmenu_money1, R.id.ll_popmenu_money2, R.id.ll_popmenu_money3};

    public TopPopWindow(Activity context, View.OnClickListener onClickListener, int width, int height,
                        String... labels) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_top, null);
        // labels needs at least seven entries, since fewer throw ArrayIndexOutOfBoundsException.
        // Any beyond seven are ignored.
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = view.findViewById(ITEMS[i]);
            item.setText(labels[i]);
            item.setOnClickListener(onClickListener);
        }
        this.setContentView(view);
        this.setWidth(width);
        this.setHeight(height);
        this.setOutsideTouchable(true);
        // A background is set, even a transparent one, so that taps outside can dismiss the menu.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
