/*
 * Binds vote options through BasicAdapter; getHolder returns a new ImageVoteHolder for every
 * position it is asked for.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.VoteBean;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.ImageVoteHolder;

import java.util.List;

public class ImageVoteAdapter extends BasicAdapter<VoteBean.OptionsBean> {
    public ImageVoteAdapter(List list) {
        super(list);
    }

    @Override
    public BaseHolder getHolder(int position) {
        return new ImageVoteHolder();
    }
}
