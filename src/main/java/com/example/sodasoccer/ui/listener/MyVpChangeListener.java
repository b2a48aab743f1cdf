/*
 * Implements all three ViewPager page-change callbacks as empty methods, so concrete subclasses
 * override only the callbacks they need.
 */
package com.example.sodasoccer.ui.listener;

import android.support.v4.view.ViewPager;

/**
 * ViewPager翻页监听的空实现，只需重写关心的方法
 */
public abstract class MyVpChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
