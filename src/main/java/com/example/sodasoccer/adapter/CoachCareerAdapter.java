/*
 * Lists a coach's career entries in a ListView, each with club name, a start to end month range
 * and a club logo. Rows are reused through a ViewHolder in the view tag, and the divider gets the
 * skin only when a row is first inflated. Text is cleared before each bind and the logo is always
 * reloaded, so recycled rows never show a previous club.
 */
package com.example.sodasoccer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CoachInforResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/**
 * 类介绍:教练员履历
 */

public class CoachCareerAdapter extends BaseAdapter {

    private List<CoachInforResponse.CoachCareerBean> listCareer;
    private Context context;

    public CoachCareerAdapter(Context context, List<CoachInforResponse.CoachCareerBean> listCareer) {
        this.context = context;
        this.listCareer = listCareer;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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

        CoachInforResponse.CoachCareerBean dataBean = listCareer.get(position);


        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_coach_career, null);
            holder.tv_comp_name = (TextView) convertView.findViewById(R.id.tv_comp_name);
            holder.tv_nianfen = (TextView) convertView.findViewById(R.id.tv_nianfen);
            holder.iv_comp_logo = (ImageView) convertView.findViewById(R.id.iv_comp_logo);
            holder.view_line=convertView.findViewById(R.id.view_line);
            // Skin is injected once per inflated row, on the divider only, and not on later
            // rebinds.
            SkinManager.getInstance().injectSkin(holder.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Without a club name, the name and the year range are left empty.
        holder.tv_comp_name.setText("");
        holder.tv_nianfen.setText("");
        if (dataBean.getClubName() != null) {
            holder.tv_comp_name.setText(dataBean.getClubName());
            // Dates are cut to their first seven characters, with dashes turned to dots: start
            // 2015-07-01 and end 2017-06-30 give 2015.07 - 2017.06. An end shorter than seven
            // characters shows the start followed by 至今; a start shorter than seven leaves the
            // range empty.
            if (dataBean.getEndDate().length() >= 7 && dataBean.getStartDate().length() >= 7) {
                String startDate = dataBean.getStartDate().substring(0, 7).replace("-", ".");
                String endDate = dataBean.getEndDate().substring(0, 7).replace("-", ".");
                holder.tv_nianfen.setText(startDate + " - " + endDate);
            } else if (dataBean.getStartDate().length() >= 7 && dataBean.getEndDate().length() < 7) {
                String startDate = dataBean.getStartDate().substring(0, 7).replace("-", ".");
                holder.tv_nianfen.setText(startDate + " - 至今 ");
            }
        }

        String clubLogoUrl = "https://cdn.example/app/teamLogo/" + dataBean.getClubId() + ".png";
        // With no club id Glide gets a null model, so the view drops any earlier logo and shows
        // the team_logo error drawable.
        if (dataBean.getClubId() != null)
            Glide.with(context).load(clubLogoUrl).error(R.drawable.team_logo).into(holder.iv_comp_logo);
        else
            Glide.with(context).load((String) null).error(R.drawable.team_logo).into(holder.iv_comp_logo);

        return convertView;
    }


    /**
     * Caches the row's views so the lookups happen only when a row is inflated.
     */
    class ViewHolder {
        TextView tv_comp_name;
        TextView tv_nianfen;
        ImageView iv_comp_logo;
        View view_line;
    }
}
