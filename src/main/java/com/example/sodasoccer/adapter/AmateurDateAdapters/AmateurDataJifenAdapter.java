/*
 * Binds each standings row into the item_score layout, one row per call that BaseQuickAdapter
 * makes to convert. The rank cell's background and text colour come from the row's promotion
 * colour or promotion code, and an icon comes from its change code. The nine text cells are filled
 * from the bean, and the team logo is loaded by Glide from a URL built from the team id. Skin
 * injection runs first on every bind so the row matches the current skin.
 */
package com.example.sodasoccer.adapter.AmateurDateAdapters;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RanklistBean;
import com.example.sodasoccer.global.App;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class AmateurDataJifenAdapter extends BaseQuickAdapter<RanklistBean,BaseViewHolder> {

    /**
     * The list may be null; every row is inflated from R.layout.item_score.
     */
    public AmateurDataJifenAdapter(@Nullable List<RanklistBean> data) {
        super(R.layout.item_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RanklistBean dataBean) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        TextView item_score_number = helper.getView(R.id.item_score_number);
        TextView item_team_name = helper.getView(R.id.item_team_name);
        TextView tv_all_match = helper.getView(R.id.tv_all_match);
        TextView tv_win = helper.getView(R.id.tv_win);
        TextView tv_ping = helper.getView(R.id.tv_ping);
        TextView tv_lose = helper.getView(R.id.tv_lose);
        TextView tv_in = helper.getView(R.id.tv_in);
        TextView tv_out = helper.getView(R.id.tv_out);
        TextView tv_all_score = helper.getView(R.id.tv_all_score);

        ImageView item_iv_team_logo = helper.getView(R.id.item_iv_team_logo);
        ImageView item_sore_iv_compare = helper.getView(R.id.item_sore_iv_compare);

        // An explicit promotion colour wins over the promotion code, and Color.parseColor throws
        // IllegalArgumentException on a colour string it cannot parse. Code "4" gives a
        // transparent background with grey text. An empty colour with any other code leaves the
        // cell's background and text colour as an earlier binding of this view left them.
        if (!TextUtils.isEmpty(dataBean.getPromotioncolor())) {
            item_score_number.setBackgroundColor(Color.parseColor(dataBean.getPromotioncolor()));
            item_score_number.setTextColor(Color.WHITE);
        } else if ("1".equals(dataBean.getPromotion())) {
            item_score_number.setBackgroundResource(R.drawable.lv);
            item_score_number.setTextColor(Color.WHITE);
        } else if ("2".equals(dataBean.getPromotion())) {
            item_score_number.setBackgroundResource(R.drawable.lan);
            item_score_number.setTextColor(Color.WHITE);
        } else if ("3".equals(dataBean.getPromotion())) {
            item_score_number.setBackgroundResource(R.drawable.cheng);
            item_score_number.setTextColor(Color.WHITE);
        } else if ("4".equals(dataBean.getPromotion())) {
            item_score_number.setBackgroundColor(Color.TRANSPARENT);
            item_score_number.setTextColor(0xff999999);
        } else if ("5".equals(dataBean.getPromotion())) {
            item_score_number.setBackgroundResource(R.drawable.orange);
            item_score_number.setTextColor(Color.WHITE);
        }

        // Change "0", "1" and "3" pick the ping, drop and rise icons. Any other value, such as
        // "2", sets no image.
        if ("0".equals(dataBean.getChange())) {
            item_sore_iv_compare.setImageResource(R.drawable.ping);
        } else if ("1".equals(dataBean.getChange())) {
            item_sore_iv_compare.setImageResource(R.drawable.drop);
        } else if ("3".equals(dataBean.getChange())) {
            item_sore_iv_compare.setImageResource(R.drawable.rise);
        }

        item_score_number.setText(dataBean.getRank());
        item_team_name.setText(dataBean.getTeamName());
        tv_all_match.setText(dataBean.getMatchs());
        tv_win.setText(dataBean.getWin());
        tv_ping.setText(dataBean.getDraw());
        tv_lose.setText(dataBean.getLose());
        tv_in.setText(dataBean.getGoal());
        tv_out.setText(dataBean.getConcede());
        tv_all_score.setText(dataBean.getScore());

        // The team id is put into the logo URL, so id 42 loads ".../logo42.png". A failed load
        // shows jifenzhanwei. The application context ties the request to the app rather than to
        // the row's screen.
        Glide.with(App.application)
                .load(String.format("http://teamlogos.example/team/logo%s.png", dataBean.getTeamId()))
                .skipMemoryCache(false)
                .error(R.drawable.jifenzhanwei)
                .into(item_iv_team_logo);
    }
}
