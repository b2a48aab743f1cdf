package com.ixmevia.news.common.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class ScreenBrightnessTool {

    /**
     * Changes only this activity's window. open=true dims it to 0.1 of full brightness; false restores
     * the system default brightness.
     */
    public static void brightnessPreview(Activity activity, boolean open) {
        if (open) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = 0.1f;
            window.setAttributes(lp);
        } else {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            window.setAttributes(lp);

        }
    }
}
