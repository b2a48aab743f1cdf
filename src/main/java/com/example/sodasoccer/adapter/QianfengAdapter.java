/*
 * Fills a two-column grid of player cells from a list of lineup entries, one cell per entry. The
 * list and the type flag come from the constructor. getView reuses or inflates a cell and
 * reapplies the skin. It then hides the divider on the last row, shows or hides the iv_zhuanru
 * badge from the complete field, and starts Glide loads for the player photo and the country flag.
 * The type flag chooses which of two photo URL patterns is used.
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
public class QianfengAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as passed, not copied, so the grid shows the caller's list; it must be non-null
     * because getCount calls size on it.
     */
    private List<PlayerResponse.LineuplistBean.MidfielderBean> data; //前锋
    /**
     * Chooses the photo source in getView: 1 selects the first URL pattern, and any other value
     * selects the second.
     */
    private int type;

    public QianfengAdapter(Context context, List<PlayerResponse.LineuplistBean.MidfielderBean> data, int type) {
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
        // The position doubles as the id, so an id only keeps its meaning while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerResponse.LineuplistBean.MidfielderBean dataBean = data.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        // A null convertView means there is no recycled cell, so one is inflated and its child
        // views are found once and kept in the tag; recycled cells read that holder back.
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

        // The skin is applied on every bind, new or recycled, so cells built before a skin change
        // are styled again when shown.
        SkinManager.getInstance().injectSkin(convertView);

        //两列的GridView，最后一行的条目不显示分隔线：奇数时隐藏最后一个，偶数且多于两个时隐藏最后两个
        if(data.size()%2!=0){
            // Each branch sets the visibility explicitly because a recycled cell keeps whatever
            // state its previous position left; with 5 entries only position 4 is hidden.
            if(position==data.size()-1){
                holder.linearLayout.setVisibility(View.GONE);
            }else {
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // With 6 entries positions 4 and 5 lose the divider; with 2 entries both keep it,
            // because the size is not above 2.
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
            // A missing complete value is treated like any value other than "0"; INVISIBLE keeps
            // the badge's space in the layout.
            holder.iv_zhuanru.setVisibility(View.INVISIBLE);
        }

        holder.tv_player_name.setText(dataBean.getPlayName());

        // The shirt number plus the 号 suffix goes into tv_englishName, while tv_player_number is
        // never set here.
        holder.tv_englishName.setText(dataBean.getShirtNumber()+"号");
        // Both URLs are built from the play id, so an id of 123 gives a path ending in 123.png
        // under either base.
        String playerUrl  = "https://cdn-a.example/app/player/"+dataBean.getPlayId() + ".png";
        String amauter="https://cdn-b.example/player/"+dataBean.getPlayId() + ".png";
        if(playerUrl!=null && !playerUrl.equals("")){
            if(type==1){
                // If the load fails, the zhanweitu drawable is shown instead.
                Glide.with(context).load(playerUrl).error(R.drawable.zhanweitu).into(holder.iv_player);
            }else {
                Glide.with(context).load(amauter).error(R.drawable.zhanweitu).into(holder.iv_player);
            }

        }

        // The flag is loaded by country id with no error drawable set.
        Glide.with(context).load("https://cdn-a.example/app/nationality/"+dataBean.getCountryId()+".png").into(holder.iv_contory);

        return convertView;
    }
    /**
     * Holds the child views of one cell and is stored as that cell's tag, so recycled cells skip
     * findViewById.
     */
    class ViewHolder{
        ImageView iv_player;
        TextView tv_player_name;
        TextView tv_player_number;
        ImageView iv_contory;
        ImageView iv_zhuanru;
        TextView tv_englishName;
        /**
         * The divider view whose visibility the last-row logic switches.
         */
        View linearLayout;

    }
}
