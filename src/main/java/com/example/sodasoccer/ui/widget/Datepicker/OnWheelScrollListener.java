/*
 * Paired callbacks for the beginning and the end of a wheel scroll.
 */
package com.example.sodasoccer.ui.widget.Datepicker;

import com.example.sodasoccer.ui.widget.WheelView;

/**
 * WheelView 开始、结束滚动的监听
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
