/*
 * Scales each child down linearly with its midpoint's distance from the parent's center. The scale
 * runs from 1.0 at the center to 0.6 at half a width or more away.
 */
package com.example.sodasoccer.ui.widget.CircleRecycleView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向轮播：离中心越远的条目越小（中心1.0，到边缘约0.6）
 */
public class ScaleXViewMode implements ItemViewMode {
    private static final float MIN_SCALE = 0.6f;

    @Override
    public void applyToView(View v, RecyclerView parent) {
        float halfWidth = parent.getWidth() / 2f;
        // A parent that has not been laid out yet has zero width, so children are left unscaled.
        if (halfWidth <= 0) {
            return;
        }
        float childCenter = (v.getLeft() + v.getRight()) / 2f;
        // With a half width of 540 and a child midpoint of 810, the offset is 0.5 and the scale is
        // 1 - 0.4 * 0.5 = 0.8.
        float offset = Math.min(1f, Math.abs(childCenter - halfWidth) / halfWidth);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        v.setScaleX(scale);
        v.setScaleY(scale);
    }
}
