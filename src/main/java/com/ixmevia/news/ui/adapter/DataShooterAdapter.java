/*
 * Binds one top-scorer row per player: rank, name, team, goal total and penalties. The first three
 * rows get a highlighted rank background with white text. Later rows get a transparent one whose
 * text colour depends on whether the skin manager reports a skin change in effect.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class DataShooterAdapter extends BaseQuickAdapter<ShcoerResponse.RanklistBean, BaseViewHolder> {
    public DataShooterAdapter(@Nullable List<ShcoerResponse.RanklistBean> data) {
        super(R.layout.item_shcoer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShcoerResponse.RanklistBean dataBean) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());

        //名次
        TextView item_shcoer_number = helper.getView(R.id.item_shcoer_number);
        //球员名称
        TextView item_shcoer_name = helper.getView(R.id.item_shcoer_name);
        //球队名称
        TextView item_shcoer_team_name = helper.getView(R.id.item_shcoer_team_name);
        //射手数据
        TextView item_shcoer_in = helper.getView(R.id.item_shcoer_in);
        //球员点球
        TextView item_shcoer_dian = helper.getView(R.id.item_shcoer_dian);

        //球员排名
        item_shcoer_number.setText(dataBean.getRank());

        //球员排名  前三红色背景白色字体  其他透明背景灰色字体
        if (helper.getLayoutPosition() < 3) {
            // As in the assist list, the highlight follows layout positions 0 to 2, not the rank
            // text.
            item_shcoer_number.setBackgroundResource(R.drawable.hong);
            item_shcoer_number.setTextColor(Tcore.getColor(com.example.b_common.R.color.white));
        } else {
            item_shcoer_number.setBackgroundColor(Color.TRANSPARENT);
            // When needChangeSkin is true, the night text colour from the skin module is used;
            // otherwise the text is grey.
            item_shcoer_number.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : 0xff999999);
        }


        // The rank view is skinned again after its colours were set by hand, on top of the
        // whole-row injection at the start of the bind.
        SkinManager.getInstance().injectSkin(item_shcoer_number);

        item_shcoer_name.setText(dataBean.getPlayerName());
        item_shcoer_team_name.setText(dataBean.getTeamName());
        item_shcoer_in.setText(dataBean.getTotal());

        // A null or empty penalty count shows as "0".
        item_shcoer_dian.setText(TextUtils.isEmpty(dataBean.getPenalty()) ? "0" : dataBean.getPenalty());
    }
}
