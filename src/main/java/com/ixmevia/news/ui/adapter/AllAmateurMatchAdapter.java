/*
 * Binds amateur competition entries to list rows: logo, short name, introduction, match count and
 * a live badge. Each row gets the current skin applied before its data is set.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.AllAmateurMatch;
import com.squareup.picasso.Picasso;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class AllAmateurMatchAdapter extends BaseQuickAdapter<AllAmateurMatch.CompetitionBean,BaseViewHolder>{


    public AllAmateurMatchAdapter(@Nullable List<AllAmateurMatch.CompetitionBean> data) {
        super(R.layout.item_amateur_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllAmateurMatch.CompetitionBean item) {
        // Applies the current skin to the row before binding, so recycled rows follow skin
        // changes.
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        // The logo URL is built from the competition id, e.g. id 42 loads
        // ".../competition/42.png".
        String picUrl = String.format("http://images.example/competition/%s.png",item.getComp_id());
        // Falls back to the placeholder image when the logo fails to load.
        Picasso.with(mContext).load(picUrl).error(R.drawable.zhanweitu).into((ImageView) helper.getView(R.id.iv_match_logo));
        helper.setText(R.id.tv_match_name,item.getComp_short_chn());
        helper.setText(R.id.tv_match_intro,item.getComp_introduction());
        helper.setText(R.id.tv_match_total,"共"+item.getComp_matchs()+"场");
        // The live icon is shown only when the live sign is exactly "2"; null, empty or any other
        // value hides it.
        boolean isVisible = !TextUtils.isEmpty(item.getComp_live_sign()) && "2".equals(item.getComp_live_sign());
        helper.setVisible(R.id.iv_match_liveing,isVisible);
    }
}
