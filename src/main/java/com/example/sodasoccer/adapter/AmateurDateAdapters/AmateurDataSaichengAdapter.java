/*
 * Binds fixture rows into item_match_treasury and chooses the time, score and state text by period
 * id. "8" is a finished match, "10" an interrupted one, "9" a postponed one and "1" one not yet
 * started; every other id is shown as live. Kickoff date and time are parsed to epoch millis, then
 * shifted for display with DateUtils.getSQ using the device zone offset read from
 * DateUtils.getCurrentTimeZone. Home and away logos are loaded by Glide at the end of every
 * branch.
 */
package com.example.sodasoccer.adapter.AmateurDateAdapters;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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

public class AmateurDataSaichengAdapter extends BaseQuickAdapter<FixtureListBean,BaseViewHolder>{


    /**
     * The list may be null; every row uses R.layout.item_match_treasury.
     */
    public AmateurDataSaichengAdapter(@Nullable List<FixtureListBean> data) {
        super(R.layout.item_match_treasury, data);
    }

    /**
     * Returns the given convertView as is and binds no data.
     */
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    protected void convert(BaseViewHolder helper, FixtureListBean dataBean) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        TextView tv_name_home_treasury = helper.getView(R.id.tv_name_home_treasury);
        TextView tv_time_treasury = helper.getView(R.id.tv_time_treasury);
        TextView tv_score_treasury = helper.getView(R.id.tv_score_treasury);
        TextView tv_name_away_treasury = helper.getView(R.id.tv_name_away_treasury);
        ImageView iv_team_home_treasury = helper.getView(R.id.iv_team_home_treasury);
        ImageView iv_team_away_treasury = helper.getView(R.id.iv_team_away_treasury);
        TextView tv_time_min = helper.getView(R.id.tv_time_min);
        TextView tv_state_treasury = helper.getView(R.id.tv_state_treasury);
        tv_name_home_treasury.setText(dataBean.getHomeName());
        tv_name_away_treasury.setText(dataBean.getAwayName());
        // Time stays 0 when the bean's time string is empty. The not-started branch tests for 0 to
        // show "待定" instead of a converted kickoff.
        long time=0L;
        if(!"".equals(dataBean.getTime())){
            time=DateUtils.stringToDate(dataBean.getDate() + " " + dataBean.getTime()).getTime();
        }
        // Read below as a sign plus four digits HHMM, the minutes as a fraction of an hour.
        // "+0800" gives 8, and "+0530" gives 5.5.
        String currentTimeZone = DateUtils.getCurrentTimeZone();
        // For finished matches, the state line joins an aggregate part and a penalty part, each
        // added only when both sides are non-empty. Totals 3 and 2 with penalties 4 and 5 give
        // "两回合[3:2] 点球[4:5]". With no parts the line is hidden.
        if ("8".equals(dataBean.getPeriodId())) {
            String score_total="";
            if (!TextUtils.isEmpty(dataBean.HomeScoreTotal)&&!TextUtils.isEmpty(dataBean.AwayScoreTotal)){
                score_total+="两回合["+dataBean.HomeScoreTotal+":"+dataBean.AwayScoreTotal+"]";
            }
            if (!TextUtils.isEmpty(dataBean.HomePenalty)&&!TextUtils.isEmpty(dataBean.AwayPenalty)){
                score_total+=" 点球["+dataBean.HomePenalty+":"+dataBean.AwayPenalty+"]";
            }

            if (!TextUtils.isEmpty(score_total)) {
                tv_state_treasury.setVisibility(View.VISIBLE);
                tv_state_treasury.setText(score_total);
            }else {
                tv_state_treasury.setVisibility(View.GONE);
            }


            // Both branches compute the same hour value; only the flag passed to getSQ differs,
            // and it is true for a "+" offset. "-0500" gives 5.0 with false.
            if (currentTimeZone.substring(0, 1).equals("+")) {
                double beijinglHour = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                // 东时区
                String sq = DateUtils.getSQ(beijinglHour, time, true);
                // Keeps characters 5 to 15 of getSQ's string, so that string must be at least 16
                // characters long or substring throws StringIndexOutOfBoundsException.
                tv_time_treasury.setText(sq.substring(5, 16));
            } else {
                double beijinglHour = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                // 西时区
                String sq = DateUtils.getSQ(beijinglHour, time, false);
                tv_time_treasury.setText(sq.substring(5, 16));
            }
            tv_score_treasury.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            // The night colour is used while SkinManager reports that a skin change is needed.
            tv_score_treasury.setTextColor(SkinManager.getInstance().needChangeSkin()?Tcore.getColor(R.color.text_color_black_night): Tcore.getColor(R.color.text_color_black));
            // The score is drawn at 17sp.
            tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_time_min.setVisibility(View.INVISIBLE);
        } else if ("10".equals(dataBean.getPeriodId())) {
            // 中断
            String date = dataBean.getDate().substring(5, 10);
            // Interrupted and postponed rows show characters 5 to 9 of the date and the raw time
            // string, with no zone conversion. The date must therefore be at least 10 characters
            // long.
            tv_time_treasury.setText(date + "  " + dataBean.getTime());
            tv_score_treasury.setText("比赛中断");
            tv_state_treasury.setVisibility(View.GONE);
            // Grey text marks rows with no playable score: interrupted here and postponed below.
            tv_score_treasury.setTextColor(SkinManager.getInstance().needChangeSkin()?Tcore.getColor(R.color.text_color_gray_night): Tcore.getColor(R.color.text_color_gray));
            tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_time_min.setVisibility(View.INVISIBLE);
        } else if ("9".equals(dataBean.getPeriodId())) {
            // Postponed rows are laid out the same way as interrupted ones, with "比赛延期" in the
            // score cell.
            String date = dataBean.getDate().substring(5, 10);
            tv_time_treasury.setText(date + "  " + dataBean.getTime());
            tv_score_treasury.setText("比赛延期");
            tv_state_treasury.setVisibility(View.GONE);
            tv_score_treasury.setTextColor(SkinManager.getInstance().needChangeSkin()?Tcore.getColor(R.color.text_color_gray_night): Tcore.getColor(R.color.text_color_gray));
            tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_time_min.setVisibility(View.INVISIBLE);
        } else if ("1".equals(dataBean.getPeriodId())) {
            // 未开赛
            String score_first="";
            // Before kickoff, a first-leg result such as "首回合[1:0]" is shown only when both
            // first-leg scores are present.
            if (!TextUtils.isEmpty(dataBean.HomeScoreFirst)&&!TextUtils.isEmpty(dataBean.AwayScoreFirst)){
                score_first+="首回合["+dataBean.HomeScoreFirst+":"+dataBean.AwayScoreFirst+"]";
            }
            if (!TextUtils.isEmpty(score_first)){
                tv_state_treasury.setVisibility(View.VISIBLE);
                tv_state_treasury.setText(score_first);
            }else {
                tv_state_treasury.setVisibility(View.GONE);
            }
            // With a known kickoff, getSQ's string is split on a space. Characters 5 to 9 of the
            // first token go to the date cell, and the second token replaces the score, so the
            // score cell shows the converted kickoff time.
            if (time != 0) {
                if (currentTimeZone.substring(0, 1).equals("+")) {
                    double beijinglHour = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                    // 东时区
                    String sq = DateUtils.getSQ(beijinglHour, time, true);
                    tv_time_treasury.setText(sq.split(" ")[0].substring(5, 10));
                    tv_score_treasury.setText(sq.split(" ")[1]);
                } else {
                    double beijinglHour = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                    // 西时区
                    String sq = DateUtils.getSQ(beijinglHour, time, false);
                    tv_time_treasury.setText(sq.split(" ")[0].substring(5, 10));
                    tv_score_treasury.setText(sq.split(" ")[1]);
                }
            } else {
                // With no time, the date slice is shown and the score cell reads "待定".
                tv_time_treasury.setText(dataBean.getDate().substring(5, 10));
                tv_score_treasury.setText("待定");
            }
            tv_score_treasury.setTextColor(SkinManager.getInstance().needChangeSkin()?Tcore.getColor(R.color.text_color_black_night): Tcore.getColor(R.color.text_color_black));
            tv_time_min.setVisibility(View.INVISIBLE);
        } else {
            // 进行中
            String scoreFirst="";
            // Live rows also show the first-leg result when both scores are present.
            if (!TextUtils.isEmpty(dataBean.HomeScoreFirst)&&!TextUtils.isEmpty(dataBean.AwayScoreFirst)){
                scoreFirst+="首回合["+dataBean.HomeScoreFirst+":"+dataBean.AwayScoreFirst+"]";
            }
            if (!TextUtils.isEmpty(scoreFirst)){
                tv_state_treasury.setVisibility(View.VISIBLE);
                tv_state_treasury.setText(scoreFirst);
            }else {
                tv_state_treasury.setVisibility(View.GONE);
            }
            String date = dataBean.getDate().substring(5, 10);
            // The minute cell is only visible in this branch; the other branches set it to
            // INVISIBLE. A match time of "67" shows "67'", and period "3" replaces it with "中场".
            tv_time_min.setVisibility(View.VISIBLE);
            tv_time_min.setText(dataBean.getMatchTime() + "'");
            if ("3".equals(dataBean.getPeriodId())) {
                tv_time_min.setText("中场");
            }
            tv_time_treasury.setText(date);
            tv_score_treasury.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            // The live score colour is the same under every skin.
            tv_score_treasury.setTextColor(Tcore.getColor(R.color.live_statue_tip));
            tv_score_treasury.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        // Home and away logos use the same URL pattern with their own ids, and both fall back to
        // team_logo when a load fails.
        Glide.with(App.application)
                .load(String.format("http://teamlogos.example/team/logo%s.png", dataBean.getHomeId()))
                .skipMemoryCache(false)
                .error(R.drawable.team_logo)
                .into(iv_team_home_treasury);
        Glide.with(App.application)
                .load(String.format("http://teamlogos.example/team/logo%s.png", dataBean.getAwayId()))
                .skipMemoryCache(false)
                .error(R.drawable.team_logo)
                .into(iv_team_away_treasury);
    }
}
