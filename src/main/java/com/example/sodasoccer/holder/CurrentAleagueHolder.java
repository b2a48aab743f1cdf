/*
 * Shows one league entry for a player: the competition badge, the club logo and their names. A tap
 * opens the team page for that competition and club. Inflation and image loading use the
 * application context, and the stored Activity is used only to start the next screen.
 */
package com.example.sodasoccer.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ALeagueInfoResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.example.sodasoccer.utils.CircleTransformation;
import com.squareup.picasso.Picasso;

public class CurrentAleagueHolder extends BaseHolder<ALeagueInfoResponse.PlayerBean.PlayerComplistBean> {


    @Bind(R.id.item_aleague_iv_match)
    ImageView itemAleagueIvMatch;
    @Bind(R.id.item_aleague_tv_match)
    TextView itemAleagueTvMatch;
    @Bind(R.id.item_aleague_iv_team)
    ImageView itemAleagueIvTeam;
    @Bind(R.id.item_aleague_tv_team)
    TextView itemAleagueTvTeam;
    @Bind(R.id.item_aleague_teamhost)
    ImageView itemAleagueTeamhost;
    /**
     * Held so the click handler can start the next activity from an Activity context.
     */
    private Activity mActitity;

    public CurrentAleagueHolder(Activity mainContent) {
        this.mActitity = mainContent;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_aleague_match2, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both image URLs are built from the bean's ids alone; for example, a competition id of 5
     * loads a path ending in 5.png. Only the competition badge is cropped to a circle.
     */
    @Override
    public void bindData(final ALeagueInfoResponse.PlayerBean.PlayerComplistBean data) {
        //联赛头像
        Picasso.with(App.application).load("http://images-a.example/competition/" + data.getComp_id() + ".png")
                .transform(new CircleTransformation())
                .into(itemAleagueIvMatch);
        //球队头像
        Picasso.with(App.application).load("http://images-a.example/team/logo" + data.getClub_id() + ".png")
                .into(itemAleagueIvTeam);

        // The listener captures this bind's bean, so a tap opens the team page for the entry most
        // recently bound to this row.
        itemAleagueTeamhost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到对应的球队数据页面。
                Intent intent = new Intent(mActitity, AmateurTeamActivity.class);
                // The team activity can find these values only under these exact keys, so renaming
                // one key here breaks that lookup unless the reader is changed too.
                intent.putExtra("compid", data.getComp_id());
                intent.putExtra("teamid", data.getClub_id());
                intent.putExtra("compseason", data.getComp_season());
                intent.putExtra("teamname", data.getClub_name());
                intent.putExtra("compstage", data.getCompStage());
                mActitity.startActivity(intent);
            }
        });

        itemAleagueTvMatch.setText(data.getComp_short_chn());
        itemAleagueTvTeam.setText(data.getClub_name());
    }
}
