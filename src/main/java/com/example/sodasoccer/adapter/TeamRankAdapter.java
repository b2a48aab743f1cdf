/*
 * ListView adapter that shows a team's league-rank history, one row per TeamLeaguerankBean, with
 * at most ten rows. getView inflates a row only when ListView passes no recycled view; it keeps
 * the looked-up TextViews in a ViewHolder on the view's tag and rebinds the eight cells on every
 * call.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.TeamMessageResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class TeamRankAdapter extends BaseAdapter {
    private List<TeamMessageResponse.TeamLeaguerankBean> list;
    private Context context;

    public TeamRankAdapter(Context context, List<TeamMessageResponse.TeamLeaguerankBean> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        // A null list gives 0 rows and more than ten entries give 10. A list of 14 shows only its
        // first 10 entries.
        return list==null?0:list.size()>10?10:list.size();
    }

    @Override
    public Object getItem(int i) {
        // Not limited by the ten-row cap; the index goes straight to the list.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        TeamMessageResponse.TeamLeaguerankBean dataBean = list.get(i);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A recycled view already carries its ViewHolder in its tag, so findViewById runs once per
        // inflated view.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_team_league_rank, null);
            holder.tv_seonse = view.findViewById(R.id.tv_seonse);
            holder.tv_dengji = view.findViewById(R.id.tv_dengji);
            holder.tv_number = view.findViewById(R.id.tv_number);
            holder.tv_win = view.findViewById(R.id.tv_win);
            holder.tv_ping = view.findViewById(R.id.tv_ping);
            holder.tv_lose = view.findViewById(R.id.tv_lose);
            holder.tv_lost_goal = view.findViewById(R.id.tv_lost_goal);
            holder.tv_score = view.findViewById(R.id.tv_score);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // The skin is applied on every bind, to new and recycled views alike.
        SkinManager.getInstance().injectSkin(view);
        holder.tv_seonse.setText(dataBean.getSeason());
        holder.tv_dengji.setText(dataBean.getRank());
        holder.tv_number.setText(dataBean.getRanking());
        holder.tv_win.setText(dataBean.getWin());
        holder.tv_ping.setText(dataBean.getDraw());
        holder.tv_lose.setText(dataBean.getLose());
        // Goals are shown as scored/conceded, for example "12/8".
        holder.tv_lost_goal.setText(dataBean.getGoal()+"/"+dataBean.getConcede());
        holder.tv_score.setText(dataBean.getScore());
        return view;
    }

    class ViewHolder {
        TextView tv_seonse;
        TextView tv_dengji;
        TextView tv_number;
        TextView tv_win;
        TextView tv_ping;
        TextView tv_lose;
        TextView tv_lost_goal;
        TextView tv_score;
    }
}
