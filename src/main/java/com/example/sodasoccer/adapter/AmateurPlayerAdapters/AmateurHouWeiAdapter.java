/*
 * Supplies grid cells for a list of DefenderBean entries. It inflates item_gridview_player only
 * when no recycled view is passed in, and it keeps the subviews in a ViewHolder stored as the
 * view's tag. Each getView call then rebinds the cell: skin injection, divider visibility based on
 * the cell's place in the list, the iv_zhuanru marker, name, shirt number with the 号 suffix, a
 * player photo whose host is picked by type, and a country flag, with the images loaded through
 * Glide.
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
 * 业余球员平分卡后卫
 * @Des
 *
 */
public class AmateurHouWeiAdapter extends BaseAdapter {

    /**
     * Used both to inflate cells and as the context for Glide requests.
     */
    private Context context;
    /**
     * Kept by reference, not copied, and read on every call. A null list throws
     * NullPointerException at the first data.size().
     */
    private List<AmateurPlayerResponse.LineuplistBean.DefenderBean> data;
    /**
     * Only the value 1 selects the first image host in getView; every other value selects the
     * second.
     */
    private int type ;

    public AmateurHouWeiAdapter(Context context, List<AmateurPlayerResponse.LineuplistBean.DefenderBean> data,int type){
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
        // The id is just the position, so an item's id changes when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        AmateurPlayerResponse.LineuplistBean.DefenderBean dataBean = data.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation and the lookups run only for a new cell. A reused convertView gets its holder
        // back from the tag set below.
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
        // The divider view is GONE for the last cell when the count is odd, and for the last two
        // cells when the count is even and above two. With 5 items only position 4 hides it, with
        // 4 items positions 2 and 3 hide it, and with 2 items both keep it. Every path sets the
        // visibility, so a recycled cell never keeps GONE from an earlier position.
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
        // Complete "0" shows iv_zhuanru. Any other value, null included, hides it but keeps its
        // space.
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
        // String concatenation turns a null shirt number into "null号".
        viewHolder.tv_englishName.setText(dataBean.getShirtNumber()+"号");
        String playerUrl = "https://cdn-a.example/app/player/"+dataBean.getPlayId()+".png";
        String amateurimg="https://cdn-b.example/player/"+dataBean.getPlayId()+".png";
        if (null != playerUrl && !playerUrl.equals("")) {
            // Both URLs end in getPlayId and .png, and type only picks the host. The photo is
            // requested at DensityUtils.dip2px(111) for both width and height, and zhanweitu shows
            // if the load fails.
            if(type==1) {
                Glide.with(context).load(playerUrl).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).error(R.drawable.zhanweitu).into(viewHolder.iv_player);

            }else {
                Glide.with(context).load(amateurimg).override(DensityUtils.dip2px(111), DensityUtils.dip2px(111)).error(R.drawable.zhanweitu).into(viewHolder.iv_player);
            }
        }
        // The flag request, keyed on getCountryId, has no size override and no error drawable.
        Glide.with(context).load("https://cdn-a.example/app/nationality/"+dataBean.getCountryId()+".png").into(viewHolder.iv_contory);
        return convertView;
    }

    /**
     * Holds one inflated cell's subviews so that reuse skips findViewById. Note that iv_player is
     * bound to the view with id iv_coach.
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
