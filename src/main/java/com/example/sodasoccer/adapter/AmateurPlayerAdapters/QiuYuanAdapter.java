/*
 * Binds a list of player beans into grid cells, inflating item_gridview_player only when no
 * recycled view is passed in and caching its child views in a ViewHolder stored as the view's tag.
 * Each getView call reapplies the skin and shows or hides the view with id view according to the
 * item's position and the list size. It then sets the marker icon, name and shirt number, loads
 * the player picture from one of two hosts chosen by type, and loads the nationality flag by
 * country id.
 */
package com.example.sodasoccer.adapter.AmateurPlayerAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AmateurPlayerResponse;
import com.example.sodasoccer.utils.DensityUtils;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class QiuYuanAdapter extends BaseAdapter {
    private Context context;
    private List<AmateurPlayerResponse.LineuplistBean.PlayersBean> data;
    /**
     * Picks the image host in getView: 1 uses the first host's app/player path, and any other
     * value uses the second host.
     */
    private int type;

    public QiuYuanAdapter(Context context, List<AmateurPlayerResponse.LineuplistBean.PlayersBean> Data,int type) {
        this.context = context;
        this.data = Data;
        this.type=type;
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
        // getCount reads data.size(), so data must be non-null, and position must be within it.
        AmateurPlayerResponse.LineuplistBean.PlayersBean dataBean = data.get(position);
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // A view is inflated and its children are looked up only when there is nothing to recycle;
        // a reused view gets its holder back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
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
        // Runs for new and recycled views alike, so a reused cell picks up the current skin.
        SkinManager.getInstance().injectSkin(convertView);
        // Worked cases: with 5 items only position 4 is hidden; with 6 items positions 4 and 5 are
        // hidden; with 2 items both stay visible.
        if (data.size() % 2 != 0) {
            if (position == data.size() - 1) {
                holder.linearLayout.setVisibility(View.GONE);
            } else {
                holder.linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (data.size() > 2) {
                if (position == data.size() - 1 || position == data.size() - 2) {
                    holder.linearLayout.setVisibility(View.GONE);
                } else {
                    holder.linearLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.linearLayout.setVisibility(View.VISIBLE);
            }

        }
        // Visibility is set on every call. Only a Complete value of "0" shows the marker, and a
        // null value hides it.
        if (dataBean.getComplete()!=null){
            if (dataBean.getComplete().equals("0")) {
                holder.iv_zhuanru.setVisibility(View.VISIBLE);
            } else {
                holder.iv_zhuanru.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.iv_zhuanru.setVisibility(View.INVISIBLE);
        }
        holder.tv_player_name.setText(dataBean.getPlayName());
        // The shirt number goes into tv_englishName with a 号 suffix, so shirt number 10 shows as
        // 10号.
        holder.tv_englishName.setText(dataBean.getShirtNumber() + "号");
        String player="https://cdn-one.example/app/player/"+dataBean.getPlayId()+".png";
        String amateur = "https://cdn-two.example/player/" + dataBean.getPlayId() + ".png";
        if (player != null && !player.equals("")) {
            // Both loads resize to 111dp square through DensityUtils and show zhanweitu if the
            // load fails.
            if (type==1){
                Glide.with(context).load(player).
                        override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).
                        error(R.drawable.zhanweitu).
                        into(holder.iv_player);
            }else {
                Glide.with(context).load(amateur).
                        override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).
                        error(R.drawable.zhanweitu).
                        into(holder.iv_player);
            }
        }
        // The flag load has no size override and no error drawable.
        Glide.with(context).load("https://cdn-one.example/app/nationality/" + dataBean.getCountryId() + ".png").into(holder.iv_contory);
        return convertView;
    }

    /**
     * Non-static inner class; one instance is created for each inflated cell and reused with it.
     */
    class ViewHolder {
        ImageView iv_player;//球员头像
        TextView tv_player_name;//球员名字
        TextView tv_player_number;//球号
        ImageView iv_contory;//国籍
        ImageView iv_zhuanru;
        TextView tv_englishName;
        View linearLayout;
    }
}
