/*
 * Horizontal tab strip bound to a ViewPager. setViewPager builds one text tab per page title. An
 * internal page listener tracks scroll position and offset, centers the strip on the current tab,
 * recolors the selected tab and repaints. onDraw draws a one-pixel divider along the bottom and an
 * indicator under the current tab that slides toward the next tab as the page scrolls. Every page
 * callback is also forwarded to an optional delegate.
 */
package com.drarevo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟随 ViewPager 的标签栏：标题取自 adapter.getPageTitle，选中项文字变色并在下方画指示线，底部一条分隔线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /**
     * Receives every page callback after the strip's own handling.
     */
    private ViewPager.OnPageChangeListener mDelegateListener;
    private final PageListener mPageListener = new PageListener();
    private int mCurrentPosition;
    /**
     * Fraction, from 0 to 1, of the way from the tab at mCurrentPosition to the next one, as
     * reported by onPageScrolled.
     */
    private float mCurrentOffset;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF000000;
    private int mIndicatorColor = 0xFF4378E2;
    private int mDividerColor = Color.TRANSPARENT;
    private final int mIndicatorHeight;
    private final int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the tab row to the strip's width when the tabs are narrower than
        // the strip.
        setFillViewport(true);
        // Needed so that onDraw runs at all, since the divider and indicator are drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // At density 3, the indicator is 6 px tall and each tab gets 36 px of side padding.
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (12 * density);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            // Detaching from the old pager keeps it from still driving this strip.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0;
        // The pager must have its adapter set before this call; without one, no tabs are built.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        if (mPager == null || mPager.getAdapter() == null) {
            return;
        }
        int count = mPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // Captured per tab so that a click selects that tab's page.
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = mPager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        // Uses the pager's current item, not mCurrentPosition, so colors follow the selected page
        // instead of the scroll position.
        int selected = mPager == null ? 0 : mPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == selected ? mSelectedTextColor : mTextColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        View child = mTabsContainer.getChildAt(position);
        // Centers the tab: with tab left 300, tab width 100, strip width 400 and offset 0, the
        // scroll is 300 - 150 = 150. HorizontalScrollView.scrollTo clamps values past either end.
        scrollTo(child.getLeft() + offset - (getWidth() - child.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        mPaint.setColor(mDividerColor);
        // The divider spans the full tab row in content coordinates, so it scrolls with the tabs.
        canvas.drawRect(0, height - 1, mTabsContainer.getWidth(), height, mPaint);
        if (mTabsContainer.getChildCount() == 0 || mCurrentPosition >= mTabsContainer.getChildCount()) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (mCurrentOffset > 0 && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Blends linearly toward the next tab: offset 0.25 between a tab at 0..100 and one at
            // 100..220 gives left 25 and right 130.
            left = mCurrentOffset * next.getLeft() + (1 - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1 - mCurrentOffset) * right;
        }
        mPaint.setColor(mIndicatorColor);
        // Inset by the tab padding, so the indicator is as wide as the tab's text area.
        canvas.drawRect(left + mTabPadding, height - mIndicatorHeight, right - mTabPadding, height, mPaint);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    public void setTabTextSelectedColor(int color) {
        mSelectedTextColor = color;
        // The indicator follows the selected text color.
        mIndicatorColor = color;
        updateTabStyles();
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            if (position < mTabsContainer.getChildCount()) {
                // The scroll offset is the page fraction times the current tab's width, so the
                // strip moves smoothly while swiping.
                scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the colors change here; position and offset come from onPageScrolled.
            updateTabStyles();
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, the strip snaps to the selected page with zero offset,
                // so the indicator and centering land exactly on it.
                mCurrentPosition = mPager.getCurrentItem();
                mCurrentOffset = 0;
                scrollToChild(mCurrentPosition, 0);
                invalidate();
            }
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    }
}
