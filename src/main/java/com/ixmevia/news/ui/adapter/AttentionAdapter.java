/*
 * Binds followed or following users to rows with name, level badge, city and fan count, a
 * follow-state button and a round avatar. The button's image comes from the relation type, and its
 * clicks go to the adapter's child-click listener, where the screen handles them.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.ixmevia.news.domain.AttentionResponse;
import com.ixmevia.news.ui.widget.business.LevelTextView;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class AttentionAdapter extends BaseQuickAdapter<AttentionResponse.Attention,BaseViewHolder>{


    public AttentionAdapter(@Nullable List<AttentionResponse.Attention> data) {
        super(R.layout.item_attention, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionResponse.Attention item) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        LevelTextView levelTextView = (LevelTextView) helper.getView(R.id.tv_level);
        helper.setText(R.id.tv_nicname,item.followname);
        // The level badge view draws the user's rank.
        levelTextView.setLevel(item.rank);
        // Example: city "Beijing" with 15 fans shows "Beijing 粉丝数：15".
        helper.setText(R.id.tv_descripe,item.city+" 粉丝数："+item.fansnum);
        // no follow button for the current user's own entry
        helper.setVisible(R.id.iv_attention,!String.valueOf(App.id).equals(item.followid));
        // Relation type picks the button image: "0" not followed, "1" already followed, "2"
        // mutual; any other value, including null, falls back to the not-followed image.
        int resId;
        if("0".equals(item.reltype)){
            resId = R.drawable.attention;
        }else if("1".equals(item.reltype)){
            resId = R.drawable.already_attren;
        }else if("2".equals(item.reltype)){
            resId = R.drawable.eachother_attention;
        }else{
            resId = R.drawable.attention;
        }

        helper.setImageResource(R.id.iv_attention,resId);
        // Routes taps on the follow button to the adapter's child-click listener so the host can
        // change the relation.
        helper.addOnClickListener(R.id.iv_attention);
        // Crops the avatar to a circle and shows the placeholder if loading fails.
        Glide.with(mContext).load(item.imgUrl).error(R.drawable.zhanweitu).transform(new BitmapTransformation[]{new CircleTransform(mContext)}).into((ImageView) helper.getView(R.id.iv_icon));
    }
}
