/*
 * Extends ScrollView with a scroll switch and position callbacks. When canScroll is false, both
 * touch hooks return false without calling super, so drags are neither intercepted nor scrolled.
 * Each scroll change first reports the new position. It then reports the top when t is 0 and the
 * bottom when the visible bottom reaches the child's measured height.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可禁止滚动、并回调滚动位置（到顶、到底）的ScrollView
 */
public class MainScllowView extends ScrollView {
    private boolean canScroll = true;
    private OnZdyScrollViewListener listener;

    public MainScllowView(Context context) {
        super(context);
    }

    public MainScllowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainScllowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnZdyScrollViewListener(OnZdyScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps super from ever seeing the event while scrolling is off.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.ScrollTo(l, t);
        if (t == 0) {
            listener.ScrollListener();
        }
        // 滚到底部
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            listener.ZdyScrollViewListener();
        }
    }

    public interface OnZdyScrollViewListener {
        /**
         * 滚动到了底部
         */
        void ZdyScrollViewListener();

        /**
         * 滚动到了 (x, y)
         */
        void ScrollTo(int x, int y);

        /**
         * 回到了顶部
         */
        void ScrollListener();
    }
}
