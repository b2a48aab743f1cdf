/*
 * Builds grid cells for a list of GoalkeeperBean entries, reusing recycled views through a
 * ViewHolder stored as the view's tag, so the item_gridview_player layout is inflated only for new
 * cells. Every getView call rebinds the whole cell: skin, divider visibility, the iv_zhuanru
 * marker, player name, shirt number followed by 号, a photo whose host is chosen by type, and a
 * country flag. Glide loads both images into the cached image views.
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

/***************************
 * @Des
 * 业余球员平分卡门将
 * @Des
 *
 */
public class AmateurMenAdapter extends BaseAdapter {

    /**
     * Serves as both the LayoutInflater source and the Glide request context.
     */
    private Context context;
    /**
     * The caller's list is stored as is and read on each call. If it is null, getCount throws
     * NullPointerException.
     */
    private List<AmateurPlayerResponse.LineuplistBean.GoalkeeperBean> data;
    /**
     * Compared only against 1 in getView: 1 picks the first photo host, and any other value picks
     * the second.
     */
    private int type ;

    public AmateurMenAdapter(Context context, List<AmateurPlayerResponse.LineuplistBean.GoalkeeperBean> data,int type){
        this.context = context;
        this.data = data;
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
        // Returns the position itself, so ids shift whenever entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        AmateurPlayerResponse.LineuplistBean.GoalkeeperBean dataBean = data.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null convertView means a new cell, so the lookups run once here. Otherwise the holder
        // comes from the tag set below.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_gridview_player,null);
            viewHolder.iv_player = (ImageView) convertView.findViewById(R.id.iv_coach);
            viewHolder.tv_player_name = (TextView) convertView.findViewById(R.id.tv_player_name);
            viewHolder.tv_player_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.iv_contory = (ImageView) convertView.findViewById(R.id.iv_contory);
            viewHolder.iv_zhuanru = (ImageView) convertView.findViewById(R.id.iv_zhuanru);
            viewHolder.tv_englishName = (TextView) convertView.findViewById(R.id.tv_englishName);
            viewHolder.linearLayout = convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SkinManager.getInstance().injectSkin(convertView);
        // The divider view is hidden on the final cell for an odd count, and on the final two
        // cells for an even count above two. For example, 3 items hide it only at position 2, 6
        // items hide it at positions 4 and 5, and 2 items hide it nowhere. Because every branch
        // sets the visibility explicitly, reused cells are reset.
        if (data.size()%2 != 0){
            if (position==data.size()-1){
                viewHolder.linearLayout.setVisibility(View.GONE);
            }else
                viewHolder.linearLayout.setVisibility(View.VISIBLE);
        }else {
            if (data.size()>2){
                if (position==data.size()-1||position==data.size()-2){
                    viewHolder.linearLayout.setVisibility(View.GONE);
                }else
                    viewHolder.linearLayout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.linearLayout.setVisibility(View.VISIBLE);

            }
        }
        // Only complete "0" shows iv_zhuanru, and other values make it INVISIBLE, so it still
        // takes space. Null also makes it INVISIBLE.
        if(dataBean.getComplete()!=null){
            if (dataBean.getComplete().equals("0")){
                viewHolder.iv_zhuanru.setVisibility(View.VISIBLE);

            }else {
                viewHolder.iv_zhuanru.setVisibility(View.INVISIBLE);

            }
        }else {
            viewHolder.iv_zhuanru.setVisibility(View.INVISIBLE);
        }
        viewHolder.tv_player_name.setText(dataBean.getPlayName());
        // A null shirt number is printed as "null号" by string concatenation.
        viewHolder.tv_englishName.setText(dataBean.getShirtNumber()+"号");
        String playerUrl = "https://cdn-a.example/app/player/"+dataBean.getPlayId()+".png";
        String amateurimg="https://cdn-b.example/player/"+dataBean.getPlayId()+".png";
        if (null != playerUrl && !playerUrl.equals("")) {
            // Type decides which host serves the photo; both URLs are built from getPlayId. The
            // request size is DensityUtils.dip2px(111) in each dimension, with zhanweitu as the
            // error image.
            if(type==1){
                Glide.with(context).load(playerUrl).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).error(R.drawable.zhanweitu).into(viewHolder.iv_player);
            }else {
                Glide.with(context).load(amateurimg).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).error(R.drawable.zhanweitu).into(viewHolder.iv_player);
            }
        }
        // The flag URL is built from getCountryId and is loaded without an override or an error
        // image.
        Glide.with(context).load("https://cdn-a.example/app/nationality/"+dataBean.getCountryId()+".png").into(viewHolder.iv_contory);
        return convertView;
    }

    /**
     * Caches the cell's subviews after the first lookup. iv_player maps to id iv_coach, and
     * tv_player_number is looked up as tv_number.
     */
    class ViewHolder{
        ImageView iv_player;
        TextView tv_player_name;
        ImageView iv_zhuanru;
        TextView tv_player_number;
        ImageView iv_contory;
        TextView tv_englishName;
        View linearLayout;

    }
}
