/*
 * Fills a grid of players from a MidfielderBean list. getView inflates a cell or reuses one
 * through the ViewHolder tag, applies the skin, and sets the name, shirt number, player photo,
 * nationality flag and an icon driven by the complete field. A divider view is hidden on the cells
 * of the last row, worked out from the list size to fit a two-column layout. The type given to the
 * constructor only chooses which of two image URLs the photo loads from.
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
 * 中卫的网格
 */
public class HouweiAdapter extends BaseAdapter {
    /**
     * Reused by reference; getCount, getItem and getView all read it directly.
     */
    private List<PlayerResponse.LineuplistBean.MidfielderBean> data;
    private Context context;
    /**
     * A value of 1 loads the photo from the first URL; any other value uses the second.
     */
    private int type;

    public HouweiAdapter(Context context, List<PlayerResponse.LineuplistBean.MidfielderBean> lineuplist , int type) {
        this.context = context;
        this.data = lineuplist;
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
        final PlayerResponse.LineuplistBean.MidfielderBean dataBean = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with a null root, so layout_ attributes on the XML root are not applied by
            // a parent.
            convertView = inflater.inflate(R.layout.item_gridview_player, null);
            holder.iv_player = (ImageView) convertView.findViewById(R.id.iv_coach);
            holder.tv_player_name = (TextView) convertView.findViewById(R.id.tv_player_name);
            holder.tv_player_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.iv_contory = (ImageView) convertView.findViewById(R.id.iv_contory);
            holder.iv_zhuanru = (ImageView) convertView.findViewById(R.id.iv_zhuanru);
            holder.tv_englishName = (TextView) convertView.findViewById(R.id.tv_englishName);
            holder.linearLayout = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The skin is injected on every bind, not only after inflation, so recycled cells take on
        // the current skin.
        SkinManager.getInstance().injectSkin(convertView);//动态注入皮肤
        // With 5 items only position 4 hides the divider; with 6 items positions 4 and 5 hide it;
        // with exactly 2 items both cells hide it.
        if (data.size() % 2 != 0) {//奇数
            if (position == data.size() - 1) {
                holder.linearLayout.setVisibility(View.GONE);
            } else {
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (data.size()>2){//偶数大于2
                if (position == data.size() - 1 || position == data.size()-2) {
                    holder.linearLayout.setVisibility(View.GONE);
                } else {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                }
            }else {//偶数 不大于 2
                holder.linearLayout.setVisibility(View.GONE);
            }
        }

        // A null value makes the icon INVISIBLE. "0" shows iv_zhuanru; other
        // values make it INVISIBLE.
        if (dataBean.getComplete() != null) {
            if ("0".equals(dataBean.getComplete())) {
                holder.iv_zhuanru.setVisibility(View.VISIBLE);
            } else {
                holder.iv_zhuanru.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.iv_zhuanru.setVisibility(View.INVISIBLE);
        }

        holder.tv_player_name.setText(dataBean.getPlayName());
        // The shirt number goes into tv_englishName with a 号 suffix, so 10 is shown as 10号.
        holder.tv_englishName.setText(dataBean.getShirtNumber()+"号");
        final String yuanchengLogo = "https://assets.example/app/player/" + dataBean.getPlayId() + ".png";
        final String yuanyuanchengLogo = "https://players.example/player/" + dataBean.getPlayId() + ".png";

        if (yuanchengLogo != null && !yuanchengLogo.equals("")) {
            // Both paths show zhanweitu when loading fails; skipMemoryCache(false) keeps Glide's
            // memory cache in use.
            if (type==1){
                Glide.with(context).load(yuanchengLogo)
                        .error(R.drawable.zhanweitu)
                        .skipMemoryCache(false)
                        .into(holder.iv_player);
            }else {
                Glide.with(context).load(yuanyuanchengLogo)
                        .error(R.drawable.zhanweitu)
                        .skipMemoryCache(false)
                        .into(holder.iv_player);
            }
        }

        // The flag URL is built from the country id, with no error image, so a failed load leaves
        // the view as it was.
        Glide.with(context).load("https://assets.example/app/nationality/" + dataBean.getCountryId() + ".png").into(holder.iv_contory);

        return convertView;
    }

    /**
     * Attached with setTag so findViewById runs only when a cell is first inflated.
     */
    class ViewHolder {
        ImageView iv_player;
        TextView tv_player_name;
        TextView tv_player_number;
        ImageView iv_contory;
        ImageView iv_zhuanru;
        TextView tv_englishName;//英文名
        View linearLayout;
    }
}
