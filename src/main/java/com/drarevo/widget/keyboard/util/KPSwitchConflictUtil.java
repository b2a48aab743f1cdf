/*
 * Keeps a bottom panel and the soft keyboard from showing together: each entry point hides one
 * before showing the other. attach wires up a toggle button and the input view. The panel's
 * visibility is the only state that is checked: VISIBLE means panel mode and anything else means
 * keyboard mode. The listener can veto opening the panel and is told which side was chosen.
 */
package com.drarevo.widget.keyboard.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 面板与软键盘的切换：同一时刻只显示其中一个
 */
public class KPSwitchConflictUtil {

    /**
     * 切换按钮在面板与键盘之间切换；点输入框时收起面板换成键盘
     */
    public static void attach(final View panel, View switchBtn, final View focusView, final SwitchClickListener listener) {
        if (switchBtn != null) {
            switchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // INVISIBLE also counts as not visible, so it switches to the panel as well.
                    boolean switchToPanel = panel.getVisibility() != View.VISIBLE;
                    if (switchToPanel) {
                        // The veto only applies to opening the panel; switching back to the
                        // keyboard cannot be vetoed.
                        if (listener != null && !listener.onClick()) {
                            return;
                        }
                        showPanel(panel);
                    } else {
                        showKeyboard(panel, focusView);
                    }
                    if (listener != null) {
                        listener.onClickSwitch(switchToPanel);
                    }
                }
            });
        }
        // focusView must be non-null; unlike switchBtn, it is not checked.
        focusView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP while the panel is open, so a tap while the keyboard is
                // already up changes nothing.
                if (event.getAction() == MotionEvent.ACTION_UP && panel.getVisibility() == View.VISIBLE) {
                    showKeyboard(panel, focusView);
                    if (listener != null) {
                        listener.onClickSwitch(false);
                    }
                }
                // Returning false lets focusView still handle the touch itself, for example taking
                // focus and placing the cursor.
                return false;
            }
        });
    }

    public static void showPanel(View panel) {
        // The keyboard is hidden before the panel appears; the panel's window token identifies the
        // window.
        hideKeyboard(panel);
        panel.setVisibility(View.VISIBLE);
    }

    public static void showKeyboard(View panel, View focusView) {
        panel.setVisibility(View.GONE);
        // showSoftInput works on a focused view, so focus is requested first.
        focusView.requestFocus();
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusView, 0);
    }

    public static void hidePanelAndKeyboard(View panel) {
        hideKeyboard(panel);
        panel.setVisibility(View.GONE);
    }

    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface SwitchClickListener {
        /**
         * @param switchToPanel true 表示切到了面板，false 表示切到了键盘
         */
        void onClickSwitch(boolean switchToPanel);

        /**
         * 切到面板之前调用，返回 false 时不切换
         */
        boolean onClick();
    }
}
