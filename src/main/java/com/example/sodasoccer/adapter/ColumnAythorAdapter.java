/*
 * Lists AuthorsBean items through BasicAdapter, giving every row a new ColumnAuthorHolder built
 * with no arguments; getHolder does not use the position.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.AuthorsBean;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.ColumnAuthorHolder;

import java.util.List;

/**
 * 类介绍:资讯列表的专栏作者
 */

public class ColumnAythorAdapter extends BasicAdapter<AuthorsBean> {


    public ColumnAythorAdapter(List<AuthorsBean> list) {
        super(list);
    }

    @Override
    public BaseHolder<AuthorsBean> getHolder(int position) {
        return   new ColumnAuthorHolder(  );
    }
}
