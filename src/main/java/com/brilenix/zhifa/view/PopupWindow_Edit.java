/*
 * Inflates the popupwindow_edit layout once and keeps the title and input views in fields, so the
 * setters can change them after construction. The popup spans the screen width, sizes its height
 * to the content and is focusable, so the EditText can take focus and typed input.
 */
package com.brilenix.zhifa.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilenix.zhifa.R;

/**
 * One-line input popup with a title. Confirm goes to the caller's listener, which reads
 * getEditcontent() and dismisses; cancel only dismisses.
 */
public class PopupWindow_Edit extends PopupWindow {

    TextView tv_title;
    EditText et_content;

    public PopupWindow_Edit(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_edit, null);
        tv_title = view.findViewById(R.id.tv_title);
        et_content = view.findViewById(R.id.et_content);
        // The confirm listener is attached as is, so the popup stays open until that listener
        // dismisses it.
        view.findViewById(R.id.tv_sure).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.cancle).setOnClickListener(v -> dismiss());
        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // ARGB colour: partly transparent black behind the content.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * type takes InputType flags, for example a number keyboard instead of text.
     */
    public void setInputType(int type) {
        et_content.setInputType(type);
    }

    /**
     * The typed text without surrounding blanks; "" when nothing was typed.
     */
    public String getEditcontent() {
        return et_content.getText().toString().trim();
    }

    /**
     * Gives callers the field itself, for example to preset text or change its hint.
     */
    public EditText getEditText() {
        return et_content;
    }
}
