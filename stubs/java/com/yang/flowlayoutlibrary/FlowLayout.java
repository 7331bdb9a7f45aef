/*
 * Stand-in for com.yang.flowlayoutlibrary.FlowLayout (not served by any registry): text chips laid in
 * rows that wrap. setSingleChoiceViews keeps one chip checked; setViews toggles chips, up to a
 * maximum when one is given (0: none). A tap hands the listener the chip's text, its new state and
 * the checked texts (null when none is checked).
 */
package com.yang.flowlayoutlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String content, boolean isChecked, List<String> checkedList);
    }

    private int textSize = 14;
    private int textColor = Color.BLACK;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int textPaddingH;
    private int textPaddingV;
    private boolean singleChoice;
    private int maxChecked;
    private List<String> checkedList = new ArrayList<>();
    private int contentWidth;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setHorizontalSpacing(int dp) {
        horizontalSpacing = dp;
    }

    public void setVerticalSpacing(int dp) {
        verticalSpacing = dp;
    }

    public void setTextPaddingH(int dp) {
        textPaddingH = dp;
    }

    public void setTextPaddingV(int dp) {
        textPaddingV = dp;
    }

    public void setSingleChoiceViews(List<String> list, OnItemClickListener listener) {
        setSingleChoiceViews(list, listener, null);
    }

    public void setSingleChoiceViews(List<String> list, OnItemClickListener listener, String checked) {
        show(list, listener, checked == null ? null : Collections.singletonList(checked), true, 0);
    }

    public void setViews(List<String> list, OnItemClickListener listener) {
        setViews(list, listener, null, 0);
    }

    public void setViews(List<String> list, OnItemClickListener listener, List<String> checked, int maxChecked) {
        show(list, listener, checked, false, maxChecked);
    }

    private void show(List<String> list, OnItemClickListener listener, List<String> checked, boolean single, int max) {
        removeAllViews();
        singleChoice = single;
        maxChecked = max;
        checkedList = new ArrayList<>();
        for (String content : list) {
            addChip(content, listener, checked != null && checked.contains(content)
                    && !(single && !checkedList.isEmpty()));
        }
    }

    public void addView(String content, OnItemClickListener listener) {
        addChip(content, listener, false);
    }

    private void addChip(String content, OnItemClickListener listener, boolean checked) {
        TextView chip = new TextView(getContext());
        chip.setText(content);
        chip.setTextSize(textSize);
        chip.setPadding(dp(textPaddingH), dp(textPaddingV), dp(textPaddingH), dp(textPaddingV));
        if (checked) {
            checkedList.add(content);
        }
        paint(chip, checked);
        chip.setOnClickListener(v -> tap(chip, content, listener));
        addView(chip);
    }

    private void tap(TextView chip, String content, OnItemClickListener listener) {
        if (singleChoice) {
            for (int i = 0; i < getChildCount(); i++) {
                paint((TextView) getChildAt(i), false);
            }
            checkedList.clear();
        } else if (chip.isSelected()) {
            checkedList.remove(content);
            paint(chip, false);
            listener.onItemClick(content, false, checkedList.isEmpty() ? null : checkedList);
            return;
        } else if (maxChecked > 0 && checkedList.size() >= maxChecked) {
            return;
        }
        checkedList.add(content);
        paint(chip, true);
        listener.onItemClick(content, true, checkedList);
    }

    private void paint(TextView chip, boolean checked) {
        chip.setSelected(checked);
        chip.setTextColor(checked ? Color.WHITE : textColor);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setColor(checked ? 0xFF2F7DE1 : 0xFFEEEEEE);
        chip.setBackground(background);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = place(width, false);
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Puts the chips in rows within width, laying them out if asked; gives the height used. */
    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            int w = chip.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + dp(verticalSpacing);
                rowHeight = 0;
            }
            if (layout) {
                chip.layout(x, y, x + w, y + chip.getMeasuredHeight());
            }
            contentWidth = Math.max(contentWidth, x + w + getPaddingRight());
            x += w + dp(horizontalSpacing);
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
        }
        return y + rowHeight + getPaddingBottom();
    }
}
