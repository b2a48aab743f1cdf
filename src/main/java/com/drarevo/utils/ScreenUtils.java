/*
 * Reads the screen width and height in pixels from the context's display metrics, and the status
 * bar height from the platform's dimension resource.
 */
package com.drarevo.utils;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which maps to a height of 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
