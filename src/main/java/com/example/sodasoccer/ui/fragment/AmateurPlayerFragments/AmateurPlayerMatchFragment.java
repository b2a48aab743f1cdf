/*
 * Lists an amateur player's matches for a competition season and stage and opens a match screen
 * when a row is tapped. initParam stores the ids and calls initData, which resets the list and
 * sends one GET request with this fragment as listener. The success callback either shows the
 * empty-state views or builds a fresh PlayerMatchAdapter for the returned list, with clicks routed
 * through ARouter. Bound views are null before onCreateView and after onDestroyView, and both
 * callbacks check rlNocat for that.
 */
package com.example.sodasoccer.ui.fragment.AmateurPlayerFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.b_common.domain.MatchInfoBean;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.PlayerMatchAdapter;
import com.example.sodasoccer.bean.PlayerMatchResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业余球员赛程
 */
public class AmateurPlayerMatchFragment extends Fragment implements HttpLoader.ResponseListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The latest match list. The click handler reads rows by position from the list that was
     * handed to its own adapter.
     */
    private List<PlayerMatchResponse.PlayMatchsBean> playMatchsBeen;
    private PlayerMatchAdapter adapter;

    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    @Bind(R.id.rv_match)
    RecyclerView rvMatch;
    private LinearLayoutManager linearLayoutManager;
    @Bind(R.id.view1)
    View view1;

    private String playId;
    private String compSeason;
    private String compId;
    private String compStage;
    @Bind(R.id.iv_nocat)
    ImageView ivNocat;

    public AmateurPlayerMatchFragment() {
    }

    /**
     * The bundle keeps these three values across recreation by the framework; loading still needs
     * initParam.
     */
    public static AmateurPlayerMatchFragment newInstance(String playerId, String compId, String compSeason) {
        AmateurPlayerMatchFragment fragment = new AmateurPlayerMatchFragment();
        Bundle args = new Bundle();
        args.putString("playerId",playerId);
        args.putString("compId",compId);
        args.putString("compSeason",compSeason);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amateur_player_match, container, false);
        ButterKnife.bind(this, view);

        // RecyclerView lays out no rows without a layout manager, so it is set here before any
        // reply attaches an adapter.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMatch.setLayoutManager(linearLayoutManager);
        // Lets RecyclerView skip resizing itself when adapter contents change, since its size does
        // not depend on the rows.
        rvMatch.setHasFixedSize(true);
        return view;
    }
    /**
     * Sends the request at once. The success path skips its view updates once the views are
     * unbound.
     */
    public void initParam(String playerId, String compId, String compSeason, String compStage) {
        this.playId = playerId;
        this.compId = compId;
        this.compSeason = compSeason;
        this.compStage = compStage;
        initData();
    }

    private void initData() {
        // Drops the previous list at the start of each load; a successful reply then replaces it
        // with whatever the reply holds, possibly null.
        playMatchsBeen = new ArrayList<>();
        Map<String,String> params = new HashMap<>();
        params.put("playId",playId);
        params.put("compId",compId);
        params.put("compSeason",compSeason);
        params.put("compStage",compStage);
        // The request code marks this call for the listener.
        HttpLoader.get(API.URL_AMATEUR + "/amateur/player/getPlayerMatchs.action", params, PlayerMatchResponse.class, Constants.REQUEST_CODE_AMATEUR_PLAYER_MATCH, AmateurPlayerMatchFragment.this, true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // A null rlNocat means the view is not created yet or already destroyed, so the reply is
        // ignored.
        if (rlNocat == null) {
            return;
        }
        PlayerMatchResponse playerMatchResponse = (PlayerMatchResponse) response;
        if ("200".equals(playerMatchResponse.getStat())){
            playMatchsBeen = playerMatchResponse.getPlayMatchs();
            // A null list and an empty list are treated alike: view1 and rlNocat become visible,
            // and any adapter from an earlier reply stays attached.
            if (playMatchsBeen == null || playMatchsBeen.size() == 0) {
                view1.setVisibility(View.VISIBLE);
                rlNocat.setVisibility(View.VISIBLE);
            }else {
                rlNocat.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                // Each successful reply builds a new adapter and listener, and setAdapter below
                // replaces the old one.
                adapter = new PlayerMatchAdapter(getActivity(), playMatchsBeen,playId);
                final List<PlayerMatchResponse.PlayMatchsBean> shownMatchs = playMatchsBeen;
                adapter.setOnItemClickListener(new PlayerMatchAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Team, match and competition ids come from the tapped row, while season
                        // and stage are the fragment's fields read at tap time, so a later
                        // initParam call changes them for rows still on screen.
                        MatchInfoBean matchInfoBean = new MatchInfoBean();
                        matchInfoBean.setAwayName(shownMatchs.get(position).getAwayName());
                        matchInfoBean.setHomeName(shownMatchs.get(position).getHomeName());
                        matchInfoBean.setMatchId(shownMatchs.get(position).getMatchId());
                        matchInfoBean.setAwayId(shownMatchs.get(position).getAwayId());
                        matchInfoBean.setHomeId(shownMatchs.get(position).getHomeId());
                        matchInfoBean.setCompId(shownMatchs.get(position).getCompId());
                        matchInfoBean.setCompSeason(compSeason);
                        matchInfoBean.setCompStage(compStage);
                        // The path must match the one registered for the target activity; the bean
                        // travels as a Serializable extra under "matchInfo".
                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity")
                                .withSerializable("matchInfo",matchInfoBean)
                                .navigation();
                    }
                });
                rvMatch.setAdapter(adapter);
            }
        }else {
            // Any stat other than "200" shows the same empty state as an empty list.
            view1.setVisibility(View.VISIBLE);
            rlNocat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError volleyError) {

        // On a failed request only rlNocat is made visible, and only while the views are bound.
        if (rlNocat != null) {
            rlNocat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The page name must equal the one in onPause for the analytics agent to pair start and end.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AmateurPlayerMatchFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AmateurPlayerMatchFragment");
    }
}
