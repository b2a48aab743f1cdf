/*
 * Thin wrappers over runtime permissions. Below Android M (API 23), requestPermission does nothing
 * and hasPermission reports true, because permissions there are granted at install. hasPermission
 * returns false on the first denied entry, and returns true for an empty array.
 */
package com.ixmevia.news.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /**
     * Array and request code meant to be passed together to requestPermission for the camera.
     */
    public static final String[] CAMERA_PERMISSION = {Manifest.permission.CAMERA};
    public static final int REQUST_CAMERA_CODE = 2;

    /**
     * 请求权限
     *
     * @param activity
     * @param requestCode
     * @param permissions
     */
    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 判断权限集合
     * permissions 权限数组
     * return true-表示权限已开启 false-表示权限没被开启
     */
    public static boolean hasPermission(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permisson : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permisson)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
