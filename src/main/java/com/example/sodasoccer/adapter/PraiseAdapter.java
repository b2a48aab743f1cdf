/*
 * Adapter for praise entries that builds a new holder for each requested position and hands it the
 * position, user name and activity. A holder's button click is forwarded to a reply listener set
 * from outside.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;

import com.example.sodasoccer.bean.PriseBean;
import com.example.sodasoccer.holder.BaseHolder;
import com.example.sodasoccer.holder.PraiseHolder;
import com.example.sodasoccer.utils.LogUtils;

import java.util.List;

/**
 * 点赞的适配器
 */
public class PraiseAdapter extends BasicAdapter<PriseBean> {
    private ClickReplyListener clickReplyListener;
    private String username;
    private Activity leftSecondActivity;

    public PraiseAdapter(List<PriseBean> datas, String username, Activity leftSecondActivity) {
        super(datas);
        this.username = username;
        this.leftSecondActivity = leftSecondActivity;
    }

    @Override
    public BaseHolder<PriseBean> getHolder(int position) {
        LogUtils.e("test", "position=====" + position);
        PraiseHolder praiseHolder = new PraiseHolder(position, username, leftSecondActivity);
        // The listener field is read on each click, so a reply listener set after the holders
        // exist still receives clicks.
        praiseHolder.setOnButtonClickListener(new PraiseHolder.OnButtonClcikListener() {
            @Override
            public void onButtonClick(PriseBean data) {
                if (clickReplyListener != null) {
                    clickReplyListener.click(data);
                }
            }
        });
        return praiseHolder;
    }

    /**
     * 设置点击回复的监听
     */
    public void setonClickReplyListener(ClickReplyListener clickReplyListener) {
        this.clickReplyListener = clickReplyListener;
    }

    /**
     * Receives the entry whose button was clicked.
     */
    public interface ClickReplyListener {
        void click(PriseBean data);
    }

}
