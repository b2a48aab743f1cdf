/*
 * Glide bitmap transformation that blurs cheaply by shrinking first. The source is scaled to a
 * quarter in each direction. Its pixels then go through two rounds of a horizontal and a vertical
 * running-sum box blur, each step reading one array and writing the other, and are finally wrapped
 * in a new ARGB_8888 bitmap. The result keeps the reduced size, since outWidth and outHeight are
 * not read. getId puts the radius into the cache key.
 */
package com.example.b_common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 模糊效果：先缩小到 1/4，再做两遍横竖方向的均值模糊，radius 为模糊半径
 */
public class GlidFastBlur extends BitmapTransformation {
    private static final int SCALE = 4;
    private final int mRadius;

    public GlidFastBlur(Context context, int radius) {
        super(context);
        // A radius below 1 is raised to 1, so the window is always at least 3 pixels wide.
        mRadius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // At least 1 pixel; for example a 1000x600 source becomes 250x150.
        int w = Math.max(1, toTransform.getWidth() / SCALE);
        int h = Math.max(1, toTransform.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            blur(pixels, temp, w, h, mRadius, true);
            // After each round the result is back in pixels, which is the array written out below.
            blur(temp, pixels, w, h, mRadius, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        // Scaling to the same size can return the source itself, for example for a 1x1 input, and
        // that bitmap belongs to the caller.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    /**
     * 一维滑动窗口均值，horizontal 为 true 时按行，否则按列
     */
    private static void blur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            // Window sum for the first output, with edge pixels repeated past the ends; for
            // example r=2 sums indexes 0, 0, 0, 1 and 2.
            for (int i = -r; i <= r; i++) {
                int c = in[index(line, clampIndex(i, len), w, horizontal)];
                // >>> keeps alpha unsigned; >> would bring in the sign bit.
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            int div = 2 * r + 1;
            for (int i = 0; i < len; i++) {
                // Integer division truncates each channel's average.
                out[index(line, i, w, horizontal)] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one step by adding the pixel entering at i+r+1 and dropping
                // the one at i-r; for example r=2, i=0 adds index 3 and drops clamped index 0,
                // leaving 0, 0, 1, 2, 3 for i=1.
                int add = in[index(line, clampIndex(i + r + 1, len), w, horizontal)];
                int remove = in[index(line, clampIndex(i - r, len), w, horizontal)];
                a += (add >>> 24) - (remove >>> 24);
                red += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    private static int clampIndex(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public String getId() {
        // A different radius gives a different cache key.
        return "GlidFastBlur" + mRadius;
    }
}
