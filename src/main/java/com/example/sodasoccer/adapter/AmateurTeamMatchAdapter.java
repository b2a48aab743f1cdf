/*
 * Shows a team's match list in a ListView. Each row has a title of competition, round and date,
 * the two team names, and either the score with a result icon or a time. getView reuses rows
 * through a ViewHolder kept in the view tag and reapplies the skin on every bind. Both branches
 * set the visibility of the score views and the icon, so a recycled row never keeps the previous
 * match's state. teamId decides which side of the score counts as this team's result.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TeamMatchResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class AmateurTeamMatchAdapter extends BaseAdapter {

    private List<TeamMatchResponse.TeamMatchsBean> data;
    private Context context;
    /**
     * Id of the team whose results are shown; it is compared with the home id to choose the win or
     * loss icon.
     */
    private String teamId;

    public AmateurTeamMatchAdapter(Context context, List<TeamMatchResponse.TeamMatchsBean> data,String teamId) {
        this.data = data;
        this.context = context;
        this.teamId=teamId;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view rather than an exception.
        return data != null ? data.size() : 0;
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

        TeamMatchResponse.TeamMatchsBean dataBean = data.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_new_team_match, null);

            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_home_name = (TextView) convertView.findViewById(R.id.tv_home_name);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            holder.tv_homescore = (TextView) convertView.findViewById(R.id.tv_homescore);
            holder.tv_center = (TextView) convertView.findViewById(R.id.tv_center);
            holder.tv_away_name = (TextView) convertView.findViewById(R.id.tv_away_name);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.ll_back = (LinearLayout) convertView.findViewById(R.id.ll_back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Skin is injected on each bind, not only at inflation, so reused rows also follow the
        // current skin.
        SkinManager.getInstance().injectSkin(convertView);

        // Dashes become slashes, so a date of 2017-05-20 appears as 2017/05/20 after the
        // competition name and round.
        String date=dataBean.getDate().replaceAll("-","/");
        holder.tv_title.setText(dataBean.getCompName()+dataBean.getRound1()+"-"+date);
        holder.tv_home_name.setText(dataBean.getHomeName());
        holder.tv_away_name.setText(dataBean.getAwayName());


        // A periodId of "8" takes the scored layout; any other value, including null, shows the
        // time instead.
        if ("8".equals(dataBean.getPeriodId())) {
            // recycled views may have been hidden by an unfinished match
            holder.tv_homescore.setVisibility(View.VISIBLE);
            holder.tv_score.setVisibility(View.VISIBLE);
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_score.setText(dataBean.getAwayScore());
            holder.ll_back.setBackgroundResource(R.drawable.score_back);
            holder.tv_homescore.setText(dataBean.getHomeScore());
            holder.tv_center.setText(":");

            // An empty score on either side hides the icon. Any other non-numeric score
            // makes parseInt throw NumberFormatException.
            if (dataBean.getHomeScore().length()==0||dataBean.getAwayScore().length()==0){
                holder.iv_type.setVisibility(View.GONE);
            }else {
                int homeScore = Integer.parseInt(dataBean.getHomeScore());
                int awayScore = Integer.parseInt(dataBean.getAwayScore());
                // When the team plays at home its result follows home against away; otherwise the
                // icons swap. Example: teamId equals the away id and the score is 1:2, so
                // homeScore 1 < awayScore 2 gives win.
                if (teamId.equals(dataBean.getHomeId())){
                    if (homeScore>awayScore){
                        holder.iv_type.setImageResource(R.drawable.win);
                    }else if (homeScore==awayScore){
                        holder.iv_type.setImageResource(R.drawable.flat);
                    }else {
                        holder.iv_type.setImageResource(R.drawable.negative);
                    }
                }else {
                    if (homeScore>awayScore){
                        holder.iv_type.setImageResource(R.drawable.negative);
                    }else if (homeScore==awayScore){
                        holder.iv_type.setImageResource(R.drawable.flat);
                    }else {
                        holder.iv_type.setImageResource(R.drawable.win);
                    }
                }

            }
        } else {
            // tv_center holds the time here and the colon in the scored branch, so both branches
            // must set it.
            holder.tv_center.setText(dataBean.getTime());
            holder.tv_homescore.setVisibility(View.GONE);
            holder.tv_score.setVisibility(View.GONE);
            holder.iv_type.setVisibility(View.GONE);
            holder.ll_back.setBackgroundResource(R.drawable.score_back2);
        }


        return convertView;
    }


    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_home_name;
        TextView tv_score;
        TextView tv_homescore;
        TextView tv_center;
        TextView tv_away_name;
        ImageView iv_type;
        LinearLayout ll_back;
    }
}
