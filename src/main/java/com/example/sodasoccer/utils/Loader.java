/*
 * Lets the image picker view load pictures. File or URL paths go through Glide with center
 * cropping, while resource ids are set straight on the ImageView without cropping.
 */
package com.example.sodasoccer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yzs.imageshowpickerview.ImageLoader;

/**
 * 发布动态选图控件的图片加载类（Glide）
 */
public class Loader extends ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }

    @Override
    public void displayImage(Context context, Integer resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
