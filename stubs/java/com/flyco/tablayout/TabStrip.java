// Shared part of the FlycoTabLayout stand-ins (not served): a horizontally scrolling row of tabs, the current tab's
// text colour and a line indicator under it, tab clicks reported to an OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends HorizontalScrollView {

    protected final LinearLayout mTabsContainer;
    protected int mCurrentTab;
    protected float mCurrentOffset;
    protected OnTabSelectListener mListener;
    protected int mTextSelectColor = Color.WHITE;
    protected int mTextUnselectColor = Color.parseColor("#AAFFFFFF");
    protected int mIndicatorColor = Color.WHITE;
    protected boolean mDrawLine = true;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only HorizontalScrollView gets attrs. The library's tab layouts read their tl_ XML
     * attributes for colours, indicator and text, but these are ignored here, so styles come only
     * from the fields and setters below.
     */
    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected TextView newTitle(CharSequence title) {
        TextView tv = new TextView(getContext());
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        return tv;
    }

    /** 加入一个 tab：等分宽度、标题不够放时可横向滚动 */
    protected void addTab(View tab, final int position) {
        tab.setPadding(dp(10), 0, dp(10), 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    protected void onTabClick(int position) {
        if (mCurrentTab != position) {
            setCurrentTab(position);
            if (mListener != null) mListener.onTabSelect(position);
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        mCurrentOffset = 0;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        updateTabStyles();
    }

    protected void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            updateTab(mTabsContainer.getChildAt(i), i == mCurrentTab);
        }
        scrollToCurrentTab();
        invalidate();
    }

    private void scrollToCurrentTab() {
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (current != null && current.getWidth() > 0) {
            smoothScrollTo(Math.max(0, current.getLeft() - (getWidth() - current.getWidth()) / 2), 0);
        }
    }

    /** 按是否选中设置一个 tab 的样式 */
    protected void updateTab(View tab, boolean selected) {
        TextView title = tab instanceof TextView ? (TextView) tab : (TextView) tab.findViewWithTag("title");
        if (title != null) title.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) scrollToCurrentTab();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentTab);
        if (!mDrawLine || current == null) return;
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (mCurrentOffset > 0 && next != null) {
            left += mCurrentOffset * (next.getLeft() - left);
            right += mCurrentOffset * (next.getRight() - right);
        }
        float inset = (right - left) / 4;
        mIndicatorPaint.setColor(mIndicatorColor);
        canvas.drawRect(left + inset, getHeight() - dp(2), right - inset, getHeight(), mIndicatorPaint);
    }
}
