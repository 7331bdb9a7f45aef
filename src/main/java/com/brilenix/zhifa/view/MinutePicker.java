package com.brilenix.zhifa.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Scrolling picker of the minutes "00" to "59"; getHourText() gives the selected minute.
 */
public class MinutePicker extends HourPicker {

    public MinutePicker(Context context, AttributeSet attrs) {
        // Reuses the hour picker with max 59, giving "00" to "59".
        super(context, attrs, 59);
    }

    public void setSelectedMinute(int minute) {
        setValue(minute);
    }
}
