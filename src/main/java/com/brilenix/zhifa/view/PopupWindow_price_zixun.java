package com.brilenix.zhifa.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.OnItemClickLitener;
import com.brilenix.zhifa.list.SinglePriceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Consult rate picker on the duration layout: a grid of rates 1 to 9 filled by setList, and a
 * "自定义" entry when a custom listener is given. payminute() is the picked rate, "" until a tap.
 */
public class PopupWindow_price_zixun extends PopupWindow {

    /**
     * The adapter holds this same list, so setList fills it in place and only needs
     * notifyDataSetChanged.
     */
    List list = new ArrayList();
    SinglePriceAdapter adapter;
    String minte = "";

    public PopupWindow_price_zixun(Activity context, View.OnClickListener itemsOnClick, View.OnClickListener customOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_one, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("选择咨询费率");
        ((TextView) view.findViewById(R.id.pay)).setText("确认提交");
        RecyclerView rv_1 = view.findViewById(R.id.rv_1);
        rv_1.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new SinglePriceAdapter(list);
        rv_1.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelection(position);
                // The position is 0-based, and the int is added before the "" concatenation:
                // position 1 gives "2", matching the second entry of setList.
                minte = position + 1 + "";
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // 自定义费率: 关闭后交给调用方
        if (customOnClick != null) {
            // The custom entry appears only when a custom listener is given; otherwise it stays as
            // the layout has it.
            View custom = view.findViewById(R.id.custom);
            custom.setVisibility(View.VISIBLE);
            custom.setOnClickListener(v -> {
                dismiss();
                customOnClick.onClick(v);
            });
        }
        view.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        // Unlike the other taps, submit runs the listener before dismissing, so the listener sees
        // the sheet still showing. payminute() may still be "".
        view.findViewById(R.id.pay).setOnClickListener(v -> {
            itemsOnClick.onClick(v);
            dismiss();
        });
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
    }

    /**
     * Returns the picked rate in yuan per minute, or "" when nothing is picked.
     */
    public String payminute() {
        return minte;
    }

    /**
     * Fills the grid with the rates 1 to 9 followed by the unit, e.g. "2元/分钟".
     */
    public void setList(String u) {
        // i runs from 1 to 9, so "元/分钟" gives "1元/分钟" through "9元/分钟". Each call appends nine more
        // entries, because the list is never cleared.
        for (int i = 1; i < 10; i++) {
            list.add(i + u);
        }
        adapter.notifyDataSetChanged();
    }
}
