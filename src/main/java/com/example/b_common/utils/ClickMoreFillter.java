/*
 * Debounces repeated taps with one static timestamp shared by all three checks. A call passes only
 * if more than its window (1 s, 2 s or the given seconds) has gone by since the last passing call.
 * A pass moves the timestamp to now.
 */
package com.example.b_common.utils;

import com.example.sodasoccer.utils.LogUtils;

import java.util.Calendar;

public class ClickMoreFillter {
    /**
     * Starts at 0, so the first check after class load passes for any ordinary window.
     */
    public static long lastTime = 0l;

    public static boolean filt() {
        long now = Calendar.getInstance().getTimeInMillis();
        boolean passed = false;
        LogUtils.e(String.valueOf("l - lastTime" + (now - lastTime)));
        if (now - lastTime > 1000) {
            lastTime = now;
            passed = true;
            LogUtils.e("true");
        } else {
            LogUtils.e("false");
        }
        return passed;
    }

    public static boolean filtTwo() {
        long now = Calendar.getInstance().getTimeInMillis();
        boolean passed = false;
        if (now - lastTime > 2000) {
            lastTime = now;
            passed = true;
        }
        return passed;
    }

    public static boolean filt(int second) {
        long now = Calendar.getInstance().getTimeInMillis();
        boolean passed = false;
        // second * 1000 is int math. For second 3 the gap must exceed 3000 ms, and exactly 3000 ms
        // fails because the test is strict.
        if (now - lastTime > (second * 1000)) {
            lastTime = now;
            passed = true;
        }
        return passed;
    }
}
