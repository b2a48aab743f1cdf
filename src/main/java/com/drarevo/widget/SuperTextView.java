/*
 * TextView that draws a rounded outline around its bounds before drawing the text. The outline has
 * a 2 dp corner radius and a stroke of half a dp, but never less than 1 px.
 */
package com.drarevo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带圆角描边的小标签文字，描边颜色由 setStrokeColor 设置
 */
public class SuperTextView extends AppCompatTextView {
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 2 * density;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(Math.max(1, density * 0.5f));
        // The outline starts in the text color at construction time; later text color changes do
        // not affect it.
        mStrokePaint.setColor(getCurrentTextColor());
    }

    public void setStrokeColor(int color) {
        mStrokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStrokePaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the whole line stays inside the view: at density 3 the
        // stroke is 1.5 px and the inset is 0.75 px.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mStrokePaint);
        super.onDraw(canvas);
    }
}
