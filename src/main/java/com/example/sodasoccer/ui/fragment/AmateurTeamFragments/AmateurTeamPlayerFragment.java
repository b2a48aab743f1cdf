/*
 * Loads a team's lineup for one competition, season and stage, and shows it as grids of players
 * grouped by position. initParam stores the four ids and calls initData, which sends them as GET
 * parameters. onGetResponseSuccess swaps in the five lists from the response, shows or hides each
 * section, builds its adapter, and attaches click listeners that open AmateurPlayerActivity for
 * the tapped player. A failed request, a status other than "200", or five empty lists all leave
 * only the rlNocat placeholder visible. onDestroyView cancels the request and then unbinds the
 * views.
 */
package com.example.sodasoccer.ui.fragment.AmateurTeamFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AmateurPlayerAdapters.AmateurHouWeiAdapter;
import com.example.sodasoccer.adapter.AmateurPlayerAdapters.AmateurMenAdapter;
import com.example.sodasoccer.adapter.AmateurPlayerAdapters.AmateurQianFengWeiAdapter;
import com.example.sodasoccer.adapter.AmateurPlayerAdapters.AmateurQianweiAdapter;
import com.example.sodasoccer.adapter.AmateurPlayerAdapters.QiuYuanAdapter;
import com.example.sodasoccer.bean.AmateurPlayerResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.AmateurPlayerActivity;
import com.example.sodasoccer.ui.widget.ChildGridView;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a team's lineup in five grid sections (goalkeeper, midfield, defender, forward, players).
 * Nothing loads until initParam is called, and the same request code is used both to send the
 * request and to cancel it.
 */
public class AmateurTeamPlayerFragment extends Fragment implements HttpLoader.ResponseListener {
    /**
     * The bound view fields are filled in onCreateView and set to null in onDestroyView, so they
     * can only be used between those two calls.
     */
    @Bind(R.id.lv_shoumen)
    ChildGridView lvShoumen;
    @Bind(R.id.lv_houwei)
    ChildGridView lvHouwei;
    @Bind(R.id.lv_qianwei)
    ChildGridView lvQianwei;
    @Bind(R.id.lv_qianfeng)
    ChildGridView lvQianfeng;
    @Bind(R.id.tv_shoumen)
    TextView tvShoumen;
    @Bind(R.id.ll_menjiang)
    LinearLayout llMenjiang;
    @Bind(R.id.ll_houwei)
    LinearLayout llHouwei;
    @Bind(R.id.ll_zhongchang)
    LinearLayout llZhongchang;
    @Bind(R.id.ll_qianfeng)
    LinearLayout llQianfeng;
    /**
     * view1, view2, view3 and view4 are shown and hidden together with the goalkeeper, midfield,
     * defender and forward sections. The players section has no matching view.
     */
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.view4)
    View view4;
    /**
     * Only initParam sets these ids. They go out both as request parameters and as extras on every
     * player click.
     */
    private String teamId;
    private String compId;
    private String compSeason;
    private String compStage;

    /**
     * Holds the latest response after it is cast to AmateurPlayerResponse. It is read only inside
     * onGetResponseSuccess.
     */
    private AmateurPlayerResponse response1;

    private AmateurMenAdapter goalkeeperAdapter;
    private AmateurQianweiAdapter midfielderAdapter;
    private AmateurHouWeiAdapter defenderAdapter;
    private AmateurQianFengWeiAdapter forwardAdapter;

    /**
     * On each successful response these fields are replaced by the lists inside the response, not
     * refilled. The click handlers read whatever these fields hold at the moment of the click.
     */
    private List<AmateurPlayerResponse.LineuplistBean.GoalkeeperBean> goalkeepers = new ArrayList<>(); // 守门将
    private List<AmateurPlayerResponse.LineuplistBean.MidfielderBean> midfielders = new ArrayList<>();// 中场
    private List<AmateurPlayerResponse.LineuplistBean.DefenderBean> defenders=new ArrayList<>();  // 后卫
    private List<AmateurPlayerResponse.LineuplistBean.ForwardBean> forwards=new ArrayList<>(); // 前锋
    private List<AmateurPlayerResponse.LineuplistBean.PlayersBean> players=new ArrayList<>();; // 球员

    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    @Bind(R.id.lv_qiuyuan)
    ChildGridView lvQiuyuan;
    @Bind(R.id.ll_qiuyuan)
    LinearLayout llQiuyuan;

    private QiuYuanAdapter playerAdapter;

    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;

    /**
     * Puts three ids into the arguments bundle under keys that match the field names. The stage is
     * not stored, so it reaches the fragment only through initParam.
     */
    public static AmateurTeamPlayerFragment newInstance(String tId, String comId, String compseason) {
        AmateurTeamPlayerFragment fragment = new AmateurTeamPlayerFragment();
        Bundle args = new Bundle();
        args.putString("teamId", tId);
        args.putString("compId", comId);
        args.putString("compSeason", compseason);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_amateur_team_player, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Every call overwrites all four ids and sends a new request with the same request code.
     */
    public void initParam(String tId, String comId, String compseason, String stage) {
        teamId = tId;
        compId = comId;
        compSeason = compseason;
        compStage = stage;
        initData();
    }

    private void initData() {
        // A null id is still put into the map and passed on to HttpLoader as it is.
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("compStage", compStage);

        // The request code must stay equal to the one passed to cancelRequest in onDestroyView, or
        // a late response can still reach this fragment.
        HttpLoader.get(API.URL_AMATEUR + "/amateur/team/getTeamLineup.action", params,
                AmateurPlayerResponse.class, Constants.REQUEST_CODE_AMATEUR_TEAM_PLAYER, this, true);
    }


    /**
     * Sets one listener per grid, and each listener copies the same three competition ids. Because
     * it runs after every successful response, it replaces the earlier listeners instead of adding
     * more.
     */
    public void OnGridViewItem() {
        lvShoumen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the list field that feeds this grid. For example, tapping the
                // third goalkeeper cell sends goalkeepers.get(2)'s id and name.
                Intent intent = new Intent(getActivity(), AmateurPlayerActivity.class);
                intent.putExtra("playid", goalkeepers.get(position).getPlayId());
                intent.putExtra("playname", goalkeepers.get(position).getPlayName());
                intent.putExtra("compid", compId);
                intent.putExtra("compseason", compSeason);
                intent.putExtra("compstage", compStage);
                startActivity(intent);
            }
        });

        lvQianwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AmateurPlayerActivity.class);
                intent.putExtra("playid", midfielders.get(position).getPlayId());
                intent.putExtra("playname", midfielders.get(position).getPlayName());
                intent.putExtra("compid", compId);
                intent.putExtra("compseason", compSeason);
                intent.putExtra("compstage", compStage);
                startActivity(intent);
            }
        });
        lvHouwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AmateurPlayerActivity.class);
                intent.putExtra("playid", defenders.get(position).getPlayId());
                intent.putExtra("playname", defenders.get(position).getPlayName());
                intent.putExtra("compid", compId);
                intent.putExtra("compseason", compSeason);
                intent.putExtra("compstage", compStage);
                startActivity(intent);
            }
        });
        lvQianfeng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AmateurPlayerActivity.class);
                intent.putExtra("playid", forwards.get(position).getPlayId());
                intent.putExtra("playname", forwards.get(position).getPlayName());
                intent.putExtra("compid", compId);
                intent.putExtra("compseason", compSeason);
                intent.putExtra("compstage", compStage);
                startActivity(intent);
            }
        });
        lvQiuyuan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AmateurPlayerActivity.class);
                intent.putExtra("playid", players.get(position).getPlayId());
                intent.putExtra("playname", players.get(position).getPlayName());
                intent.putExtra("compid", compId);
                intent.putExtra("compseason", compSeason);
                intent.putExtra("compstage", compStage);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels first, so no callback for this request code arrives after the unbind below has
        // set the view fields to null.
        HttpLoader.cancelRequest(Constants.REQUEST_CODE_AMATEUR_TEAM_PLAYER);
        // Calls the generated binder's unbind, which sets every bound view field to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Empties the lists the fields currently point to, which are the previous response's lists
        // if there was one, before the fields are reassigned below.
        goalkeepers.clear();
        midfielders.clear();
        defenders.clear();
        forwards.clear();
        players.clear();
        // The cast relies on HttpLoader decoding the body into AmateurPlayerResponse, the class
        // passed in initData.
        response1 = (AmateurPlayerResponse) response;
        // The status is compared as the string "200". Putting the literal first means a null
        // status falls through to the placeholder branch.
        if ("200".equals(response1.getStat())) {
            rlNocat.setVisibility(View.GONE);
            //守门将
            goalkeepers = response1.getLineuplist().getGoalkeeper();
            // Only an empty, non-null list hides a section. Any other value shows the section and
            // gives it a new adapter. For example, zero goalkeepers hides view1 and llMenjiang,
            // while two goalkeepers shows both.
            if (goalkeepers != null && goalkeepers.size() == 0) {
                view1.setVisibility(View.GONE);
                llMenjiang.setVisibility(View.GONE);
            } else {
                view1.setVisibility(View.VISIBLE);
                llMenjiang.setVisibility(View.VISIBLE);
                goalkeeperAdapter = new AmateurMenAdapter(getActivity(), goalkeepers, 0);
                lvShoumen.setAdapter(goalkeeperAdapter);
            }
            //中场
            midfielders = response1.getLineuplist().getMidfielder();
            if (midfielders != null && midfielders.size() == 0) {
                view2.setVisibility(View.GONE);
                llZhongchang.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
                llZhongchang.setVisibility(View.VISIBLE);
                midfielderAdapter = new AmateurQianweiAdapter(getActivity(), midfielders, 0);
                lvQianwei.setAdapter(midfielderAdapter);
            }
            //后卫
            defenders = response1.getLineuplist().getDefender();
            if (defenders != null && defenders.size() == 0) {
                view3.setVisibility(View.GONE);
                llHouwei.setVisibility(View.GONE);
            } else {
                view3.setVisibility(View.VISIBLE);
                llHouwei.setVisibility(View.VISIBLE);
                defenderAdapter = new AmateurHouWeiAdapter(getActivity(), defenders, 0);
                lvHouwei.setAdapter(defenderAdapter);
            }
            //前锋
            forwards = response1.getLineuplist().getForward();
            if (forwards != null && forwards.size() == 0) {
                view4.setVisibility(View.GONE);
                llQianfeng.setVisibility(View.GONE);
            } else {
                view4.setVisibility(View.VISIBLE);
                llQianfeng.setVisibility(View.VISIBLE);
                forwardAdapter = new AmateurQianFengWeiAdapter(getActivity(), forwards, 0);
                lvQianfeng.setAdapter(forwardAdapter);
            }
            //球员
            players = response1.getLineuplist().getPlayers();
            // This section has no divider view, so only llQiuyuan is shown or hidden.
            if (players != null && players.size() == 0) {
                llQiuyuan.setVisibility(View.GONE);
            } else {
                llQiuyuan.setVisibility(View.VISIBLE);
                playerAdapter = new QiuYuanAdapter(getActivity(), players, 0);
                lvQiuyuan.setAdapter(playerAdapter);
            }

            // Listeners are attached only after all five lists hold the new response's data.
            OnGridViewItem();
            // If all five lists are empty, the separate hide choices above are replaced by a
            // single placeholder state. Every section and divider is hidden and rlNocat is shown.
            if (goalkeepers.size() == 0 && midfielders.size() == 0 && defenders.size() == 0 && forwards.size() == 0 && players.size() == 0) {
                // rlNocat is null-checked only here. Elsewhere in this method it is used without a
                // check.
                if (rlNocat != null) {
                    rlNocat.setVisibility(View.VISIBLE);
                }
                view1.setVisibility(View.GONE);
                llMenjiang.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                llZhongchang.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                llHouwei.setVisibility(View.GONE);
                view4.setVisibility(View.GONE);
                llQianfeng.setVisibility(View.GONE);
                llQiuyuan.setVisibility(View.GONE);
            }
        } else {
            // Any status other than "200" gives the same view state as a network error: the
            // placeholder is shown and all five sections and four dividers are hidden.
            rlNocat.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            llMenjiang.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            llZhongchang.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            llHouwei.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            llQianfeng.setVisibility(View.GONE);
            llQiuyuan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // This callback ignores requestCode, so any error delivered to this listener shows the
        // placeholder.
        rlNocat.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        llMenjiang.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        llZhongchang.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        llHouwei.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        llQianfeng.setVisibility(View.GONE);
        llQiuyuan.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer under the fragment's name. onPause ends it under the
        // same string, and the two names must match for the pair to count.
        MobclickAgent.onPageStart("AmateurTeamPlayerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timer started in onResume, using the identical page name.
        MobclickAgent.onPageEnd("AmateurTeamPlayerFragment");
    }
}
