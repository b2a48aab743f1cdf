/*
 * Renders grid cells for a list of MidfielderBean entries, inflating item_gridview_player only for
 * new cells and keeping their subviews in a ViewHolder tagged on the view. On each getView call,
 * the cell is reskinned and its divider, iv_zhuanru marker, name, shirt number with 号,
 * type-dependent player photo and country flag are all set again. This avoids leftovers from the
 * entry a recycled cell showed before, and the two images are loaded with Glide.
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
 * 业余球员平分卡前卫位
 * @Des
 *
 */
public class AmateurQianweiAdapter extends BaseAdapter {

    /**
     * Source for the inflater and the context given to Glide.
     */
    private Context context;
    /**
     * Stored by reference rather than copied. getCount and getView read it on every call, and a
     * null list throws NullPointerException.
     */
    private List<AmateurPlayerResponse.LineuplistBean.MidfielderBean> data;
    /**
     * Only 1 selects the first photo host in getView; any other value uses the second.
     */
    private int type ;

    public AmateurQianweiAdapter(Context context, List<AmateurPlayerResponse.LineuplistBean.MidfielderBean> data,int type){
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
        // Position is returned as the id, so an entry's id moves if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        AmateurPlayerResponse.LineuplistBean.MidfielderBean dataBean = data.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation and findViewById happen once per new cell. Recycled views recover their holder
        // from the tag set below.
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
        // The divider goes GONE on the last cell for an odd count and on the last two for an even
        // count greater than two. So 5 items hide it at position 4, 4 items at positions 2 and 3,
        // and 2 items keep it on both. Each branch sets the visibility explicitly, which resets
        // recycled cells.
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
        // complete "0" shows iv_zhuanru, and other values, null included, hide it with
        // INVISIBLE, keeping its space.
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
        // With a null shirt number, concatenation yields "null号".
        viewHolder.tv_englishName.setText(dataBean.getShirtNumber()+"号");
        String playerUrl = "https://cdn-a.example/app/player/"+dataBean.getPlayId()+".png";
        String amateurimg="https://cdn-b.example/player/"+dataBean.getPlayId()+".png";

        if(null != playerUrl && !playerUrl.equals("")) {
            // Type chooses the host; both URLs are built from getPlayId. The requests size the
            // photo with DensityUtils.dip2px(111) in both dimensions and fall back to zhanweitu on
            // error. skipMemoryCache(false) keeps Glide's memory cache in use for these loads.
            if(type==1) {
                Glide.with(context).load(playerUrl).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).error(R.drawable.zhanweitu).skipMemoryCache(false).into(viewHolder.iv_player);

            }else{
                Glide.with(context).load(amateurimg).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).error(R.drawable.zhanweitu).skipMemoryCache(false).into(viewHolder.iv_player);

            }
        }
        // The flag, keyed by getCountryId, loads with no size override or error image.
        Glide.with(context).load("https://cdn-a.example/app/nationality/"+dataBean.getCountryId()+".png").into(viewHolder.iv_contory);
        return convertView;
    }

    /**
     * Keeps one cell's subviews after lookup; iv_player is the view with id iv_coach.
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
