/*
 * Shows a feedback icon that starts shifted right by Tcore.dip2px(43) along translationX. The
 * first tap slides it back into place with an overshoot and swaps the icon. A delayed task then
 * slides it out again and clears isClickShow once that animation ends. A tap while isClickShow is
 * set opens the advice screen through ARouter. The static isNoFeedback helper excludes four screen
 * names and records every other name in ConstantValues.VALUE.mFeedbackName.
 */
package com.example.b_common.widget.feedback;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.b_common.R;
import com.ixmevia.news.common.constant.ConstantValues;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.drarevo.app.Tcore;

public class FeedbackView extends AppCompatImageView implements View.OnClickListener {
    /**
     * Set on the first tap and cleared only when the slide-out animation finishes, so any tap
     * during the slide-in, the wait or the slide-out navigates instead of starting another
     * animation.
     */
    private boolean isClickShow;

    public FeedbackView(Context context) {
        this(context, null);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setImageResource(R.drawable.ic_feedback_left);
        // A zero-duration animator on the same translationX property applies the offset at once,
        // so the start value matches what the slide-in in onClick animates from.
        ObjectAnimator.ofFloat(this, "translationX", 0, Tcore.dip2px(43)).setDuration(0).start();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!isClickShow) {
            isClickShow = true;
            // The icon swap is delayed by 200 so it changes partway through the 800-long slide-in
            // rather than before the view moves.
            Tcore.postDelayed(() -> setImageResource(R.drawable.ic_feedback), 200);
            ObjectAnimator oa = ObjectAnimator.ofFloat(this, "translationX", Tcore.dip2px(43), 0).setDuration(800);
            oa.setInterpolator(new AnticipateOvershootInterpolator());
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The view stays shown for 5000 before sliding back; isClickShow remains true
                    // during this wait.
                    Tcore.postDelayed(() -> {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(FeedbackView.this, "translationX", 0, Tcore.dip2px(43)).setDuration(800);
                        oa.setInterpolator(new AnticipateOvershootInterpolator());
                        oa.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Resetting the flag here rather than when the slide-out starts
                                // keeps taps during the outward slide routed to navigation.
                                isClickShow = false;
                            }
                        });
                        // The left-facing icon returns at 600, near the end of the 800-long
                        // slide-out.
                        Tcore.postDelayed(() -> setImageResource(R.drawable.ic_feedback_left), 600);
                        oa.start();
                    }, 5000);

                }
            });
            oa.start();

        } else {
            ARouter.getInstance().build("/app/AdviceActivity").navigation();
        }
    }

    /**
     * Returns true only for the four listed names, and then writes nothing; any other name,
     * including null since equals on a literal is false, is stored as the current feedback name
     * before false is returned.
     */
    public static boolean isNoFeedback(String simpleName) {
        if ("AdviceActivity".equals(simpleName)
                || "AmateurMatchActivity".equals(simpleName)
                || "LivePerfectDataActivity".equals(simpleName)
                || "WelComeActivity".equals(simpleName)) {
            return true;
        }
        ConstantValues.VALUE.mFeedbackName = simpleName;
        return false;
    }
}
