/*
 * Fills a two-column grid of player cells from a list of lineup entries, one per entry. getView
 * inflates a cell or reuses one through a ViewHolder tag. It reskins the cell, hides dividers on
 * the final row, toggles the iv_zhuanru badge from the complete field, and starts Glide loads for
 * the player photo and the country flag. The type passed to the constructor selects between two
 * photo URL patterns, and photo requests explicitly allow the memory cache.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PlayerResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/**
 * @description 阵容页面的 gridview的adapter
 *
 */
public class QianweiAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference from the constructor; getCount, getItem and getView all read it, so it
     * must not be null.
     */
    private List<PlayerResponse.LineuplistBean.MidfielderBean> data; //前卫
    /**
     * Read only in getView: the value 1 picks the first photo URL pattern, and anything else picks
     * the second.
     */
    private int type;

    public QianweiAdapter(Context context, List<PlayerResponse.LineuplistBean.MidfielderBean> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerResponse.LineuplistBean.MidfielderBean dataBean = data.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // With no recycled cell a new one is inflated and its views are cached in a holder set as
        // the tag; otherwise that holder is reused.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_player, null);
            holder.iv_player = (ImageView) convertView.findViewById(R.id.iv_coach);
            holder.tv_player_name = (TextView) convertView.findViewById(R.id.tv_player_name);
            holder.tv_player_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.iv_contory = convertView.findViewById(R.id.iv_contory);
            holder.iv_zhuanru = convertView.findViewById(R.id.iv_zhuanru);
            holder.tv_englishName = convertView.findViewById(R.id.tv_englishName);
            holder.linearLayout = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reapplied on every bind so that recycled cells match the current skin.
        SkinManager.getInstance().injectSkin(convertView);

        //两列的GridView，最后一行的条目不显示分隔线：奇数时隐藏最后一个，偶数且多于两个时隐藏最后两个
        if(data.size()%2!=0){
            // Every path sets the visibility, since a recycled cell would otherwise keep the
            // previous position's state; with 7 entries only position 6 hides its divider.
            if(position==data.size()-1){
                holder.linearLayout.setVisibility(View.GONE);
            }else {
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // With 4 entries positions 2 and 3 are hidden; with exactly 2 both stay visible.
            if(data.size()>2){
                if(position==data.size()-1||position==data.size()-2){
                    holder.linearLayout.setVisibility(View.GONE);
                }else {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                }
            }else {
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
        }

        //complete 为 0 时显示“转”标识，否则隐藏
        if(dataBean.getComplete()!=null){
            String complete = dataBean.getComplete();
            if(complete.equals("0")){
                holder.iv_zhuanru.setVisibility(View.VISIBLE);
            }else {
                holder.iv_zhuanru.setVisibility(View.INVISIBLE);
            }
        }else {
            // A null complete hides the badge, the same as any value other than "0".
            holder.iv_zhuanru.setVisibility(View.INVISIBLE);
        }

        holder.tv_player_name.setText(dataBean.getPlayName());

        // The shirt number with the 号 suffix is shown in tv_englishName.
        holder.tv_englishName.setText(dataBean.getShirtNumber()+"号");
        // Both candidate URLs come from the play id; an id of 45 yields paths ending in 45.png.
        String playerUrl  = "https://cdn-a.example/app/player/"+dataBean.getPlayId() + ".png";
        String amauter = "https://cdn-b.example/player/"+dataBean.getPlayId() + ".png";

        if(playerUrl!=null && !playerUrl.equals("")){
            if(type==1){
                // skipMemoryCache(false) keeps memory caching enabled for the photo, and the
                // zhanweitu drawable stands in when the load fails.
                Glide.with(context).load(playerUrl).skipMemoryCache(false).error(R.drawable.zhanweitu).into(holder.iv_player);
            }else{
                Glide.with(context).load(amauter).skipMemoryCache(false).error(R.drawable.zhanweitu).into(holder.iv_player);
            }
        }

        // The flag URL is built from the country id, and no error drawable is set.
        Glide.with(context).load("https://cdn-a.example/app/nationality/"+dataBean.getCountryId()+".png").into(holder.iv_contory);

        return convertView;
    }
    /**
     * Cached per cell through setTag and getTag, so view lookups run only when a cell is first
     * inflated.
     */
    class ViewHolder{
        ImageView iv_player;
        TextView tv_player_name;
        TextView tv_player_number;
        ImageView iv_contory;
        ImageView iv_zhuanru;
        TextView tv_englishName;
        View linearLayout;

    }
}
