/*
 * Lists a team's matches in two lists, upcoming and finished, with the finished list shown or
 * hidden by a toggle row. initView reads team, competition, team name and season from the
 * arguments and binds the views; initData requests the matches through HttpLoader with this
 * fragment as listener and a request code that onDestroy cancels. onGetResponseSuccess reverses
 * the reply, splits it by period id, moves the latest finished match to the front of the upcoming
 * list and attaches one adapter per list. Tapping a row opens the match screen with that match's
 * ids unless its match id is empty or zero.
 */
package com.example.sodasoccer.ui.fragment.NewTeamFragmnets;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.sodasoccer.adapter.NewTeamMatchAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TeamMatchResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamMatchFragment extends BaseFragment implements HttpLoader.ResponseListener {


    @Bind(R.id.lv_match_have)
    ChildListView lvMatchHave;
    @Bind(R.id.lv_match_no)
    ChildListView lvMatchNo;

    @Bind(R.id.iv_up)
    ImageView ivUp;
    @Bind(R.id.tv_show)
    TextView tvShow;
    @Bind(R.id.ll_match)
    LinearLayout llMatch;
    @Bind(R.id.iv_nocat)
    ImageView ivNocat;
    @Bind(R.id.rl_nocat)
    RelativeLayout rlNocat;
    private String teamId;
    private String compId;
    private String name;
    private String compSeason;
    /**
     * listAll holds the reversed reply; its items are split into listNo (period id "1") and
     * listHave (any other period id), each backing one adapter.
     */
    private List<TeamMatchResponse.TeamMatchsBean> listNo;
    private List<TeamMatchResponse.TeamMatchsBean> listHave;
    private List<TeamMatchResponse.TeamMatchsBean> listAll;
    private ProgressDialog mProgressDialog;
    private NewTeamMatchAdapter haveAdapter;
    private NewTeamMatchAdapter noAdapter;

    /**
     * True means the next tap on llMatch shows the finished list; each tap flips it.
     */
    private boolean isChoose = true;
    private int nearPos;

    public static TeamMatchFragment newInstance(String teamId, String compId,
                                                String teamName, String compSeason) {
        TeamMatchFragment fragment = new TeamMatchFragment();
        Bundle args = new Bundle();
        args.putString("teamid", teamId);
        args.putString("compid", compId);
        args.putString("teamname", teamName);
        args.putString("compSeason", compSeason);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_match;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {

        // Keys must match the ones written in newInstance.
        teamId = getArguments().getString("teamid");
        compId = getArguments().getString("compid");
        name = getArguments().getString("teamname");
        compSeason = getArguments().getString("compSeason");
        ButterKnife.bind(this, view);

        SkinManager.getInstance().injectSkin(view);
    }

    @Override
    public void initData() {
        // Fresh lists on each load, because the response handler only adds to listNo and listHave
        // and relies on them starting empty.
        listNo = new ArrayList<>();
        listHave = new ArrayList<>();
        listAll = new ArrayList<>();

        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        // compId and compSeason are sent only as a pair; if either is null the request filters by
        // team alone.
        if (compId != null) {
            if (compSeason != null) {
                params.put("compId", compId);
                params.put("compSeason", compSeason);
            }
        }

        // The request code must match the cancelRequest call in onDestroy.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/team/getTeamMatchs.action", params,
                TeamMatchResponse.class, Constants.REQUEST_CODE_TEAM_MATCH, this, true);

    }

    @Override
    public void onGetResponseSuccess(int requestCode, final RBResponse response) {
        TeamMatchResponse teamMatchResponse = (TeamMatchResponse) response;

        // Any stat other than "200" shows the empty-state layout instead of the lists.
        if ("200".equals(teamMatchResponse.getStat())) {

            listAll = teamMatchResponse.getTeamMatchs();
            // The split below keeps this reversed order in both lists.
            Collections.reverse(listAll);

            //PeriodId为1未结束，其余为已完场
            for (int i = 0; i < listAll.size(); i++) {
                if ("1".equals(listAll.get(i).getPeriodId())) {
                    listNo.add(listAll.get(i));
                } else {
                    listHave.add(listAll.get(i));
                }
            }
            // The last finished match in reversed order moves to the front of the upcoming list
            // and leaves listHave: finished [A, B, C] and upcoming [D] become finished [A, B] and
            // upcoming [C, D].
            if (listHave.size() > 0) {
                listNo.add(0, listHave.get(listHave.size() - 1));
                listHave.remove(listHave.size() - 1);
            }
            // New adapters are built on every successful reply, each holding the list it shows.
            haveAdapter = new NewTeamMatchAdapter(getActivity(), listHave, teamId);
            noAdapter = new NewTeamMatchAdapter(getActivity(), listNo, teamId);
            if (haveAdapter != null) {
                if (lvMatchHave != null) {
                    lvMatchHave.setAdapter(haveAdapter);
                }
            }
            if (noAdapter != null) {
                if (lvMatchNo != null) {
                    lvMatchNo.setAdapter(noAdapter);
                }
            }

            // position indexes listHave directly, so the list must stay in the order given to
            // haveAdapter.
            lvMatchHave.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    turnToMatch(listHave.get(position));

                }
            });
            lvMatchNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes listNo directly, including the finished match moved to its
                    // front.
                    turnToMatch(listNo.get(position));

                }
            });

            llMatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the finished list and switches the arrow and label to their hide
                    // state; the else branch hides it and restores them.
                    if (isChoose) {
                        lvMatchHave.setVisibility(View.VISIBLE);
                        ivUp.setImageResource(R.drawable.up1);
                        tvShow.setText("隐藏已结束比赛");
                        isChoose = false;

                    } else {
                        lvMatchHave.setVisibility(View.GONE);
                        ivUp.setImageResource(R.drawable.down1);
                        tvShow.setText("显示已结束比赛");
                        isChoose = true;
                    }

                }
            });


        } else {
            // Guarded because the bound view fields are null once onDestroy has unbound them.
            if (rlNocat != null) {
                rlNocat.setVisibility(View.VISIBLE);
            }
        }
    }

    private void turnToMatch(TeamMatchResponse.TeamMatchsBean teamMatchsBean) {
        // An empty match id or "0" means there is no match page to open, so the tap does nothing.
        if (TextUtils.isEmpty(teamMatchsBean.getMatchId())) {
            return;
        } else if ("0".equals(teamMatchsBean.getMatchId())) {
            return;
        } else {
            Intent intent = new Intent(getContext(), ProfessionMatchActivity.class);
            // The match screen receives the match, competition and season ids, with the period id
            // under the key tabPosition.
            intent.putExtra("matchId", teamMatchsBean.getMatchId());
            intent.putExtra("compId", teamMatchsBean.getCompId());
            intent.putExtra("compSeason", teamMatchsBean.getCompSeason());
            intent.putExtra("tabPosition", teamMatchsBean.getPeriodId());
            startUI(intent);
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the getTeamMatchs request started with the same code.
        HttpLoader.cancelRequest(Constants.REQUEST_CODE_TEAM_MATCH);
        // Runs after the cancel so the request is stopped before the view fields become null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page name; onPause ends the same name, so both strings must stay equal.
        MobclickAgent.onPageStart("newTeamMatchFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newTeamMatchFragment");

    }
}
