/*
 * Draws one dot per page of the attached ViewPager, in a centred row, and fills the dot of the
 * current page. The view registers itself as the pager's page-change listener, records each
 * selected page and redraws. It also passes every callback on to an optional second listener.
 * Attach a pager with setViewPager before calling setCurrentItem, because setCurrentItem moves the
 * pager directly.
 */
package com.ixmevia.news.ui.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：一页一个点，当前页为实心白点，居中排列
 */
public class MyCirclePageIndicator extends View implements PageIndicator {
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public MyCirclePageIndicator(Context context) {
        this(context, null);
    }

    public MyCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp in pixels. At xhdpi (density 2) it is 6 px, and the dots sit 18 px
        // apart centre to centre.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPage.setColor(0x88FFFFFF);
        mPaintFill.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager that has an adapter is attached.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Dot centres are three radii apart, and the row is centred across the view. Example: 4
        // pages, radius 6 px and width 360 px give gap = 18, so startX = (360 - 18*3) / 2 = 153.
        float gap = mRadius * 3;
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * gap, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width takes whatever the parent offers. The wanted height is one dot's diameter plus
        // the vertical padding plus one pixel, limited by the parent's height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize((int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 1), heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Removing the listener from the previous pager stops that pager from driving this view
        // after a switch.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initPosition) {
        setViewPager(view);
        setCurrentItem(initPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection moves the filled dot. Scroll offsets are passed on but never drawn.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
