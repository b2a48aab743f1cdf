/*
 * A TimerTask that forwards each run to an optional listener; with a null listener, a run does
 * nothing.
 */
package com.drarevo.utils.timer;

import java.util.TimerTask;

/**
 * 每次执行时通知监听者（如验证码倒计时）
 */
public class BaseTimerTask extends TimerTask {
    private ITimerListener mITimerListener;

    public BaseTimerTask(ITimerListener timerListener) {
        this.mITimerListener = timerListener;
    }

    @Override
    public void run() {
        if (mITimerListener != null) {
            mITimerListener.onTimer();
        }
    }
}
