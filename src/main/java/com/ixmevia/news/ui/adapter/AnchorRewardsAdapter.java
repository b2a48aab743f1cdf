/*
 * Binds each anchor level reward to a row with its icon, description and a "Lv<rank>.奖励" label.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.Level;

import java.util.List;

public class AnchorRewardsAdapter extends BaseQuickAdapter<Level.Rows3Bean,BaseViewHolder>{


    public AnchorRewardsAdapter(@Nullable List<Level.Rows3Bean> data) {
        super(R.layout.item_anchor_rewards, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Level.Rows3Bean item) {
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        helper.setText(R.id.tv_msg,item.rankdesc);
         // Example: rank 3 shows "Lv3.奖励".
         helper.setText(R.id.tv_rewards,"Lv"+item.rank+".奖励");
        // Shows the default common image when the reward icon fails to load, with a cross-fade on
        // load.
        Glide.with(mContext).load(item.imgurl).error(com.example.b_common.R.drawable.common_ic_default_2).crossFade().into(ivIcon);
    }
}
