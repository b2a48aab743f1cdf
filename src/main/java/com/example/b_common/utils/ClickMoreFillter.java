package com.example.b_common.utils;

import com.example.sodasoccer.utils.LogUtils;

import java.util.Calendar;

/**
 * Debounce for repeated taps. All three checks share the static lastTime, so a pass in any of them
 * restarts the window for every caller.
 */
public class ClickMoreFillter {
    public static long lastTime = 0l;

    public static boolean filt() {
        long l = Calendar.getInstance().getTimeInMillis();
        boolean b = false;
        LogUtils.e(String.valueOf("l - lastTime" + (l - lastTime)));
        if (l - lastTime > 1000) {
            lastTime = l;
            b = true;
            LogUtils.e("true");
        } else {
            LogUtils.e("false");
        }
        return b;
    }

    public static boolean filtTwo() {
        long l = Calendar.getInstance().getTimeInMillis();
        boolean b = false;
        if (l - lastTime > 2000) {
            lastTime = l;
            b = true;
        }
        return b;
    }

    public static boolean filt(int second) {
        long l = Calendar.getInstance().getTimeInMillis();
        boolean b = false;
        // The window is second * 1000 milliseconds; for example, 2 gives 2000, the same as
        // filtTwo.
        if (l - lastTime > (second * 1000)) {
            lastTime = l;
            b = true;
        }
        return b;
    }
}
