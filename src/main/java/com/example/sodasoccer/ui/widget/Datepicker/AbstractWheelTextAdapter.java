/*
 * Defines what a wheel column needs, an item count and the text for each index. It also keeps the
 * context and a text size that subclasses and callers share.
 */
package com.example.sodasoccer.ui.widget.Datepicker;

import android.content.Context;

/**
 * WheelView 的文字条目适配器基类
 */
public abstract class AbstractWheelTextAdapter {
    /**
     * 默认字号（sp）
     */
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    /**
     * Starts at DEFAULT_TEXT_SIZE; setTextSize stores any value without checking it.
     */
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * 字号（sp）
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }
}
