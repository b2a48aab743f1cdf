/*
 * Detects MIUI 6+ from a system property and Flyme 4+ from the build display string. It switches
 * the status bar to dark icons through each vendor's non-public window API, using reflection. Any
 * exception is caught and reported as false, so each setter returns true only when its reflective
 * calls succeed and callers can try one and fall back on false.
 */
package com.drarevo.widget.statusbar;

import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 识别 MIUI / Flyme 并用其私有接口设置状态栏深色文字
 */
public class OSUtils {

    private static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure,
            // including a missing class or method, gives an empty string.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            // Static method, hence the null receiver; the empty default is returned for unset
            // keys.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MIUI V6 及以上（ro.miui.ui.version.code >= 4）
     */
    public static boolean isMIUI6Later() {
        String code = getSystemProperty("ro.miui.ui.version.code");
        try {
            // An empty or non-numeric value counts as not MIUI 6+.
            return !TextUtils.isEmpty(code) && Integer.parseInt(code) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Flyme 4 及以上（Build.DISPLAY 形如 "Flyme OS 4.5.4.2U"）
     */
    public static boolean isFlymeOS4Later() {
        String display = Build.DISPLAY;
        if (TextUtils.isEmpty(display) || !display.toLowerCase().contains("flyme")) {
            return false;
        }
        String digits = display.replaceAll("[^0-9.]", " ").trim();
        try {
            return !TextUtils.isEmpty(digits) && Integer.parseInt(digits.split("[. ]+")[0]) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // Static field, read by reflection from the MIUI layout params class.
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags(value, mask): the mask limits the change to this one bit, which is set
            // when dark and cleared otherwise.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Static field, so the receiver is null.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only this bit and keeps the other bits of meizuFlags.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // The changed attributes only take effect once written back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
