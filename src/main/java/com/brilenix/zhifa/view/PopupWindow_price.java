/*
 * A bottom popup for choosing a consultation rate from a three-column grid. The grid's entries
 * exist only after setList adds them. A tap stores the chosen index as a string, and payminute()
 * returns it once the caller's pay listener runs. A visible custom entry closes the window and
 * calls a second caller listener. Cancel, or a tap above the content container, closes the window
 * without notifying the caller.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.OnItemClickLitener;
import com.brilenix.zhifa.list.SinglePriceAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopupWindow_price extends PopupWindow {

    Activity activity;
    /**
     * Starts empty and is filled only by setList; the adapter receives this same list object.
     */
    List list = new ArrayList();
    RecyclerView rv_1;
    TextView tv_pay,tv_title;
    String price = "";
    /**
     * Holds the selected grid index as text, not a price; "" means nothing was tapped.
     */
    String minte = "";
    /**
     * itemsOnClick2 answers the "自定义" entry, after the window closes.
     */
    public PopupWindow_price(Activity context, View.OnClickListener itemsOnClick,View.OnClickListener itemsOnClick2) {
        super(context);
        this.activity = context;
        this.price = price;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_one, null);
        rv_1 = (RecyclerView) view.findViewById(R.id.rv_1);
        tv_pay = (TextView) view.findViewById(R.id.pay);
        // It shares popupwindow_one with PopupWindow_minute, and so overrides the title and pay
        // label here.
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择咨询费率");
        tv_pay.setText("确认提交");
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.cancle:
                    dismiss();

                    break;
                case R.id.pay:
                    // The caller runs before dismiss(), so it can read payminute() while the
                    // window is still showing.
                    itemsOnClick.onClick(v);
                    dismiss();
                    break;
                default:
                    break;
            }
        };

        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        rv_1.setHasFixedSize(true);

        SinglePriceAdapter type1DisComAdapter = new SinglePriceAdapter(list);
        rv_1.setAdapter(type1DisComAdapter);
        rv_1.setLayoutManager(linearLayoutManager0);
        // This three-column grid replaces the horizontal manager set on the line before.
        rv_1.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // 高度取两行子项的高度
                if (getChildCount() > 0) {
                    View view = recycler.getViewForPosition(0);
                    measureChild(view, widthSpec, heightSpec);
                    // Height is twice the first item's height, so about two rows of three show at
                    // a time and the rest of the list scrolls.
                    setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), view.getMeasuredHeight() * 2);
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });

        type1DisComAdapter.setOnItemClickLitener(new OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                type1DisComAdapter.setSelection(position);
                // Stores the position itself: tapping "免费" (position 0) gives "0", and tapping the
                // entry "3"+u gives "3".
                minte = position+"";
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        View custom = view.findViewById(R.id.custom);
        // This screen sets the custom view to VISIBLE itself; the shared layout is also used by
        // PopupWindow_minute.
        custom.setVisibility(View.VISIBLE);
        custom.setOnClickListener(v -> {
            dismiss();
            itemsOnClick2.onClick(v);
        });
        view.findViewById(R.id.cancle).setOnClickListener(listener);
        view.findViewById(R.id.pay).setOnClickListener(listener);
        // 设置View
        this.setContentView(view);
        // 设置宽高
        this.setWidth(LayoutParams.FILL_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹窗可点击
        this.setFocusable(true);
        // 设置背景颜色
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // 设置背景
        this.setBackgroundDrawable(dw);
        view.setOnTouchListener((v, event) -> {
            // pop 为 popupWindow的 view容器
            int top = view.findViewById(R.id.pop).getTop();
            // 获取触摸事件的纵坐标
            int y = (int) event.getY();
            // 点击在弹窗内容上方时关闭
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss();
                }
            }
            return true;
        });

    }
    public String payminute() {
        return minte;
    }
    public void showAtLocation() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setTitle(String title) {
        // Replaces the "选择咨询费率" title that the constructor set.
        tv_title.setText(title);
    }

    public void setList(String u) {
        // Appends "免费" and then "1"+u through "9"+u, ten entries in all; u = "元" gives "1元" …
        // "9元". Each call appends another ten, so calling it twice duplicates the entries.
        list.add("免费");
        for(int i=1; i<10; i++) {
            list.add(""+i+u);
        }
    }
}
