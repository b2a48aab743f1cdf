/*
 * Lists a player's PlayerComplistBean entries through BasicAdapter, creating a new
 * CurrentAleagueHolder for every row with the activity given to the constructor; getHolder ignores
 * the position.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;

import com.example.sodasoccer.bean.ALeagueInfoResponse;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.CurrentAleagueHolder;

import java.util.List;

/**
 * 类介绍:当前成员所在的联赛
 */

public class CurrentAleagueAdapter extends BasicAdapter<ALeagueInfoResponse.PlayerBean.PlayerComplistBean> {

    /**
     * Activity handed to every holder this adapter creates.
     */
    private Activity mActitity;

    public CurrentAleagueAdapter(List<ALeagueInfoResponse.PlayerBean.PlayerComplistBean> list, Activity mActitity) {
        super(list);
        this.mActitity=mActitity;
    }


    @Override
    public BaseHolder<ALeagueInfoResponse.PlayerBean.PlayerComplistBean> getHolder(int position) {
        return new CurrentAleagueHolder(mActitity);
    }
}
