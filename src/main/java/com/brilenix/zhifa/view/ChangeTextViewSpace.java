package com.brilenix.zhifa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose letters can be spaced apart by a number of dp.
 */
public class ChangeTextViewSpace extends TextView {

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Letter spacing is in ems, so the dp value is turned into a share of the text size.
     */
    public void setSpacing(float spacing) {
        // Example: 2 dp at density 3 is 6 px, and with a 36 px text size that gives 6 / 36 ≈ 0.167
        // em.
        setLetterSpacing(spacing * getResources().getDisplayMetrics().density / getTextSize());
    }
}
