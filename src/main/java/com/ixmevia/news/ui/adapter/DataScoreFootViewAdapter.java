/*
 * A plain ListView adapter for a list of promotion entries, where each row shows an entry's name
 * beside a swatch filled with its colour. It uses the usual holder pattern: a row is inflated and
 * skinned once, and its views are then reused through the cached holder in the view tag.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ScoreResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class DataScoreFootViewAdapter extends BaseAdapter {
    /**
     * Held by reference and must be non-null, since getCount calls size on it directly.
     */
    private List<ScoreResponse.PromotionlistBean> promotionlist;

    public DataScoreFootViewAdapter( List<ScoreResponse.PromotionlistBean> promotionlist) {
        this.promotionlist = promotionlist;
    }

    @Override
    public int getCount() {
        return promotionlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null. getView reads the list itself, so nothing here relies on getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
            return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreResponse.PromotionlistBean promotionlistBean = promotionlist.get(position);


        MyFootViewHolder myFootViewHolder;
        if (convertView == null){
            myFootViewHolder = new MyFootViewHolder();
            // Inflated with no parent, so the layout_ attributes on the root view are ignored.
            convertView = View.inflate(parent.getContext(), R.layout.item_jifen_foot4,null);
            // Skin is injected only when a row is first inflated; reused rows keep the skin
            // applied then.
            SkinManager.getInstance().injectSkin(convertView);

            myFootViewHolder.tishi = (TextView) convertView.findViewById(R.id.tv_match_xiao);
            myFootViewHolder.color = (RelativeLayout) convertView.findViewById(R.id.iv_lv);
            convertView.setTag(myFootViewHolder);
        }else {
            myFootViewHolder = (MyFootViewHolder) convertView.getTag();
        }
        myFootViewHolder.tishi.setText(promotionlistBean.getName());

            // parseColor throws IllegalArgumentException when the entry's colour string is not a
            // recognised colour.
            myFootViewHolder.color.setBackgroundColor(Color.parseColor(promotionlistBean.getColor()));

        return convertView;
    }
    class MyFootViewHolder{
        TextView tishi;
        RelativeLayout color;
    }
}
