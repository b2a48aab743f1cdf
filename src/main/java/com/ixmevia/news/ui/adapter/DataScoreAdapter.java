/*
 * Binds one league-table row per team: rank, logo, name, matches, wins, draws, losses, goals for
 * and against, points, and a marker for rank movement. The rank cell's colours come from the
 * bean's colour string when present, and otherwise from a promotion code. The team logo is fetched
 * by team id, with a fallback image on failure.
 */
package com.ixmevia.news.ui.adapter;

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
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class DataScoreAdapter extends BaseQuickAdapter<RanklistBean, BaseViewHolder> {
    public DataScoreAdapter(@Nullable List<RanklistBean> data) {
        super(R.layout.item_score, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RanklistBean dataBean) {

        // Applied on each bind so recycled rows follow the current skin.
        SkinManager.getInstance().injectSkin(helper.itemView);

        //名次
        TextView item_score_number = helper.getView(R.id.item_score_number);
        //球队logo
        ImageView item_iv_team_logo = helper.getView(R.id.item_iv_team_logo);
        //球队名称
        TextView item_team_name = helper.getView(R.id.item_team_name);
        //总场次
        TextView tv_all_match = helper.getView(R.id.tv_all_match);
        //赢球数
        TextView tv_win = helper.getView(R.id.tv_win);
        //平球数
        TextView tv_ping = helper.getView(R.id.tv_ping);
        //输球数
        TextView tv_lose = helper.getView(R.id.tv_lose);
        //入球
        TextView tv_in = helper.getView(R.id.tv_in);
        //失球
        TextView tv_out = helper.getView(R.id.tv_out);
        //总积分
        TextView tv_all_score = helper.getView(R.id.tv_all_score);
        //升降   0  不动，降1  升3
        ImageView item_sore_iv_compare = helper.getView(R.id.item_sore_iv_compare);



        // A non-empty promotioncolor wins over the promotion code. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, such as a hex colour without the
        // leading #.
        if (!TextUtils.isEmpty(dataBean.getPromotioncolor())){
            item_score_number.setBackgroundColor(Color.parseColor(dataBean.getPromotioncolor()));
            item_score_number.setTextColor(Color.WHITE);
        }else if ("1".equals(dataBean.getPromotion())){
            item_score_number.setBackgroundResource(R.drawable.lv);
            item_score_number.setTextColor(Color.WHITE);
        }else if ("2".equals(dataBean.getPromotion())){
            item_score_number.setBackgroundResource(R.drawable.lan);
            item_score_number.setTextColor(Color.WHITE);
        }else if ("3".equals(dataBean.getPromotion())){
            item_score_number.setBackgroundResource(R.drawable.cheng);
            item_score_number.setTextColor(Color.WHITE);
        }else if ("4".equals(dataBean.getPromotion())){
            item_score_number.setBackgroundColor(Color.TRANSPARENT);
            item_score_number.setTextColor(0xff999999);
        }else if ("5".equals(dataBean.getPromotion())){
            item_score_number.setBackgroundResource(R.drawable.orange);
            item_score_number.setTextColor(Color.WHITE);
        }

        // Values other than "0", "1" and "3" set no image, so the view keeps whatever it showed
        // before.
        if ("0".equals(dataBean.getChange())){
            item_sore_iv_compare.setImageResource(R.drawable.ping);
        }else if ("1".equals(dataBean.getChange())){
            item_sore_iv_compare.setImageResource(R.drawable.drop);
        }else if ("3".equals(dataBean.getChange())){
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


        // The logo URL is built by inserting the team id into a fixed pattern with String.format.
        // A failed load, including one for an id with no logo, shows the jifenzhanwei drawable.
        Glide.with(mContext)
                .load(String.format("https://teamlogos.example/app/teamLogo/%s.png", dataBean.getTeamId()))
                .error(R.drawable.jifenzhanwei)
                .into(item_iv_team_logo);


    }
}
