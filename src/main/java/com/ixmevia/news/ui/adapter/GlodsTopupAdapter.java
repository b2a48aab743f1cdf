/*
 * Shows gold top-up packages as selectable tiles, each with its gold amount and price. The one
 * tile whose layout position matches the stored selection is highlighted with a filled background
 * and white text.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.TopupGoldsBean;
import com.drarevo.app.Tcore;

import java.util.List;

public class GlodsTopupAdapter extends BaseQuickAdapter<TopupGoldsBean, BaseViewHolder> {
    public GlodsTopupAdapter(@Nullable List<TopupGoldsBean> data) {
        super(R.layout.item_topupglods, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TopupGoldsBean item) {
        helper.setText(R.id.tv_glod, item.goodnum + "金币");
        helper.setText(R.id.tv_money, "售价" + item.price + "元");
        // Selection is compared with the layout position, so it follows row order rather than the
        // package itself.
        int itemBg = helper.getLayoutPosition() == selectPosition ? R.drawable.round_5_broder_1_orange2bg_orange : R.drawable.round_5_broder_1_orange2bg_tra;
        int textColor = helper.getLayoutPosition() == selectPosition ? com.example.b_common.R.color.white : R.color.orange;
        helper.setBackgroundRes(R.id.linearLayout, itemBg);
        helper.setTextColor(R.id.tv_glod, Tcore.getColor(textColor));
        helper.setTextColor(R.id.tv_money, Tcore.getColor(textColor));
    }

    /**
     * Defaults to 0, so the first package is highlighted before any choice is made.
     */
    private int selectPosition = 0;

    public void setSelectItem(int position) {
        // Only a real change triggers a full rebind, which redraws both the old and the new
        // selected tile.
        if (position != selectPosition) {
            this.selectPosition = position;
            notifyDataSetChanged();
        }
    }

    public int getSelectItem() {
        return selectPosition;
    }
}
