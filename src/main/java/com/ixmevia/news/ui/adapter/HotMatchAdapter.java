/*
 * Binds a selectable strip of hot competitions. The first position always shows a fixed icon and a
 * fixed label instead of its item's own icon and name. mPosition marks the selected row; its name
 * takes the statue_bar color while the other rows follow the skin. A tap on an unselected row
 * moves the selection, redraws the list and reports the row and its item to the listener.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.HotCompetitions;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class HotMatchAdapter extends BaseQuickAdapter<HotCompetitions.CompetitionBean, BaseViewHolder> {
    /**
     * Selected position. As an int field it starts at 0, so the first row is selected until
     * another row is chosen.
     */
    private int mPosition;
    private OnHotItemClickListener mOnHotItemClickListener;

    public HotMatchAdapter(@Nullable List<HotCompetitions.CompetitionBean> data) {
        super(R.layout.item_hot_match, data);
    }

    /**
     * Changes the selection without calling the listener. The full refresh lets both the old and
     * the new selected rows recolor their names.
     */
    public void setPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HotCompetitions.CompetitionBean item) {
        SkinManager.getInstance().injectSkin(helper.itemView);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvName = helper.getView(R.id.tv_name);

        // Layout position 0 is reserved for the fixed entry, so the competition data at index 0 is
        // never drawn, though it is still passed to the listener when that row is tapped.
        if (helper.getLayoutPosition() == 0) {
            ivIcon.setImageResource(R.drawable.ic_hot_match_all);
            tvName.setText("全部");
        } else {
            Glide.with(mContext)
                    .load(String.format("http://assets.example/competition/%s.png", item.comp_id))
                    .crossFade()
                    .into(ivIcon);
            tvName.setText(item.comp_short_chn);
        }
        tvName.setTextColor(mPosition == helper.getLayoutPosition() ? Tcore.getColor(R.color.statue_bar) :
                SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : Tcore.getColor(com.example.b_common.R.color.text_color_black));

        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the row that is already selected do nothing, so the listener fires only
                // when the selection actually changes.
                if (mPosition != helper.getAdapterPosition()) {
                    setPosition(helper.getAdapterPosition());
                    if (mOnHotItemClickListener != null) {
                        mOnHotItemClickListener.hotMatchItemClick(helper.getLayoutPosition(), item);
                    }
                }
            }
        });
    }

    public void setOnHotItemClickListener(OnHotItemClickListener l) {
        mOnHotItemClickListener = l;
    }

    public interface OnHotItemClickListener {
        void hotMatchItemClick(int position, HotCompetitions.CompetitionBean item);
    }
}
