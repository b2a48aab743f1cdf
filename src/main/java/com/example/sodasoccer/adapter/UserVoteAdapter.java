/*
 * Shows vote options with UserVoteHolder and passes each holder the total of all options' counts.
 */
package com.example.sodasoccer.adapter;

import com.example.sodasoccer.bean.VoteBean;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.UserVoteHolder;

import java.util.List;

public class UserVoteAdapter extends BasicAdapter<VoteBean.OptionsBean> {
    public UserVoteAdapter(List<VoteBean.OptionsBean> list) {
        super(list);
        // The list must be non-null. Counts 3, 5 and 2 give a max of 10.
        for (int i = 0; i <list.size() ; i++) {
            max+=list.get(i).getOptionnum();
        }
    }
/**
 * The field initializer runs right after super(), before the summing loop, despite being written
 * below the constructor.
 */
int max=0;
    @Override
    public BaseHolder<VoteBean.OptionsBean> getHolder(int position) {
        return new UserVoteHolder(max);
    }
}
