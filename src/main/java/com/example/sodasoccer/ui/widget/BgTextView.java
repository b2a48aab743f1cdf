/*
 * A TextView that draws a thin outline around its whole measured area and paints its text in the
 * same color. The color comes from the bg_color attribute when the view is built, and setBgColor
 * can replace it and redraw the view. The outline's size comes from the dimensions recorded during
 * measurement.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.sodasoccer.R;

public class BgTextView extends TextView {
    private Paint paint;
    /**
     * The constructor always overwrites this initial value, falling back to opaque white when the
     * attribute is unset.
     */
    int bgColor = 0xffff0000;
    int mWidth;
    int mHeight;

    public BgTextView(Context context) {
        this(context, null);
    }

    public BgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BgTextView, 0, 0);
        // Opaque white is used when bg_color is unset.
        bgColor = typedArray.getInteger(R.styleable.BgTextView_bg_color, 0xffffffff);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so onDraw can size the outline rectangle to the measured bounds.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);
        RectF r = new RectF(0, 0, mWidth, mHeight);
        // Zero corner radii give a plain rectangle with square corners.
        canvas.drawRoundRect(r, 0, 0, paint);
        setTextColor(bgColor);
    }

    public void setBgColor(int color) {
        bgColor = color;
        invalidate();
    }
}
