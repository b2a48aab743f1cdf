/*
 * Computes per-item offsets for a grid from each item's column so that all columns end up equally
 * wide with equal gaps.
 */
package com.ixmevia.news.ui.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格等间距：spanCount 列，列间距 spacing，includeEdge 为 true 时四周也留 spacing
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items being removed report NO_POSITION (-1) and get no offsets.
        if (position < 0) {
            return;
        }
        // The column comes from position modulo spanCount, which assumes every item spans exactly
        // one column.
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // With spacing 30 and 3 columns, edges on: column 0 gets left 30 and right 10, column
            // 1 left 20 and right 20, column 2 left 10 and right 30, so each item gives up 40 px
            // and every gap is 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Without edges the same 30 and 3 give left/right 0/20, 10/10 and 20/0: the outer
            // edges are flush and the inner gaps are still 30.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
