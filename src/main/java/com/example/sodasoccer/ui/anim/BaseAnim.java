/*
 * Animates a view by running an integer ValueAnimator from start to end and handing each frame's
 * value to the subclass's doAnim; nothing runs until start(duration) is called.
 */
package com.example.sodasoccer.ui.anim;

import android.animation.ValueAnimator;
import android.view.View;

public abstract class BaseAnim {
    protected ValueAnimator animator = null;
    protected View target;

    public BaseAnim(View targ, int start, int end) {
        target = targ;
        animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curValue = (Integer) animation.getAnimatedValue();
                doAnim(curValue);
            }
        });
    }

    /**
     * Called on every animation frame with the current value, which moves from start toward end.
     */
    protected abstract void doAnim(int curValue);

    /**
     * 以指定时长开始动画
     *
     * @param duration 动画时长（毫秒）
     */
    public void start(int duration) {
        animator.setDuration(duration).start();
    }
}
