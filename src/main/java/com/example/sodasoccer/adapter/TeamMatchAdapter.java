/*
 * Shows a team's matches as list rows, each with home and away names plus a date, a score or time,
 * and a competition label chosen by the match's periodId. getView either reuses the holder tagged
 * on a recycled row or inflates a new one. It then rewrites every text view it fills, so no value
 * from the row's previous match is left behind.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TeamMatchResponse;
import com.example.sodasoccer.ui.activity.TeamMatchActivity;

import java.util.List;

public class TeamMatchAdapter extends BaseAdapter {
    private List<TeamMatchResponse.TeamMatchsBean> data;
    private Context context;

    /**
     * Only a TeamMatchActivity is accepted as the context; a null list is allowed and gives zero
     * rows.
     */
    public TeamMatchAdapter(TeamMatchActivity activity, List<TeamMatchResponse.TeamMatchsBean> list) {

        data = list;
        context = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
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
            convertView = inflater.inflate(R.layout.match_item_layout2, null);
            holder.tv_name_home = (TextView) convertView.findViewById(R.id.tv_name_home);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_name_away = (TextView) convertView.findViewById(R.id.tv_name_away);
            holder.iv_team_home = (ImageView) convertView.findViewById(R.id.iv_team_home);
            holder.iv_team_away = (ImageView) convertView.findViewById(R.id.iv_team_away);
            holder.tv_minute = (TextView) convertView.findViewById(R.id.tv_minute);
            holder.iv_shoucang = convertView.findViewById(R.id.iv_shoucang);
            // The holder is stored as the tag so recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name_home.setText(dataBean.getHomeName());

        // iv_shoucang is hidden on every row, whatever the match state.
        holder.iv_shoucang.setVisibility(View.GONE);
        // periodId "8" shows the date, the score as "home : away" and the competition with its
        // round, where round "5" gives the name followed by 第5轮. "1" shows the date and getTime()
        // with the same label. Any other value, including null, clears the date and shows the
        // score with a fixed label.
        if ("8".equals(dataBean.getPeriodId())) {
            holder.tv_number.setText(dataBean.getDate());
            holder.tv_time.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            holder.tv_type.setText(dataBean.getCompName() + "第" + dataBean.getRound() + "轮");
        } else if ("1".equals(dataBean.getPeriodId())) {
            holder.tv_number.setText(dataBean.getDate());
            holder.tv_time.setText(dataBean.getTime());
            holder.tv_type.setText(dataBean.getCompName() + "第" + dataBean.getRound() + "轮");
        } else {
            holder.tv_number.setText("");
            holder.tv_time.setText(dataBean.getHomeScore() + " : " + dataBean.getAwayScore());
            holder.tv_type.setText("滚球直播");
        }

        // The away name is set after the branch because every periodId case shows it the same way.
        holder.tv_name_away.setText(dataBean.getAwayName());

        return convertView;
    }

    class ViewHolder {
        TextView tv_name_home, tv_number, tv_time, tv_type, tv_name_away, tv_minute;
        ImageView iv_team_home, iv_team_away, iv_shoucang;
    }
}
