/*
 * Draws a vertical picker of text rows from an AbstractWheelTextAdapter and lets the user drag or
 * fling it, then settles with one row centered. Touch moves and Scroller frames both feed pixel
 * deltas into doScroll. doScroll keeps scrollOffset within about half a row by shifting
 * currentItem through setCurrentItem, which is what notifies the change listeners. After the
 * finger lifts, computeScroll drives the fling, then a short snap scroll that brings scrollOffset
 * back to zero, and only then reports the end of scrolling. The scrolling and touching flags keep
 * computeScroll idle during a drag.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.example.sodasoccer.ui.widget.Datepicker.AbstractWheelTextAdapter;
import com.example.sodasoccer.ui.widget.Datepicker.OnWheelChangedListener;
import com.example.sodasoccer.ui.widget.Datepicker.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列 visibleItems 行文字，中间一行为当前项；拖动、甩动切换，停下后对齐到整行
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter adapter;
    /**
     * Row count used by onMeasure for the view height and, with one extra row on each side, by
     * onDraw.
     */
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    private boolean cyclic;
    /**
     * 当前项相对中线的偏移（像素），向下为正
     */
    private int scrollOffset;
    /**
     * True from the first drag or fling until the snap scroll has brought scrollOffset back to
     * zero; onScrollingStarted and onScrollingFinished fire when it changes.
     */
    private boolean scrolling;
    /**
     * Set while a finger is down so that computeScroll leaves scrollOffset to the touch handler.
     */
    private boolean touching;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Y of the last move that was applied, advanced only by the whole pixels actually scrolled so
     * the fractional remainder carries into the next move.
     */
    private float lastY;
    /**
     * Scroller position already applied; the fling and the snap scroll both start at 0, so it is
     * reset to 0 before each one.
     */
    private int lastScrollerY;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(1);
    }

    /**
     * Clamps currentItem to the new last index (0 when empty) without notifying listeners, and
     * relayouts because row height comes from the adapter's text size.
     */
    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设为当前项，变化时通知 OnWheelChangedListener
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Wraps in both directions, e.g. count 10 and index -1 gives ((-1 % 10) + 10) % 10 =
            // 9.
            index = ((index % count) + count) % count;
        }
        // Listeners fire only when the item actually changes; the view is redrawn either way.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getTextSizePx() {
        int sp = adapter == null ? AbstractWheelTextAdapter.DEFAULT_TEXT_SIZE : adapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        // Row height is 2.2 times the text size in pixels, truncated, e.g. 48px text gives 105px
        // rows.
        return (int) (getTextSizePx() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        // Uses the offered width unless the parent leaves it unspecified, in which case the view
        // is six text sizes wide; height is resolved against the parent's spec.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (getTextSizePx() * 6) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two divider lines frame the center row whether or not there are items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        textPaint.setTextSize(getTextSizePx());
        // Offset from a row's center line to the text baseline, so the glyphs sit vertically
        // centered on y.
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
        // Draws one extra row beyond each visible edge so rows sliding in during a scroll are
        // already painted, e.g. 5 visible items draw offsets -3..3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollOffset;
            // Fraction of the half height between this row and the center, capped at 1; the alpha
            // below fades from 255 at the center to 76 at the edge.
            float distance = Math.min(1f, Math.abs(y - centerY) / (centerY == 0 ? 1 : centerY));
            // Only the center row gets the darker color, and only while it is less than half a row
            // off center.
            textPaint.setColor(i == 0 && Math.abs(scrollOffset) < itemHeight / 2 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(text, 0, text.length(), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the wheel has the
                // down event.
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                // A new touch stops any running fling or snap at once.
                scroller.forceFinished(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startScrolling();
                // Truncated to whole pixels because scrollOffset is an int.
                int moveDelta = (int) (event.getY() - lastY);
                doScroll(moveDelta);
                lastY += moveDelta;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                int max = getItemHeight() * getItemsCount();
                // Flings from 0, with travel limited to the full list height in each direction;
                // computeScroll turns the positions into deltas.
                scroller.fling(0, 0, 0, velocityY, 0, 0, -max, max);
                startScrolling();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Nothing to do while idle or while the finger is driving the offset.
        if (!scrolling || touching) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            postInvalidate();
        } else if (scrollOffset != 0) {
            // 对齐到最近的整行
            lastScrollerY = 0;
            // Scrolls by -scrollOffset over 200 ms, e.g. an offset of 14 moves back 14px so the
            // current row lands on the center line.
            scroller.startScroll(0, 0, 0, -scrollOffset, 200);
            postInvalidate();
        } else {
            // Reached only once the offset is exactly zero, so the finished callback always
            // follows the snap.
            scrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * 内容移动 delta 像素，越过半行时切换当前项；非循环时到头不再移动
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        scrollOffset += delta;
        // Rounds scrollOffset to the nearest whole number of rows, e.g. row height 44 and offset
        // 30 give (30 + 22) / 44 = 1, so the previous item becomes current and the offset becomes
        // 30 - 44 = -14.
        int steps = (scrollOffset > 0 ? scrollOffset + itemHeight / 2 : scrollOffset - itemHeight / 2) / itemHeight;
        if (steps != 0) {
            int target = currentItem - steps;
            if (!cyclic) {
                if (target < 0) {
                    // Without cycling, the step count is cut so the target stops at the first or
                    // last item, and the offset is reduced only by the rows actually passed.
                    steps = currentItem;
                    target = 0;
                } else if (target >= count) {
                    steps = currentItem - (count - 1);
                    target = count - 1;
                }
            }
            // Subtracting the rows passed keeps the content visually in place while currentItem
            // changes.
            scrollOffset -= steps * itemHeight;
            setCurrentItem(target);
        }
        // At either end of a non-cyclic list the content may not be pulled past the edge; the
        // offset is zeroed and any fling is stopped so computeScroll moves straight to finishing.
        if (!cyclic) {
            if (currentItem == 0 && scrollOffset > 0) {
                scrollOffset = 0;
                scroller.forceFinished(true);
            } else if (currentItem == count - 1 && scrollOffset < 0) {
                scrollOffset = 0;
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }
}
