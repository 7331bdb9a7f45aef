/*
 * A bottom-anchored popup that shows up to five message lines, a title and a submit button. The
 * caller fills the lines through the setText methods and opens it with showAtLocation(). Submit is
 * passed on to the caller's listener. The cancel button, the close icon and a tap above the
 * content container each close it. setNumColor gives the third line its digit colouring and can
 * also be used without an instance.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilenix.zhifa.R;

public class PopupWindow_complaints extends PopupWindow {

    Activity activity;
    View mMenuView;
    /**
     * These views stay empty until their setter runs; tv_msg3 is the only one whose text passes
     * through setNumColor.
     */
    TextView tv_msg, tv_msg2, tv_msg3, tv_msg4, tv_msg5, tv_title;
    Button btn_submit;
    ImageView iv_close;

    /**
     * 构造函数.
     *
     * @param context     activite的上下文
     * @param itemsOnClick 监听器
     */
    public PopupWindow_complaints(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popuwindow_complaints, null);
        tv_msg = mMenuView.findViewById(R.id.tv_msg);
        tv_msg2 = mMenuView.findViewById(R.id.tv_msg2);
        tv_msg3 = mMenuView.findViewById(R.id.tv_msg3);
        tv_msg4 = mMenuView.findViewById(R.id.tv_msg4);
        tv_msg5 = mMenuView.findViewById(R.id.tv_msg5);
        tv_title = mMenuView.findViewById(R.id.tv_title);
        btn_submit = mMenuView.findViewById(R.id.btn_submit);
        iv_close = mMenuView.findViewById(R.id.iv_close);

        /**注册按钮*/
        View.OnClickListener listener = v -> {
            // Submit only forwards to the caller and does not close the window, so the caller must
            // dismiss it. Cancel closes it without calling the caller.
            switch (v.getId()) {
                case R.id.btn_cancle:
                    dismiss();
                    break;
                case R.id.btn_submit:
                    itemsOnClick.onClick(v);
                    break;
                default:
                    break;
            }
        };
        // 设置按钮监听
        mMenuView.findViewById(R.id.btn_submit).setOnClickListener(listener);
        mMenuView.findViewById(R.id.btn_cancle).setOnClickListener(listener);
        // 设置View
        this.setContentView(mMenuView);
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
        mMenuView.setOnTouchListener((v, event) -> {
            // pop 为 popupWindow的 view容器
            int top = mMenuView.findViewById(R.id.pop).getTop();
            // 获取触摸事件的纵坐标
            int y = (int) event.getY();
            // 点击在弹窗内容上方时关闭
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only a release whose y lies above the top of the pop container closes the
                // window; taps on or below the content do not.
                if (y < top) {
                    dismiss();
                }
            }
            // Returning true consumes every touch that reaches the root view, including DOWN and
            // MOVE, whether or not it closes the window.
            return true;
        });
        // The close icon has its own listener and dismisses directly, without passing through the
        // shared switch above.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void showAtLocation() {
        // Anchors to the activity's decor view at the bottom, centred horizontally, with zero
        // offsets.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setText(String vlaue) {
        // Sets the view to VISIBLE before setting the text; nothing in this class hides it again.
        tv_msg.setVisibility(View.VISIBLE);
        tv_msg.setText(vlaue);
    }

    public void setTitleText(String vlaue) {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(vlaue);
    }

    public void setText2(String vlaue) {
        tv_msg2.setVisibility(View.VISIBLE);
        tv_msg2.setText(vlaue);
    }

    public void setText3(String vlaue) {
        tv_msg3.setVisibility(View.VISIBLE);
        // For example, "剩余3次" is shown with only the "3" in the accent colour.
        tv_msg3.setText(setNumColor(vlaue));
    }

    public void setText4(String vlaue) {
        tv_msg4.setVisibility(View.VISIBLE);
        tv_msg4.setText(vlaue);
    }

    public void setText5(String vlaue) {
        tv_msg5.setVisibility(View.VISIBLE);
        tv_msg5.setText(vlaue);
    }

    public void setBtnText(String vlaue) {
        btn_submit.setText(vlaue);
    }

    /**
     * Wraps msg and adds one foreground-colour span for each character from '0' to '9'. Runs of
     * digits get one span per character, not one per run. An empty string returns an empty builder
     * with no spans.
     */
    public static SpannableStringBuilder setNumColor(String msg) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(msg);
        //逐个字符寻找数字并着色
        for(int i=0; i<msg.length(); i++) {
            char c = msg.charAt(i);
            // Only ASCII digits match; full-width digits and other numerals keep the default
            // colour.
            if(c >= '0' && c <= '9') {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#339999")), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

}
