/*
 * Binds a list of team match records to rows that show a title made of competition, round and
 * date, both team names, and either the final score with a win, draw or loss badge or a status
 * text. The badge is judged from the side of the team whose id is passed to the constructor, so
 * one match shows opposite badges for its two teams. Rows are reused through a holder kept in the
 * view tag. Each bind resets visibility and background in both branches, so a recycled row keeps
 * nothing from its earlier match.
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

public class NewTeamMatchAdapter extends BaseAdapter {

    /**
     * Backing list of matches; a null list gives a count of zero.
     */
    private List<TeamMatchResponse.TeamMatchsBean> data;
    private Context context;
    /**
     * Id of the team whose point of view the badge shows; it is compared with each match's home
     * id.
     */
    private String teamId;

    public NewTeamMatchAdapter(Context context, List<TeamMatchResponse.TeamMatchsBean> data, String teamId) {
        this.data = data;
        this.context = context;
        this.teamId = teamId;
    }

    @Override
    public int getCount() {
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
        final TeamMatchResponse.TeamMatchsBean dataBean = data.get(position);
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout attributes from XML are not applied.
            convertView = inflater.inflate(R.layout.item_new_team_match, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);//比赛标题
            holder.tv_home_name = (TextView) convertView.findViewById(R.id.tv_home_name);//主队名称
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);//客队比分
            holder.tv_homescore = (TextView) convertView.findViewById(R.id.tv_homescore);//主队比分
            holder.tv_center = (TextView) convertView.findViewById(R.id.tv_center);//中间
            holder.tv_away_name = (TextView) convertView.findViewById(R.id.tv_away_name);//客队名称
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);//输赢的标志
            holder.ll_back = (LinearLayout) convertView.findViewById(R.id.ll_back);//背景
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Skin is applied on every bind, for new and recycled rows alike.
        SkinManager.getInstance().injectSkin(convertView);
        // Title example: competition "Cup", round "3" and date1 "D" give "Cup3-D".
        holder.tv_title.setText(dataBean.getCompName() + dataBean.getRound() + "-" + dataBean.getDate1());//比赛标题
        holder.tv_home_name.setText(dataBean.getHomeName());//主队名称
        holder.tv_away_name.setText(dataBean.getAwayName());//客队名称

        // Period id "8" takes the finished branch. Every other id falls to the unfinished branch,
        // where "10" and "9" get fixed status labels and anything else shows the match's time
        // field.
        if ("8".equals(dataBean.getPeriodId())) {
            holder.tv_homescore.setVisibility(View.VISIBLE);
            holder.tv_score.setVisibility(View.VISIBLE);
            holder.iv_type.setVisibility(View.VISIBLE);
            holder.tv_score.setText(dataBean.getAwayScore());
            holder.ll_back.setBackgroundResource(R.drawable.score_back);
            holder.tv_homescore.setText(dataBean.getHomeScore());//主队比分
            holder.tv_center.setText(":");
            // The badge needs both scores; if either is empty the badge is hidden while the score
            // texts stay visible.
            if (dataBean.getHomeScore().length() != 0 && dataBean.getAwayScore().length() != 0) {//有比分
                // Both scores are parsed as integers only after the emptiness check above.
                int homeScore = Integer.parseInt(dataBean.getHomeScore());
                int awayScore = Integer.parseInt(dataBean.getAwayScore());
                // For the home team a higher home score is a win; otherwise the sides swap.
                // Example: teamId is the away id, home 1, away 2: 1 > 2 fails and 1 == 2 fails, so
                // the win drawable is set.
                if (teamId.equals(dataBean.getHomeId())) {//主队是当前球队
                    if (homeScore > awayScore) {
                        holder.iv_type.setImageResource(R.drawable.win);
                    } else if (homeScore == awayScore) {
                        holder.iv_type.setImageResource(R.drawable.flat);
                    } else {
                        holder.iv_type.setImageResource(R.drawable.negative);
                    }
                } else {
                    if (homeScore > awayScore) {
                        holder.iv_type.setImageResource(R.drawable.negative);
                    } else if (homeScore == awayScore) {
                        holder.iv_type.setImageResource(R.drawable.flat);
                    } else {
                        holder.iv_type.setImageResource(R.drawable.win);
                    }
                }
            } else {
                holder.iv_type.setVisibility(View.GONE);
            }

        } else {//未完赛
            // The badge and both score texts are hidden, leaving only the centre text between the
            // team names.
            holder.iv_type.setVisibility(View.GONE);
            holder.tv_homescore.setVisibility(View.GONE);
            holder.tv_score.setVisibility(View.GONE);
            holder.ll_back.setBackgroundResource(R.drawable.score_back2);
            if ("10".equals(dataBean.getPeriodId())) {
                holder.tv_center.setText("中断");
            } else if ("9".equals(dataBean.getPeriodId())) {
                holder.tv_center.setText("延期");
            } else {
                holder.tv_center.setText(dataBean.getTime());
            }
        }
        return convertView;
    }

    /**
     * Caches the row's views, so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_home_name;
        TextView tv_score;
        TextView tv_away_name;
        TextView tv_homescore;
        TextView tv_center;
        LinearLayout ll_back;

        //输赢的标志
        ImageView iv_type;
    }
}
