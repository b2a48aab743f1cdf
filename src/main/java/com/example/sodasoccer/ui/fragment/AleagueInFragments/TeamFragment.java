/*
 * Shows the teams of one competition, which is identified by compId, compSeason and compStage held
 * in the fragment's arguments. initView reads those arguments and binds the views, and initData
 * sends them as request parameters. onGetResponseSuccess fills the RecyclerView with the returned
 * team list. Tapping a row opens AmateurTeamActivity with the three ids plus that team's id and
 * name. An empty list, a non-200 status or a network error shows the rl_nocat placeholder instead.
 */
package com.example.sodasoccer.ui.fragment.AleagueInFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AmateurTeamAdapter;
import com.example.sodasoccer.bean.AmateurTeamResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.AmateurTeamActivity;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamFragment extends BaseLazyFragment implements HttpLoader.ResponseListener {

    /**
     * Bundle keys shared by newInstance and initView. Values are read back only under these same
     * keys.
     */
    public static String EXTRA_COMPID = "compId";

    public static String EXTRA_COMPSEASON = "compSeason";

    public static String EXTRA_COMPSTAGE = "compStage";

    private String compId;
    private String compSeason;
    private String compStage;

    @Bind(R.id.rv_team)
    RecyclerView rvTeam;
    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    private LinearLayoutManager linearLayoutManager;
    private List<AmateurTeamResponse.TeamlistBean> teamlistBeen;
    private AmateurTeamAdapter adapter;
    private Activity mactivity;

    /**
     * Passes the values through arguments rather than constructor parameters because the framework
     * recreates fragments with the no-arg constructor and restores their arguments. The Bundle is
     * sized for the three entries initView reads.
     */
    public static final TeamFragment newInstance(String compId, String compSeason, String compStage) {
        TeamFragment fragment = new TeamFragment();
        Bundle bundle = new Bundle(3);
        bundle.putString(EXTRA_COMPID, compId);
        bundle.putString(EXTRA_COMPSEASON, compSeason);
        bundle.putString(EXTRA_COMPSTAGE, compStage);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.amateur_team;

    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        mactivity = getActivity();
        // Binding must come before any use of rvTeam or rlNocat. The skin is then injected into
        // the same inflated view.
        ButterKnife.bind(this, view);
        SkinManager.getInstance().injectSkin(view);
        // getArguments is expected to be non-null here, which holds when the fragment was built by
        // newInstance.
        compId = getArguments().getString(EXTRA_COMPID);
        compSeason = getArguments().getString(EXTRA_COMPSEASON);
        compStage = getArguments().getString(EXTRA_COMPSTAGE);
    }

    @Override
    public void initData() {
        // Reads the fields set in initView, so it depends on initView having run first. Request
        // code 84 is passed, but onGetResponseSuccess does not check the code and treats every
        // reply as a team list.
        Map<String, String> map = new HashMap<>();
        map.put("compId", compId);
        map.put("compSeason", compSeason);
        map.put("compStage", compStage);
        HttpLoader.get(API.URL_AMATEUR + "/amateur/team/getCompetitionTeam.action", map, AmateurTeamResponse.class, 84, this, true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        try {
            // Any exception thrown while handling the reply is caught and ignored, which leaves
            // the list and the placeholder as they were.
            AmateurTeamResponse teamResponse = (AmateurTeamResponse) response;
            if ("200".equals(teamResponse.getStat())) {
                teamlistBeen = teamResponse.getTeamlist();
                // The layout manager and adapter are created only when at least one team came
                // back. setHasFixedSize tells RecyclerView that its own size does not depend on
                // the adapter contents.
                if (teamlistBeen != null && teamlistBeen.size() != 0) {
                    linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvTeam.setLayoutManager(linearLayoutManager);
                    rvTeam.setHasFixedSize(true);
                    adapter = new AmateurTeamAdapter(getActivity(), teamlistBeen);
                    adapter.setOnItemClickListener(new AmateurTeamAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getActivity(), AmateurTeamActivity.class);
                            intent.putExtra("compid", compId);
                            intent.putExtra("compseason", compSeason);
                            intent.putExtra("compstage", compStage);
                            // position indexes teamlistBeen, the same list the adapter was built
                            // from, so the tapped row's team id and name are the ones sent.
                            intent.putExtra("teamid", teamlistBeen.get(position).getTeamId());
                            intent.putExtra("teamname", teamlistBeen.get(position).getTeamName());
                            startActivity(intent);
                        }
                    });
                    rvTeam.setAdapter(adapter);
                } else {
                    rlNocat.setVisibility(View.VISIBLE);
                }
            } else {
                rlNocat.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // rlNocat is null once onDestroyView has unbound the views, so an error arriving after
        // that changes nothing.
        if (rlNocat != null) {
            rlNocat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking calls onPageStart here and the matching onPageEnd in onPause, both under
        // the name "TeamFragment".
        MobclickAgent.onPageStart("TeamFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TeamFragment");
    }
}
