/*
 * Turns RecyclerView touches into item click and long-press callbacks by feeding every event to a
 * GestureDetectorCompat; subclasses implement onItemClick and onLongClick. The listener never
 * intercepts, so touches still reach item views and other listeners unchanged.
 */
package com.ixmevia.news.ui.widget.drag;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 条目的单击与长按（长按通常用来开始拖动）
 */
public abstract class ItemClickCallback implements RecyclerView.OnItemTouchListener {
    private final RecyclerView mRecyclerView;
    private final GestureDetectorCompat mGestureDetector;

    public ItemClickCallback(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The detector is built with the list's context; both gesture handlers find the child
        // under the touch and pass on its holder and adapter position.
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                    // getAdapterPosition can be NO_POSITION (-1) while the adapter is updating, so
                    // implementations can receive -1 here and in onLongClick.
                    onItemClick(vh, vh.getAdapterPosition());
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = mRecyclerView.getChildViewHolder(child);
                    onLongClick(vh, vh.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Events are fed here as well as in onTouchEvent so the detector sees the whole gesture
        // even though this listener never intercepts it.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int position);

    public abstract void onLongClick(RecyclerView.ViewHolder vh, int position);
}
