package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.PagerListResponse;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.PageListHolder;

import java.util.List;

/**
 * 榜单页球队网格的适配器
 */
public class PagerListAdapter extends BasicAdapter<PagerListResponse.TeamlistBean> {

    public PagerListAdapter(List<PagerListResponse.TeamlistBean> list) {
        super(list);
    }

    @Override
    public BaseHolder<PagerListResponse.TeamlistBean> getHolder(int position) {
        return new PageListHolder(list);
    }
}
