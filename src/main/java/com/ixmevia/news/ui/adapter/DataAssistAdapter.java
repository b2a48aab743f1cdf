/*
 * Binds one row per player in a ranking list, showing rank, player name, team name and total. The
 * first three rows get a highlighted background with white text, and later rows a transparent
 * background with grey text.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class DataAssistAdapter extends BaseQuickAdapter<ShcoerResponse.RanklistBean,BaseViewHolder> {
    public DataAssistAdapter(@Nullable List<ShcoerResponse.RanklistBean> data) {
        super(R.layout.item_helper, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShcoerResponse.RanklistBean ranklistbean) {

        // Runs on every bind so recycled rows take the current skin.
        SkinManager.getInstance().injectSkin(helper.getConvertView());

        //名次
        TextView item_helper_number = helper.getView(R.id.item_helper_number);
        //球员名称
        TextView item_helper_name = helper.getView(R.id.item_helper_name);
        //球队名称
        TextView item_helper_team_name = helper.getView(R.id.item_helper_team_name);
        //球员数据
        TextView item_shcoer = helper.getView(R.id.item_shcoer);

        //球员排名  前三红色背景白色字体  其他透明背景灰色字体
        if (helper.getLayoutPosition() < 3){
            // The highlight depends on the row's layout position, not on the rank value, so rows
            // 0, 1 and 2 are styled even when ranks tie.
            item_helper_number.setBackgroundResource(R.drawable.hong);
            item_helper_number.setTextColor(Color.parseColor("#ffffff"));
        }else {
            // Both background and colour are reset here because a recycled view may still carry
            // the top-three styling.
            item_helper_number.setBackgroundColor(Color.TRANSPARENT);
            item_helper_number.setTextColor(0xff999999);
        }
        item_helper_number.setText(ranklistbean.getRank());
        item_helper_name.setText(ranklistbean.getPlayerName());

        item_helper_team_name.setText(ranklistbean.getTeamName());
        item_shcoer.setText(ranklistbean.getTotal());
    }
}
