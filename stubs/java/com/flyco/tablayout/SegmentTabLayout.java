// Stand-in for FlycoTabLayout's SegmentTabLayout (not served): a segmented control of title tabs inside a framed
// bar; the selected segment is filled with the indicator colour.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class SegmentTabLayout extends TabStrip {

    private int mBarColor = Color.TRANSPARENT;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These values are fixed in this stub whatever the layout XML sets, whereas the library's
        // SegmentTabLayout reads them from its tl_ attributes.
        mDrawLine = false;
        mIndicatorColor = Color.parseColor("#222831");
        mTextSelectColor = Color.WHITE;
        mTextUnselectColor = mIndicatorColor;
        updateBar();
    }

    public void setTabData(String[] titles) {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addTab(newTitle(titles[i]), i);
        }
        updateTabStyles();
    }

    public void setBarBackground(int color) {
        mBarColor = color;
        updateBar();
    }

    @Override
    public void setIndicatorColor(int indicatorColor) {
        super.setIndicatorColor(indicatorColor);
        updateBar();
    }

    private void updateBar() {
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(mBarColor);
        bar.setStroke(dp(1), mIndicatorColor);
        bar.setCornerRadius(dp(3));
        setBackground(bar);
    }

    @Override
    protected void updateTab(View tab, boolean selected) {
        super.updateTab(tab, selected);
        if (selected) {
            GradientDrawable fill = new GradientDrawable();
            fill.setColor(mIndicatorColor);
            fill.setCornerRadius(dp(3));
            tab.setBackground(fill);
        } else {
            tab.setBackground(null);
        }
    }
}
