/*
 * Adds no behavior to RecyclerView. Its three constructors only pass their arguments through, so
 * it behaves exactly like the base class wherever it is used.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 比分页日期条用的RecyclerView
 */
public class CustomRecycleView extends RecyclerView {

    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
