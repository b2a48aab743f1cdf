/*
 * Reads this app's version name from PackageManager through the global App.application, which must
 * already be set. A lookup failure and a missing versionName both yield an empty string, never
 * null.
 */
package com.example.sodasoccer.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.sodasoccer.global.App;

/**
 * 包信息工具类
 */
public class PackageUtils {

    /**
     * 当前应用的版本名，取不到时返回""
     */
    public static String getVersionName() {
        try {
            PackageInfo info = App.application.getPackageManager().getPackageInfo(App.application.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
