/*
 * Builds a 500 ms animator set that rotates the view to -45 degrees and back while scaling it to
 * 1.5 times and back on both axes; the caller must start the returned set.
 */
package com.ixmevia.news.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimatorUtil {

    public static AnimatorSet generateEnterAnimation(View anamiView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(anamiView, "alpha", 0.2f, 1f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(anamiView, "rotation", 0f, -45f, 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(anamiView, "scaleX", 1.0f, 1.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(anamiView, "scaleY", 1.0f, 1.5f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        // Each of these animators has three values, so it reaches its peak halfway through the
        // shared 500 ms and then returns to its start value.
        set.playTogether(rotation,scaleX,scaleY);
        set.setDuration(500);
        set.setTarget(anamiView);
        return set;
    }
}
