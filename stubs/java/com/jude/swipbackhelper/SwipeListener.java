// Stand-in for SwipeBackHelper's SwipeListener (not served): progress of a swipe-back gesture.
package com.jude.swipbackhelper;

public interface SwipeListener {
    void onScroll(float percent, int px);

    void onEdgeTouch();

    void onScrollToClose();
}
