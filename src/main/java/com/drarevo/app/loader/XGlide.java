/*
 * Loads an image URL into an ImageView through Glide, with an option to use the network only on
 * WiFi. with() returns an Into builder whose setters only record options, and into() then creates
 * an XGlide whose constructor does all the work at once. If isNoLoad(true) was given, a WiFi
 * connection leads to a normal network load and anything else to a cache-only load; otherwise the
 * normal load is used. Both paths apply the same size and crop options and share Glide's disk and
 * memory caches.
 */
package com.drarevo.app.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.example.sodasoccer.utils.NetworkState;

import java.io.IOException;
import java.io.InputStream;

/**
 * 懒加载
 */
public class XGlide {
    public static Into with(Context context) {
        return new Into(context);
    }

    public static class Into {
        private Context mContext;
        /**
         * True makes the network load depend on WiFi; false, the default, loads normally whatever
         * the connection.
         */
        private boolean isLoad;
        private String mUrl;
        /**
         * Both sizes stay 0 until override() is called, and each loader applies them only when
         * both are positive.
         */
        private int mHorizontalSize;
        private int mVerticalSize;
        private boolean centerCrop;
        private boolean fitCenter;
        /**
         * Zero, the default, makes loadNormal leave the error or placeholder image unset.
         */
        private int mErrorResId;
        private int mPlaceholderResId;

        public Into(Context context) {
            this.mContext = context;
        }

        public Into load(String url) {
            this.mUrl = url;
            return this;
        }

        public Into isNoLoad(boolean isLoad) {
            this.isLoad = isLoad;
            return this;
        }

        public Into override(int horizontalSize, int verticalSize) {
            this.mHorizontalSize = horizontalSize;
            this.mVerticalSize = verticalSize;
            return this;
        }

        public Into centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Into fitCenter() {
            this.fitCenter = true;
            return this;
        }

        public Into error(int errorResId) {
            this.mErrorResId = errorResId;
            return this;
        }

        public Into placeholder(int placeholderResId) {
            this.mPlaceholderResId = placeholderResId;
            return this;
        }

        public void into(ImageView imageView) {
            // The constructor starts the load itself, so the new object is not kept.
            new XGlide(this, imageView);
        }
    }

    public XGlide(Into into, ImageView imageView) {
        if (into.isLoad) {
            if (NetworkState.isWIFIConnected(into.mContext)) {//wifi自动加载
                loadNormal(into, imageView);
            } else {//仅有缓存加载
                loadCache(into, imageView);
            }
        } else {//用户指定加载
            loadNormal(into, imageView);
        }
    }

    private void loadNormal(Into into, ImageView imageView) {
        DrawableTypeRequest<String> load = Glide.with(into.mContext).load(into.mUrl);
        // Options are applied one by one to the same request; centerCrop and fitCenter may both be
        // set, and fitCenter is applied after centerCrop.
        if (into.mPlaceholderResId > 0) {
            load.placeholder(into.mPlaceholderResId);
        }
        if (into.mErrorResId > 0) {
            load.error(into.mErrorResId);
        }
        if (into.mHorizontalSize > 0 && into.mVerticalSize > 0) {
            load.override(into.mHorizontalSize, into.mVerticalSize);
        }
        if (into.centerCrop) {
            load.centerCrop();
        }
        if (into.fitCenter) {
            load.fitCenter();
        }
        // Keeping both the source and the resized result on disk gives a later cache-only load of
        // the same URL something to find.
        load.dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .priority(Priority.HIGH)
                .into(new GlideDrawableImageViewTarget(imageView));
    }

    private void loadCache(final Into into, ImageView imageView) {
        // The fetcher always fails, so only cached images are shown
        DrawableTypeRequest<String> load = Glide.with(into.mContext)
                .using(new StreamModelLoader<String>() {
                    @Override
                    public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
                        // On a cache miss the failing fetch ends the request, and the error image
                        // is shown if one was set.
                        return new DataFetcher<InputStream>() {
                            @Override
                            public InputStream loadData(Priority priority) throws Exception {
                                throw new IOException();
                            }

                            @Override
                            public void cleanup() {

                            }

                            // Returning the URL gives the same id part of the cache key as a
                            // normal network load of that URL, so its cached results can be
                            // matched.
                            @Override
                            public String getId() {
                                return model;
                            }

                            @Override
                            public void cancel() {

                            }
                        };
                    }
                })
                .load(into.mUrl);
        if (into.mHorizontalSize > 0 && into.mVerticalSize > 0) {
            load.override(into.mHorizontalSize, into.mVerticalSize);
        }
        if (into.centerCrop) {
            load.centerCrop();
        }
        if (into.fitCenter) {
            load.fitCenter();
        }
        load.placeholder(into.mPlaceholderResId)
                .error(into.mErrorResId)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .into(imageView);
    }
}
