/*
 * Jumps a RecyclerView to a position using the layout manager, list and offset that the inner
 * listener's constructor stores. movePosition does nothing until a RecyclerViewListener has been
 * created for this helper.
 */
package com.drarevo.help;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 把 RecyclerView 的某一项滚动到顶部。offset 为顶部悬浮栏的高度，
 * lastMoveOffset(true) 时目标项停在悬浮栏下方，否则贴顶
 */
public class RecyclerViewHelp {
    private LinearLayoutManager mManager;
    private RecyclerView mRecyclerView;
    private int mOffset;
    private boolean mUseOffset = true;

    public void lastMoveOffset(boolean useOffset) {
        mUseOffset = useOffset;
    }

    public void movePosition(int position) {
        if (mManager == null || mRecyclerView == null || position < 0) {
            return;
        }
        // Stopping any running fling first keeps it from carrying the list past the jump.
        mRecyclerView.stopScroll();
        // With an offset of 120, the target item's top lands 120 px below the list top; with the
        // offset turned off, it lands at 0.
        mManager.scrollToPositionWithOffset(position, mUseOffset ? mOffset : 0);
    }

    public class RecyclerViewListener extends RecyclerView.OnScrollListener {

        public RecyclerViewListener(LinearLayoutManager manager, RecyclerView recyclerView, int offset) {
            mManager = manager;
            mRecyclerView = recyclerView;
            mOffset = offset;
        }
    }
}
