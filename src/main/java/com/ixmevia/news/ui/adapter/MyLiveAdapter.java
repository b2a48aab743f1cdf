/*
 * Binds one row of the shared home live list layout for a user's own live entry, showing the "my
 * live" block and hiding the other one. It fills in the viewer count, the start time and name, the
 * score, the team names and the images. Visibility depends on liveType and liveStatus. Each row
 * also gets two icons that open follow-up activities for the same match and live id. The icons
 * turn gray once the matching step is marked "Y".
 */
package com.ixmevia.news.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.MyLive;
import com.ixmevia.news.ui.activity.LivePerfectDataActivity;
import com.ixmevia.news.ui.activity.LivePerfectStartingActivity;
import com.drarevo.utils.DateUtils;

import java.util.List;

public class MyLiveAdapter extends BaseQuickAdapter<MyLive.DatasBean,BaseViewHolder> {
    public MyLiveAdapter(@Nullable List<MyLive.DatasBean> data) {
        super(R.layout.item_home_live_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyLive.DatasBean item) {
        // item_home_live_list is shared with another list, so both blocks are set on every bind. A
        // recycled row then never shows the wrong block.
        helper.setVisible(R.id.ll_my_live,true).setVisible(R.id.rl_live,false);
        final TextView tvTimeCount = helper.getView(R.id.tv_time);
        final TextView tvScore = helper.getView(R.id.tv_score);

        final ImageView ivHome = helper.getView(R.id.iv_home);
        final ImageView ivAway = helper.getView(R.id.iv_away);
        final ImageView ivAddress = helper.getView(R.id.iv_address);

        CheckBox cbGz = helper.getView(R.id.cb_gz);
        TextView tvHomeName = helper.getView(R.id.tv_home_name);
        TextView tvAwayName = helper.getView(R.id.tv_away_name);
        TextView tvTop = helper.getView(R.id.tv_top);
        TextView tvCount = helper.getView(R.id.tv_time_count);

        // Counts above 10000 show a fixed "over ten thousand" label, and others show the number
        // with a person suffix. For example, 12000 gives the label and 350 gives "350人".
        if(item.currVisitNum > 10000){
            tvCount.setText("1万人以上");
        }else{
            tvCount.setText(item.currVisitNum + "人");
        }
        // A count of zero or below hides the counter. Status 3 hides it later as well.
        tvCount.setVisibility(item.currVisitNum > 0 ? View.VISIBLE : View.GONE);

        tvTimeCount.setText(DateUtils.formatDateLong(item.liveStartTime,"MM-dd HH:mm") + " " + item.liveName);
        // The colon is padded with spaces, so "2:1" is shown as "2 : 1".
        tvScore.setText(item.matchSorce.replace(":"," : "));

        cbGz.setChecked(item.isGz);
        tvHomeName.setText(item.homeName);
        tvAwayName.setText(item.awayName);


        // The away logo URL is built from awayId. The team_logo drawable covers both loading and
        // failure.
        Glide.with(mContext).load("https://images.example/team/logo" + item.awayId + ".png")
                .error(R.drawable.team_logo)
                .placeholder(R.drawable.team_logo)
                .crossFade().into(ivAway);



        // For liveType 1, both slots show team logos and the address icon is hidden. For any other
        // type, the home slot shows generalLiveImg and the away logo is hidden. The stadium is
        // then added to the away name on a second line when it is non-empty, and the address icon
        // is shown.
        if(item.liveType == 1){
            Glide.with(mContext).load("https://images.example/team/logo" + item.homeId + ".png")
                    .error(R.drawable.team_logo)
                    .placeholder(R.drawable.team_logo)
                    .crossFade().into(ivHome);

            ivAway.setVisibility(View.VISIBLE);
            ivAddress.setVisibility(View.GONE);
        }else{
            Glide.with(mContext).load(item.generalLiveImg)
                    .error(R.drawable.team_logo)
                    .placeholder(R.drawable.team_logo)
                    .crossFade().into(ivHome);
            ivAway.setVisibility(View.GONE);
            tvAwayName.setText(TextUtils.isEmpty(item.matchStad) ? item.awayName : item.awayName + "\n" + item.matchStad);
            ivAddress.setVisibility(View.VISIBLE);
        }


        // Only an isHeader of exactly "Y" shows the top label. Null, empty or any other value
        // hides it.
        tvTop.setVisibility(TextUtils.isEmpty(item.isHeader) ? View.GONE : item.isHeader.equals("Y") ? View.VISIBLE : View.GONE);
        // The follow box is hidden on every row, even after its checked state is set above.
        cbGz.setVisibility(View.GONE);

        // The score shows only for status 1 or 3 when liveType is 1. Every other combination hides
        // it.
        if(item.liveStatus == 1){
            tvScore.setVisibility(View.VISIBLE);
            if(item.liveType == 1){
                tvScore.setVisibility(View.VISIBLE);
            }else{
                tvScore.setVisibility(View.GONE);
            }
        }else if(item.liveStatus == 3){
            if(item.liveType == 1){
                tvScore.setVisibility(View.VISIBLE);
            }else{
                tvScore.setVisibility(View.GONE);
            }

            tvCount.setVisibility(View.GONE);
        }else{
            tvScore.setVisibility(View.GONE);
        }


        final ImageView ivSf = helper.getView(R.id.iv_sf);
        final ImageView ivData = helper.getView(R.id.iv_data);

        // "Y" means the step is complete and shows the gray icon. Null or any other value shows
        // the active one.
        ivSf.setImageResource("Y".equals(item.isFirstTeamComplete) ? R.drawable.ic_live_sf_gray : R.drawable.ic_live_sf);
        ivData.setImageResource("Y".equals(item.isDataInputComplete) ? R.drawable.ic_live_data_gray : R.drawable.ic_live_data);

        // Both icons send matchId and id as strings under "match_id" and "live_id". Only the
        // target activity differs.
        ivSf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LivePerfectStartingActivity.class);
                intent.putExtra("match_id",String.valueOf(item.matchId));
                intent.putExtra("live_id",String.valueOf(item.id));
                mContext.startActivity(intent);

            }
        });


        ivData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mContext,LivePerfectDataActivity.class);
                intent.putExtra("match_id",String.valueOf(item.matchId));
                intent.putExtra("live_id",String.valueOf(item.id));
                mContext.startActivity(intent);


            }
        });



    }


}
