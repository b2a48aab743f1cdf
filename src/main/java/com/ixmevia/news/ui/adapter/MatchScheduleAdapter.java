/*
 * Binds fixture records to match-schedule rows, using the period id to choose what the time, score
 * and state slots show. Period 8 shows the score, aggregate and penalty summaries, and a kick-off
 * time converted to the device's zone. Periods 10 and 9 show the raw date and time with an
 * interrupted or postponed notice, and 1 shows the converted kick-off time in the score slot with
 * any first-leg result. Any other period shows the running minute and current score. The shipin
 * field, checked before the branch and again inside period 8, controls the video icon and the
 * highlights drawable.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.FixtureListBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.DateUtils;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/**
 * Single-layout adapter with no fields of its own; all row content comes from the FixtureListBean
 * on each bind.
 */
public class MatchScheduleAdapter extends BaseQuickAdapter<FixtureListBean, BaseViewHolder> {
    public MatchScheduleAdapter(@Nullable List<FixtureListBean> data) {
        super(R.layout.item_match_treasury, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixtureListBean dataBean) {
        // Applies the current skin to the recycled row before binding.
        SkinManager.getInstance().injectSkin(helper.getConvertView());

        TextView tv_name_home_treasury = helper.getView(R.id.tv_name_home_treasury);
        TextView tv_time_treasury = helper.getView(R.id.tv_time_treasury);
        TextView tv_score_treasury = helper.getView(R.id.tv_score_treasury);
        TextView tv_name_away_treasury = helper.getView(R.id.tv_name_away_treasury);
        ImageView iv_team_home_treasury = helper.getView(R.id.iv_team_home_treasury);
        ImageView iv_team_away_treasury = helper.getView(R.id.iv_team_away_treasury);
        TextView tv_time_min = helper.getView(R.id.tv_time_min);
        TextView tv_state_treasury = helper.getView(R.id.tv_state_treasury);
        ImageView iv_zb = helper.getView(R.id.iv_zb);
        // Registers both logos with BaseQuickAdapter's child-click handling, so their taps reach
        // the item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_team_home_treasury);
        helper.addOnClickListener(R.id.iv_team_away_treasury);
        tv_name_home_treasury.setText(dataBean.getHomeName());
        tv_name_away_treasury.setText(dataBean.getAwayName());

        // Stays 0 when getTime() is empty, and that 0 later selects the fallbacks that show the
        // unconverted date.
        long time = 0;
        if (!"".equals(dataBean.getTime())) {
            time = DateUtils.stringToDate(dataBean.getDate() + " " + dataBean.getTime()).getTime();
        }
        // Default video state from shipin: "1" shows the video icon, "2" puts the played drawable
        // left of the state text, and anything else clears both. If shipin is null, equals throws
        // and the catch applies the cleared state.
        try {


            if (dataBean.shipin.equals("1")) {
                iv_zb.setVisibility(View.VISIBLE);
                tv_state_treasury.setCompoundDrawables(null, null, null, null);
            } else if (dataBean.shipin.equals("2")) {
                iv_zb.setVisibility(View.GONE);

                Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.played);
                // setCompoundDrawables draws with bounds already set on the drawable, so they are
                // set to its minimum size first.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tv_state_treasury.setCompoundDrawables(drawableLeft, null, null, null);
            } else {
                iv_zb.setVisibility(View.GONE);

                tv_state_treasury.setCompoundDrawables(null, null, null, null);
            }


        } catch (Exception e) {
            iv_zb.setVisibility(View.GONE);
            tv_state_treasury.setCompoundDrawables(null, null, null, null);
        }

        // The code reads the first character as the sign, characters 1–2 as hours and 3–4 as
        // minutes. "+0800" gives 8, and "+0530" gives 5.5.
        String currentTimeZone = DateUtils.getCurrentTimeZone();
        // Period 8: the state slot carries the summaries, the time slot the converted kick-off,
        // and the score slot the home and away scores.
        if ("8".equals(dataBean.getPeriodId())) {
            String treasuryState = "";
            // The aggregate part needs both totals and the penalty part both penalty scores;
            // totals 3 and 2 with penalties 4 and 5 give "两回合[3:2] 点球[4:5]".
            if (!TextUtils.isEmpty(dataBean.HomeScoreTotal) && !TextUtils.isEmpty(dataBean.AwayScoreTotal)) {
                treasuryState += "两回合[" + dataBean.HomeScoreTotal + ":" + dataBean.AwayScoreTotal + "]";

            }
            if (!TextUtils.isEmpty(dataBean.HomePenalty) && !TextUtils.isEmpty(dataBean.AwayPenalty)) {
                treasuryState += " 点球[" + dataBean.HomePenalty + ":" + dataBean.AwayPenalty + "]";

            }


            // Shown at first in the shallow gray; the empty-summary branch below may hide it
            // again.
            tv_state_treasury.setVisibility(View.VISIBLE);
            tv_state_treasury.setTextColor(App.application.getResources().getColor(com.example.b_common.R.color.text_color_gray_shallow));
            if (!TextUtils.isEmpty(treasuryState)) {
                tv_state_treasury.setText(treasuryState);

                // With all four values present the state text carries no drawable; with only one
                // part, shipin again decides the icon and drawable as in the block above.
                if (!TextUtils.isEmpty(dataBean.HomeScoreTotal) && !TextUtils.isEmpty(dataBean.AwayScoreTotal) && !TextUtils.isEmpty(dataBean.HomePenalty) && !TextUtils.isEmpty(dataBean.AwayPenalty)) {
                    tv_state_treasury.setCompoundDrawables(null, null, null, null);
                } else if ("1".equals(dataBean.shipin)) {
                    iv_zb.setVisibility(View.VISIBLE);
                    tv_state_treasury.setCompoundDrawables(null, null, null, null);
                } else if ("2".equals(dataBean.shipin)) {
                    iv_zb.setVisibility(View.GONE);

                    Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.played);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tv_state_treasury.setCompoundDrawables(drawableLeft, null, null, null);
                } else {
                    iv_zb.setVisibility(View.GONE);

                    tv_state_treasury.setCompoundDrawables(null, null, null, null);
                }

            } else {
                // With no summary, shipin "2" turns the state slot into a highlights label in the
                // tip color; anything else hides and empties it.
                try {
                    if ("2".equals(dataBean.shipin)) {
                        tv_state_treasury.setText("比赛集锦");
                        tv_state_treasury.setTextColor(App.application.getResources().getColor(R.color.live_statue_tip));
                    } else {
                        tv_state_treasury.setVisibility(View.GONE);
                        tv_state_treasury.setText("");
                    }
                } catch (Exception e) {

                }


            }


            // With no parsed time the time slot is cleared. Otherwise the zone's sign picks
            // getSQ's east or west mode, and characters 5 to 15 of its result are shown, so that
            // result must be at least 16 characters long.
            if (time != 0) {
                if (currentTimeZone.substring(0, 1).equals("+")) {
                    //东区时间
                    double zoneHours = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                    String sq = DateUtils.getSQ(zoneHours, time, true);
                    tv_time_treasury.setText(sq.substring(5, 16));
                } else {
                    //西区时间
                    double zoneHours = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                    String sq = DateUtils.getSQ(zoneHours, time, false);
                    tv_time_treasury.setText(sq.substring(5, 16));
                }

            } else {
                tv_time_treasury.setText("");
            }


            // Score in the skin-dependent black at 17sp; the minute label is INVISIBLE rather than
            // GONE, so it keeps its space in the row.
            tv_score_treasury.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            tv_score_treasury.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : Tcore.getColor(com.example.b_common.R.color.text_color_black));
            tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_time_min.setVisibility(View.INVISIBLE);
        } else if ("10".equals(dataBean.getPeriodId())) {//中断
            String date = dataBean.getDate().substring(5, 10);
            tv_time_treasury.setText(date + "  " + dataBean.getTime());
            tv_score_treasury.setText("比赛中断");
            tv_state_treasury.setVisibility(View.GONE);
            tv_score_treasury.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_gray_night) : Tcore.getColor(com.example.b_common.R.color.text_color_gray));
            tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_time_min.setVisibility(View.INVISIBLE);
        } else if ("9".equals(dataBean.getPeriodId())) {//延期
            String date = dataBean.getDate().substring(5, 10);
            tv_time_treasury.setText(date + "  " + dataBean.getTime());
            tv_score_treasury.setText("比赛延期");
            tv_state_treasury.setVisibility(View.GONE);
            tv_score_treasury.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_gray_night) : Tcore.getColor(com.example.b_common.R.color.text_color_gray));
            tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_time_min.setVisibility(View.INVISIBLE);
        } else if ("1".equals(dataBean.getPeriodId())) {//未开始
            tv_state_treasury.setTextColor(App.application.getResources().getColor(com.example.b_common.R.color.text_color_gray_shallow));
            String treasuryState = "";
            if (!TextUtils.isEmpty(dataBean.HomeScoreFirst) && !TextUtils.isEmpty(dataBean.AwayScoreFirst)) {
                treasuryState += "首回合[" + dataBean.HomeScoreFirst + ":" + dataBean.AwayScoreFirst + "]";

            }

            if (!TextUtils.isEmpty(treasuryState)) {
                tv_state_treasury.setVisibility(View.VISIBLE);
                tv_state_treasury.setText(treasuryState);

            } else {

                tv_state_treasury.setVisibility(View.GONE);
            }

            // The converted time is split on spaces: token 0, cut to characters 5 to 9, goes in
            // the time slot, and token 1 goes in the score slot.
            if (time != 0) {
                if (currentTimeZone.substring(0, 1).equals("+")) {
                    //东区时间+(小时)
                    double zoneHours = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                    String sq = DateUtils.getSQ(zoneHours, time, true);
                    tv_time_treasury.setText(sq.split(" ")[0].substring(5, 10));
                    tv_score_treasury.setText(sq.split(" ")[1]);
                } else {
                    //西区时间-(小时)
                    double zoneHours = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                    String sq = DateUtils.getSQ(zoneHours, time, false);
                    tv_time_treasury.setText(sq.split(" ")[0].substring(5, 10));
                    tv_score_treasury.setText(sq.split(" ")[1]);
                }
            } else {
                // Without a parsed time, only the raw date shows and the score slot reads "待定".
                tv_time_treasury.setText(dataBean.getDate().substring(5, 10));
                tv_score_treasury.setText("待定");
            }

            tv_score_treasury.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_black_night) : Tcore.getColor(com.example.b_common.R.color.text_color_black));
            tv_time_min.setVisibility(View.INVISIBLE);
        } else {
            tv_state_treasury.setTextColor(App.application.getResources().getColor(com.example.b_common.R.color.text_color_gray_shallow));
            String treasuryState = "";
            if (!TextUtils.isEmpty(dataBean.HomeScoreFirst) && !TextUtils.isEmpty(dataBean.AwayScoreFirst)) {
                treasuryState += "首回合[" + dataBean.HomeScoreFirst + ":" + dataBean.AwayScoreFirst + "]";

            }

            if (!TextUtils.isEmpty(treasuryState)) {
                tv_state_treasury.setVisibility(View.VISIBLE);
                tv_state_treasury.setText(treasuryState);

            } else {

                tv_state_treasury.setVisibility(View.GONE);
            }

            String date = dataBean.getDate().substring(5, 10);
            tv_time_min.setVisibility(View.VISIBLE);
            // A match time of 67 shows "67'"; period 3 then replaces it with the half-time text.
            tv_time_min.setText(dataBean.getMatchTime() + "'");

            if ("3".equals(dataBean.getPeriodId())) {
                tv_time_min.setText("中场");

            }
            tv_time_treasury.setText(date);
            tv_score_treasury.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            tv_score_treasury.setTextColor(mContext.getResources().getColor(R.color.live_statue_tip));
            tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        }

        // Logos load from a URL built from each team id with String.format; on load failure the
        // bundled team_logo is shown.
        Glide.with(mContext).load(String.format("https://cdn-two.example/app/teamLogo/%s.png",dataBean.getHomeId())).error(R.drawable.team_logo).into(iv_team_home_treasury);
        Glide.with(mContext).load(String.format("https://cdn-two.example/app/teamLogo/%s.png",dataBean.getAwayId())).error(R.drawable.team_logo).into(iv_team_away_treasury);
    }
}
