/*
 * Every constructor runs through the three-argument one, so sideways moves are excluded whether
 * the layout is inflated or built in code, and before it handles any touch.
 */
package com.ixmevia.news.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新布局：内容里有横向滑动的列表，横向拖动时不触发下拉
 */
public class CusPtrClassicFrameLayout extends PtrClassicFrameLayout {

    public CusPtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }
}
