/*
 * Adds nothing to ImageView. All three constructors just delegate, so appearance and click
 * handling come from layout attributes and callers.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 悬浮在列表上的圆形按钮（发布动态）
 */
public class FloatButton extends ImageView {

    public FloatButton(Context context) {
        super(context);
    }

    public FloatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
