/*
 * Dims the activity's own window to 10% brightness for a preview, or hands brightness back to the
 * system setting when the preview ends. Only the window's layout attributes change, never the
 * device setting.
 */
package com.example.b_common.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightnessTool {

    /**
     * 从低设置屏幕亮度
     * @param activity
     * @param isPreview
     */
    public static void brightnessPreview(Activity activity,boolean isPreview) {

        if(isPreview){
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = 0.1F;
            window.setAttributes(layoutParams);
        }else {
            Window window = activity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            window.setAttributes(layoutParams);
        }
    }
}
