/*
 * Compound view that inflates widget_edittext_pictitle into itself and pairs an image with an
 * EditText. Each setter forwards to one inner view and returns this, so calls can be chained once
 * the view is found. getText reads the typed value back as a plain String.
 */
package com.brilenix.zhifa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brilenix.zhifa.R;

public class EditText_PicTitle extends FrameLayout {
    private RelativeLayout widget_edittext_pictitle;
    private EditText edtTxt_widget_edittext_pictitle;
    private ImageView iv_widget_edittext_pictitle;
    public EditText_PicTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views as children, which is why
        // the findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_edittext_pictitle, this);
        widget_edittext_pictitle = (RelativeLayout) findViewById(R.id.widget_edittext_pictitle);
        edtTxt_widget_edittext_pictitle = (EditText) findViewById(R.id.edtTxt_widget_edittext_pictitle);
        iv_widget_edittext_pictitle = (ImageView) findViewById(R.id.iv_widget_edittext_pictitle);
    }

    public EditText_PicTitle setPic(int res) {
        // The drawable is set as the background, not the image content, so it stretches to the
        // ImageView bounds.
        iv_widget_edittext_pictitle.setBackgroundResource(res);
        return this;
    }

    public EditText_PicTitle setText(String text) {
        edtTxt_widget_edittext_pictitle.setText(text);
        return this;
    }

    public EditText_PicTitle setHint(String str) {
        edtTxt_widget_edittext_pictitle.setHint(str);
        return this;
    }

    public EditText_PicTitle setInputType(int inputType) {
        edtTxt_widget_edittext_pictitle.setInputType(inputType);
        return this;
    }

    public String getText() {
        return edtTxt_widget_edittext_pictitle.getText().toString();
    }
}
