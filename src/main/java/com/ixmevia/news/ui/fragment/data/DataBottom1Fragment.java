/*
 * Shows one competition's data as a row of tabs (fixtures by round, standings, scorers, assists),
 * built from a comma-separated list in the competition bean passed in the fragment arguments. A
 * tab tap marks the tab as selected, cancels in-flight requests and issues one POST for that tab.
 * Its success callback refills a list, puts the matching header above the RecyclerView and
 * installs a new adapter. While fixtures are shown, a Handler reloads the current round on a
 * timer, and pull-to-refresh, previous/next buttons and a round picker request other rounds. All
 * requests are tagged with the fragment so they can be cancelled together, and the timer, requests
 * and EventBus registration are torn down in onDestroyView.
 */
package com.ixmevia.news.ui.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.FixtureListBean;
import com.example.sodasoccer.bean.HelperResponse;
import com.example.sodasoccer.bean.MatchByRoundResponse;
import com.example.sodasoccer.bean.MatchListResponse;
import com.example.sodasoccer.bean.RanklistBean;
import com.example.sodasoccer.bean.ScoreResponse;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.DataSchedule;
import com.ixmevia.news.event.NightEvent;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.ixmevia.news.ui.adapter.DataAssistAdapter;
import com.ixmevia.news.ui.adapter.DataScoreAdapter;
import com.ixmevia.news.ui.adapter.DataScoreFootViewAdapter;
import com.ixmevia.news.ui.adapter.DataShooterAdapter;
import com.ixmevia.news.ui.adapter.MatchScheduleAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.utils.ScreenUtils;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.dialog.PickerDialog;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBottom1Fragment extends BaseLazyFragment {

    /**
     * Message code for the periodic fixture reload; changeData and refreshScheduleData remove it
     * before scheduling so at most one reload is queued.
     */
    private static final int MSG_REFRESH_SCHEDULEDATA = 0;
    private MatchScheduleAdapter matchScheduleAdapter;
    private DataScoreAdapter dataScoreAdapter;
    private DataShooterAdapter dataShooterAdapter;
    private DataAssistAdapter dataAssistAdapter;
    LinearLayout linearLayout;
    RecyclerView recyclerView;
    MultiStateView multiStateView;
    String fragmentName = DataBottom1Fragment.class.getName();
    MatchListResponse.CompetitionlistBean competitionlistBean;
    String name;
    LinearLayout linearLayout2;
    /**
     * Index into split of the selected tab; pull-to-refresh and onEvent use it to decide which
     * data to reload.
     */
    private int currentTab = 0;
    private TextView tv_above_round, tv_next_round, tv_choose_round;
    private LinearLayout saicheng_ll_chooseround;
    /**
     * Round labels where index i holds round i + 1, so the label for currentRound is
     * rounds.get(currentRound - 1).
     */
    ArrayList<String> rounds = new ArrayList<>();
    private PtrFrameLayout mRefresh;
    /**
     * 1-based round whose fixtures are shown; prev/next, the timer and pull-to-refresh all request
     * this value.
     */
    int currentRound = 0;
    /**
     * Last round number, parsed from the competition's round field; the next-round button will not
     * go past it.
     */
    int allRound = 0;
    /**
     * Sticky group-header decoration, only created for grouped standings (competition type "2");
     * the other heads remove it so group headers are not drawn over their rows.
     */
    PowerfulStickyDecoration decoration;
    /**
     * Standings footer listing promotion data; kept so each head-building method can detach it
     * from dataScoreAdapter.
     */
    View jifenfootView;
    /**
     * compId and compSeason come from the argument bean and are sent with every request.
     */
    private String compId;
    private String compSeason;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datas_bottom1;
    }

    /**
     * Backing lists for the four tabs; each success callback clears and refills its list, and the
     * click listeners read rows from these lists by adapter position.
     */
    private List<FixtureListBean> scheduleList = new ArrayList<>();
    private List<RanklistBean> scoreList = new ArrayList<>();
    private List<ShcoerResponse.RanklistBean> shooterList = new ArrayList<>();
    private List<ShcoerResponse.RanklistBean> assistList = new ArrayList<>();

    @Override
    protected void initView(View inflate, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(inflate);
        EventBus.getDefault().register(this);
        // The arguments must carry the bean under "competitionlistBean"; every later request and
        // the tab list depend on it.
        competitionlistBean = (MatchListResponse.CompetitionlistBean) getArguments().getSerializable("competitionlistBean");
        name = competitionlistBean.getCompName();
        compId = competitionlistBean.getCompId();
        compSeason = competitionlistBean.getCompSeason1();
        linearLayout = (LinearLayout) inflate.findViewById(R.id.linearLayout);
        linearLayout2 = (LinearLayout) inflate.findViewById(R.id.linearLayout2);
        multiStateView = (MultiStateView) inflate.findViewById(R.id.state_view);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        // A reload from the error state reruns initData, which re-requests the tab at currentTab.
        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRefresh = (PtrFrameLayout) inflate.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // Pull-to-refresh is only allowed when the list is scrolled to its top, as decided by
        // PtrDefaultHandler.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a one-second delay, reloads the selected tab; the fixture tab reloads only
                // currentRound rather than the default round. Each reload's onFinish ends the
                // refresh animation.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the reload when currentTab is outside split, e.g. when there are
                        // no tabs.
                        if (split.length > 0 && split.length >= (currentTab + 1)) {
                            switch (split[currentTab]) {
                                case "赛程":
                                    httpQueryScheduleByRound(currentRound);
                                    break;
                                case "积分":
                                    httpRequestScoreData();
                                    break;
                                case "射手":
                                    httpRequestShooterData();
                                    break;
                                case "助攻":
                                    httpRequestAssistData();
                                    break;
                            }
                        }
                    }
                }, 1000);

            }
        });
        // Tabs must exist before initData, since changeData and changeUI read split and the tab
        // views.
        initTab();

        try {
            // The interval is stored in preferences as seconds in a string: "30" gives 30000 ms. A
            // value that does not parse leaves the field's default of 30000 unchanged.
            refresh_second = Integer.parseInt(PrefUtils.getString("refresh_seconds", "30")) * 1000;
        } catch (Exception e) {

        }
    }

    /**
     * Tab labels in display order; a tab's index in the tab row equals its index here.
     */
    private String[] split;

    private void initTab() {
        // A null or empty show value gives an empty array, so no tabs are built and the state view
        // shows EMPTY; "赛程,积分" gives two tabs.
        split = TextUtils.isEmpty(competitionlistBean.getShow()) ? new String[0] : competitionlistBean.getShow().split(",");
        View view;
        if (split.length <= 0) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);

        } else {
            linearLayout.removeAllViews();
            // One listener instance serves the tabs and the schedule header buttons; it routes by
            // view id and falls back to the tab index.
            mOnClickListener = new DataBottom1Fragment.MyOnClickListerner();
            for (int i = 0; i < split.length; i++) {
                view = View.inflate(getContext(), R.layout.item_treasury_fenlei, null);
                // Zero width with weight 1 gives every tab an equal share of the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                view.setLayoutParams(params);
                switch (split[i]) {
                    case "赛程":
                        ((TextView) view.findViewById(R.id.iv_match)).setText("赛程");
                        break;
                    case "积分":
                        ((TextView) view.findViewById(R.id.iv_match)).setText("积分");
                        break;
                    case "射手":
                        ((TextView) view.findViewById(R.id.iv_match)).setText("射手");
                        break;
                    case "助攻":
                        ((TextView) view.findViewById(R.id.iv_match)).setText("助攻");
                        break;
                }
                view.setOnClickListener(mOnClickListener);
                linearLayout.addView(view);
            }
        }
    }

    @Override
    public void initData() {
        // Loads the selected tab first, then updates which tab looks selected.
        changeData(currentTab);
        changeUI(currentTab);
    }

    /**
     * Switches to the tab at position: records it as current, shows the loading state, stops the
     * fixture timer, drops pending responses, then starts the tab's request.
     */
    private void changeData(int position) {

        // currentTab is set before the range check, so an out-of-range position is still stored
        // even though nothing is loaded.
        currentTab = position;
        if (split.length <= 0 || split.length < (position + 1))
            return;
        App.umStatistics("L4_", "职业_" + split[position]);
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        if (mHandler != null) {
            // Stops the fixture timer so it does not keep reloading rounds after leaving the
            // fixture tab; the fixture request restarts it when it succeeds.
            mHandler.removeMessages(MSG_REFRESH_SCHEDULEDATA);
        }
        // Cancels every request tagged with this fragment so a late reply from the previous tab
        // cannot replace the new tab's list or state.
        OkGo.getInstance().cancelTag(this);
        switch (split[position]) {
            case "赛程":
                httpRequestScheduleData();
                break;
            case "积分":
                httpRequestScoreData();
                break;
            case "射手":
                httpRequestShooterData();
                break;
            case "助攻":
                httpRequestAssistData();
                break;
        }
    }

    private View scheduleHeadView;

    /**
     * Puts the round-navigation header above the list and removes the cup standings decoration and
     * standings footer.
     */
    private void initScheduleHead() {
        linearLayout2.removeAllViews();
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
            decoration = null;
        }
        // The header is inflated once and reused; the removeAllViews above detaches it from
        // linearLayout2 before it is added again, since a view can have only one parent.
        if (scheduleHeadView == null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                LogUtils.e("Activity null");
                return;
            }
            scheduleHeadView = View.inflate(activity, R.layout.item_saicheng_head, null);
            SkinManager.getInstance().injectSkin(scheduleHeadView);
            tv_above_round = (TextView) scheduleHeadView.findViewById(R.id.tv_above_round);
            tv_next_round = (TextView) scheduleHeadView.findViewById(R.id.tv_next_round);
            tv_choose_round = (TextView) scheduleHeadView.findViewById(R.id.tv_choose_round);
            saicheng_ll_chooseround = (LinearLayout) scheduleHeadView.findViewById(R.id.saicheng_rl_chooseround);
            tv_above_round.setOnClickListener(mOnClickListener);
            tv_next_round.setOnClickListener(mOnClickListener);
            saicheng_ll_chooseround.setOnClickListener(mOnClickListener);
        }
        linearLayout2.addView(scheduleHeadView);
        linearLayout2.setVisibility(View.VISIBLE);
        // jifenfootView is only set after dataScoreAdapter has been created, so a non-null footer
        // implies the adapter exists.
        if (jifenfootView != null)
            dataScoreAdapter.removeFooterView(jifenfootView);
    }


    /**
     * Builds the standings header. For competition type "2" the header is drawn per group by a
     * sticky decoration instead of the fixed header row.
     */
    private void initScoreHead() {
        linearLayout2.removeAllViews();
        String competitionType = competitionlistBean.getCompetitionType();
        if (!"2".equals(competitionType)) {
            View jifenHeadView = View.inflate(getContext(), R.layout.item_jifen_head, null);
            SkinManager.getInstance().injectSkin(jifenHeadView);
            linearLayout2.addView(jifenHeadView);
        } else {
            // An existing decoration is kept as is; its listener reads scoreList directly, so
            // refreshed rows are still grouped. This early return also skips the footer removal at
            // the end.
            if (decoration != null)
                return;
            // The fixed header row is hidden because the decoration draws the header for each
            // group.
            linearLayout2.setVisibility(View.GONE);
            PowerGroupListener listener = new PowerGroupListener() {
                @Override
                public String getGroupName(int position) {
                    // A position equal to scoreList.size(), such as the promotion footer after the
                    // last row, maps to the last entry. With 8 teams, position 8 reports the group
                    // of position 7, so the footer stays in the last group.
                    if (scoreList.size() == position) {
                        position--;
                    }
                    return scoreList.get(position).getGroup();
                }

                @Override
                public View getGroupView(int position) {
                    // the position past the last item uses the last item's group
                    if (position == scoreList.size()) {
                        position--;
                    }
                    View view;
                    // Rows with a group name get the cup header with a title; rows without one get
                    // the plain standings header.
                    if (!TextUtils.isEmpty(scoreList.get(position).getGroup())) {
                        view = View.inflate(getActivity(), R.layout.item_cupscore_head, null);
                    } else {
                        view = View.inflate(getActivity(), R.layout.item_jifen_head, null);
                    }
                    // The header's inner row is forced to the full screen width so the floating
                    // header spans the list.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.width = ScreenUtils.getScreenWidth(getActivity());
                    view.findViewById(R.id.ll_jifen).setLayoutParams(params);
                    SkinManager.getInstance().injectSkin(view);
                    TextView cupscore_tv = (TextView) view.findViewById(R.id.cupscore_tv);
                    // The plain standings header may not contain this view, so the title is set
                    // only when it exists; e.g. group "A" gives "A组积分榜".
                    if (cupscore_tv != null) {
                        cupscore_tv.setText(scoreList.get(position).getGroup() + "组积分榜");
                    }
                    return view;
                }
            };
            // Inside this branch competitionType is always "2", so the group height is always 62
            // dp.
            decoration = PowerfulStickyDecoration.Builder
                    .init(listener)
                    .setGroupHeight("2".equals(competitionType) ? Tcore.dip2px(62) : Tcore.dip2px(32))
                    .build();
            recyclerView.addItemDecoration(decoration);
        }
        if (jifenfootView != null)
            dataScoreAdapter.removeFooterView(jifenfootView);
    }

    private void initShooterHead() {
        linearLayout2.removeAllViews();
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
            decoration = null;
        }
        View jifenHeadView = View.inflate(getContext(), R.layout.item_sheshou_head, null);
        SkinManager.getInstance().injectSkin(jifenHeadView);
        linearLayout2.addView(jifenHeadView);
        linearLayout2.setVisibility(View.VISIBLE);
        if (jifenfootView != null)
            dataScoreAdapter.removeFooterView(jifenfootView);
    }

    private void initAssistHead() {
        linearLayout2.removeAllViews();
        if (decoration != null) {
            recyclerView.removeItemDecoration(decoration);
            decoration = null;
        }
        View assistHeadView = View.inflate(getContext(), R.layout.item_zhugong_head, null);
        SkinManager.getInstance().injectSkin(assistHeadView);
        linearLayout2.addView(assistHeadView);
        linearLayout2.setVisibility(View.VISIBLE);
        if (jifenfootView != null)
            dataScoreAdapter.removeFooterView(jifenfootView);
    }

    /**
     * Loads the competition's default round. Round labels are rebuilt first because
     * initMatchScheduleList shows the label for the round the server reports. This request has no
     * onFinish, as pull-to-refresh never calls it.
     */
    private void httpRequestScheduleData() {
        initRoundList();
        String url = API.URL_AMATEUR + "/genxml/fixture/getFixturesByround.action";

        Map<String, String> params = new HashMap<String, String>();
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        // nowTime is the current Unix time in seconds; the other requests send the same value.
        params.put("nowTime", "" + System.currentTimeMillis() / 1000);

        OkGo.<DataSchedule>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataSchedule>() {

                    @Override
                    public void onSuccess(DataSchedule dataSchedule) {
                        initMatchScheduleList(dataSchedule);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    /**
     * Loads the fixtures of one round. It is used by pull-to-refresh, the timer, the prev/next
     * buttons and the round picker.
     */
    private void httpQueryScheduleByRound(int round) {

        String url = API.URL_AMATEUR + "/genxml/fixture/getAllFixturesByround.action";

        Map<String, String> params = new HashMap<String, String>();
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("round", "" + round);
        params.put("nowTime", "" + System.currentTimeMillis() / 1000);

        OkGo.<MatchByRoundResponse>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<MatchByRoundResponse>() {
                    // onFinish ends the pull-to-refresh animation; the score, scorer and assist
                    // requests do the same.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(MatchByRoundResponse response) {
                        initMatchScheduleListByRound(response);
                    }

                    // A failure only shows a toast, so the fixtures already on screen stay in
                    // place and the view does not switch to the error state.
                    @Override
                    public void onError(int code, String msg) {
                        Tcore.toast("网络连接异常,请重连网络");
                    }
                });
    }

    /**
     * Loads the standings; success goes to initMatchScoreList, failure shows the error state with
     * its reload action.
     */
    private void httpRequestScoreData() {
        String url = API.URL_AMATEUR + "/genxml/top/getScoreRank.action";

        Map<String, String> params = new HashMap<>();
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("nowTime", "" + System.currentTimeMillis() / 1000);

        OkGo.<ScoreResponse>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ScoreResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ScoreResponse response) {
                        initMatchScoreList(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }

                });
    }

    /**
     * Loads the top-scorer list; same pattern as the standings request.
     */
    private void httpRequestShooterData() {
        String url = API.URL_AMATEUR + "/genxml/top/getGoalList.action";

        Map<String, String> params = new HashMap<String, String>();
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("nowTime", "" + System.currentTimeMillis() / 1000);

        OkGo.<ShcoerResponse>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ShcoerResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ShcoerResponse shcoerResponse) {
                        initMatchShooterList(shcoerResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }

                });
    }

    /**
     * Loads the assist list; same pattern as the standings request.
     */
    private void httpRequestAssistData() {
        String url = API.URL_AMATEUR + "/genxml/top/getAssistList.action";

        Map<String, String> params = new HashMap<String, String>();
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("nowTime", "" + System.currentTimeMillis() / 1000);

        OkGo.<HelperResponse>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<HelperResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(HelperResponse response) {
                        initMatchAssistList(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    /**
     * Rebuilds the round labels. With an empty round list and a round count of "3" the labels are
     * 第1轮, 第2轮, 第3轮; otherwise the comma-separated server labels are used in order. allRound comes
     * from the round count in both cases.
     */
    private void initRoundList() {
        rounds.clear();
        // Integer.parseInt throws NumberFormatException if the round count is missing or not a
        // number.
        allRound = Integer.parseInt(competitionlistBean.getRound());
        String roundlist = competitionlistBean.getRoundlist();
        if (TextUtils.isEmpty(roundlist)) {
            for (int i = 1; i <= allRound; i++) {
                rounds.add("第" + i + "轮");
            }
        } else {
            String[] split = roundlist.split(",");
            for (int i = 0; i < split.length; i++) {
                rounds.add(split[i]);
            }
        }
    }

    /**
     * Shows the default round: an empty or missing fixture list gives the EMPTY state; otherwise
     * the server's current round becomes currentRound and a new adapter is built.
     */
    private void initMatchScheduleList(DataSchedule dataSchedule) {
        MatchByRoundResponse fixtureroundList = dataSchedule.getFixtureroundList();
        if (fixtureroundList == null || fixtureroundList.getFixtureList() == null || fixtureroundList.getFixtureList().isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        currentRound = Integer.parseInt(fixtureroundList.getCurRound());
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        scheduleList.clear();
        scheduleList.addAll(fixtureroundList.getFixtureList());
        initScheduleHead();
        // The label is shown only when rounds has an entry for the round; with 4 labels and
        // currentRound 5, the header text is left unchanged.
        if (!rounds.isEmpty() && rounds.size() > currentRound - 1) {
            tv_choose_round.setText(rounds.get(currentRound - 1));
        }
        // A new adapter is created each time, so its click listeners always read the refreshed
        // scheduleList.
        matchScheduleAdapter = new MatchScheduleAdapter(scheduleList);
        matchScheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                turnToMatchDetail(scheduleList.get(position));
            }
        });
        matchScheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The home and away crests are child views handled here; a tap elsewhere on the
                // row opens the match instead.
                if (view.getId() == R.id.iv_team_home_treasury) {
                    turnToTeamDetail(scheduleList.get(position).getHomeId());
                } else if (view.getId() == R.id.iv_team_away_treasury) {

                    turnToTeamDetail(scheduleList.get(position).getAwayId());
                }
            }
        });
        recyclerView.setAdapter(matchScheduleAdapter);
        // Starts the periodic reload only after the first round has loaded successfully.
        refreshScheduleData();
    }

    /**
     * Replaces any queued reload with one due refresh_second ms from now; after onDestroyView
     * mHandler is null and this does nothing.
     */
    private void refreshScheduleData() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_REFRESH_SCHEDULEDATA);
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH_SCHEDULEDATA, refresh_second);
        }
    }

    private int refresh_second = 30000;
    // reloads the current round periodically
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_SCHEDULEDATA:
                    httpQueryScheduleByRound(currentRound);
                    // Each reload queues the next one, so polling continues until changeData or
                    // onDestroyView removes the message.
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_SCHEDULEDATA, refresh_second);
                    break;
            }

        }
    };

    /**
     * Replaces the shown fixtures with one round's list. An empty reply shows a toast and keeps
     * both the list and currentRound.
     */
    private void initMatchScheduleListByRound(MatchByRoundResponse matchByRoundResponse) {
        List<FixtureListBean> fixtureroundList = matchByRoundResponse.getFixtureroundList();
        if (fixtureroundList == null || fixtureroundList.isEmpty()) {
            Tcore.toast("暂无数据");
            return;
        }
        // currentRound is taken from the first fixture's round, which is how a picker choice
        // becomes the current round.
        currentRound = Integer.parseInt(matchByRoundResponse.getFixtureroundList().get(0).getRound());
        if (!rounds.isEmpty() && rounds.size() > currentRound - 1) {
            tv_choose_round.setText(rounds.get(currentRound - 1));
        }
        scheduleList.clear();
        scheduleList.addAll(fixtureroundList);

        // The adapter built for scheduleList is reused and notified after the list is refilled;
        // one is created only if none exists yet.
        if (matchScheduleAdapter == null) {
            matchScheduleAdapter = new MatchScheduleAdapter(scheduleList);
            recyclerView.setAdapter(matchScheduleAdapter);
        } else {
            matchScheduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the standings: an empty list gives EMPTY; otherwise scoreList is refilled before
     * initScoreHead, because the group decoration reads it.
     */
    private void initMatchScoreList(ScoreResponse scoreResponse) {
        List<RanklistBean> ranklist = scoreResponse.getRanklist();
        if (ranklist == null || ranklist.isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        scoreList.clear();
        scoreList.addAll(ranklist);
        initScoreHead();

        // A new adapter is created each time, so any footer from an earlier response is not
        // carried over.
        dataScoreAdapter = new DataScoreAdapter(scoreList);
        dataScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                turnToTeamDetail(scoreList.get(position).getTeamId());
            }
        });
        recyclerView.setAdapter(dataScoreAdapter);
        List<ScoreResponse.PromotionlistBean> promotionlistBeanList = scoreResponse.getPromotionlist();
        // The promotion footer is only built when the response has promotion entries; otherwise
        // jifenfootView keeps its earlier value.
        if (promotionlistBeanList == null || promotionlistBeanList.isEmpty())
            return;
        jifenfootView = View.inflate(getContext(), R.layout.item_jifen_foot3, null);
        GridView gridView = (GridView) jifenfootView.findViewById(R.id.cgv);
        DataScoreFootViewAdapter jifenFootViewAdapter = new DataScoreFootViewAdapter(promotionlistBeanList);
        gridView.setAdapter(jifenFootViewAdapter);
        // The footer sits after the last ranked row, at position scoreList.size(), which the group
        // listener maps to the last group.
        dataScoreAdapter.addFooterView(jifenfootView);
    }

    /**
     * Shows the top scorers: empty gives EMPTY; otherwise the list is refilled, the scorer header
     * is installed and a row tap opens that player.
     */
    private void initMatchShooterList(ShcoerResponse shooterResponse) {
        List<ShcoerResponse.RanklistBean> ranklist = shooterResponse.getRanklist();
        if (ranklist == null || ranklist.isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        shooterList.clear();
        shooterList.addAll(ranklist);
        initShooterHead();
        dataShooterAdapter = new DataShooterAdapter(shooterList);
        dataShooterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                turnToPlayerDetail(shooterList.get(position).getPlayerId());
            }
        });
        recyclerView.setAdapter(dataShooterAdapter);

    }

    /**
     * Shows the assist list in the same way as the scorer list, with its own header.
     */
    private void initMatchAssistList(HelperResponse helperResponse) {
        List<ShcoerResponse.RanklistBean> ranklist = helperResponse.getRanklist();
        if (ranklist == null || ranklist.isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        assistList.clear();
        assistList.addAll(ranklist);
        initAssistHead();

        dataAssistAdapter = new DataAssistAdapter(assistList);
        dataAssistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                turnToPlayerDetail(assistList.get(position).getPlayerId());
            }
        });
        recyclerView.setAdapter(dataAssistAdapter);
    }


    /**
     * Marks the selected tab by disabling it and enabling all others. A disabled view does not
     * fire its click listener, so tapping the selected tab again does not reload it.
     */
    private void changeUI(int position) {
        if (split.length <= 0)
            return;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (i == position) {
                setEnable(linearLayout.getChildAt(i), false);
            } else
                setEnable(linearLayout.getChildAt(i), true);
        }
    }

    /**
     * Enabled state is applied recursively so every child view of a tab, such as its label, shows
     * the same state as the tab.
     */
    private void setEnable(View childAt, boolean isEnabled) {
        childAt.setEnabled(isEnabled);
        if (childAt instanceof ViewGroup) {
            int count = ((ViewGroup) childAt).getChildCount();
            for (int i = 0; i < count; i++) {
                setEnable(((ViewGroup) childAt).getChildAt(i), isEnabled);
            }
        }
    }


    /**
     * Routes clicks from the schedule header buttons by id; any other view is a tab and is handled
     * through its index in the tab row.
     */
    private class MyOnClickListerner implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_above_round:
                    // autoRefresh only shows the header. Its onRefreshBegin later re-requests
                    // currentRound, which is set below to the round requested.
                    mRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.autoRefresh(false);
                        }
                    }, 100);
                    // At round 1 this shows a toast and stops; from round 3 it moves to round 2
                    // and requests it.
                    if ((currentRound - 1) == 0) {
                        ToastUtil.showToast("已经是第一轮");
                        mRefresh.refreshComplete();
                        return;
                    }
                    currentRound = currentRound - 1;
                    httpQueryScheduleByRound(currentRound);
                    break;
                case R.id.saicheng_rl_chooseround:
                    showChooseRoundDialog();
                    break;
                case R.id.tv_next_round:
                    mRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefresh.autoRefresh(false);
                        }
                    }, 100);
                    // With allRound 10 and currentRound 10 this shows a toast and stops; from
                    // round 9 it moves to round 10.
                    if ((currentRound + 1) > allRound) {
                        Tcore.toast("已经是最后一轮");
                        mRefresh.refreshComplete();
                        return;
                    }
                    currentRound = currentRound + 1;
                    httpQueryScheduleByRound(currentRound);
                    break;
                default:
                    // The tab's position in the row equals its index in split, because initTab
                    // adds one child per label in order.
                    int childIndex = linearLayout.indexOfChild(v);
                    changeUI(childIndex);
                    changeData(childIndex);
                    break;

            }
        }
    }

    private View.OnClickListener mOnClickListener;

    /**
     * Opens the match screen; the fixture's period id is passed as the tab to open.
     */
    private void turnToMatchDetail(FixtureListBean fixtureListBean) {
        Intent intent = new Intent(getContext(), ProfessionMatchActivity.class);
        intent.putExtra("matchId", fixtureListBean.getMatchId());
        intent.putExtra("compId", fixtureListBean.getCompId());
        intent.putExtra("compSeason", fixtureListBean.getCompSeason());
        intent.putExtra("tabPosition", fixtureListBean.getPeriodId());
        startUI(intent);
    }

    /**
     * Opens the team screen for this competition on tab 1; the extra key "tabPostion" is used as
     * the receiver expects it.
     */
    private void turnToTeamDetail(String teamId) {
        Intent intent = new Intent(App.application, NewTeamActivity.class);
        intent.putExtra("teamid", teamId);
        intent.putExtra("compid", compId);
        intent.putExtra("tabPostion", 1);
        startUI(intent);
    }

    /**
     * Opens the player screen on tab 1 for the given player id.
     */
    private void turnToPlayerDetail(String playerId) {
        Intent intent = new Intent(getContext(), NewPlayerActivity.class);
        intent.putExtra("playid", playerId);
        intent.putExtra("tabPosition", 1);
        startUI(intent);
    }


    /**
     * Shows a looping picker over the round labels, starting on the current round's label.
     */
    private void showChooseRoundDialog() {
        PickerDialog pickerDialog = new PickerDialog();
        pickerDialog.setTitle("选择轮次");
        pickerDialog.setDatas(rounds);

        pickerDialog.setLoop(true);
        pickerDialog.initPosition(currentRound - 1);
        pickerDialog.setOnDialogItemSelectedListener(new PickerDialog.OnDialogItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }

            @Override
            public void confirm(int index) {
                // Picker indexes start at 0, so choosing the third label (index 2) requests round
                // 3. currentRound is not changed here; it is updated when that round's reply
                // arrives.
                httpQueryScheduleByRound(index + 1);
            }

            @Override
            public void cancel() {
            }
        });

        pickerDialog.show(getChildFragmentManager());
    }


    /**
     * Tears down what initView and the fixture tab started: queued reloads, in-flight requests and
     * the EventBus registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Setting mHandler to null makes the null checks in changeData and refreshScheduleData
            // skip scheduling after the view is gone.
            mHandler = null;
        }
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * EventBus delivers NightEvent here by the onEvent name. When the standings tab is selected,
     * its adapter is notified so the visible rows are bound again.
     */
    public void onEvent(NightEvent nightEvent) {
        if (split != null && split.length > currentTab && "积分".equals(split[currentTab])) {
            if (dataScoreAdapter != null)
                dataScoreAdapter.notifyDataSetChanged();
        }
    }
}
