package com.ixmevia.news.ui.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * 定义page切换的接口
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener{

    /**
     * Bind the indicator to a ViewPager.
     */
    void setViewPager(ViewPager view,int initPosition);

    /**
     * Binds without a start position. Implementations also get ViewPager page events themselves,
     * because this interface extends OnPageChangeListener.
     */
    void setViewPager(ViewPager view);

    /**
     * <p>
     * Set the current page of both the ViewPager and indicator.
     * </p>
     * <p>
     * This <strong>must</strong> be used if you need to set the page before the views are drawn on
     * screen (e.g., default start page).
     * </p>
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();

}
