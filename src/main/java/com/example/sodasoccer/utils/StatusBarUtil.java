/*
 * Colors the status bar on Lollipop and later through one private routine; the four public methods
 * only choose the color and whether content is laid out under the bar. Below Lollipop every call
 * returns without change. Each call clears FLAG_TRANSLUCENT_STATUS and tells the window to draw
 * the bar background itself, which setStatusBarColor needs to take effect.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色（5.0以上生效）
 */
public class StatusBarUtil {
    /**
     * setColor、setTranslucent 叠加的半透明黑的透明度
     */
    public static final int DEFAULT_STATUS_BAR_ALPHA = 112;

    /**
     * 状态栏设为color叠加半透明黑
     */
    public static void setColor(Activity activity, int color) {
        setStatusBar(activity, blend(color, DEFAULT_STATUS_BAR_ALPHA), false);
    }

    /**
     * 状态栏设为color本色
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        setStatusBar(activity, color, false);
    }

    /**
     * 内容延伸到状态栏下，状态栏为半透明黑
     */
    public static void setTranslucent(Activity activity) {
        setStatusBar(activity, Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0), true);
    }

    /**
     * 内容延伸到状态栏下，状态栏全透明
     */
    public static void setTransparent(Activity activity) {
        setStatusBar(activity, Color.TRANSPARENT, true);
    }

    private static void setStatusBar(Activity activity, int color, boolean fullScreen) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        if (fullScreen) {
            // This replaces all other system UI visibility flags on the decor view rather than
            // adding to them.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            // Only the two layout flags are removed and other flags are kept. The first child of
            // the content view is then made to fit system windows, so it starts below the bar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    /**
     * 在color上叠加alpha透明度的黑
     */
    private static int blend(int color, int alpha) {
        // Scales each channel by 1 - alpha/255 and rounds. With the default alpha of 112 the
        // factor is about 0.561, so a channel of 255 becomes 143. The result is always opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
