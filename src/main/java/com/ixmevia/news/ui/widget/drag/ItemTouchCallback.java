/*
 * ItemTouchHelper callback for reordering only: swipe flags are 0, long-press dragging is off so
 * the caller must start each drag through the helper, and every move is reported to
 * ItemDragCallback. Selection, clearing and drawing are passed to ItemDragCallback as well, each
 * after the base class has done its own handling.
 */
package com.ixmevia.news.ui.widget.drag;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 拖动排序：拖动由调用方 startDrag 发起，移动、选中、放下和绘制都交给 ItemDragCallback
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ItemDragCallback mCallback;

    public ItemTouchCallback(ItemDragCallback callback) {
        mCallback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grids allow dragging in all four directions; any other layout manager allows only up and
        // down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Always returns true, telling the helper the move has happened, so ItemDragCallback has
        // to update the data and notify the adapter to match.
        mCallback.onMove(viewHolder, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // super runs first so the helper's own handling is done before the callback reacts.
        super.onSelectedChanged(viewHolder, actionState);
        mCallback.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mCallback.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // super applies the drag translation first, and the callback then draws on top of it.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        mCallback.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
