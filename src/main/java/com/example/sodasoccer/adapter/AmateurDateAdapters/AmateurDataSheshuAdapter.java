/*
 * Fills each item_shcoer row from one ShcoerResponse.RanklistBean with rank, player name, team
 * name, total and penalty. BaseQuickAdapter holds the list and calls convert once for each bound
 * row, so every style a row can carry is set again on each call. The first three rows get the hong
 * drawable with white rank text. The rest get a transparent background with a rank color that
 * depends on the skin state.
 */
package com.example.sodasoccer.adapter.AmateurDateAdapters;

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

/***************************
 * @Des
 * 射手榜
 * @Des
 *
 */
public class AmateurDataSheshuAdapter extends BaseQuickAdapter<ShcoerResponse.RanklistBean, BaseViewHolder> {

    /**
     * The list and the row layout go straight to BaseQuickAdapter, and convert below fills that
     * layout.
     */
    public AmateurDataSheshuAdapter(@Nullable List<ShcoerResponse.RanklistBean> data) {
        super(R.layout.item_shcoer,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShcoerResponse.RanklistBean dataBean) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        TextView item_shcoer_number = helper.getView(R.id.item_shcoer_number);
        TextView item_shcoer_name = helper.getView(R.id.item_shcoer_name);
        TextView item_shcoer_team_name = helper.getView(R.id.item_shcoer_team_name);
        TextView item_shcoer_in = helper.getView(R.id.item_shcoer_in);
        TextView item_shcoer_dian = helper.getView(R.id.item_shcoer_dian);
        item_shcoer_number.setText(dataBean.getRank());
        // Layout positions 0, 1 and 2 take this branch. Both branches set the background and the
        // text color, so a recycled row never keeps the highlight of an earlier top row.
        if (helper.getLayoutPosition() < 3) {
            item_shcoer_number.setBackgroundResource(R.drawable.hong);
            item_shcoer_number.setTextColor(Tcore.getColor(R.color.white));
        }else {
            item_shcoer_number.setBackgroundColor(Color.TRANSPARENT);
            // When the skin reports it needs changing, the night text color is used; otherwise the
            // rank text is opaque gray.
            item_shcoer_number.setTextColor(SkinManager.getInstance().needChangeSkin()?Tcore.getColor(R.color.text_color_black_night):0xff999999);
        }
        // Skin injection runs again on the rank view after its colors are set here, not only on
        // the whole row above.
        SkinManager.getInstance().injectSkin(item_shcoer_number);
        item_shcoer_name.setText(dataBean.getPlayerName());
        item_shcoer_team_name.setText(dataBean.getTeamName());
        item_shcoer_in.setText(dataBean.getTotal());
        // TextUtils.isEmpty is true for both null and an empty string, so either one shows "0".
        if (TextUtils.isEmpty(dataBean.getPenalty())){
            item_shcoer_dian.setText("0");
        }else {
            item_shcoer_dian.setText(dataBean.getPenalty());
        }
    }
}
