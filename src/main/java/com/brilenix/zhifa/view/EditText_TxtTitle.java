/*
 * Labeled input row inflated from widget_edittext_txttitle: a title TextView, an EditText for
 * content, a unit label, a divider and a right-side image. Each setter changes one inner view and
 * returns this for chaining, and getTitleText and getContentText read the current strings back.
 * getView and getEdtView both return the same EditText, so callers can attach listeners or
 * watchers to it directly.
 */
package com.brilenix.zhifa.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilenix.zhifa.R;

public class EditText_TxtTitle extends FrameLayout {
    private LinearLayout widget_edittext_txttitle;
    private EditText edtTxt_widget_edittext_txttitle;
    private TextView tv_widget_edittext_txttitle;
    private TextView keeper_line;
    private TextView tv_unit;
    private ImageView iv_right;

    public EditText_TxtTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_edittext_txttitle, this);
        widget_edittext_txttitle = (LinearLayout) findViewById(R.id.widget_edittext_txttitle);
        edtTxt_widget_edittext_txttitle = (EditText) findViewById(R.id.edtTxt_widget_edittext_txttitle);
        tv_widget_edittext_txttitle = (TextView) findViewById(R.id.tv_widget_edittext_txttitle);
        keeper_line = (TextView) findViewById(R.id.keeper_line);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        iv_right = (ImageView) findViewById(R.id.iv_right);
    }

    public EditText_TxtTitle setLineVisibility(int lineVisibility) {
        keeper_line.setVisibility(lineVisibility);
        return this;
    }

    public EditText getView() {
        return edtTxt_widget_edittext_txttitle;
    }

    /**
     * The int is passed straight to setInputType, so it takes InputType flags and has the same
     * effect as setInputType below.
     */
    public EditText_TxtTitle setContentNum(int num) {
        edtTxt_widget_edittext_txttitle.setInputType(num);
        return this;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the EditText keeps its space in the layout while hidden.
     */
    public EditText_TxtTitle setContentVisibility() {
        edtTxt_widget_edittext_txttitle.setVisibility(INVISIBLE);
        return this;
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public EditText_TxtTitle setTitleTextColor(String color) {
        tv_widget_edittext_txttitle.setTextColor(Color.parseColor(color));
        return this;
    }

    public EditText_TxtTitle setContentTextColor(String color) {
        edtTxt_widget_edittext_txttitle.setTextColor(Color.parseColor(color));
        return this;
    }
    /**
     * A disabled EditText still shows its text but takes no input; passing true makes it editable
     * again.
     */
    public EditText_TxtTitle setContentEnabled(boolean edit) {
        edtTxt_widget_edittext_txttitle.setEnabled(edit);
        return this;
    }

    /**
     * Only sets the content gravity to LEFT; setGrayRight and setContentTextRight both set RIGHT,
     * so whichever runs last wins.
     */
    public EditText_TxtTitle setGray() {
        edtTxt_widget_edittext_txttitle.setGravity(Gravity.LEFT);
        return this;
    }

    public EditText_TxtTitle setGrayRight() {
        edtTxt_widget_edittext_txttitle.setGravity(Gravity.RIGHT);
        return this;
    }

    public EditText_TxtTitle setUnitText(String str) {
        tv_unit.setText(str);
        return this;
    }

    /**
     * Only ever makes the right image VISIBLE; no method here hides it again.
     */
    public EditText_TxtTitle setImgVisibility() {
        iv_right.setVisibility(View.VISIBLE);
        return this;
    }

    public EditText_TxtTitle setTitleText(String text) {
        tv_widget_edittext_txttitle.setText(text);
        return this;
    }

    public EditText_TxtTitle setContentText(String text) {
        edtTxt_widget_edittext_txttitle.setText(text);
        return this;
    }

    public EditText_TxtTitle setContentTextRight() {
        edtTxt_widget_edittext_txttitle.setGravity(Gravity.RIGHT);
        return this;
    }

    /**
     * This no-argument overload applies one fixed ARGB color string instead of a caller-supplied
     * one.
     */
    public EditText_TxtTitle setContentTextColor() {
        edtTxt_widget_edittext_txttitle.setTextColor(Color.parseColor("#ff989898"));
        return this;
    }
    /**
     * Hides the title, not the content, and uses GONE so the title no longer takes space in the
     * layout.
     */
    public EditText_TxtTitle setContentVis() {
        tv_widget_edittext_txttitle.setVisibility(GONE);
        return this;
    }


    public EditText_TxtTitle setHint(String str) {
        edtTxt_widget_edittext_txttitle.setHint(str);
        return this;
    }

    /**
     * Replaces every filter already on the EditText, including a length limit set in XML, with the
     * given array.
     */
    public EditText_TxtTitle setfilter(InputFilter[] filter) {
        edtTxt_widget_edittext_txttitle.setFilters(filter);
        return this;
    }

    public EditText_TxtTitle setInputType(int inputType) {
        edtTxt_widget_edittext_txttitle.setInputType(inputType);
        return this;
    }

    public String getTitleText() {
        return tv_widget_edittext_txttitle.getText().toString();
    }

    /**
     * Returns an empty string rather than null when nothing has been typed.
     */
    public String getContentText() {
        return edtTxt_widget_edittext_txttitle.getText().toString();
    }

    public EditText getEdtView() {
        return edtTxt_widget_edittext_txttitle;
    }
}
