/*
 * Panel layout that starts hidden and resizes itself to the latest keyboard height passed to
 * refreshHeight, unless told to keep its own height.
 */
package com.drarevo.widget.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 与软键盘互相切换的面板（如表情面板）。键盘弹出过时面板高度跟随键盘高度，除非 setIgnoreRecommendHeight(true)
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {
    private boolean mIgnoreRecommendHeight;

    public KPSwitchPanelLinearLayout(Context context) {
        this(context, null);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 面板默认收起，由 KPSwitchConflictUtil 打开
        setVisibility(GONE);
    }

    public void setIgnoreRecommendHeight(boolean ignore) {
        mIgnoreRecommendHeight = ignore;
    }

    /**
     * 按键盘高度调整面板高度
     */
    public void refreshHeight(int keyboardHeight) {
        // Zero or negative heights are ignored, so the last good height is kept.
        if (mIgnoreRecommendHeight || keyboardHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // params is null before the view has a parent. The equality check skips a layout request
        // when the height has not changed, which matters because calls come from a global-layout
        // callback.
        if (params != null && params.height != keyboardHeight) {
            params.height = keyboardHeight;
            requestLayout();
        }
    }
}
