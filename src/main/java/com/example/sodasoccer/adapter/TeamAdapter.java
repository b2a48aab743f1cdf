package com.example.sodasoccer.adapter;

/**
 * 球队分页的选择回调
 */
public class TeamAdapter {

    public interface OnPageSelectListener {
        /**
         * 选中了 code 对应的页
         */
        void select(int code);
    }
}
