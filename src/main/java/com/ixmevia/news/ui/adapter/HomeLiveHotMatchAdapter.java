/*
 * Binds hot competition entries into a horizontal row of cards that use the item_experi layout.
 * Each card shows the competition short name, a match count, a live marker and an icon that Glide
 * loads from an address built from comp_id. Every card is indented on the left, and the last card
 * also on the right. Taps are passed to an optional listener as adapter positions.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.HotCompetitions;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class HomeLiveHotMatchAdapter extends BaseQuickAdapter<HotCompetitions.CompetitionBean, BaseViewHolder> {
    private OnHotMatchItemClickListener mOnHotMatchItemClickListener;

    public HomeLiveHotMatchAdapter(@Nullable List<HotCompetitions.CompetitionBean> data) {
        super(R.layout.item_experi, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HotCompetitions.CompetitionBean item) {
        SkinManager.getInstance().injectSkin(helper.itemView);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageView ivLive = helper.getView(R.id.iv_live);
        // The marker is shown only when comp_live_sign equals "2". INVISIBLE rather than GONE
        // keeps the marker's space in the card either way.
        ivLive.setVisibility(item.comp_live_sign.equals("2") ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.tv_name, item.comp_short_chn);
        helper.setText(R.id.tv_time, "共" + item.comp_matchs + "场");
        Glide.with(mContext)
                .load(String.format("http://assets.example/competition/%s.png", item.comp_id))
                .crossFade()
                .into(ivIcon);
        View rootView = helper.getView(R.id.root_view);
        RelativeLayout.LayoutParams group = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // Only the last position also gets a right margin, so the trailing card ends with the same
        // inset as the gaps between cards. With five items, position 4 gets both margins and
        // positions 0 to 3 get only the left one.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            group.setMargins(Tcore.dip2px(10), 0, Tcore.dip2px(10), 0);
        } else {
            group.setMargins(Tcore.dip2px(10), 0, 0, 0);
        }

        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHotMatchItemClickListener != null) {
                    // The position is read at click time, not captured while binding, so it
                    // reflects moves made after the bind. Nothing happens while no listener is
                    // set.
                    mOnHotMatchItemClickListener.itemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnHotMatchItemClickListener(OnHotMatchItemClickListener l) {
        mOnHotMatchItemClickListener = l;
    }


    public interface OnHotMatchItemClickListener {
        void itemClick(int position);
    }
}
