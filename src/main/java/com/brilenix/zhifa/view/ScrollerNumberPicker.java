package com.brilenix.zhifa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Scrolling picker over a list of texts, with an optional id per text.
 */
public class ScrollerNumberPicker extends NumberPicker {

    List<String> data, ids;

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This blocks the inner text field from taking focus, so the values can only be scrolled,
        // not typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * ids may be null; the selected id is then the position of the selected text.
     */
    public void setData(List<String> data, List<String> ids) {
        this.data = data;
        this.ids = ids;
        // The old names are cleared before the range changes, so a shorter old array is never
        // indexed by the new range. Empty data gives max -1, and NumberPicker throws on that.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
        setValue(0);
    }

    public String getSelectedText() {
        return data.get(getValue());
    }

    public String getSelectedId() {
        // ids, when given, needs an entry for every text. With ids null, the third text gives "2".
        return ids == null ? getValue() + "" : ids.get(getValue());
    }
}
