/*
 * Shows an upgrade notice as an overlay window and removes it. A single shared instance holds the
 * WindowManager and the inflated view between show and dissMiss. show first removes any overlay it
 * is still showing, then builds dimmed, wrap-content window parameters, fills one or two rank
 * digit images, starts the frame animation and adds the view; a tap on the view removes it again.
 */
package com.ixmevia.news.ui.widget;

import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.ixmevia.news.common.utils.AppUtils;

public class UpgradeDialog {
    private static UpgradeDialog upgradeDialog;
    private WindowManager wm;
    private View mView;

    private UpgradeDialog() {
    }

    /**
     * The method is synchronized, so two threads calling it first cannot create two instances.
     */
    public static synchronized UpgradeDialog getInstance() {
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog();
        }
        return upgradeDialog;
    }

    public void show(String rank) {
        // 解决连续调用show()，会创建两个相同实例的问题。
        dissMiss();

        wm = (WindowManager) App.application.getSystemService(App.application.WINDOW_SERVICE);
        WindowManager.LayoutParams para = new WindowManager.LayoutParams();
        para.height = WindowManager.LayoutParams.WRAP_CONTENT;
        para.width = WindowManager.LayoutParams.WRAP_CONTENT;
        para.format = PixelFormat.RGBA_8888;
        para.dimAmount = 0.6f;
        para.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // A system-alert window type lets the overlay be added through the application context
        // rather than through an Activity window.
        para.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; // 系统提示类型,重要
        mView = LayoutInflater.from(App.application).inflate(R.layout.dialog_upgrade_tips, null);
        ImageView imageView = (ImageView) mView.findViewById(com.example.b_common.R.id.imageView);
        ImageView iv_left = (ImageView) mView.findViewById(R.id.iv_left);
        ImageView iv_Right = (ImageView) mView.findViewById(R.id.iv_right);
        showRank(rank, iv_left, iv_Right);
        // The cast assumes the layout gives this image an animation-list drawable; any other
        // drawable type throws ClassCastException.
        AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        drawable.start();
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissMiss();
            }
        });

        wm.addView(mView, para);
    }

    private void showRank(String rank, ImageView iv_left, ImageView iv_right) {
        // A one-character rank sets only the right image; "12" sets rank_1 on the left (made
        // visible) and rank_2 on the right. An empty rank, or one of three or more characters,
        // changes neither image.
        if (rank.length() > 0 && rank.length() < 2) {
            int resourceImage = AppUtils.getResourceImage("rank_" + rank);
            iv_right.setImageResource(resourceImage);
        } else if (rank.length() >= 2 && rank.length() < 3) {
            String firstDigit = String.valueOf(rank.charAt(0));
            String secondDigit = String.valueOf(rank.charAt(1));
            int resourceImage = AppUtils.getResourceImage("rank_" + firstDigit);
            int resourceImage2 = AppUtils.getResourceImage("rank_" + secondDigit);
            iv_left.setVisibility(View.VISIBLE);
            iv_left.setImageResource(resourceImage);
            iv_right.setImageResource(resourceImage2);
        }

    }

    /**
     * wm and mView are nulled after removal, so a second call, such as a tap after show has
     * already replaced the view, does nothing.
     */
    public void dissMiss() {
        if (wm != null) {
            if (mView != null) {
                wm.removeView(mView);
                wm = null;
                mView = null;
            }
        }
    }
}
