// Stand-in for SwipeBackHelper's SwipeBackPage (not served): the swipe-back settings of one activity; its content
// is wrapped in a layout that follows a drag from the left edge and finishes the activity past the close percent.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackPage {

    final Activity mActivity;
    private SwipeLayout mLayout;
    private boolean mEnable = true;
    private int mEdgeSize;
    private float mEdgePercent;
    private float mSensitivity = 1f;
    private float mClosePercent = 0.3f;
    private boolean mRelateEnable;
    private int mRelateOffset = 500;
    private boolean mDisallowIntercept;
    private final List<SwipeListener> mListeners = new ArrayList<>();

    SwipeBackPage(Activity activity) {
        mActivity = activity;
    }

    void onCreate() {
        mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayout = new SwipeLayout();
        mEdgeSize = (int) (20 * mActivity.getResources().getDisplayMetrics().density);
    }

    /** 把窗口内容放进可拖动的布局 */
    void onPostCreate() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        if (mLayout.getParent() != null || decor.getChildCount() == 0) return;
        View decorChild = decor.getChildAt(0);
        TypedArray a = mActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        decorChild.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        decor.removeView(decorChild);
        mLayout.addView(decorChild);
        decor.addView(mLayout);
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        mEdgeSize = swipeEdge;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float swipeEdgePercent) {
        mEdgePercent = swipeEdgePercent;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        mSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        mClosePercent = percent;
        return this;
    }

    /** 滑动时上一页跟着移动 */
    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        mRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        mRelateOffset = offset;
        return this;
    }

    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        mDisallowIntercept = disallow;
        return this;
    }

    public SwipeBackPage addListener(SwipeListener listener) {
        mListeners.add(listener);
        return this;
    }

    /**
     * Touches are tracked by hand here, where the library's swipe layout uses ViewDragHelper.
     */
    private class SwipeLayout extends FrameLayout {
        private float mDownX, mDownY;
        private boolean mFromEdge, mDragging;
        private VelocityTracker mVelocity;

        SwipeLayout() {
            super(mActivity);
        }

        /** 灵敏度越高，开始拖动需要的距离越短 */
        private int touchSlop() {
            return (int) (ViewConfiguration.get(mActivity).getScaledTouchSlop() / Math.max(mSensitivity, 0.01f));
        }

        private View content() {
            return getChildCount() > 0 ? getChildAt(0) : null;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!mEnable || mDisallowIntercept || content() == null) return false;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mFromEdge = mDownX <= Math.max(mEdgeSize, getWidth() * mEdgePercent);
                    mDragging = false;
                    if (mFromEdge) {
                        for (SwipeListener l : mListeners) l.onEdgeTouch();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - mDownX;
                    if (mFromEdge && dx > touchSlop() && dx > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                    }
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mFromEdge || !mEnable) return false;
            if (mVelocity == null) mVelocity = VelocityTracker.obtain();
            mVelocity.addMovement(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging && ev.getX() - mDownX > touchSlop()) mDragging = true;
                    if (mDragging) moveTo(Math.max(0, ev.getX() - mDownX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVelocity.computeCurrentVelocity(1000);
                    float vx = mVelocity.getXVelocity();
                    mVelocity.recycle();
                    mVelocity = null;
                    float x = content().getTranslationX();
                    boolean close = mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (x >= getWidth() * mClosePercent || vx > ViewConfiguration.get(mActivity).getScaledMinimumFlingVelocity() * 8);
                    mDragging = false;
                    mFromEdge = false;
                    settle(close);
                    break;
            }
            return true;
        }

        private void moveTo(float x) {
            content().setTranslationX(x);
            float percent = getWidth() == 0 ? 0 : x / getWidth();
            for (SwipeListener l : mListeners) l.onScroll(percent, (int) x);
            SwipeBackPage pre = SwipeBackHelper.getPrePage(SwipeBackPage.this);
            if (mRelateEnable && pre != null && pre.mLayout != null) {
                pre.mLayout.setTranslationX(-mRelateOffset * (1 - percent));
            }
        }

        private void settle(final boolean close) {
            content().animate().translationX(close ? getWidth() : 0).setDuration(200)
                    .setUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                            moveTo(content().getTranslationX());
                        }
                    })
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            SwipeBackPage pre = SwipeBackHelper.getPrePage(SwipeBackPage.this);
                            if (pre != null && pre.mLayout != null) pre.mLayout.setTranslationX(0);
                            if (close) {
                                for (SwipeListener l : mListeners) l.onScrollToClose();
                                mActivity.finish();
                                mActivity.overridePendingTransition(0, 0);
                            }
                        }
                    });
        }
    }
}
