/*
 * Binds subject entries to card items built from the item_subject layout, showing each entry's
 * title and title image. The constructor hands the list to BaseQuickAdapter, which calls convert
 * once per item to bind. Each bind reapplies the skin and picks the card color from the current
 * skin state.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.ixmevia.news.domain.SubjectBean;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/**
 * @description 专题界面的adapter
 *
 */
public class SubjectNewsAdapter extends BaseQuickAdapter<SubjectBean, BaseViewHolder> {


    /**
     * Same list reference passed to the base adapter; convert reads the item argument instead.
     */
    private List<SubjectBean> news;
    private Context context;

    public SubjectNewsAdapter(Context context, List<SubjectBean> news) {
        super(R.layout.item_subject, news);
        this.news = news;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean item) {

        // Applied on each bind so recycled items take on the current skin.
        SkinManager.getInstance().injectSkin(helper.itemView);
        ImageView iv = helper.getView(R.id.iv);
        TextView tv = helper.getView(R.id.tv);
        CardView cv = helper.getView(R.id.cardview);
        // The night gray is used when needChangeSkin reports true, otherwise the regular gray.
        cv.setCardBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.bg_gray_color_night) : Tcore.getColor(R.color.bg_gray_color));
        // The image path is appended to Constants.IMAGE_HEAD and requested at 680 by 340 pixels
        // with a cross-fade.
        Glide.with(App.application).load(Constants.IMAGE_HEAD + item.getTitleImage()).crossFade().override(680, 340).skipMemoryCache(false).into(iv);
        tv.setText(item.getTitle());

    }

}
