/*
 * Claims the touch stream on ACTION_DOWN, then gives it back to the parent once a move is more
 * vertical than horizontal. Vertical drags therefore reach the outer list, while horizontal ones
 * stay with the pager.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 列表头部的轮播ViewPager：横向滑动时不让外层列表或下拉刷新拦截事件
 */
public class TopNewsViewpager extends ViewPager {
    private float downX;
    private float downY;

    public TopNewsViewpager(Context context) {
        super(context);
    }

    public TopNewsViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Asks ancestors not to intercept from the first touch on. The request lasts until
                // it is released below or the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 竖向为主的滑动交还给外层
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
