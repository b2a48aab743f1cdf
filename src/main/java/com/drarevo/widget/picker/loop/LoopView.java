/*
 * Draws a vertical wheel of strings and scrolls it in pixels through mScrollPos. A drag moves it
 * directly, a fast release starts an OverScroller fling, and computeScroll feeds the scroller's
 * position back on each frame. When motion stops, settle animates to the nearest row. Once exactly
 * aligned, it wraps the position to a list index, stores it as the selection and calls the
 * listener. In loop mode, rows outside the list map back into it by modulo; otherwise scrolling is
 * clamped between the first and last item.
 */
package com.drarevo.widget.picker.loop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动，松手后对齐到最近的一项并回调。默认首尾循环，setNotLoop 后不循环
 */
public class LoopView extends View {
    /**
     * Used only for the preferred height, here five 40dp rows.
     */
    private static final int VISIBLE_ROWS = 5;
    private List<String> mItems = new ArrayList<>();
    private boolean mLoop = true;
    private final int mItemHeight;
    /** 以像素计的滚动位置，第 i 项居中时为 i * mItemHeight */
    private int mScrollPos;
    /**
     * -1 until a position is set; getSelectedItem reports that as 0.
     */
    private int mSelected = -1;
    private float mLastY;
    private final OverScroller mScroller;
    /**
     * Obtained on the first touch and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    private final int mMinFling;
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        mItemHeight = (int) (40 * density);
        mScroller = new OverScroller(context);
        mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mCenterPaint.setTextSize(17 * scaled);
        mCenterPaint.setColor(0xFF333333);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(15 * scaled);
        mOuterPaint.setColor(0xFFAFAFAF);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(Math.max(1, density));
    }

    public void setItems(List<String> items) {
        // The list is kept by reference, and any running fling is stopped so it cannot settle
        // against the old positions.
        mItems = items == null ? new ArrayList<String>() : items;
        mScroller.forceFinished(true);
        // Keeps the current selection if it still fits, else uses the last item; for example
        // selection 7 with 3 new items gives 2.
        setPosition(mItems.isEmpty() ? 0 : Math.min(getSelectedItem(), mItems.size() - 1));
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        mScroller.forceFinished(true);
        setPosition(position);
    }

    private void setPosition(int position) {
        if (mItems.isEmpty()) {
            position = 0;
        } else if (position < 0 || position >= mItems.size()) {
            position = 0;
        }
        mSelected = position;
        // Jumps straight to the row with no animation and no listener call.
        mScrollPos = position * mItemHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getSelectedItem() {
        // Maps the -1 of an unset selection to 0.
        return Math.max(mSelected, 0);
    }

    private int indexAt(int row) {
        int n = mItems.size();
        if (mLoop) {
            // The double modulo keeps negative rows in range; for example row -1 with 5 items
            // gives 4.
            return ((row % n) + n) % n;
        }
        // Without looping the row is returned as it is and may lie outside the list; onDraw skips
        // such rows.
        return row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize follows an exact or smaller parent limit and otherwise asks for five rows.
        int height = resolveSize(mItemHeight * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int centerX = getWidth() / 2;
        // Two lines one row-height apart mark the selection band around the centre.
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        if (mItems.isEmpty()) {
            return;
        }
        // Covers rows whose centres lie within half the view height, plus one extra row on each
        // side; for example height 600, row 120 and scroll 240 give rows -2 to 6.
        int firstRow = (int) Math.floor((mScrollPos - centerY) / (float) mItemHeight) - 1;
        int lastRow = (int) Math.ceil((mScrollPos + centerY) / (float) mItemHeight) + 1;
        for (int row = firstRow; row <= lastRow; row++) {
            int index = indexAt(row);
            if (index < 0 || index >= mItems.size()) {
                continue;
            }
            // Row centre in view coordinates; in that example row 2 lands at 300, the middle.
            float y = centerY + row * mItemHeight - mScrollPos;
            // Only the row whose centre is within half a row of the middle uses the larger, darker
            // paint.
            boolean center = Math.abs(y - centerY) < mItemHeight / 2f;
            Paint paint = center ? mCenterPaint : mOuterPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(mItems.get(index), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is not consumed, so the parent gets it.
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps the parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy and scrolls towards later rows.
                int dy = (int) (mLastY - event.getY());
                mScrollPos = clamp(mScrollPos + dy);
                // Moves mLastY by the whole pixels used, so the dropped fraction carries over; for
                // example going from 100.0 to 97.6 gives dy 2 and mLastY 98.0.
                mLastY -= dy;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    int min = mLoop ? Integer.MIN_VALUE / 2 : 0;
                    int max = mLoop ? Integer.MAX_VALUE / 2 : (mItems.size() - 1) * mItemHeight;
                    // Velocity is negated because a downward finger lowers mScrollPos. In loop
                    // mode the half-range limits leave the fling practically unbounded while
                    // keeping headroom below int overflow; otherwise it stops at the first or last
                    // row.
                    mScroller.fling(0, mScrollPos, 0, -velocity, 0, 0, min, max);
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    private int clamp(int pos) {
        if (mLoop) {
            return pos;
        }
        // Range runs from 0 to the last row's offset; for example 3 items of 120px give 0 to 240.
        return Math.max(0, Math.min(pos, (mItems.size() - 1) * mItemHeight));
    }

    @Override
    public void computeScroll() {
        // Drives both flings and settle animations: each frame copies the scroller position and
        // redraws.
        if (mScroller.computeScrollOffset()) {
            mScrollPos = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished()) {
                // A finished fling leads to a snap; a finished snap is already aligned, so this
                // second call makes the selection.
                settle();
            }
        }
    }

    /**
     * 对齐到最近的一项；已对齐时更新选中项并回调
     */
    private void settle() {
        // Nearest row; for example 250px with 120px rows rounds 2.08 to row 2, target 240, so a
        // 200ms scroll of -10 starts.
        int row = Math.round(mScrollPos / (float) mItemHeight);
        int target = row * mItemHeight;
        if (target != mScrollPos) {
            mScroller.startScroll(0, mScrollPos, 0, target - mScrollPos, 200);
            invalidate();
            return;
        }
        int index = indexAt(row);
        // In loop mode the position is folded back into the list range, so it does not grow
        // without limit across turns.
        mScrollPos = index * mItemHeight;
        mSelected = index;
        if (mListener != null) {
            mListener.onItemSelected(index);
        }
    }
}
