/*
 * Callback that receives the wheel together with its previous and new values.
 */
package com.example.sodasoccer.ui.widget.Datepicker;

import com.example.sodasoccer.ui.widget.WheelView;

/**
 * WheelView 当前项改变的监听
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
