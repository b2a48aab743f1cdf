/*
 * On Android versions below 10, checks three private InputMethodManager fields and clears any that
 * still point at a View whose Activity is finishing, so the system service no longer holds that
 * page. Call it once with the Application. A field that is missing or refuses access is skipped on
 * its own, and the loop goes on with the next name.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 修复 InputMethodManager 持有已关闭页面的View造成的内存泄漏（Android 10 以下）
 */
public class LeakUtil {

    public static void fixFocusedViewLeak(Application application) {
        if (application == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] names = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : names) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View) {
                    Context context = ((View) value).getContext();
                    // Only views of a finishing Activity are dropped; a view of a live page stays
                    // set.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        field.set(imm, null);
                    }
                }
            } catch (Throwable t) {
                // 字段不存在或不可访问时忽略
            }
        }
    }
}
