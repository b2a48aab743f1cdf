/*
 * Pairs a row layout with a RecyclerView touch listener that reveals side menus by scrolling the
 * row's own content. The layout places children side by side, the first as wide as the row, and
 * exposes menus through scrollX, which dragTo clamps between 0 and the menu width and smoothTo
 * animates through a Scroller driven by computeScroll. On touch down the listener picks the
 * touched row and closes a previously opened row when needed; it claims a mostly horizontal move
 * past the touch slop, drags the row, and on release snaps it open or shut at the halfway point.
 * It remembers at most one opened row.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单条目：第一个子 View 是主体（占满宽度），其后的子 View 是菜单，排在主体右侧，左滑露出。
 * 滑动由 RecyclerView 上的 OnSwipeItemTouchListener 驱动
 */
public class SwipeItemLayout extends ViewGroup {
    private final Scroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever the mode, so the row expects a bounded width such as a
        // list gives.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View main = getChildAt(0);
        int height = 0;
        if (main != null) {
            // The main child is forced to exactly the row width, and its measured height becomes
            // the row height.
            main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, main.getLayoutParams().height));
            height = main.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menus take their width from their own layout params but are forced to the main
            // child's height.
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The measured width covers only the visible row; menus extend past it and come into view
        // by scrolling.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are laid end to end from x 0, so menus start at the main child's right
            // edge: a 1080 px row with two 120 px menus places them at 1080 and 1200.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * Sum of measured menu widths; it is 0 before measuring or with no menu, which keeps the row
     * from opening.
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    void dragTo(int x) {
        // Clamps so the row never scrolls right of closed or past the last menu: with a 240 px
        // menu, 300 becomes 240 and -20 becomes 0.
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    void smoothTo(int x) {
        // Stops any animation still running so the new one starts from the current scroll
        // position.
        mScroller.forceFinished(true);
        // Animates from the current scroll to x over 200 ms; computeScroll applies each step.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    @Override
    public void computeScroll() {
        // Invalidating while the Scroller runs makes the framework call computeScroll again for
        // the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * 加到 RecyclerView 上：横向拖动条目露出/收起菜单，同一时刻只开一个，点别处先收起已打开的条目
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int mTouchSlop;
        private SwipeItemLayout mTouched;
        private SwipeItemLayout mOpened;
        private float mDownX, mDownY;
        private int mStartScroll;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // isOpen is checked again because the remembered row may already be back at
                    // scroll 0.
                    if (mOpened != null && mOpened.isOpen()) {
                        // onMenu holds when the touch x, measured from the row's left, lies past
                        // the visible part of the main child: with a 1080 px row at scrollX 240,
                        // touches beyond 840 hit the menu.
                        boolean onMenu = mTouched == mOpened && e.getX() - mOpened.getLeft() > mOpened.getWidth() - mOpened.getScrollX();
                        if (!onMenu) {
                            // 点在菜单之外：先收起，这次触摸不再传给条目
                            mOpened.smoothTo(0);
                            mOpened = null;
                            mTouched = null;
                            // Returning true intercepts the gesture; onTouchEvent then returns at
                            // once because mDragging is false, so the rest of this touch never
                            // reaches the rows.
                            return true;
                        }
                    }
                    if (mTouched != null) {
                        // The starting scroll is recorded so a drag on an already open row
                        // continues from its current offset.
                        mStartScroll = mTouched.getScrollX();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // A drag starts only on a swipe row, past the touch slop and more horizontal
                    // than vertical, which leaves vertical scrolling to the list.
                    if (mTouched != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        // Stops the list's parent from intercepting, so an enclosing view cannot
                        // take over the horizontal drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!mDragging || mTouched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises the scroll: a 100 px leftward drag from scroll 0 asks for
                    // 100, which dragTo then clamps.
                    mTouched.dragTo(mStartScroll + (int) (mDownX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Past half the menu width the row snaps open: with a 240 px menu, release at
                    // 130 opens and release at 120 closes.
                    boolean open = mTouched.getScrollX() > mTouched.getMenuWidth() / 2;
                    mTouched.smoothTo(open ? mTouched.getMenuWidth() : 0);
                    // Only a row left open is remembered for the next touch down.
                    mOpened = open ? mTouched : null;
                    mDragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
