/*
 * Labeled input with a clear button: a title TextView, an EditText and an ImageView inflated from
 * widget_edittext_txttitle_picbtn. The constructor wires the image so that a tap empties the
 * EditText. It also ties the image's visibility to the EditText's focus, so the button shows only
 * while the field is being edited. The chained setters configure the title, content, input rules
 * and image, and the getters read the title and content back as strings.
 */
package com.brilenix.zhifa.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;

public class EditText_TxtTitle_PicBtn extends FrameLayout {
    private RelativeLayout widget_edittext_txttitle_picbtn;
    private EditText edtTxt_widget_edittext_txttitle_picbtn;
    private TextView tv_widget_edittext_txttitle_picbtn;
    private ImageView iv_widget_edittext_txttitle_picbtn;

    public EditText_TxtTitle_PicBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_edittext_txttitle_picbtn, this);
        widget_edittext_txttitle_picbtn = (RelativeLayout) findViewById(R.id.widget_edittext_txttitle_picbtn);
        edtTxt_widget_edittext_txttitle_picbtn = (EditText) findViewById(R.id.edtTxt_widget_edittext_txttitle_picbtn);
        tv_widget_edittext_txttitle_picbtn = (TextView) findViewById(R.id.tv_widget_edittext_txttitle_picbtn);
        iv_widget_edittext_txttitle_picbtn = (ImageView) findViewById(R.id.iv_widget_edittext_txttitle_picbtn);
        // A tap replaces the content with an empty string, after which the hint shows if one was
        // set.
        iv_widget_edittext_txttitle_picbtn.setOnClickListener(v -> {
            edtTxt_widget_edittext_txttitle_picbtn.setText("");
        });
        // The image keeps its layout-defined state until the first focus change. INVISIBLE rather
        // than GONE keeps its space, so the row does not reflow as focus moves away.
        edtTxt_widget_edittext_txttitle_picbtn.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                iv_widget_edittext_txttitle_picbtn.setVisibility(View.VISIBLE);
            } else {
                iv_widget_edittext_txttitle_picbtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    public EditText_TxtTitle_PicBtn setTitleText(String text) {
        tv_widget_edittext_txttitle_picbtn.setText(text);
        return this;
    }

    public EditText_TxtTitle_PicBtn setTitleTextColor(String color) {
        tv_widget_edittext_txttitle_picbtn.setTextColor(Color.parseColor(color));
        return this;
    }

    public EditText_TxtTitle_PicBtn setContentText(String text) {
        edtTxt_widget_edittext_txttitle_picbtn.setText(text);
        return this;
    }

    /**
     * Passes the int to setInputType, with the same effect as setInputType below.
     */
    public EditText_TxtTitle_PicBtn setContentNum(int num) {
        edtTxt_widget_edittext_txttitle_picbtn.setInputType(num);
        return this;
    }

    public EditText_TxtTitle_PicBtn setContentEnabled(boolean edit) {
        edtTxt_widget_edittext_txttitle_picbtn.setEnabled(edit);
        return this;
    }

    public EditText_TxtTitle_PicBtn setHint(String str) {
        edtTxt_widget_edittext_txttitle_picbtn.setHint(str);
        return this;
    }

    public EditText_TxtTitle_PicBtn setInputType(int inputType) {
        edtTxt_widget_edittext_txttitle_picbtn.setInputType(inputType);
        return this;
    }

    public EditText_TxtTitle_PicBtn setfilter(InputFilter[] filter) {
        edtTxt_widget_edittext_txttitle_picbtn.setFilters(filter);
        return this;
    }

    /**
     * The drawable is set as the background, so it is scaled to the ImageView bounds.
     */
    public EditText_TxtTitle_PicBtn setPic(int res) {
        iv_widget_edittext_txttitle_picbtn.setBackgroundResource(res);
        return this;
    }

    /**
     * Overrides the focus listener's choice only until the next focus change, when the listener
     * sets the visibility again.
     */
    public EditText_TxtTitle_PicBtn setPicVisibility(int visibility) {
        iv_widget_edittext_txttitle_picbtn.setVisibility(visibility);
        return this;
    }

    public String getTitleText() {
        return tv_widget_edittext_txttitle_picbtn.getText().toString();
    }

    public String getContentText() {
        return edtTxt_widget_edittext_txttitle_picbtn.getText().toString();
    }

    public EditText_TxtTitle_PicBtn setHeight(Double aDouble) {
        return this;
    }
}
