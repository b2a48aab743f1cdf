/*
 * Fills hot-game rows for a RecyclerView through BaseQuickAdapter's convert hook. Each convert
 * first sets the highlight and live icons from getLive and builds the competition label. It then
 * branches on getPeriodId to fill the score or kick-off time, the stage text and the minute.
 * Colours switch to night variants whenever SkinManager.needChangeSkin is true, and the last step
 * loads both team logos. The live colour is read once from App.application when the adapter is
 * built, so the application object must exist before construction.
 */
package com.example.sodasoccer.adapter.recycleViewAdapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.DateUtils;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.Date;
import java.util.List;

public class MatchAdapter extends BaseQuickAdapter<MatchResponse.DataBean.HotGameBean, BaseViewHolder> {

    /**
     * Read once per adapter instance, so a later change to the resource is not picked up until a
     * new adapter is created.
     */
    private int liveStatueColor = App.application.getResources().getColor(R.color.live_statue_tip);

    public MatchAdapter(int layoutResId, @Nullable List<MatchResponse.DataBean.HotGameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchResponse.DataBean.HotGameBean item) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        final TextView tv_name_home = helper.getView(R.id.tv_name_home);
        final TextView tv_number = helper.getView(R.id.tv_number);
        final TextView tv_time = helper.getView(R.id.tv_time);
        final TextView tv_type = helper.getView(R.id.tv_type);
        final TextView tv_type2 = helper.getView(R.id.tv_type2);
        final TextView tv_name_away = helper.getView(R.id.tv_name_away);
        final TextView tv_minute = helper.getView(R.id.tv_minute);
        final ImageView iv_team_home = helper.getView(R.id.iv_team_home);
        final ImageView iv_team_away = helper.getView(R.id.iv_team_away);
        final ImageView iv_play = helper.getView(R.id.iv_play);//看比赛
        final ImageView iv_playing = helper.getView(R.id.iv_playing);//直播中
        final LinearLayout ll_jijin = helper.getView(R.id.ll_jijin);//集锦

        // Collects aggregate, penalty or first-leg score text; each period branch that uses it
        // resets it to empty first.
        String treasuryState = "";//字符串拼接
        // Each branch sets only some views, so a reused row keeps whatever the previous item left
        // in views that a branch does not touch.
        if ("1".equals(item.getLive())) {//集锦
            // For a live value of "1", the stage label is hidden and the highlight block shows
            // instead, with the played icon and the text 比赛集锦 in the live colour.
            ll_jijin.setVisibility(View.VISIBLE);
            tv_type.setVisibility(View.GONE);
            iv_play.setImageResource(R.drawable.played);
            iv_play.setVisibility(View.VISIBLE);
            iv_playing.setVisibility(View.INVISIBLE);
            tv_type2.setText("比赛集锦");
            tv_type2.setTextColor(liveStatueColor);
        } else if ("0".equals(item.getLive())) {//直播中
            ll_jijin.setVisibility(View.GONE);//没有集锦
            tv_type.setVisibility(View.VISIBLE);//显示阶段
            iv_playing.setVisibility(View.VISIBLE);//直播的状态
            iv_playing.setImageResource(R.drawable.playing);
        } else {//没有直播状态
            ll_jijin.setVisibility(View.GONE);//没有集锦
            tv_type.setVisibility(View.VISIBLE);//显示阶段
            iv_playing.setVisibility(View.INVISIBLE);//直播的状态
        }
        //主队名
        tv_name_home.setText(item.getHomeName());
        //联赛信息
        if (!TextUtils.isEmpty(item.getRoundName())) {
            // The round name wins when present; otherwise a numeric round such as "5" gives the
            // competition name followed by 第5轮; with neither, only the competition name is shown.
            tv_number.setText(item.getCompName() + item.getRoundName());
        } else if (!TextUtils.isEmpty(item.getRound())) {
            tv_number.setText(item.getCompName() + "第" + item.getRound() + "轮");
        } else {
            tv_number.setText(item.getCompName());
        }
        //比赛状态
        if ("8".equals(item.getPeriodId())) {//已结束
            treasuryState = "";
            // Worked case: totals 3 and 2 with penalties 4 and 5 give 两回合[3:2] 点球[4:5], and a lone
            // penalty pair gives a leading space before 点球.
            if (!TextUtils.isEmpty(item.HomeScoreTotal) && !TextUtils.isEmpty(item.AwayScoreTotal)) {
                treasuryState += "两回合[" + item.HomeScoreTotal + ":" + item.AwayScoreTotal + "]";
            }
            if (!TextUtils.isEmpty(item.HomePenalty) && !TextUtils.isEmpty(item.AwayPenalty)) {
                treasuryState += " 点球[" + item.HomePenalty + ":" + item.AwayPenalty + "]";
            }
            if (!TextUtils.isEmpty(treasuryState)) {
                tv_type.setText(treasuryState);
                //显示可以看集锦或者看比赛
                if ("1".equals(item.getLive())) {
                    // The play icon is shown unless all four fields are non-empty, so a match with
                    // both aggregate and penalty scores hides it.
                    iv_play.setVisibility(TextUtils.isEmpty(item.HomePenalty) || TextUtils.isEmpty(item.AwayPenalty)
                            || TextUtils.isEmpty(item.HomeScoreTotal) ||
                            TextUtils.isEmpty(item.AwayScoreTotal) ? View.VISIBLE : View.GONE);
                    // The same night-or-day choice through needChangeSkin is repeated for every
                    // grey text colour below.
                    tv_type2.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_shallow_night) : Tcore.getColor(R.color.text_color_gray_shallow));
                    tv_type2.setText(treasuryState);//见集锦
                } else {

                    tv_type2.setText("");//没集锦
                    tv_type2.setTextColor(liveStatueColor);
                }
            } else {
                // Without aggregate or penalty text, only tv_type changes and tv_type2 keeps what
                // the live branch above set.
                tv_type.setText("赛后数据");
            }
            tv_time.setText(item.getHomeScore() + " : " + item.getAwayScore());
            tv_time.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_night) : Tcore.getColor(R.color.text_color_gray));
            tv_type.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_shallow_night) : Tcore.getColor(R.color.text_color_gray_shallow));
            tv_minute.setTextColor(Color.parseColor("#ffffff"));
        } else if ("1".equals(item.getPeriodId())) {//未开赛以本地时间为准
            //这是将字符串转换为long类型的时间戳
            Date date = DateUtils.stringToDate(item.getDate() + " " + item.getTime());
            long startTime = 0;
            if (date != null) {
                startTime = date.getTime();
            }
            //获取当前时区,取与0时区相差的小时数
            String currentTimeZone = DateUtils.getCurrentTimeZone();
            //判断时区是否大于0
            if (currentTimeZone.substring(0, 1).equals("+")) {
                double subTime = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                // 对数据进行转换
                String SQInfo = DateUtils.getSQ(subTime, startTime, true);
                if (!TextUtils.isEmpty(SQInfo)) {
                    // The getSQ result must contain a space, because the token after the first
                    // space becomes the kick-off text; an empty result leaves the old text in
                    // place.
                    tv_time.setText(SQInfo.split(" ")[1]);
                }
            } else {
                double subTime = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                // 对数据进行转换
                String SQInfo = DateUtils.getSQ(subTime, startTime, false);
                if (!TextUtils.isEmpty(SQInfo)) {
                    tv_time.setText(SQInfo.split(" ")[1]);
                }
            }
            tv_minute.setTextColor(Color.parseColor("#ffffff"));
            tv_time.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.text_color_black));
            treasuryState = "";
            // Before kick-off, a first-leg score with both sides present replaces the default 比赛前瞻
            // label.
            if (!TextUtils.isEmpty(item.HomeScoreFirst) && !TextUtils.isEmpty(item.AwayScoreFirst)) {
                treasuryState += "首回合[" + item.HomeScoreFirst + ":" + item.AwayScoreFirst + "]";
            }
            if (!TextUtils.isEmpty(treasuryState)) {
                tv_type.setText(treasuryState);
            } else {
                tv_type.setText("比赛前瞻");
            }
            tv_type.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_shallow_night) : Tcore.getColor(R.color.text_color_gray_shallow));
        } else if ("10".equals(item.getPeriodId())) {
            if (!TextUtils.isEmpty(item.getHomeScore()) && !TextUtils.isEmpty(item.getAwayScore())) {
                tv_time.setText(item.getHomeScore() + " : " + item.getAwayScore());
            } else {
                tv_time.setText("0 : 0");
            }
            tv_time.setTextColor(Color.GRAY);
            tv_type.setText(item.getPeriod());
            tv_minute.setTextColor(Color.parseColor("#ffffff"));
            tv_type.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_shallow_night) : Tcore.getColor(R.color.text_color_gray_shallow));
        } else if ("9".equals(item.getPeriodId())) {
            // Period "9" puts the raw time string where the score would go.
            tv_time.setText(item.getTime());
            tv_type.setText(item.getPeriod());
            tv_time.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_night) : Tcore.getColor(R.color.text_color_gray));
            tv_type.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_gray_shallow_night) : Tcore.getColor(R.color.text_color_gray_shallow));
            tv_minute.setTextColor(Color.parseColor("#ffffff"));
        } else if ("3".equals(item.getPeriodId())) {//中场
            // Half-time makes the stage label visible again, since the live-value branch may have
            // hidden it, and colours the score and minute with the live colour.
            tv_type.setVisibility(View.VISIBLE);
            tv_minute.setText("中场");
            tv_minute.setTextColor(liveStatueColor);
            tv_time.setTextColor(liveStatueColor);
            if (!TextUtils.isEmpty(item.getHomeScore()) && !TextUtils.isEmpty(item.getAwayScore())) {
                tv_time.setText(item.getHomeScore() + " : " + item.getAwayScore());
            } else {
                tv_time.setText("0 : 0");
            }
            treasuryState = "";
            if (!TextUtils.isEmpty(item.HomeScoreFirst) && !TextUtils.isEmpty(item.AwayScoreFirst)) {
                treasuryState += "首回合[" + item.HomeScoreFirst + ":" + item.AwayScoreFirst + "]";
            }
            if (!TextUtils.isEmpty(treasuryState)) {
                tv_type.setText(treasuryState);
            } else {
                tv_type.setText("文字直播");
            }
            tv_type.setTextColor(liveStatueColor);
        } else {
            // Every other period id is treated as in play; the minute first gets the raw match
            // time, and further down it gets an apostrophe suffix when non-empty, so "67" shows as
            // 67'.
            tv_type.setVisibility(View.VISIBLE);
            tv_minute.setText(item.getMatchTime());
            tv_minute.setTextColor(liveStatueColor);
            tv_time.setTextColor(liveStatueColor);
            if (!TextUtils.isEmpty(item.getHomeScore()) && !TextUtils.isEmpty(item.getAwayScore())) {
                tv_time.setText(item.getHomeScore() + " : " + item.getAwayScore());
            } else {
                tv_time.setText("0 : 0");
            }
            treasuryState = "";
            if (!TextUtils.isEmpty(item.HomeScoreFirst) && !TextUtils.isEmpty(item.AwayScoreFirst)) {
                treasuryState += "首回合[" + item.HomeScoreFirst + ":" + item.AwayScoreFirst + "]";
            }
            if (!TextUtils.isEmpty(treasuryState)) {
                tv_type.setText(treasuryState);
            } else {
                tv_type.setText("文字直播");
            }
            tv_type.setTextColor(liveStatueColor);
            if (!TextUtils.isEmpty(item.getMatchTime())) {
                tv_minute.setText(item.getMatchTime() + "'");
            }
        }
        //客队名
        tv_name_away.setText(item.getAwayName());
        //主队id
        String Hteamid = item.getHomeId();
        //客队id
        String Steamid = item.getAwayId();
        //主队队徽
        String Homepath = item.getHomeLogo();
        if (Homepath != null && !"".equals(Homepath)) {
            Glide.with(iv_team_home.getContext()).
                    load("https://cdn-one.example/app/teamLogo/" + Hteamid + ".png").
                    error(R.drawable.team_logo).
                    into(iv_team_home);
        }
        //客队队徽
        String Awaypath = item.getAwayLogo();
        if (Awaypath != null && !"".equals(Awaypath)) {
            // The away logo also takes its Glide context from the home image view, as both views
            // sit in the same row.
            Glide.with(iv_team_home.getContext()).
                    load("https://cdn-one.example/app/teamLogo/" + Steamid + ".png").
                    error(R.drawable.team_logo).
                    into(iv_team_away);
        }
    }

}
