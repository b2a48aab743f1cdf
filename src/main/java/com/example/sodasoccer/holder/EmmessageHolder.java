/*
 * Holds a message row's views for a RecyclerView; the constructor looks up only the tv_name text
 * view, so every other public field stays null until something outside assigns it.
 */
package com.example.sodasoccer.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;

public class EmmessageHolder extends RecyclerView.ViewHolder {
    public ImageView iv_head_me;
    public ImageView iv_head_other;
    public TextView tv_message_me;
    public TextView tv_message_other;
    public TextView tv_time_other;
    public TextView tv_time_me;
    public TextView tv_name_me;
    public TextView tv_name_other;
    public TextView textView;

    public EmmessageHolder(View itemView) {
        super(itemView);
        textView = ((TextView) itemView.findViewById(R.id.tv_name));
    }
}
