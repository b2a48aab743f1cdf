/*
 * Binds a list of match entries to list rows, with each row's view lookups cached in a holder
 * stored as the row's tag. getView first sets the highlights area and the playing icon from the
 * live flag. It then sets the competition label, then the score or time area and its colors from
 * the period id, and finally loads both team logos with Glide. Rows are recycled, so any view a
 * branch leaves unset keeps what the previous entry put there. The live-status color is read once
 * in the constructor and shared by the half-time and in-play branches.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.MatchResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.utils.DateUtils;
import com.zhy.changeskin.SkinManager;

import java.util.Date;
import java.util.List;

public class MatchAdapter extends BaseAdapter {
    private String time;
    private List<MatchResponse.DataBean.HotGameBean> data;
    private Context context;
    private int liveStatueColor;
    public MatchAdapter(Context cont, List<MatchResponse.DataBean.HotGameBean> da, String parmas) {
        // Resolved once from the application's resources, so every row of this adapter uses the
        // same color for half-time and in-play text.
        liveStatueColor=App.application.getResources().getColor(R.color.live_statue_tip);
        context = cont;
        data = da;
        time = parmas;

    }

    @Override
    public int getCount() {
        // The list is kept by reference, not copied, so later changes the caller makes to it are
        // what these calls read.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchResponse.DataBean.HotGameBean dataBean = data.get(position);
        ViewHolder holder=null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflation, skin injection and the view lookups run only for a fresh row; a recycled row
        // takes its holder from the tag and is not skinned again here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.match_item_layout3, null);
            SkinManager.getInstance().injectSkin(convertView);
            holder.tv_name_home = (TextView) convertView.findViewById(R.id.tv_name_home);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_type2 = (TextView) convertView.findViewById(R.id.tv_type2);
            holder.tv_name_away = (TextView) convertView.findViewById(R.id.tv_name_away);
            holder.iv_team_home = (ImageView) convertView.findViewById(R.id.iv_team_home);
            holder.iv_team_away = (ImageView) convertView.findViewById(R.id.iv_team_away);
            holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
            holder.ll_jijin= (LinearLayout) convertView.findViewById(R.id.ll_jijin);
            holder.iv_play= (ImageView) convertView.findViewById(R.id.iv_play);
            holder.iv_playing= (ImageView) convertView.findViewById(R.id.iv_playing);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The live flag picks one of three states: "1" shows the highlights area with the played
        // icon and hides tv_type, "0" hides the highlights area and shows the playing icon, and
        // any other value, null included, hides both. The half-time and in-play branches below set
        // tv_type visible again even after "1" hid it.
        if("1".equals(dataBean.getLive())) {
            holder.ll_jijin.setVisibility(View.VISIBLE);
            holder.tv_type.setVisibility(View.GONE);
            holder.iv_play.setImageResource(R.drawable.played);
            holder.iv_playing.setVisibility(View.INVISIBLE);
            holder.tv_type2.setText("比赛集锦");
        }else if ("0".equals(dataBean.getLive())){
            holder.ll_jijin.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.iv_playing.setVisibility(View.VISIBLE);
            holder.iv_playing.setImageResource(R.drawable.playing);
        }else{//无集锦
            holder.ll_jijin.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.iv_playing.setVisibility(View.INVISIBLE);
        }
        holder.tv_name_home.setText(dataBean.getHomeName());
        // The label prefers the round name, then a numbered round, then the competition alone;
        // with competition "C", round "5" and no round name it reads "C第5轮".
        if (!TextUtils.isEmpty(dataBean.getRoundName())){
            holder.tv_number.setText(dataBean.getCompName()+dataBean.getRoundName());
        }else if(!TextUtils.isEmpty(dataBean.getRound())){
            holder.tv_number.setText(dataBean.getCompName()+"第"+dataBean.getRound()+"轮");
        }else {
            holder.tv_number.setText(dataBean.getCompName());
        }

        // Finished matches show the full-time score, and tv_type shows any two-leg aggregate and
        // penalty scores that are present, falling back to a fixed post-match label when neither
        // is.
        if ("8".equals(dataBean.getPeriodId())) {//完场
            String scoreTotal = "";
            // With home total 3 and away total 2 this gives "两回合[3:2]". The penalty part is
            // appended after a space, so with no aggregate the text starts with that space.
            if (!TextUtils.isEmpty(dataBean.HomeScoreTotal) && !TextUtils.isEmpty(dataBean.AwayScoreTotal)) {
                scoreTotal = scoreTotal + "两回合[" + dataBean.HomeScoreTotal + ":" + dataBean.AwayScoreTotal + "]";
            }
            if (!TextUtils.isEmpty(dataBean.HomePenalty) && !TextUtils.isEmpty(dataBean.AwayPenalty)) {
                scoreTotal = scoreTotal + " 点球[" + dataBean.HomePenalty + ":" + dataBean.AwayPenalty + "]";
            }
            if(!TextUtils.isEmpty(scoreTotal)) {
                holder.tv_type.setText(scoreTotal);
            }else{
                holder.tv_type.setText("赛后数据");
            }
            holder.tv_time.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            holder.tv_time.setTextColor(Color.parseColor("#555555"));
            holder.tv_type.setTextColor(Color.parseColor("#666666"));
            holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
        } else if ("1".equals(dataBean.getPeriodId())) {//比赛前
            // Date and time are joined with a space and parsed; if parsing yields null the instant
            // stays 0, and that 0 is what getSQ receives.
            Date date = DateUtils.stringToDate(dataBean.getDate() + " " + dataBean.getTime());
            long time = 0;
            if (date != null) {
                time = date.getTime();
            }
            String currentTimeZone = DateUtils.getCurrentTimeZone();
            // hour offset taken from the zone string's sign and digits
            if (currentTimeZone.substring(0, 1).equals("+")) {
                // This assumes a sign followed by four digits, so it throws on a shorter or
                // non-numeric zone string. The minutes count as a fraction of an hour: "+0800"
                // gives 8, and "+0530" gives 5.5.
                double subTime = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                // A "+" zone passes true to getSQ; the else branch passes false, with the hour
                // offset computed the same way.
                String sq = DateUtils.getSQ(subTime, time, true);
                // Only the part after the first space is shown, so a non-empty result needs at
                // least one space; an empty result leaves tv_time with whatever it held before.
                if (!TextUtils.isEmpty(sq))
                    holder.tv_time.setText(sq.split(" ")[1]);
            } else {
                double subTime = Integer.parseInt(currentTimeZone.substring(1, 3)) + Integer.parseInt(currentTimeZone.substring(3, 5)) / 60.0;
                String sq = DateUtils.getSQ(subTime, time, false);
                if (!TextUtils.isEmpty(sq))
                    holder.tv_time.setText(sq.split(" ")[1]);
            }
            holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_time.setTextColor(Color.parseColor("#555555"));
            holder.tv_type.setText("比赛前瞻");
            holder.tv_type.setTextColor(Color.parseColor("#666666"));
        } else if ("10".equals(dataBean.getPeriodId())) {
            if (!TextUtils.isEmpty(dataBean.getHomeScore()) && !TextUtils.isEmpty(dataBean.getAwayScore())) {
                holder.tv_time.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            } else {
                holder.tv_time.setText("0 : 0");
            }
            // Gray is set whether or not the score is present.
            holder.tv_time.setTextColor(Color.GRAY);
            holder.tv_type.setText(dataBean.getPeriod());
            holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_type.setTextColor(Color.GRAY);
        } else if ("9".equals(dataBean.getPeriodId())) {
            holder.tv_time.setText(dataBean.getTime());
            holder.tv_type.setText(dataBean.getPeriod());
            holder.tv_time.setTextColor(Color.parseColor("#555555"));
            holder.tv_type.setTextColor(Color.GRAY);
            holder.tv_minute.setTextColor(Color.parseColor("#ffffff"));
        } else if("3".equals(dataBean.getPeriodId())){//中场
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_minute.setText("中场");
            holder.tv_minute.setTextColor(liveStatueColor);
            holder.tv_time.setTextColor(liveStatueColor);
            if (!TextUtils.isEmpty(dataBean.getHomeScore()) && !TextUtils.isEmpty(dataBean.getAwayScore())) {
                holder.tv_time.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            } else {
                holder.tv_time.setText("0 : 0");
            }
            holder.tv_type.setText("文字直播");
            holder.tv_type.setTextColor(liveStatueColor);
        }else {//开赛
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_minute.setText(dataBean.getMatchTime());
            holder.tv_minute.setTextColor(liveStatueColor);
            holder.tv_time.setTextColor(liveStatueColor);
            if (!TextUtils.isEmpty(dataBean.getHomeScore()) && !TextUtils.isEmpty(dataBean.getAwayScore())) {
                holder.tv_time.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            } else {
                holder.tv_time.setText("0 : 0");
            }
            holder.tv_type.setText("文字直播");
            holder.tv_type.setTextColor(liveStatueColor);
            // The minute is set twice: first to the raw match time, then, when that is not empty,
            // with an apostrophe, so "67" becomes "67'".
            if (!TextUtils.isEmpty(dataBean.getMatchTime()))
                holder.tv_minute.setText(dataBean.getMatchTime() + "'");
        }
        holder.tv_name_away.setText(dataBean.getAwayName());
        String homeId = dataBean.getHomeId();
        String awayId = dataBean.getAwayId();
        String Homepath = dataBean.getHomeLogo();
        // The logo field only gates the load; the image address is built from the team id. When
        // the field is empty, no load starts and the default logo is shown.
        if(Homepath!=null&&!"".equals(Homepath)) {
            Glide.with(context).load("https://media.host.example/app/teamLogo/"+homeId + ".png").error(R.drawable.team_logo).into(holder.iv_team_home);
        } else {
            // Clearing cancels any load still pending for this recycled view, so it cannot replace
            // the default logo later.
            Glide.clear(holder.iv_team_home);
            holder.iv_team_home.setImageResource(R.drawable.team_logo);
        }

        // The away logo follows the same rule as the home logo: the logo field gates the load, the
        // away id builds the address.
        String Awaypath=dataBean.getAwayLogo();
        if(Awaypath!=null&&!"".equals(Awaypath)) {
            Glide.with(context).load("https://media.host.example/app/teamLogo/"+awayId + ".png").error(R.drawable.team_logo).into(holder.iv_team_away);
        } else {
            Glide.clear(holder.iv_team_away);
            holder.iv_team_away.setImageResource(R.drawable.team_logo);
        }
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        private TextView tv_name_home;
        private TextView tv_number;
        private TextView tv_time;
        private TextView tv_name_away;
        private TextView tv_type;
        private TextView tv_type2;//集锦类型
        private TextView tv_minute;
        private ImageView iv_team_home;
        private ImageView iv_team_away;
        private ImageView iv_play;
        private ImageView iv_playing;
        private TextView tv_;
        private LinearLayout ll_jijin;
    }
}
