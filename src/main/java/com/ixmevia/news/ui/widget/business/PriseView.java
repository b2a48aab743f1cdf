/*
 * Provides a like button: a centred ImageView whose image follows a boolean state. The state comes
 * from the is_prised XML attribute, from setCurrentState or from a click. A click reports the
 * current state to the listener before any change, and it then switches the state from false to
 * true and plays an enter animation. A click never switches the state from true back to false.
 */
package com.ixmevia.news.ui.widget.business;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.utils.AnimatorUtil;

public class PriseView extends RelativeLayout {

    private Context context;
    /**
     * This is read in the constructor before init, so the attribute value decides the first image.
     */
    private boolean currentState = false;
    private ImageView imageView;
    private OnPriseClickListener onPriseClickListener;

    public PriseView(Context context) {
        this(context, null);
    }

    public PriseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriseView);
        currentState = typedArray.getBoolean(R.styleable.PriseView_is_prised, false);
        // The TypedArray is recycled once its only value has been read.
        typedArray.recycle();
        init();
    }

    private void init() {
        imageView = new ImageView(context);

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);

        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(currentState ? R.drawable.zan_s : R.drawable.zan_n);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPriseClickListener != null) {
                    // The listener receives the state from before this click, so on a first like
                    // it receives false.
                    onPriseClickListener.onClick(currentState);
                }
                // Once the state is true, further clicks still call the listener with true but
                // leave the image unchanged and play no animation.
                if (!currentState) {
                    currentState = !currentState;
                    imageView.setImageResource(currentState ? R.drawable.zan_s : R.drawable.zan_n);
                    AnimatorUtil.generateEnterAnimation(imageView).start();
                }
            }
        });
        addView(imageView);
    }

    //都是返回当前点击的状态
    public interface OnPriseClickListener {
        void onClick(boolean state);
    }

    public void setCurrentState(boolean currentState) {
        this.currentState = currentState;
        // The null check covers a call made before init has created the image.
        if (imageView != null) {
            imageView.setImageResource(currentState ? R.drawable.zan_s : R.drawable.zan_n);
        }
    }

    public boolean getCurrentState() {
        return currentState;
    }

    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }
}
