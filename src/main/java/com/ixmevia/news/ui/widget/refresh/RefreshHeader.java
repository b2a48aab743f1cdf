/*
 * Pull-to-refresh header for a PtrFrameLayout: it inflates a layout holding a loading image and
 * drives that image's frame animation from the frame's UI callbacks. onUIRefreshPrepare shows the
 * image and starts the animation, and onUIRefreshComplete stops it and drops the reference; the
 * other callbacks do nothing.
 */
package com.ixmevia.news.ui.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.sodasoccer.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新   头
 */
public class RefreshHeader extends RelativeLayout implements PtrUIHandler {

    /**
     * Holds the running animation only between prepare and complete, and is null otherwise.
     */
    private AnimationDrawable mAnimationDrawable;
    private ImageView mHeadLoading;

    private boolean isLoadMore;
    private int mRotateAniTime;

    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;

    public RefreshHeader(Context context) {
        this(context, null);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRotateAniTime = 180;
        init();
    }
    
    private void init() {
    	View.inflate(getContext(), R.layout.view_refresh_head, this);
    	// Adds 10dp of space above and below the content.
    	setPadding(0, dip2px(10), 0, dip2px(10));
    	mHeadLoading = (ImageView)findViewById(R.id.iv_load);
    }

	@Override
	public void onUIReset(PtrFrameLayout ptrFrameLayout) {
		
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
		mHeadLoading.setVisibility(VISIBLE);
		// The iv_load drawable in view_refresh_head must be an AnimationDrawable, or this cast
		// throws.
		mAnimationDrawable = (AnimationDrawable)mHeadLoading.getDrawable();
		mAnimationDrawable.start();
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		// The null check turns a complete without a prior prepare, or a second complete, into a
		// no-op.
		if (mAnimationDrawable != null) {
			mAnimationDrawable.stop();
			mAnimationDrawable = null;
		}
	}
	
	@Override
	public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch,
			byte status, PtrIndicator ptrIndicator) {
		
	}

	// Scales a dp value by the display density to pixels.
	public int dip2px( int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 1.75 gives
        // 17.5 + 0.5, so 18 px.
        return (int) (dpValue * scale + 0.5f);
    }

}
