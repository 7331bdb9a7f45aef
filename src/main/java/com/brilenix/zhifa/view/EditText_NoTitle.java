/*
 * Wraps a single EditText in a layout inflated from widget_edittext_notitle. It exposes chained
 * setters for text, hint and input type, plus a getter that reads back the typed text.
 */
package com.brilenix.zhifa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brilenix.zhifa.R;

public class EditText_NoTitle extends FrameLayout {
    private RelativeLayout widget_edittext_notitle;
    private EditText edtTxt_widget_edittext_txttitle;

    /**
     * Only the XML-inflation constructor exists, so this view is meant to be declared in layout
     * files.
     */
    public EditText_NoTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_edittext_notitle, this);
        widget_edittext_notitle=(RelativeLayout)findViewById(R.id.widget_edittext_notitle);
        edtTxt_widget_edittext_txttitle =(EditText)findViewById(R.id.edtTxt_widget_edittext_notitle);
    }
    public EditText_NoTitle setText(String title){
        this.edtTxt_widget_edittext_txttitle.setText(title);
        return this;
    }
    public EditText_NoTitle setHint(String hint){
        this.edtTxt_widget_edittext_txttitle.setHint(hint);
        return this;
    }
    /**
     * Takes android.text.InputType flags, e.g. InputType.TYPE_CLASS_NUMBER to accept digits only.
     */
    public EditText_NoTitle setInputType(int inputType){
        this.edtTxt_widget_edittext_txttitle.setInputType(inputType);
        return this;
    }

    /**
     * Returns the current text as a String, which is empty when nothing has been entered.
     */
    public String getText(){
        String content=this.edtTxt_widget_edittext_txttitle.getText().toString();
        return content;
    }
}
