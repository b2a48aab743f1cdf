package com.example.live_library.utils;

import java.util.Locale;

public class Strings {

    /**
     * 毫秒转播放时间：不足一小时为 "mm:ss"，否则 "h:mm:ss"
     */
    public static String millisToString(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
