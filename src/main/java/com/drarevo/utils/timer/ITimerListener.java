package com.drarevo.utils.timer;

/**
 * 计时回调，在 Timer 线程中调用
 */
public interface ITimerListener {
    void onTimer();
}
