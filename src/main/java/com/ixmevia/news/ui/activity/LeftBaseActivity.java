/*
 * Base screen for swipeable tabbed pages. Subclasses supply a title and a PagerAdapter. initView
 * puts that adapter into the layout's ViewPager and then binds the SlidingTabLayout to the pager.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.sodasoccer.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixmevia.news.common.BaseActivity;

/***
 * 左右滑动  基础activity,viewpager
 */
public abstract class LeftBaseActivity extends BaseActivity{

    /**
     * Assigned in initView, so it is null until then; protected so subclasses can adjust the tabs
     * afterwards.
     */
    protected SlidingTabLayout slidingTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.acitivty_leftbase;
    }

    @Override
    protected boolean isTranStateBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle(getTitleName());
        slidingTabLayout = ((SlidingTabLayout) findViewById(R.id.stl));
        ViewPager viewPager = ((ViewPager) findViewById(R.id.viewPager));
        // setViewPager reads the pager's adapter to build the tabs, so the adapter is set first;
        // getAdapter is called once on each initView.
        viewPager.setAdapter(getAdapter());
        slidingTabLayout.setViewPager(viewPager);
    }

    public abstract String getTitleName();//标题

    public abstract PagerAdapter getAdapter();


}
