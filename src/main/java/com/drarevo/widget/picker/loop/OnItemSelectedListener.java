/*
 * Called by LoopView with the item index each time its wheel settles.
 */
package com.drarevo.widget.picker.loop;

/**
 * 滚轮停稳后回调选中的下标
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
