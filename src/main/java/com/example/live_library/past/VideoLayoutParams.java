/*
 * Builds full-width layout params whose height keeps a given aspect ratio.
 */
package com.example.live_library.past;

import android.content.Context;
import android.widget.RelativeLayout;

public class VideoLayoutParams {

    /**
     * 宽度铺满屏幕、高度按 width:height 的比例计算的布局参数
     */
    public static RelativeLayout.LayoutParams computeContainerSize(Context context, int width, int height) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Multiplies before dividing: 1080 px with 16:9 gives 1080*9/16 = 607 after truncation;
        // width 0 throws.
        return new RelativeLayout.LayoutParams(screenWidth, screenWidth * height / width);
    }
}
