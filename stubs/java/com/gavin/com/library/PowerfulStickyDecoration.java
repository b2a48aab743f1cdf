// Stand-in for PowerfulStickyDecoration (not served): draws the listener's group view above the first row of each
// group (at its own height, centred in the group height), and keeps the current group's header stuck at the top,
// pushed up by the next group's header.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener mListener;
    private int mGroupHeight = 120;
    private final Paint mGroupPaint = new Paint();
    /** 同一分组的头部只创建一次 */
    private final Map<String, View> mGroupViews = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        mListener = listener;
        mGroupPaint.setColor(Color.parseColor("#48BDFF"));
    }

    private String getGroupName(int position) {
        return position < 0 ? null : mListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = getGroupName(position);
        if (name == null) return false;
        return position == 0 || !name.equals(getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            String name = getGroupName(position);
            if (name == null || (i != 0 && !isFirstInGroup(position))) continue;
            int bottom = Math.max(mGroupHeight, child.getTop() + parent.getPaddingTop());
            if (i == 0 && position + 1 < itemCount && !name.equals(getGroupName(position + 1)) && child.getBottom() < bottom) {
                // 下一组的头部把当前吸顶的头部顶上去
                bottom = child.getBottom();
            }
            drawGroup(c, position, name, left, right, bottom);
        }
    }

    private void drawGroup(Canvas c, int position, String name, int left, int right, int bottom) {
        int top = bottom - mGroupHeight;
        c.drawRect(left, top, right, bottom, mGroupPaint);
        View groupView = mGroupViews.get(name);
        if (groupView == null) {
            groupView = mListener.getGroupView(position);
            if (groupView == null) return;
            if (groupView.getLayoutParams() == null) {
                groupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mGroupHeight));
            }
            mGroupViews.put(name, groupView);
        }
        groupView.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = groupView.getMeasuredHeight();
        groupView.layout(0, 0, right - left, height);
        c.save();
        c.clipRect(left, top, right, bottom);
        c.translate(left, top + (mGroupHeight - height) / 2);
        groupView.draw(c);
        c.restore();
    }

    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int background) {
            mDecoration.mGroupPaint.setColor(background);
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
