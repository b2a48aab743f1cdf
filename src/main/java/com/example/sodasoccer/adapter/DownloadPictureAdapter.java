/*
 * RecyclerView adapter that shows only the image of each WparpersBean. Glide loads it from
 * Constants.IMAGE_HEAD followed by the item's url, with no suffix added.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DownloadPictureResponse;
import com.example.sodasoccer.global.Constants;

import java.util.HashMap;
import java.util.List;

/**
 * 下载图片列表适配器
 */
public class DownloadPictureAdapter extends RecyclerView.Adapter<DownloadPictureAdapter.MviewHolder> {

    private
    List<DownloadPictureResponse.DataBean.WparpersBean> list;
    private HashMap<Integer, Boolean> map;

    private Context context;

    public DownloadPictureAdapter(List<DownloadPictureResponse.DataBean.WparpersBean> list, Context context) {

        this.list = list;
        this.context = context;
        // Each index of the list at construction gets an entry: even indices false, odd true. A
        // list of 3 gives {0=false, 1=true, 2=false}. Later changes to the list don't update the
        // map.
        map = new HashMap<Integer, Boolean>();

        for (int i = 0; i < list.size(); i++) {
            if (i % 2 == 0) {
                map.put(i, false);
            } else {
                map.put(i, true);
            }
        }

    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row isn't attached here; RecyclerView attaches the
        // holder's view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_pic_layout, null);
        return new MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, int position) {
        DownloadPictureResponse.DataBean.WparpersBean wparpersBean = list.get(position);


        // The url is appended to Constants.IMAGE_HEAD as is, with no empty check and no ".png"
        // suffix.
        Glide.with(context)
                .load(Constants.IMAGE_HEAD+wparpersBean.getUrl())
                .into(holder.img);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MviewHolder extends RecyclerView.ViewHolder{
        private ImageView img;

        public MviewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);

        }
    }

}
