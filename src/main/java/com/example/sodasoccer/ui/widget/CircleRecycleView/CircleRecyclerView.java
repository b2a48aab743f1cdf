/*
 * Builds a carousel on RecyclerView. After every layout and scroll step, the optional ItemViewMode
 * is applied to each visible child. When scrolling goes idle with center forcing on, the child
 * whose midpoint is nearest the horizontal center is smoothly scrolled to it. One shared click
 * listener is put on each attached child. Scroll events are also relayed to an optional
 * OnScrollListener after the internal handling.
 */
package com.example.sodasoccer.ui.widget.CircleRecycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向轮播列表：滚动时对子View施加 ItemViewMode，停下后把最近的条目滚到正中（setNeedCenterForce），
 * 点中间的条目回调 OnCenterItemClickListener，点两边的条目把它滚到中间。
 * setNeedLoop 时适配器应返回极大的条目数，首次布局停在中间位置
 */
public class CircleRecyclerView extends RecyclerView {
    private ItemViewMode mViewMode;
    private boolean mNeedCenterForce;
    private boolean mNeedLoop;
    /**
     * Cleared only by the one jump to the middle, so later layouts keep the user's position.
     */
    private boolean mFirstLayout = true;
    private OnCenterItemClickListener mCenterItemClickListener;
    /**
     * Inside this class the nested OnScrollListener below hides RecyclerView.OnScrollListener, so
     * this field and setOnScrollListener use the nested interface.
     */
    private OnScrollListener mScrollListener;

    /**
     * Resolves the nearest-to-center child at click time, so which child counts as centered
     * changes as the list scrolls.
     */
    private final View.OnClickListener mChildClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == findCenterView()) {
                if (mCenterItemClickListener != null) {
                    mCenterItemClickListener.onCenterItemClick(v);
                }
            } else {
                smoothScrollToCenter(v);
            }
        }
    };

    public CircleRecyclerView(Context context) {
        super(context);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewMode(ItemViewMode mode) {
        mViewMode = mode;
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        mNeedCenterForce = needCenterForce;
    }

    public void setNeedLoop(boolean needLoop) {
        mNeedLoop = needLoop;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        mCenterItemClickListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Jumps to itemCount / 2 so there is room to scroll both ways; with 10000 items it lands
        // on 5000. mFirstLayout is cleared only when the jump happens, so an empty adapter retries
        // on later layouts.
        if (mFirstLayout && mNeedLoop && getAdapter() != null && getAdapter().getItemCount() > 0
                && getLayoutManager() instanceof LinearLayoutManager) {
            mFirstLayout = false;
            getLayoutManager().scrollToPosition(getAdapter().getItemCount() / 2);
        }
        // Reapplied after every layout, because children may have moved or been rebound.
        applyViewMode();
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Replaces any click listener the adapter set on the item view itself.
        child.setOnClickListener(mChildClickListener);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Runs before the relay, so item effects follow each scroll step.
        applyViewMode();
        if (mScrollListener != null) {
            mScrollListener.onScrolled(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Centering starts only at idle. The smooth scroll it starts ends idle again with the
        // nearest child centered, so dx is then 0 and no further scroll begins.
        if (state == SCROLL_STATE_IDLE && mNeedCenterForce) {
            View center = findCenterView();
            if (center != null) {
                smoothScrollToCenter(center);
            }
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(state);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private void applyViewMode() {
        if (mViewMode == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            mViewMode.applyToView(getChildAt(i), this);
        }
    }

    /**
     * 离横向中心最近的子View
     */
    private View findCenterView() {
        View nearest = null;
        int min = Integer.MAX_VALUE;
        // Integer halves: width 1080 gives a center of 540. A child spanning 400..700 has a
        // midpoint of 550, a distance of 10.
        int center = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - center);
            // Strict less-than keeps the earlier of two equally near children in child order. With
            // no children, the method returns null.
            if (distance < min) {
                min = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void smoothScrollToCenter(View child) {
        // A positive dx means the child sits right of center, and the content moves left by dx.
        // For example, a child at 800..1000 in a 1080-wide view gives 900 - 540 = 360.
        int dx = (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
    }

    public interface OnCenterItemClickListener {
        void onCenterItemClick(View v);
    }

    public interface OnScrollListener {
        void onScrolled(int dx, int dy);

        void onScrollStateChanged(int state);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
