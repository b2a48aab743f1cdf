/*
 * Thin wrapper over android.util.Log whose output is gated by the public DEBUG flag, which any
 * caller may switch at runtime.
 */
package com.example.sodasoccer.utils;

import android.util.Log;

/**
 * 日志工具类，DEBUG为false时不输出。tag 可以是字符串，也可以是对象（取其类名）
 */
public class LogUtils {
    public static boolean DEBUG = true;
    private static final String TAG = "sodasoccer";

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void d(Object tag, Object msg) {
        if (DEBUG) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(Object tag, Object msg) {
        if (DEBUG) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    private static String tagOf(Object tag) {
        if (tag instanceof String) {
            return (String) tag;
        }
        // A null tag falls back to the default; any other object gives its simple class name,
        // which is empty for an anonymous class.
        return tag == null ? TAG : tag.getClass().getSimpleName();
    }
}
