/*
 * Maps each wheel index to minValue + index. The number is formatted with the optional format
 * string and followed by the label.
 */
package com.example.sodasoccer.ui.widget.Datepicker;

import android.content.Context;

/**
 * minValue 到 maxValue 的数字条目，可指定格式（如 "%02d"）和单位（如 "年"）
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private int minValue;
    private int maxValue;
    private String format;
    /**
     * Never null: it starts empty, and setLabel maps null to empty, so concatenation never appends
     * "null".
     */
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * 显示在数字后的单位
     */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: min 1 and max 12 give 12 items. If maxValue is below minValue,
        // the count drops below one.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d", minValue 1 and index 4, the value 5 becomes "05" and then gets the
        // label appended. Without a format, the plain decimal string is used.
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return text + label;
    }
}
