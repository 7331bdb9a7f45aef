/*
 * A bottom popup of eleven amount buttons plus a cancel button. Each button is routed to its own
 * caller-supplied listener. One shared listener first dismisses the window for any click and then
 * dispatches by view id. A tap above the content container also closes it. The caller opens it
 * with showAtLocation().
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

import com.brilenix.zhifa.R;

public class PopupWindow_money extends PopupWindow {

    Activity activity;

    /**
     * 构造函数.
     *
     * @param itemsOnClick 监听器
     */
    public PopupWindow_money(Activity context, View.OnClickListener itemsOnClick,
                                 View.OnClickListener itemsOnClick2, View.OnClickListener itemsOnClick3,
                                 View.OnClickListener itemsOnClick4, View.OnClickListener itemsOnClick5,
                             View.OnClickListener itemsOnClick6, View.OnClickListener itemsOnClick7,
                             View.OnClickListener itemsOnClick8, View.OnClickListener itemsOnClick9,
                             View.OnClickListener itemsOnClick10, View.OnClickListener itemsOnClick11) {
        // Every one of the eleven listeners is called without a null check when its button is
        // pressed, so each must be non-null.
        super(context);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_money, null);

        /**注册按钮*/
        View.OnClickListener listener = v -> {
            // Dismissing before the switch means any button closes the window before its callback
            // runs, and callbacks see it already closing; the cancel case only repeats the
            // dismiss.
            dismiss();
            switch (v.getId()) {
                case R.id.cancle:
                    dismiss();
                    break;
                // The mapping follows argument order: btn10 goes to itemsOnClick, btn20 to
                // itemsOnClick2, and so on up to btn100 to itemsOnClick10. btn11 goes to
                // itemsOnClick11.
                case R.id.btn10:
                    itemsOnClick.onClick(v);
                    break;
                case R.id.btn20:
                    itemsOnClick2.onClick(v);
                    break;
                case R.id.btn30:
                    itemsOnClick3.onClick(v);
                    break;
                case R.id.btn40:
                    itemsOnClick4.onClick(v);
                    break;
                case R.id.btn50:
                    itemsOnClick5.onClick(v);
                    break;
                case R.id.btn60:
                    itemsOnClick6.onClick(v);
                    break;
                case R.id.btn70:
                    itemsOnClick7.onClick(v);
                    break;
                case R.id.btn80:
                    itemsOnClick8.onClick(v);
                    break;
                case R.id.btn90:
                    itemsOnClick9.onClick(v);
                    break;
                case R.id.btn100:
                    itemsOnClick10.onClick(v);
                    break;
                case R.id.btn11:
                    itemsOnClick11.onClick(v);
                    break;
                default:
                    break;
            }
        };
        // 设置按钮监听
        view.findViewById(R.id.btn10).setOnClickListener(listener);
        view.findViewById(R.id.btn20).setOnClickListener(listener);
        view.findViewById(R.id.btn30).setOnClickListener(listener);
        view.findViewById(R.id.btn40).setOnClickListener(listener);
        view.findViewById(R.id.btn50).setOnClickListener(listener);
        view.findViewById(R.id.btn60).setOnClickListener(listener);
        view.findViewById(R.id.btn70).setOnClickListener(listener);
        view.findViewById(R.id.btn80).setOnClickListener(listener);
        view.findViewById(R.id.btn90).setOnClickListener(listener);
        view.findViewById(R.id.btn100).setOnClickListener(listener);
        view.findViewById(R.id.btn11).setOnClickListener(listener);
        view.findViewById(R.id.cancle).setOnClickListener(listener);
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

        /**监听*/
        view.setOnTouchListener((v, event) -> {
            // pop 为 popupWindow的 view容器
            int top = view.findViewById(R.id.pop).getTop();
            // 获取触摸事件的纵坐标
            int y = (int) event.getY();
            // 点击在弹窗内容上方时关闭
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only a release whose y lies above the top of the pop container dismisses; taps
                // on the buttons' area fall through to their own listeners.
                if (y < top) {
                    dismiss();
                }
            }
            // Consumes every touch on the root view, whether or not the window closes.
            return true;
        });
    }
    public void showAtLocation() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
