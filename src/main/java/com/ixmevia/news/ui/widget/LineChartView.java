/*
 * Draws grey axes along the left and bottom edges, inset by an 8 dp padding, then a blue polyline
 * through the values from setData with a dot at each point. Points are spread evenly across the
 * width, and each y is scaled against the largest value so the peak reaches the top inset.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 折线图：按顺序等距画出各点，纵轴从 0 到最大值
 */
public class LineChartView extends View {
    private float[] mData = new float[0];
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mPadding;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPadding = 8 * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * density);
        mLinePaint.setColor(0xFF4378E2);
        mAxisPaint.setStrokeWidth(density);
        mAxisPaint.setColor(0xFFDDDDDD);
        mPointPaint.setColor(0xFF4378E2);
    }

    public void setData(float[] data) {
        // null becomes an empty array so onDraw can read its length; the caller's array is kept
        // rather than copied, so later edits to it show on the next redraw.
        mData = data == null ? new float[0] : data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = mPadding;
        float bottom = getHeight() - mPadding;
        float width = getWidth() - 2 * mPadding;
        float height = getHeight() - 2 * mPadding;
        canvas.drawLine(left, bottom, left + width, bottom, mAxisPaint);
        canvas.drawLine(left, mPadding, left, bottom, mAxisPaint);
        if (mData.length == 0) {
            return;
        }
        // max starts at 0, so negative values never raise it; when every value is 0 or below, max
        // becomes 1 to avoid dividing by zero, and negatives plot below the axis.
        float max = 0;
        for (float v : mData) {
            max = Math.max(max, v);
        }
        if (max <= 0) {
            max = 1;
        }
        // Spacing between points: five values over a 400 px chart width give 100 px steps; a
        // single value gets step 0 and sits on the left axis.
        float step = mData.length > 1 ? width / (mData.length - 1) : 0;
        mPath.reset();
        for (int i = 0; i < mData.length; i++) {
            float x = left + i * step;
            // For example, value 50 with max 100 and a 200 px height lands 100 px above the bottom
            // line.
            float y = bottom - mData[i] / max * height;
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            // The dot radius equals the line's stroke width, 2 dp.
            canvas.drawCircle(x, y, mLinePaint.getStrokeWidth(), mPointPaint);
        }
        canvas.drawPath(mPath, mLinePaint);
    }
}
