/*
 * Shows a full-screen popup that pages through images from a list of URLs, with a current/total
 * counter, and closes with a shrink animation on a tap. The constructor inflates the layout and
 * wires the background tap. setDatas then builds the pager adapter and the counter, and show runs
 * a grow animation and displays the window centred. Each page loads its picture with Glide into a
 * zoomable view and hides its progress bar when the load ends, whether it succeeds or fails. Taps
 * on the background or on an image both go to closePopupView, which dismisses the window only
 * after its animation ends.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.example.sodasoccer.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 全屏图显示popupwindow
 */

public class ImagePagePopWindow extends PopupWindow{
	
	private Context mContext;
	private TextView tvTitle;
	private View mRootView;
	private ViewPager scaleimage_vp;
    private TextView tvTotal;
    private TextView tv_curr;
	
	private View mTopView;
	private View mBottomView;

	public ImagePagePopWindow(Context context) {
		mContext = context;

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置PopupWindow外部区域是否可触摸
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true); // menu菜单获得焦点 如果没有获得焦点menu菜单中的控件事件无法响应
		// A view made here only so that show has something to pass to showAtLocation.
		tvTitle = new TextView(mContext);
		mRootView = View.inflate(mContext, R.layout.newsflash_scaleimage, null);
        tv_curr = (TextView) mRootView.findViewById(R.id.newsflash_scaleimage_tv_curr);
        tvTotal = (TextView) mRootView.findViewById(R.id.newsflash_scaleimage_tv_totle);
		scaleimage_vp = (ViewPager) mRootView.findViewById(R.id.newsflash_scaleimage_vp);

		mTopView = mRootView.findViewById(R.id.newsflash_scaleimage_title);
		mBottomView = mRootView.findViewById(R.id.view_bottom);
		
		mRootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closePopupView();
			}
		});

        // Set before any page change so the counter reads 1 for the first page; onPageSelected
        // only rewrites it when the selected page changes.
        tv_curr.setText("1");
		setContentView(mRootView);
	}

	/**
	 * Only the layout params change and no layout is requested here, so the new height takes
	 * effect on the next layout pass, such as when the popup is shown.
	 */
	public void setTopHeight(int heigth){
		mTopView.getLayoutParams().height = heigth;
	}

	public void setBottomHeight(int heigth){
		mBottomView.getLayoutParams().height = heigth;
	}

	/**
	 * urls must not be null, since its size is read for the total. Each call adds one more page
	 * listener, and all of them write the same value.
	 */
	public void setDatas(List<String> urls){
		ScaleImageAdapter scaleImageAdapter = new ScaleImageAdapter(urls);
		scaleimage_vp.setAdapter(scaleImageAdapter);
		scaleimage_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Positions start at zero, so selecting position 2 shows 3.
				tv_curr.setText(""+(position+1));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		tvTotal.setText(""+urls.size());
	}

	public void show(){
        // Grows from zero to full size about the view's centre over 300 ms; the animation is
        // started on the root view before the window is shown.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(300);
        mRootView.startAnimation(scaleAnimation);
        showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
	}

	/**
	 * 关闭当前的popup对象
	 */
	public void closePopupView(){
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(300);
		mRootView.startAnimation(scaleAnimation);
		// dismiss waits for the end of the shrink, so the window does not vanish before the 300 ms
		// animation has played.
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

    private class ScaleImageAdapter extends PagerAdapter {
        List<String> imageUrlses;

        public ScaleImageAdapter(List<String> imageUrls) {
            this.imageUrlses = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrlses.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, once the pager drops that page.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String imgSrc = imageUrlses.get(position);
            View view = View.inflate(mContext, R.layout.view_scaleiamge, null);
            PhotoView iv = (PhotoView) view.findViewById(R.id.scaleimage_iv);

            // Both the plain click listener and the PhotoView tap listener close the popup, so a
            // tap on the image closes it through either route.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closePopupView();
                }
            });

            iv.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    closePopupView();
                }
            });

            // The bar stays visible while loading and goes once the picture or its error shows.
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.scaleiamge_pb);

            // The newsimg drawable is shown if loading fails. Both end callbacks call the
            // superclass first, so the image or the error drawable is set before the bar is
            // hidden.
            Glide.with(mContext).load(imgSrc).error(R.drawable.newsimg)
                    .into(new GlideDrawableImageViewTarget(iv) {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
            container.addView(view);
            return view;
        }
    }


}
