/*
 * Forces single-line text and shrinks its size in 1 px steps until the text fits the width between
 * the paddings, never going below half the starting size. The starting size is captured once in
 * the constructor, so later setTextSize calls from outside do not raise this ceiling. Refitting
 * runs whenever the text changes and whenever the width changes.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 单行文字放不下时自动缩小字号（最小为原字号的一半）
 */
public class AutofitTextView extends AppCompatTextView {
    private final float mMaxTextSize;
    private final Paint mPaint = new Paint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setSingleLine();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before layout getWidth is 0, and while the superclass constructor sets text mMaxTextSize
        // is still 0; the early return in refitText covers both until onSizeChanged supplies a
        // real width.
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }

    private void refitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || mMaxTextSize == 0) {
            return;
        }
        String text = getText().toString();
        float size = mMaxTextSize;
        // Trial sizes are measured on a copy of the view's paint so they do not change what is
        // drawn. For example, with a 40 px maximum and text 300 px wide in 250 px, size drops 1 px
        // at a time until the text fits or reaches 20 px.
        mPaint.set(getPaint());
        mPaint.setTextSize(size);
        while (size > mMaxTextSize / 2 && mPaint.measureText(text) > available) {
            size -= 1;
            mPaint.setTextSize(size);
        }
        // Skipping an unchanged size avoids a needless relayout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
