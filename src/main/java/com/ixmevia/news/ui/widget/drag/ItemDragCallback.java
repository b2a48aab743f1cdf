/*
 * Declares four hooks that a drag helper for RecyclerView items can forward to: drawing the moved
 * child, a move between positions, selection changes and clearing the view.
 */
package com.ixmevia.news.ui.widget.drag;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public interface ItemDragCallback {
    public void onChildDraw(Canvas c, RecyclerView parent, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive);

    public void onMove(RecyclerView.ViewHolder src, int from, int to);

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
