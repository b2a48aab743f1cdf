/*
 * Binds a player's career records to rows of season, club, shirt number, appearances, goals and
 * season ranking. Found views are kept in the row's tag, so recycled rows only get new text.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PlayerMessageResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class PlayerCareerAdapter extends BaseAdapter {
    private Context context;
    private List<PlayerMessageResponse.CareerBean> listCareer;

    public PlayerCareerAdapter(Context context, List<PlayerMessageResponse.CareerBean> listCareer) {
        this.context = context;
        this.listCareer = listCareer;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return listCareer != null ? listCareer.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listCareer.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PlayerMessageResponse.CareerBean dataBean = listCareer.get(position);
        ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_career, null);
            // Skin is applied only when a row is first inflated; recycled rows keep the skin they
            // were given then.
            SkinManager.getInstance().injectSkin(convertView);
            holder.tv_saiji = (TextView) convertView.findViewById(R.id.tv_saiji);
            holder.tv_team_name = (TextView) convertView.findViewById(R.id.tv_team_name);
            holder.tv_sharit_num = (TextView) convertView.findViewById(R.id.tv_shrit_num);
            holder.tv_chuchang = (TextView) convertView.findViewById(R.id.tv_chuchang_num);
            holder.tv_goal = (TextView) convertView.findViewById(R.id.tv_goal);
            holder.tv_paiming = (TextView) convertView.findViewById(R.id.tv_paiming);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is overwritten on each bind, so no value from a recycled row's earlier
        // record remains.
        holder.tv_saiji.setText(dataBean.getSeason());//赛季
        holder.tv_team_name.setText(dataBean.getClubName());//球队名称
        holder.tv_sharit_num.setText(dataBean.getShirtNumber());//号码
        holder.tv_chuchang.setText(dataBean.getGames());//出场次数
        holder.tv_goal.setText(dataBean.getGoal());//进球
        holder.tv_paiming.setText(dataBean.getRanking());//本赛季排名
        return convertView;
    }

    /**
     * Holds the six text views of one career row.
     */
    class ViewHolder {
        TextView tv_saiji;
        TextView tv_team_name;
        TextView tv_sharit_num;
        TextView tv_chuchang;
        TextView tv_goal;
        TextView tv_paiming;
    }
}
