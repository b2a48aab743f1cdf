/*
 * Static helpers that all resolve through the application context. They cover resource lookups and
 * inflation, dp conversion, toasts that can be requested from any thread, and delayed work on the
 * main thread. They also read and write simple values in one private preferences file. Every
 * method needs App.application to be set before it is called.
 */
package com.drarevo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.example.sodasoccer.global.App;

/**
 * 全局工具入口：资源、Toast、SharedPreferences、主线程 Handler，均基于 App.application
 */
public class Tcore {
    private static final String SP_NAME = "tcore_config";
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return App.application;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int[] getIntArray(int resId) {
        return getResources().getIntArray(resId);
    }

    public static View inflate(int layoutId) {
        // With a null parent, the layout params declared on the layout's root are not applied.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    /**
     * 按 dp 值换算成像素
     */
    public static int dip2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 2.75 gives
        // 55.5 and then 55, and 1 dp at density 1.5 gives 2.0 and then 2.
        return (int) (dp * density + 0.5f);
    }

    public static void toast(final String msg) {
        toast(msg, -1);
    }

    public static void toast(final String msg, final int gravity) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
                // A gravity of -1 means none was given, so the toast keeps the platform's default
                // position.
                if (gravity != -1) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        };
        // On the main thread the toast is shown at once; other threads post it, because a toast
        // must be created on a thread with a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Looked up on every call, and all keys share the one file named by SP_NAME.
     */
    private static SharedPreferences sp() {
        return getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background, with
        // no result to check.
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void saveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
