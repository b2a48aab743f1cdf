/*
 * Fills each item_helper row from one ShcoerResponse.RanklistBean with rank, player name, team
 * name and total, as BaseQuickAdapter calls convert for each bound row. The first three rows get
 * the hong drawable and white rank text. The rest get a transparent background and gray text, and
 * here that gray does not depend on the skin state.
 */
package com.example.sodasoccer.adapter.AmateurDateAdapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/***************************
 * @Des
 * 助攻榜
 * @Des
 *
 */
public class AmateurDataZhugongAdapter extends BaseQuickAdapter<ShcoerResponse.RanklistBean, BaseViewHolder> {
    public AmateurDataZhugongAdapter(@Nullable List<ShcoerResponse.RanklistBean> data) {
        // The row layout and the list are handed to BaseQuickAdapter, which owns the list from
        // here on.
        super(R.layout.item_helper,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShcoerResponse.RanklistBean ranklistbean) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        TextView item_helper_number = helper.getView(R.id.item_helper_number);
        TextView item_helper_name = helper.getView(R.id.item_helper_name);
        TextView item_helper_team_name = helper.getView(R.id.item_helper_team_name);
        TextView item_shcoer = helper.getView(R.id.item_shcoer);
        // Positions 0 to 2 take this branch. Each branch sets both the background and the text
        // color, so a recycled row cannot carry the wrong style.
        if (helper.getLayoutPosition() < 3) {
            item_helper_number.setBackgroundResource(R.drawable.hong);
            item_helper_number.setTextColor(Color.parseColor("#ffffff"));
        }else {
            item_helper_number.setBackgroundColor(Color.TRANSPARENT);
            // 0xff999999 is opaque gray and is used whatever the skin state is.
            item_helper_number.setTextColor(0xff999999);
        }
        item_helper_number.setText(ranklistbean.getRank());
        item_helper_name.setText(ranklistbean.getPlayerName());
        item_helper_team_name.setText(ranklistbean.getTeamName());
        item_shcoer.setText(ranklistbean.getTotal());
    }
}
