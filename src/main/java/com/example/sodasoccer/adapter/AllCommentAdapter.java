/*
 * Lists CommentsBean items through BasicAdapter, giving each row an AllCommentHolder built from
 * the id, the adapter itself and the activity passed to the constructor.
 */
package com.example.sodasoccer.adapter;

import android.app.Activity;

import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.holder.AllCommentHolder;
import com.example.sodasoccer.holder.BaseHolder;

import java.util.List;

/**
 * 类介绍:全部评论
 */

public class AllCommentAdapter extends BasicAdapter<CommentsBean> {

    private int id;
    private AllCommentHolder allCommentHolder;
    private Activity activity;
    public AllCommentAdapter(List<CommentsBean> list,int id,Activity activity) {
        super(list);
        this.id=id;
        this.activity=activity;
    }

    /**
     * Builds a new holder on every call; the position is not used.
     */
    @Override
    public BaseHolder<CommentsBean> getHolder(int position) {
         return   new AllCommentHolder(id,this,activity);
    }

}
