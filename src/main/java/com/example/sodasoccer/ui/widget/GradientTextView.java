/*
 * Paints the text with a horizontal linear gradient. It installs a shader on the text paint
 * whenever the view's size changes.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字带左右渐变色（蓝到青）的TextView
 */
public class GradientTextView extends TextView {
    private static final int START_COLOR = Color.parseColor("#3861b5");
    private static final int END_COLOR = Color.parseColor("#00b4ff");

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0) {
            // The gradient spans from 0 to the current width, so it is rebuilt on each resize.
            // CLAMP keeps the end colors beyond the edges, and a width of 0 leaves the previous
            // shader in place.
            getPaint().setShader(new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        }
    }
}
