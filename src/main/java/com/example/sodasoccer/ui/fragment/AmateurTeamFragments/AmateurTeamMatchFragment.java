/*
 * Shows an amateur team's schedule: one featured match with its score and a result icon, plus two
 * lists whose rows open a match screen. initParam stores the team, competition, season and stage,
 * then sends a GET whose reply arrives in onGetResponseSuccess. Views must already be bound by
 * onCreateView, because the callback returns early while lvMatchHave is null. The callback splits
 * the matches by periodId into listHave and listNo, takes the last listHave entry out as the
 * featured match, builds one adapter per list and routes taps through ARouter with a
 * MatchInfoBean.
 */
package com.example.sodasoccer.ui.fragment.AmateurTeamFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixmevia.news.domain.LiveDetailBean;
import com.example.b_common.domain.MatchInfoBean;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AmateurTeamMatchAdapter;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.RoomListResponse;
import com.example.sodasoccer.bean.TeamMatchResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.example.sodasoccer.utils.ToastUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.drarevo.app.Tcore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :业余球队赛程
 */
public class AmateurTeamMatchFragment extends Fragment implements HttpLoader.ResponseListener {
    @Bind(R.id.iv_up)
    ImageView ivUp;
    @Bind(R.id.tv_show)
    TextView tvShow;
    @Bind(R.id.ll_match)
    LinearLayout llMatch;
    @Bind(R.id.lv_match_have)
    ChildListView lvMatchHave;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.tv_home_name)
    TextView tvHomeName;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_away_name)
    TextView tvAwayName;
    @Bind(R.id.iv_type)
    ImageView ivType;
    @Bind(R.id.ll_match_data)
    LinearLayout llMatchData;
    /**
     * These are the query values set by initParam. teamId also decides which side is this team
     * when the result icon is chosen, and compStage is copied into every MatchInfoBean.
     */
    private String teamId;
    private String compId;
    private String compSeason;
    /**
     * listAll holds the latest reply in reversed order. listHave and listNo are its two partitions
     * and back haveAdapter and noAdapter, so all three are refilled on each successful reply.
     */
    private List<TeamMatchResponse.TeamMatchsBean> listAll = new ArrayList<>();
    private List<TeamMatchResponse.TeamMatchsBean> listNo = new ArrayList<>();
    private List<TeamMatchResponse.TeamMatchsBean> listHave = new ArrayList<>();
    private AmateurTeamMatchAdapter haveAdapter;
    private AmateurTeamMatchAdapter noAdapter;
    @Bind(R.id.ll_data)
    LinearLayout llData;
    /**
     * Stays true while lvMatchHave is in its hidden state, so the next llMatch tap shows the list.
     * A new reply does not reset it, so the toggle state carries over reloads.
     */
    private boolean isChoose = true;
    /**
     * Holds the index of the featured match within listHave, set to listHave.size() - 1 while a
     * reply is handled.
     */
    private int nearPos;
    @Bind(R.id.lv_match_no)
    ChildListView lvMatchNo;
    @Bind(R.id.tv_homescore)
    TextView tvHomescore;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    private String compStage;

    public AmateurTeamMatchFragment() {

    }

    /**
     * Packs the three ids into the arguments Bundle under the keys "teamid", "compid" and
     * "compSeason". The query fields are filled separately by initParam.
     */
    public static AmateurTeamMatchFragment newInstance(String teamId, String compId, String compSeason) {
        AmateurTeamMatchFragment fragment = new AmateurTeamMatchFragment();
        Bundle args = new Bundle();
        args.putString("teamid", teamId);
        args.putString("compid", compId);
        args.putString("compSeason", compSeason);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_amateur_team_match, container, false);
        // Fills the annotated fields through the generated ViewBinder; this must happen before any
        // reply is handled, since that handling needs these views.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Call this only once the views are bound: the request fires at once, and the callback
     * discards the result while lvMatchHave is null. Each call sends a new request, and each
     * successful reply rebuilds both lists.
     */
    public void initParam(String teamId,String compId,String compSeason,String compStage){
        this.teamId=teamId;
        this.compId=compId;
        this.compSeason=compSeason;
        this.compStage=compStage;
        initData();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("compStage",compStage);
        // The request code comes back in onGetResponseSuccess, which does not check it. This
        // fragment must stay the listener for TeamMatchResponse requests only.
        HttpLoader.get(API.URL_AMATEUR + "/amateur/team/getTeamMatchs.action", params, TeamMatchResponse.class,
                Constants.REQUEST_CODE_AMATEUR_TEAM_MATCH, this, true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        final TeamMatchResponse teamMatchResponse = (TeamMatchResponse) response;
        // Views are null before onCreateView binds them and after onDestroyView unbinds them; in
        // both cases the reply is dropped.
        if (lvMatchHave == null) {
            return;
        }
        // A stat other than "200", or a null or empty match list, leaves the previous lists,
        // adapters and featured match on screen.
        if ("200".equals(teamMatchResponse.getStat())) {
            if (teamMatchResponse.getTeamMatchs() != null && teamMatchResponse.getTeamMatchs().size() != 0) {
                listAll.clear();
                listNo.clear();
                listHave.clear();
                // listAll takes the list the response getter returns and is reversed in place, so
                // listHave and listNo are filled in reversed response order.
                listAll = teamMatchResponse.getTeamMatchs();
                Collections.reverse(listAll);
                //先将所有赛程进行分类，分为已结束和未结束
                for (int i = 0; i < listAll.size(); i++) {
                    // Entries whose periodId is "8" go to listHave and all others go to listNo.
                    // Comparing from the literal keeps a null periodId from throwing; such an
                    // entry lands in listNo.
                    if ("8".equals(listAll.get(i).getPeriodId())) {
                        listHave.add(listAll.get(i));
                        if (listHave.size() != 0) {
                            nearPos = listAll.size() - 1;
                        }
                    } else {
                        listNo.add(listAll.get(i));
                    }
                }

                //最近一场比赛
                if (listHave.size() != 0) {
                    if (llData != null) {
                        llData.setVisibility(View.VISIBLE);
                    }
                    // The featured match is the last entry of listHave. Example: a reply [A, B, C]
                    // with all three at periodId "8" is reversed to [C, B, A], so nearPos is 2 and
                    // A, the first such match in response order, is featured.
                    nearPos = listHave.size()-1;
                    // Each hyphen in the date becomes a slash; the title is then built from the
                    // competition name, round, "-" and that date.
                    String date = listHave.get(nearPos).getDate().replaceAll("-", "/");
                    tvTitle.setText(listHave.get(nearPos).getCompName() + listHave.get(nearPos).getRound1()
                            + "-" + date);
                    tvHomeName.setText(listHave.get(nearPos).getHomeName());
                    tvAwayName.setText(listHave.get(nearPos).getAwayName());
                    // These values are captured now because listHave.remove(nearPos) below takes
                    // the entry out before the click listener can run.
                    final String MatchId = listHave.get(nearPos).getMatchId();
                    final String CompId = listHave.get(nearPos).getCompId();
                    final String homeName = listHave.get(nearPos).getHomeName();
                    final String awayName = listHave.get(nearPos).getAwayName();
                    final String CompSeason = listHave.get(nearPos).getCompSeason();
                    final String homeId = listHave.get(nearPos).getHomeId();
                    final String awayId = listHave.get(nearPos).getAwayId();
                    tvHomescore.setText(listHave.get(nearPos).getHomeScore());
                    tvCenter.setText(":");
                    tvScore.setText(listHave.get(nearPos).getAwayScore());
                    // The icon is set only when both scores are non-empty, and they must then be
                    // integer strings or parseInt throws. Otherwise ivType keeps whatever image it
                    // showed before.
                    if (!listHave.get(nearPos).getHomeScore().isEmpty() && !listHave.get(nearPos).getAwayScore().isEmpty()) {
                        int homeScore = Integer.parseInt(listHave.get(nearPos).getHomeScore());
                        int AwayScore = Integer.parseInt(listHave.get(nearPos).getAwayScore());
                        // The result is read from this team's side. Example: home 1, away 3 with
                        // teamId equal to the home id gives negative; the same score with this
                        // team as away gives win; equal scores give flat either way.
                        if (teamId.equals(listHave.get(nearPos).getHomeId())) {
                            if (homeScore > AwayScore) {
                                ivType.setImageResource(R.drawable.win);
                            } else if (homeScore == AwayScore) {
                                ivType.setImageResource(R.drawable.flat);
                            } else {
                                ivType.setImageResource(R.drawable.negative);
                            }
                        } else {
                            if (homeScore > AwayScore) {
                                ivType.setImageResource(R.drawable.negative);
                            } else if (homeScore == AwayScore) {
                                ivType.setImageResource(R.drawable.flat);
                            } else {
                                ivType.setImageResource(R.drawable.win);
                            }
                        }
                    }
                    // Navigation here uses the captured values, so a tap opens the featured match
                    // even though it is no longer in listHave.
                    llData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TeamMatchResponse.TeamMatchsBean teambean = teamMatchResponse.getTeamMatchs().get(nearPos);
                            MatchInfoBean matchInfoBean = new MatchInfoBean();
                            matchInfoBean.setAwayName(awayName);
                            matchInfoBean.setHomeName(homeName);
                            matchInfoBean.setMatchId(MatchId);
                            matchInfoBean.setAwayId(awayId);
                            matchInfoBean.setHomeId(homeId);
                            matchInfoBean.setCompId(CompId);
                            matchInfoBean.setCompSeason(CompSeason);
                            matchInfoBean.setCompStage(compStage);

                            ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").
                                    withSerializable("matchInfo", matchInfoBean).navigation();

                        }
                    });
                    // Removing the featured entry keeps it from also showing up as a row in
                    // lvMatchHave.
                    listHave.remove(nearPos);
                } else {
                    // When listHave is empty, the featured block is hidden.
                    llData.setVisibility(View.GONE);
                }
                Log.e("TAG", "-------最近位置---------" + nearPos);
                // New adapters are created on every successful reply instead of notifying the old
                // ones, and each reads the list it is given.
                haveAdapter = new AmateurTeamMatchAdapter(getActivity(), listHave, teamId);
                noAdapter = new AmateurTeamMatchAdapter(getActivity(), listNo, teamId);
                lvMatchHave.setAdapter(haveAdapter);
                lvMatchNo.setAdapter(noAdapter);

                // position indexes listHave directly, since listHave backs haveAdapter.
                lvMatchHave.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MatchInfoBean matchInfoBean = new MatchInfoBean();
                        matchInfoBean.setAwayName(listHave.get(position).getAwayName());
                        matchInfoBean.setHomeName(listHave.get(position).getHomeName());
                        matchInfoBean.setMatchId(listHave.get(position).getMatchId());
                        matchInfoBean.setAwayId(listHave.get(position).getAwayId());
                        matchInfoBean.setHomeId(listHave.get(position).getHomeId());
                        matchInfoBean.setCompId(listHave.get(position).getCompId());
                        matchInfoBean.setCompSeason(listHave.get(position).getCompSeason());
                        matchInfoBean.setCompStage(compStage);
                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity")
                                .withSerializable("matchInfo", matchInfoBean).navigation();
                    }
                });

                // position indexes listNo directly, since listNo backs noAdapter.
                lvMatchNo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MatchInfoBean matchInfoBean = new MatchInfoBean();
                        matchInfoBean.setAwayName(listNo.get(position).getAwayName());
                        matchInfoBean.setHomeName(listNo.get(position).getHomeName());
                        matchInfoBean.setMatchId(listNo.get(position).getMatchId());
                        matchInfoBean.setAwayId(listNo.get(position).getAwayId());
                        matchInfoBean.setHomeId(listNo.get(position).getHomeId());
                        matchInfoBean.setCompId(listNo.get(position).getCompId());
                        matchInfoBean.setCompSeason(listNo.get(position).getCompSeason());
                        matchInfoBean.setCompStage(compStage);
                        ARouter.getInstance().build("/amateur_match/AmateurMatchActivity")
                                .withSerializable("matchInfo", matchInfoBean).navigation();
                    }
                });
                // Each tap flips isChoose and switches lvMatchHave between visible and gone,
                // swapping the arrow icon and the label to match.
                llMatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            }
        }
    }

    /**
     * 通过赛程的liveid 获取直播信息 进入直播室
     */
    private void searchLiveDetail(final String liveId) {
        // Looks up one live entry by id using request code 95 and its own anonymous listener, so
        // the fragment's onGetResponseSuccess never sees this reply.
        Map<String, String> map = new HashMap<>();
        map.put("id", liveId);

        HttpLoader.post(API.URL_LIVE + "/video/vedio/mobLive_qryDetailById.htm", map, RoomListResponse.class, 95,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        RoomListResponse roomListResponse = (RoomListResponse) response;
                        // Navigation happens only when retCode is "200" and there is at least one
                        // entry. The first entry's id is passed as "live_id" after its system time
                        // is set from the response's T value. Any other retCode shows the server's
                        // retMsg.
                        if (roomListResponse != null) {
                            if ("200".equals(roomListResponse.getRetCode())) {
                                if (roomListResponse != null && roomListResponse.getDatas().size() > 0) {
                                    LiveDetailBean liveDetailBean = roomListResponse.getDatas().get(0);
                                    liveDetailBean.setSystemTime(roomListResponse.getT() + "");

                                    ARouter.getInstance().build("/amateur_match/AmateurMatchActivity").withString("live_id", liveDetailBean.getId()).navigation();
                                }
                            } else {
                                Tcore.toast(roomListResponse.getRetMsg());
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // A failed request only shows a toast; nothing navigates.
                        ToastUtil.showToast("进入直播室失败");
                    }
                });
    }

    /**
     * Errors for the schedule request are ignored, so the screen keeps whatever it showed before.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, so a late reply stops at the lvMatchHave null check
        // instead of touching views that are gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPageEnd in onPause, so the two calls pair up for each
        // visible span of the page.
        MobclickAgent.onPageStart("AmateurTeamMatchFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AmateurTeamMatchFragment");
    }
}
