/*
 * Turns a list of ForwardBean entries into grid cells. A cell layout is inflated only when getView
 * receives no recycled view, and its subviews are cached in a ViewHolder kept as the view's tag.
 * Each call resets the skin, the divider visibility, the iv_zhuanru marker, the name, the shirt
 * number with 号, a Glide-loaded photo from a host selected by type, and a Glide-loaded country
 * flag, so a reused cell shows only the current entry.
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
 * 业余球员平分榜前锋位
 * @Des
 *
 */

public class AmateurQianFengWeiAdapter extends BaseAdapter {
    /**
     * Needed for LayoutInflater.from and for Glide.with in getView.
     */
    private Context context;
    /**
     * Held by reference from the constructor and read on every call; a null list makes data.size()
     * throw NullPointerException.
     */
    private List<AmateurPlayerResponse.LineuplistBean.ForwardBean> data;
    /**
     * Set once in the constructor. getView uses the first photo host only when it equals 1 and the
     * second host otherwise.
     */
    private int type ;

    public AmateurQianFengWeiAdapter(Context context, List<AmateurPlayerResponse.LineuplistBean.ForwardBean> data,int type){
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
        // The position doubles as the id, so ids are tied to order rather than to players.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        AmateurPlayerResponse.LineuplistBean.ForwardBean dataBean = data.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated and searched only when there is no view to reuse. A reused view
        // brings its holder back through the tag set below.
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
        // The divider hides on the last cell when the count is odd, and on the last two cells when
        // it is even and above two. Tracing the cases: 7 items hide it at position 6, 8 items at
        // positions 6 and 7, and 2 items nowhere. Each path sets the visibility, so recycling
        // never leaves a stale GONE.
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
        // complete "0" makes iv_zhuanru visible, and any other value, null included, makes it
        // INVISIBLE while keeping its space.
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
        // If getShirtNumber returns null, the concatenation shows "null号".
        viewHolder.tv_englishName.setText(dataBean.getShirtNumber()+"号");
        String playerUrl = "https://cdn-a.example/app/player/"+dataBean.getPlayId()+".png";
        String amateurimg="https://cdn-b.example/player/"+dataBean.getPlayId()+".png";
        if (null != playerUrl && !playerUrl.equals("")) {
            // Only the host differs between the two requests; each appends getPlayId and .png. The
            // photo is sized with DensityUtils.dip2px(111) on both sides, and zhanweitu replaces
            // it when loading fails.
            if(type==1) {
                Glide.with(context).load(playerUrl).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).error(R.drawable.zhanweitu).into(viewHolder.iv_player);
            }else {
                Glide.with(context).load(amateurimg).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).error(R.drawable.zhanweitu).into(viewHolder.iv_player);
            }
        }
        // The country flag comes from getCountryId, with no override size and no error drawable.
        Glide.with(context).load("https://cdn-a.example/app/nationality/"+dataBean.getCountryId()+".png").into(viewHolder.iv_contory);
        return convertView;
    }

    /**
     * Caches lookups for one cell. iv_player comes from id iv_coach, tv_player_number from
     * tv_number, and linearLayout from id view.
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
