/*
 * Pages through a list of images, each page holding a zoomable PhotoView over a progress bar.
 * instantiateItem inflates a page, adds it to the container and returns the page view itself as
 * the key, which isViewFromObject compares by identity and destroyItem removes. Tapping an image
 * finishes the hosting ImagePagerActivity. GIF sources are disk-cached as source data; other
 * images use every cache strategy at high priority. Either way the progress bar is hidden when the
 * load succeeds or fails.
 */
package com.example.sodasoccer.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ImagesBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.utils.LogUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 缩放图片Adapter
 */
public class ScaleImageAdapter extends PagerAdapter {
    private ArrayList<ImagesBean.ImgsBean> list;
    /**
     * Held so that a tap on any page can finish the activity.
     */
    private ImagePagerActivity imagePagerActivity;

    public ScaleImageAdapter(ArrayList<ImagesBean.ImgsBean> list, ImagePagerActivity imagePagerActivity) {
        this.list = list;
        this.imagePagerActivity = imagePagerActivity;
    }

    @Override
    public int getCount() {
        // One page per image, so an empty list gives a pager with no pages.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches by identity, because instantiateItem returns the page view itself as the key.
        return view == o;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, which keeps the container limited to
        // live pages.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImagesBean.ImgsBean imageBean = list.get(position);
        // Must be non-null, since the extension check below calls endsWith on it.
        final String imgSrc = imageBean.getImgSrc();
        LogUtils.e("test", imgSrc);
        // Inflated with the application context and no parent; it is attached to the container
        // only at the end of this method.
        View view = View.inflate(App.application, R.layout.view_scaleiamge, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.scaleimage_iv);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A tap closes the whole pager activity, not just the current page.
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                imagePagerActivity.finish();
            }
        });

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.scaleiamge_pb);

        // The extension test is case-sensitive, so a source ending in ".GIF" takes the second
        // branch.
        if (imgSrc.endsWith(".gif")) {
            //加载动态gif图
            Glide.with(App.application).load(imgSrc).error(R.drawable.newsimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(photoView) {
                @Override
                public void onStart() {
                    super.onStart();
                    LogUtils.e("test","开始加载");
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    LogUtils.e("test","加载完成");
                    // Made invisible as soon as the image is set; onLoadFailed does the same, so
                    // the spinner stops on either outcome.
                    progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            // Non-GIF images use DiskCacheStrategy.ALL and Priority.HIGH; as with GIFs, the
            // newsimg drawable is shown on failure.
            Glide.with(App.application).load(imgSrc).error(R.drawable.newsimg).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(new GlideDrawableImageViewTarget(photoView) {
                @Override
                public void onStart() {
                    super.onStart();
                    LogUtils.e("test","开始加载");
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                    LogUtils.e("test","加载完成");
                    progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
        }
        // The page has to be added here because the pager expects instantiateItem to attach it,
        // and destroyItem later removes it by the same reference.
        container.addView(view);
        return view;
    }

}
