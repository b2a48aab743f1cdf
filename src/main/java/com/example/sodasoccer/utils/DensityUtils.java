/*
 * Converts dp to pixels with the display density of the application object.
 */
package com.example.sodasoccer.utils;

import com.example.sodasoccer.global.App;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(float dip) {
        float density = App.application.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 5dp at
        // density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dip * density + 0.5f);
    }
}
