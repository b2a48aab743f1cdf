/*
 * Binds a list of lineup player entries to grid cells that show photo, name, shirt number,
 * nationality flag and a status icon. Each cell's holder is cached in its tag. The skin is
 * injected on every bind, and then the divider, icon, text and images are set. The type passed to
 * the constructor chooses which of two image addresses the photo is loaded from.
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

public class MenJiangAdapter extends BaseAdapter {
    private List<PlayerResponse.LineuplistBean.MidfielderBean> data;
    private Context context;
    /**
     * 1 selects the first photo address in getView; any other value selects the second.
     */
    private int type;
    public MenJiangAdapter(Context context, List<PlayerResponse.LineuplistBean.MidfielderBean> list,int type) {
        this.context = context;
        data = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerResponse.LineuplistBean.MidfielderBean dataBean = data.get(position);
        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_player, null);
            holder.iv_player = (ImageView) convertView.findViewById(R.id.iv_coach);
            holder.tv_player_name = (TextView) convertView.findViewById(R.id.tv_player_name);
            holder.tv_player_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.iv_contory= (ImageView) convertView.findViewById(R.id.iv_contory);
            holder.iv_zhuanru= (ImageView) convertView.findViewById(R.id.iv_zhuanru);
            holder.tv_englishName= (TextView) convertView.findViewById(R.id.tv_englishName);
            holder.linearLayout=convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on each bind, not only when the cell is inflated, so reused cells get it again.
        SkinManager.getInstance().injectSkin(convertView);
        // hide the divider on the last grid row
        if (data.size()%2!=0){
            // For an odd count only the last index loses its divider: with 5 entries, index 4 is
            // hidden. Both states are set, so a recycled cell is reset.
            if (position==data.size()-1){
                holder.linearLayout.setVisibility(View.GONE);
            }else {
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // For an even count above 2 the last two indices lose it: with 6 entries, 4 and 5 are
            // hidden. With 0 or 2 entries every divider stays visible.
            if (data.size()>2) {
                if (position == data.size() - 1 || position == data.size() - 2) {
                    holder.linearLayout.setVisibility(View.GONE);
                } else {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                }
            }else{
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
        }
        // A null value hides the icon, so a recycled row does not keep its earlier state.
        if (dataBean.getComplete()!=null){
            // Only the value "0" shows iv_zhuanru; any other value leaves it invisible but still
            // taking space.
            if ("0".equals(dataBean.getComplete())){
                holder.iv_zhuanru.setVisibility(View.VISIBLE);
            } else {
                holder.iv_zhuanru.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.iv_zhuanru.setVisibility(View.INVISIBLE);
        }
        holder.tv_player_name.setText(dataBean.getPlayName());
        // The shirt number, suffixed with 号, goes into tv_englishName.
        holder.tv_englishName.setText(dataBean.getShirtNumber()+"号");
        // Both addresses are built from the same player id; a failed load shows the placeholder
        // drawable.
        String player_url = "https://media.host.example/app/player/" + dataBean.getPlayId() + ".png";
        String amateur_player_url="https://assets.host.example/player/"+dataBean.getPlayId() + ".png";
        if (player_url!=null&&!player_url.equals("")) {
            if (type == 1) {
                Glide.with(context).load(player_url).error(R.drawable.zhanweitu).into(holder.iv_player);
            }else{
                Glide.with(context).load(amateur_player_url).error(R.drawable.zhanweitu).into(holder.iv_player);
            }
        }
        //球员国籍
        Glide.with(context).load("https://media.host.example/app/nationality/" + dataBean.getCountryId() + ".png").into(holder.iv_contory);
        return convertView;
    }

    /**
     * Caches the cell's views so findViewById runs once per inflated cell.
     */
    class ViewHolder {
        ImageView iv_player;
        TextView tv_player_name;
        TextView tv_player_number;
        TextView tv_englishName;
        ImageView iv_contory;
        ImageView iv_zhuanru;
        View linearLayout;
    }

}
