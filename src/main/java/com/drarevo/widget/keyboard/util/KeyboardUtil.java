/*
 * Detects the soft keyboard on every global layout of the activity's content view by comparing the
 * root view height with the bottom of the visible window frame. While the keyboard is up, its
 * height is passed to the panel so the panel can match it. The listener is only told about changes
 * between shown and hidden.
 */
package com.drarevo.widget.keyboard.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.drarevo.widget.keyboard.widget.KPSwitchPanelLinearLayout;

/**
 * 通过窗口可见区域的变化判断软键盘的显示与隐藏，并把键盘高度交给面板
 */
public class KeyboardUtil {

    public static void attach(Activity activity, final KPSwitchPanelLinearLayout panel, final OnKeyboardShowingListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last reported state; it starts false, so the first callback comes only when the
            // keyboard appears.
            private boolean mShowing;
            private final Rect mRect = new Rect();

            @Override
            public void onGlobalLayout() {
                View root = content.getRootView();
                content.getWindowVisibleDisplayFrame(mRect);
                // Space below the visible frame; for example a 1920px root with a frame bottom at
                // 1100px gives 820px.
                int keyboardHeight = root.getHeight() - mRect.bottom;
                // Quarter-height threshold: 820 > 480 for a 1920px root counts as shown, while
                // smaller gaps count as hidden.
                boolean showing = keyboardHeight > root.getHeight() / 4;
                // Sent on every layout while the keyboard is shown, not only on a change, so a new
                // keyboard height reaches the panel.
                if (showing && panel != null) {
                    panel.refreshHeight(keyboardHeight);
                }
                if (showing != mShowing) {
                    mShowing = showing;
                    if (listener != null) {
                        listener.onKeyboardShowing(showing);
                    }
                }
            }
        });
    }

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }
}
