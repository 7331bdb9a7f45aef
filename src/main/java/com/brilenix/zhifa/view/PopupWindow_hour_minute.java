/*
 * A bottom popup with two hour/minute picker pairs, used to choose a start time and an end time.
 * The caller seeds both pairs with setTime and opens the window with showAtLocation(). When the
 * pay button is pressed, the caller's listener runs and can read the choice back as ints or as
 * "hour:minute" strings. Cancel, or a tap above the content container, closes the window without
 * notifying the caller.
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

import java.util.ArrayList;
import java.util.List;

public class PopupWindow_hour_minute extends PopupWindow {

    Activity activity;
    List list = new ArrayList();
    /**
     * The first picker of each pair (no suffix) is the start time and the one ending in 2 is the
     * end time; every getter below follows this pairing.
     */
    HourPicker hourPicker_layout_time,
            hourPicker_layout_time2;
    MinutePicker minutePicker_layout_time,minutePicker_layout_time2;
    String price = "";
    String minte = "";
    public PopupWindow_hour_minute(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        this.activity = context;
        this.price = price;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_hour_minute, null);
        hourPicker_layout_time = (HourPicker) view.findViewById(R.id.hourPicker_layout_time);
        minutePicker_layout_time = (MinutePicker) view.findViewById(R.id.minutePicker_layout_time);

        hourPicker_layout_time2 = (HourPicker) view.findViewById(R.id.hourPicker_layout_time2);
        minutePicker_layout_time2 = (MinutePicker) view.findViewById(R.id.minutePicker_layout_time2);

        // On pay, the caller's listener runs before dismiss(), so it can still read the pickers
        // while the window is showing.
        View.OnClickListener listener = v -> {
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
        for (int i = 1; i < 7; i++) {
            list.add(i + "" + 0);
        }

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
        // A release above the top of the pop container closes the window. Returning true consumes
        // all touches on the root view.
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
    public void showAtLocation() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Arguments go in start-then-end order: start hour, start minute, end hour, end minute.
     */
    public void setTime(int s_hour ,int s_minute,int e_hour ,int e_minute) {
        hourPicker_layout_time.setSelectedHour(s_hour);
        minutePicker_layout_time.setSelectedMinute(s_minute);    //设置当前分钟数

        hourPicker_layout_time2.setSelectedHour(e_hour);
        minutePicker_layout_time2.setSelectedMinute(e_minute);    //设置当前分钟数
    }

    public int getStartHour() {
        // Parses the picker's text, so the result is whatever number that text holds. Text that is
        // not an integer makes parseInt throw.
        return Integer.parseInt(hourPicker_layout_time.getHourText());
    }
    public int getEndHour() {
        return Integer.parseInt(hourPicker_layout_time2.getHourText());
    }

    public int getStartMinute() {
        return Integer.parseInt(minutePicker_layout_time.getHourText());
    }
    public int getEndMinute() {
        return Integer.parseInt(minutePicker_layout_time2.getHourText());
    }

    public String getStartTime() {
        // Joins the two picker texts unchanged and adds no padding here: texts "9" and "30" give
        // "9:30".
        return hourPicker_layout_time.getHourText() + ":" + minutePicker_layout_time.getHourText();
    }
    public String getEndTime() {
        return hourPicker_layout_time2.getHourText() + ":" + minutePicker_layout_time2.getHourText();
    }
}
