/*
 * Callback that CircleRecyclerView calls on each visible child after layouts and scroll steps.
 */
package com.example.sodasoccer.ui.widget.CircleRecycleView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * CircleRecyclerView 滚动时对每个子View施加的效果
 */
public interface ItemViewMode {
    void applyToView(View v, RecyclerView parent);
}
