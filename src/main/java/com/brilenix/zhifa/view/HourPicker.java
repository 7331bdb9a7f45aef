/*
 * Builds the labels once in the constructor: max + 1 zero-padded strings whose index equals the
 * picker value, so value 7 shows "07". The package-private constructor lets a subclass choose
 * another max, as MinutePicker does with 59.
 */
package com.brilenix.zhifa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Scrolling picker of the hours "00" to "23".
 */
public class HourPicker extends NumberPicker {

    public HourPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 23);
    }

    HourPicker(Context context, AttributeSet attrs, int max) {
        super(context, attrs);
        String[] values = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            values[i] = String.format("%02d", i);
        }
        setMinValue(0);
        setMaxValue(max);
        setDisplayedValues(values);
        // 只能滚动选择，不弹出键盘
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setSelectedHour(int hour) {
        setValue(hour);
    }

    /**
     * The selected value as shown, two digits, e.g. "09".
     */
    public String getHourText() {
        // Indexing by getValue works because the minimum is 0, so each value is also its label's
        // position.
        return getDisplayedValues()[getValue()];
    }
}
