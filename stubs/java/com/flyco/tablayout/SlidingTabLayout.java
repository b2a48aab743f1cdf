// Stand-in for FlycoTabLayout's SlidingTabLayout (not served): tabs titled by a ViewPager's page titles that follow
// its paging and switch its page on click.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

public class SlidingTabLayout extends TabStrip implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    /** 各 tab 右上角的未读数，没有的不显示 */
    private final SparseIntArray mMsgCounts = new SparseIntArray();
    private final Paint mMsgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ViewPager 必须先设置好 adapter */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(newTitle(title == null ? "" : title), i);
        }
        mCurrentTab = vp.getCurrentItem();
        updateTabStyles();
    }

    @Override
    protected void onTabClick(int position) {
        if (mViewPager == null) return;
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
            if (mListener != null) mListener.onTabSelect(position);
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        if (mViewPager != null) mViewPager.setCurrentItem(currentTab);
    }

    public void showMyNotificationMsg(int position, int num) {
        mMsgCounts.put(position, num);
        invalidate();
    }

    public void hideMyNoficationMsg(int position) {
        mMsgCounts.delete(position);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < mMsgCounts.size(); i++) {
            View tab = mTabsContainer.getChildAt(mMsgCounts.keyAt(i));
            if (tab == null) continue;
            String text = mMsgCounts.valueAt(i) > 99 ? "99+" : String.valueOf(mMsgCounts.valueAt(i));
            mMsgPaint.setTextSize(dp(10));
            float radius = Math.max(dp(8), mMsgPaint.measureText(text) / 2 + dp(3));
            float cx = tab.getRight() - dp(10) - radius;
            float cy = tab.getTop() + dp(6) + dp(8);
            mMsgPaint.setColor(Color.parseColor("#F6404F"));
            canvas.drawCircle(cx, cy, radius, mMsgPaint);
            mMsgPaint.setColor(Color.WHITE);
            mMsgPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx, cy - (mMsgPaint.descent() + mMsgPaint.ascent()) / 2, mMsgPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        mCurrentOffset = 0;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
