/*
 * Shows vote options through BasicAdapter and gives each position a new TextVoteHolder.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.VoteBean;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.TextVoteHolder;

import java.util.List;

public class TextVoteAdapter extends BasicAdapter<VoteBean.OptionsBean> {
    public TextVoteAdapter(List<VoteBean.OptionsBean> list) {
        super(list);
    }

    @Override
    public BaseHolder<VoteBean.OptionsBean> getHolder(int position) {
        return new TextVoteHolder();
    }

}
