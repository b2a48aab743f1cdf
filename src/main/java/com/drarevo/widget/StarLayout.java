/*
 * Row of five star images built in code. A click on a star sets the rating to that star's 1-based
 * number, refreshes the images and then reports the new count to the listener.
 */
package com.drarevo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五星评分：点第 n 颗星即选中 n 颗并回调 change(n)，默认 3 颗
 */
public class StarLayout extends LinearLayout {
    private static final int MAX = 5;
    private int mCount = 3;
    private OnChangeListener mOnChangeListener;

    public StarLayout(Context context) {
        this(context, null);
    }

    public StarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < MAX; i++) {
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the star already at the current count still calls the listener.
                    setmCount(count);
                    if (mOnChangeListener != null) {
                        mOnChangeListener.change(count);
                    }
                }
            });
            addView(star);
        }
        refresh();
    }

    public void setmCount(int count) {
        // Clamped to 0..5: setmCount(7) shows five stars and setmCount(-2) shows none. The
        // listener is not called from here.
        mCount = Math.max(0, Math.min(MAX, count));
        refresh();
    }

    private void refresh() {
        // Stars with an index below mCount are on, so a count of 3 lights indexes 0 to 2.
        for (int i = 0; i < MAX; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < mCount
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        mOnChangeListener = listener;
    }

    public interface OnChangeListener {
        void change(int count);
    }
}
