/*
 * Shows a brief centered popup confirming a follow or unfollow, then closes it after a given
 * number of seconds using a countdown timer. Each call first cancels the previous timer and
 * dismisses any popup still showing, so only one popup and one timer are live at a time. The
 * popup's own dismiss listener clears the static reference only if it still points at that popup.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sodasoccer.R;

/**
 * Static fields hold only the latest popup and timer; a new call dismisses an older popup
 * and replaces them.
 */
public class FollowPopupWindow {
    private static PopupWindow popupWindow;
    private static CountTimer countTimer;


    public static void showPopupWindow(Context cont, String isFocu, int keep_alive) {
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        LayoutInflater inflater = LayoutInflater.from(cont);
        View view = inflater.inflate(R.layout.followauthorpopuwindow, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        final PopupWindow shown = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The identity check stops an older popup that is dismissed late from clearing the
                // reference to a newer one.
                if (popupWindow == shown) {
                    popupWindow = null;
                }
            }
        });
        ImageView isFollow = (ImageView) view.findViewById(R.id.iv_isfollow);
        TextView tvisFollow = (TextView) view.findViewById(R.id.tv_isfollow);
        // Only the string "0" shows the success message; any other value, null included, shows the
        // cancelled message.
        if (!"0".equals(isFocu)) {
            isFollow.setImageResource(R.drawable.cancel);
            tvisFollow.setText("已取消关注");
        } else {
            isFollow.setImageResource(R.drawable.success3);
            tvisFollow.setText("关注成功");
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        View pview = inflater.inflate(R.layout.activity_about, null);
        popupWindow.showAtLocation(pview, Gravity.CENTER, 0, 0);
        // The timer runs for keep_alive seconds plus one second and ticks every 500 ms. With
        // keep_alive 2 it runs 3000 ms, and the popup closes on the tick that reports under 1000
        // ms left, about two seconds in.
        countTimer = new CountTimer(keep_alive * 1000 + 1000, 500);
        countTimer.start();
    }

    public void cancelTimer() {
        // Needs showPopupWindow to have run at least once so the timer exists; cancelling the
        // timer leaves the current popup open.
        countTimer.cancel();
    }

    /**
     * 继承CountDownTimer
     * 重写 父类的方法 onTick() 、onFinish()
     */
    private static class CountTimer extends CountDownTimer {
        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // onFinish does not dismiss anything; only onTick closes the popup.
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 1000) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    }
}
