/*
 * Base class for list-row holders that builds the row view through a subclass hook in its
 * constructor. initHolderView runs from this superclass constructor, before subclass fields are
 * initialised, and must not return null because setTag is called on its result.
 */
package com.example.sodasoccer.holder;

import android.view.View;

/**
 * ListView条目的Holder基类：构造时创建条目View并以自身为tag，BasicAdapter复用时取回
 */
public abstract class BaseHolder<T> {
    private View holderView;

    public BaseHolder() {
        holderView = initHolderView();
        holderView.setTag(this);
    }

    public View getHolderView() {
        return holderView;
    }

    /**
     * 创建条目的View
     */
    public abstract View initHolderView();

    /**
     * 把数据显示到条目上
     */
    public abstract void bindData(T data);
}
