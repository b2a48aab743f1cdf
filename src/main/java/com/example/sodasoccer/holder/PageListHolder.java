/*
 * Shows one team in a list row: the layout is inflated, skin-injected and bound once, and each
 * bind then sets the team name and loads the team logo.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PagerListResponse;
import com.example.sodasoccer.global.App;
import com.squareup.picasso.Picasso;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class PageListHolder extends BaseHolder<PagerListResponse.TeamlistBean> {
    @Bind(R.id.iv_team_jifen)
    ImageView ivTeamJifen;
    @Bind(R.id.tv_item_jifen)
    TextView tvItemJifen;
    private List<PagerListResponse.TeamlistBean> list;

    public PageListHolder(List<PagerListResponse.TeamlistBean> list) {
        this.list = list;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(App.application,R.layout.item_list_team,null);
        SkinManager.getInstance().injectSkin(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(PagerListResponse.TeamlistBean data) {
        tvItemJifen.setText(data.getTeamName());
        // The logo URL comes from the team id alone: a fixed path followed by the id and .png.
        // This request sets no placeholder or error image.
        Picasso.with(App.application).load("http://images-b.example/app/teamLogo/"+data.getTeamId()+".png").into(ivTeamJifen);
    }
}
