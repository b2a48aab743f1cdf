/*
 * Draws a ring in three passes over the same oval. A full grey track comes first, then the second
 * progress, then the progress on top. Both progress arcs sweep clockwise from the top in
 * proportion to max. setProgress clamps both values into 0..max and requests a redraw, and the
 * stroke width is one tenth of the smaller side.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环，从顶部顺时针画进度（蓝）；第二进度（浅蓝）画在进度之下
 */
public class RoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int progress;
    private double secondProgress;
    private int max = 100;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param progress       进度
     * @param secondProgress 第二进度
     * @param max            最大值，不大于0时按100
     */
    public void setProgress(int progress, double secondProgress, int max) {
        // For setProgress(150, 30.5, 0): max becomes 100, progress is clamped to 100, and the
        // second progress stays 30.5.
        this.max = max > 0 ? max : 100;
        this.progress = Math.max(0, Math.min(progress, this.max));
        this.secondProgress = Math.max(0, Math.min(secondProgress, this.max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ring = Math.min(getWidth(), getHeight()) / 10f;
        float half = ring / 2;
        // The oval is inset by half the stroke, so the ring's outer edge meets the padded bounds
        // instead of being clipped.
        mOval.set(half + getPaddingLeft(), half + getPaddingTop(),
                getWidth() - half - getPaddingRight(), getHeight() - half - getPaddingBottom());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ring);
        mPaint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#a8d8ff"));
        // -90 degrees is the top in canvas angles. This arc is drawn before the main progress, so
        // where both cover, the main color shows.
        canvas.drawArc(mOval, -90, (float) (360 * secondProgress / max), false, mPaint);
        mPaint.setColor(Color.parseColor("#009dff"));
        canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
    }
}
