/*
 * A bottom popup for buying minutes. A three-column grid offers 10 to 60 minutes, and the pay
 * button shows the chosen minutes multiplied by the per-minute price passed in. The item click
 * handler writes the choice to minte, and payminute() exposes it. On pay, the caller's listener
 * runs before the window closes. Cancel, or a tap above the content container, closes the window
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
import com.brilenix.zhifa.list.SingleAdapter;

import java.util.ArrayList;
import java.util.List;

public class PopupWindow_minute extends PopupWindow {

    Activity activity;
    List list = new ArrayList();
    RecyclerView rv_1;
    TextView tv_pay;
    /**
     * The price text is parsed with Double.parseDouble on every grid tap, so it must be numeric
     * text.
     */
    String price = "";
    /**
     * Holds the chosen minutes as text, "" until the first tap.
     */
    String minte = "";
    public PopupWindow_minute(Activity context, String price, View.OnClickListener itemsOnClick) {
        super(context);
        this.activity = context;
        this.price = price;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_one, null);
        rv_1 = (RecyclerView) view.findViewById(R.id.rv_1);
        tv_pay = (TextView) view.findViewById(R.id.pay);
        View.OnClickListener listener = v -> {
            // Pay forwards to the caller and then dismisses, so the caller can still read
            // payminute() from its listener.
            switch (v.getId()) {
                case R.id.cancle:
                    dismiss();
                    break;
                case R.id.pay:
                    itemsOnClick.onClick(v);
                    dismiss();
                    break;
                default:
                    break;
            }
        };
        // Adds "10", "20", ... "60": six entries that fill exactly two rows of the three-column
        // grid.
        for (int i = 1; i < 7; i++) {
            list.add(i + "" + 0);
        }

        LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        rv_1.setHasFixedSize(true);

        SingleAdapter type1DisComAdapter = new SingleAdapter(list, price);
        rv_1.setAdapter(type1DisComAdapter);
        rv_1.setLayoutManager(linearLayoutManager0);
        rv_1.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // 高度取两行子项的高度
                if (getChildCount() > 0) {
                    View view = recycler.getViewForPosition(0);
                    measureChild(view, widthSpec, heightSpec);
                    // Height is the first item's height doubled, which fits the six items in two
                    // rows of three. Before any child exists, the default measuring is used.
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
                // Derives minutes from the position instead of reading the list; position + 1 is
                // an int added before "0" is appended, so position 2 gives "30".
                minte = position+1 + "0";
                // With price "1.5", a tap at position 2 shows "确认支付¥ 45.0" (30 × 1.5).
                tv_pay.setText("确认支付"+"¥ " +Double.parseDouble(minte)*Double.parseDouble(price));
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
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
        // Returns "" if no item was tapped before pay was pressed.
        return minte;
    }
    public void showAtLocation() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
