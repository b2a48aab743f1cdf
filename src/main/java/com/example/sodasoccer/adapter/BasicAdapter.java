package com.example.sodasoccer.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.sodasoccer.holder.BaseHolder;

import java.util.List;

/**
 * ListView/GridView适配器基类，条目由子类提供的BaseHolder创建和绑定
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected List<T> list;

    public BasicAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView == null || !(convertView.getTag() instanceof BaseHolder)) {
            holder = getHolder(position);
        } else {
            holder = (BaseHolder<T>) convertView.getTag();
        }
        holder.bindData(list.get(position));
        return holder.getHolderView();
    }

    /**
     * 创建条目的Holder
     */
    public abstract BaseHolder<T> getHolder(int position);
}
