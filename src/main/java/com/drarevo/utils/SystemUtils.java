/*
 * Reads device and app information through the application context from Tcore, turning missing
 * values and lookup failures into empty strings.
 */
package com.drarevo.utils;

import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.drarevo.app.Tcore;

public class SystemUtils {

    /**
     * 设备标识（不需权限的 ANDROID_ID），取不到时返回空串
     */
    public static String getIMEI() {
        String id = Settings.Secure.getString(Tcore.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 应用版本名，如 "2.9.15"；取不到时返回空串
     */
    public static String getVersion() {
        try {
            PackageInfo info = Tcore.getContext().getPackageManager()
                    .getPackageInfo(Tcore.getContext().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
