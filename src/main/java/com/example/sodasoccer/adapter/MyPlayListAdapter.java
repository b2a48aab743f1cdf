/*
 * Shows LiveMidBean entries in a RecyclerView as cover images, with a status text visible only on
 * the entry whose LiveVedioInfoBean is marked chosen. Tapping a cover notifies the optional
 * OnItemClickListener with the position, then refreshChoose marks only that entry chosen and
 * rebinds every item, which moves the status text. The chosen flag lives on the beans in the
 * playlist passed in, so it survives rebinding.
 */
package com.example.sodasoccer.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.LiveMidBean;
import com.example.sodasoccer.global.App;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyPlayListAdapter extends RecyclerView.Adapter  {
    private ArrayList<LiveMidBean> playlist;
    private OnItemClickListener listener;
    public MyPlayListAdapter(ArrayList<LiveMidBean> playlist){
        this.playlist = playlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the application context and no parent.
        View view = View.inflate(App.application, R.layout.item_playlist, null);
        return new MyHolder(view);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getLiveVedioInfo must be non-null for every entry, since it is dereferenced right away.
        LiveMidBean.LiveVedioInfoBean lives = playlist.get(position).getLiveVedioInfo();
        // INVISIBLE keeps the text's space in the layout, so items do not change size when the
        // selection moves.
        if(lives.isChoose()){
            ((MyHolder) holder).textView.setVisibility(View.VISIBLE);
        }else {
            ((MyHolder) holder).textView.setVisibility(View.INVISIBLE);
        }
        // With no URL, any pending Picasso request is cancelled and the image cleared, so a
        // recycled holder does not keep the previous cover.
        if(!TextUtils.isEmpty(lives.getVedioImgUrl())) {

            Picasso.with(App.application).load(lives.getVedioImgUrl()).into(((MyHolder) holder).imageView);
        } else {
            Picasso.with(App.application).cancelRequest(((MyHolder) holder).imageView);
            ((MyHolder) holder).imageView.setImageDrawable(null);
        }

            ((MyHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // The listener runs before refreshChoose, so inside the callback the
                        // choose flags still show the old selection.
                        if(listener!=null){
                            listener.onClick(view,position);
                        }
                    refreshChoose(position);
                }
            });

    }

    /**
     * Example with 4 entries and index 2: entry 2 becomes chosen and entries 0, 1 and 3 are
     * cleared. An index outside 0..size-1 clears every entry. notifyDataSetChanged then rebinds
     * all items.
     */
    public void refreshChoose(int index){
        for(int i = 0;i<playlist.size();i++){
            if(i==index){
                playlist.get(i).getLiveVedioInfo().setChoose(true);
            }else {
                playlist.get(i).getLiveVedioInfo().setChoose(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playlist.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {


        ImageView imageView;
        TextView textView;

        public MyHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_fengmian);
            textView = (TextView) itemView.findViewById(R.id.tv_statue);
        }
    }

    public void setOnItemClickListener(OnItemClickListener li){
        listener = li;
    }

    /**
     * Receives the tapped ImageView and its adapter position.
     */
    public interface OnItemClickListener{
        void onClick(View view, int position);
    }
}
