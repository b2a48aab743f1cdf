/*
 * Keeps one shared toast with a custom layout, built on the first makeText call and reused
 * afterwards with only its text swapped. The first call inflates dialog_custom_toast with the
 * application context, keeps its text view and wraps it in a single Toast. Later calls skip that
 * and write the new text into the same view. The builder-style setters and show all act on that
 * shared Toast, so a gravity or duration set once carries over to every later message.
 */
package com.ixmevia.news.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;

/**
 * 自定义toast
 */
public class CustomToast {

    private static CustomToast customToast;

    private static Toast mToast;
    private static int duration = Toast.LENGTH_SHORT;
    private static String text = "";
    public static TextView textView;

    /**
     * Private, so makeText is the only way to create the instance; it also fills the static fields
     * that the other methods read.
     */
    private CustomToast(CharSequence text) {
        View contentView = LayoutInflater.from(App.application).inflate(
                R.layout.dialog_custom_toast, null);
        textView = (TextView) contentView.findViewById(R.id.textView1);
        textView.setText(text);
        // 初始化 Toast
        mToast = new Toast(App.application);
        mToast.setDuration(duration);
        mToast.setView(contentView);
    }

    public static CustomToast makeText(CharSequence text) {
        if (customToast == null) {
            customToast = new CustomToast(text);
        }
        // On the first call the text is set twice, once in the constructor and once here, with the
        // same value.
        if (textView != null) {
            textView.setText(text);
        }
        return customToast;
    }

    public CustomToast setDuration(int duration) {
        if (customToast == null) {
            throw new NullPointerException("customToast can not be null");
        }
        if (mToast != null) {
            mToast.setDuration(duration);
        }
        return customToast;
    }

    public CustomToast setGravity(int gravity) {
        if (customToast == null) {
            throw new NullPointerException("customToast can not be null");
        }
        if (mToast != null) {
            mToast.setGravity(gravity, 0, 0);
        }
        return customToast;
    }

    public CustomToast setGravity(int gravity, int xOffset, int yOffset) {
        if (customToast == null) {
            throw new NullPointerException("customToast can not be null");
        }
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
        return customToast;
    }

    public void show() {
        if (customToast == null) {
            throw new NullPointerException("customToast can not be null");
        }
        if (mToast != null) {
            mToast.show();
        }
    }
}
