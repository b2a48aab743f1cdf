package com.example.sodasoccer.utils;

import android.os.Looper;
import android.widget.Toast;

import com.example.sodasoccer.global.App;

/**
 * 吐司工具类，子线程调用时转到主线程显示
 */
public class ToastUtil {
    /**
     * One Toast is created on first use and then reused, so a new message replaces the text on
     * screen instead of queuing another. It is only touched on the main thread.
     */
    private static Toast toast;

    public static void showToast(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(App.application, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
