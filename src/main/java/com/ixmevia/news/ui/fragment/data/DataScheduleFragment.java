/*
 * Shows one competition's fixtures round by round, with pull-to-refresh, previous and next buttons
 * and a round picker. The competition bean comes in through the fragment arguments. initData
 * builds the round labels and loads the round the server treats as current. Later loads go through
 * httpRequst, which only posts rounds from 1 to allRound. Both response handlers refill
 * scheduleList in place, store the returned round in currentRound and show that round's label, so
 * currentRound, rounds and allRound are the state shared by the buttons, the picker and the
 * refresh handler.
 */
package com.ixmevia.news.ui.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.FixtureListBean;
import com.example.sodasoccer.bean.MatchByRoundResponse;
import com.example.sodasoccer.bean.MatchListResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.DataSchedule;
import com.ixmevia.news.ui.activity.ProfessionMatchActivity;
import com.ixmevia.news.ui.adapter.MatchScheduleAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.dialog.PickerDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataScheduleFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private PtrFrameLayout mRefresh;
    private MultiStateView multiStateView;
    private LinearLayout saicheng_ll_chooseround;
    private TextView tv_above_round;
    private TextView tv_next_round;
    private TextView tv_choose_round;
    /**
     * Backing list handed to the adapter once. Loads clear and refill this same instance, so
     * notifyDataSetChanged is enough to show new data.
     */
    private List<FixtureListBean> scheduleList = new ArrayList<>();
    private MatchScheduleAdapter matchScheduleAdapter;
    /**
     * Round labels: the label at index i belongs to round i + 1.
     */
    ArrayList<String> rounds = new ArrayList<>();
    /**
     * One-based round shown now. It stays 0 until a response arrives, and the buttons, picker and
     * refresh all step from it.
     */
    int currentRound = 0;
    /**
     * Upper bound for requested rounds, parsed from the bean's round count in initRoundList.
     */
    int allRound =0;
    private MatchListResponse.CompetitionlistBean competitionlistBean;

    /**
     * 创建实例并传入联赛参数
     */
    public static DataScheduleFragment newInstance(MatchListResponse.CompetitionlistBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("competitionlistBean",bean);
        DataScheduleFragment fragment = new DataScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The bean is read here from the arguments set by newInstance, and every request and
        // intent in this fragment uses it.
        competitionlistBean = (MatchListResponse.CompetitionlistBean) arguments.getSerializable("competitionlistBean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dataschedule;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);
        tv_above_round = (TextView) view.findViewById(R.id.tv_above_round);
        tv_next_round = (TextView) view.findViewById(R.id.tv_next_round);

        tv_choose_round = (TextView) view.findViewById(R.id.tv_choose_round);
        saicheng_ll_chooseround = (LinearLayout) view.findViewById(R.id.saicheng_rl_chooseround);
        // All three clickable views are routed to onClick by view id.
        saicheng_ll_chooseround.setOnClickListener(this);
        tv_above_round.setOnClickListener(this);
        tv_next_round.setOnClickListener(this);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        mRefresh = (PtrFrameLayout)view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);

        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新时延迟重新请求当前轮次
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // currentRound is read when the Runnable runs, a second after the pull, so
                        // it reloads whatever round is shown at that moment.
                        httpRequst(currentRound);
                    }
                },1000);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.saicheng_rl_chooseround:
                showChooseRoundDialog();
                break;
            case R.id.tv_above_round:
                // No range check happens here. From round 1, currentRound - 1 is 0, and httpRequst
                // rejects it with a toast.
                httpQueryScheduleByRound(currentRound-1);
                break;
            case R.id.tv_next_round:
                httpQueryScheduleByRound(currentRound+1);
                break;
        }
    }

    @Override
    public void initData() {

        // Labels are built before the request so that initMatchScheduleList can look up the
        // current round's label when the response arrives.
        initRoundList();

        Map<String, String> params = new HashMap<>();
        params.put("compId", competitionlistBean.getCompId());
        params.put("compSeason", competitionlistBean.getCompSeason1());
        // Current time in whole seconds, since the milliseconds are divided by 1000.
        params.put("nowTime", System.currentTimeMillis() / 1000 + "");
        // 网络请求
        OkGo.<DataSchedule>post(API.URL_AMATEUR + "/genxml/fixture/getFixturesByround.action")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataSchedule>() {
                    @Override
                    public void onSuccess(DataSchedule dataSchedule) {
                        initMatchScheduleList(dataSchedule);
                    }

                    @Override
                    public void onError(int code,String msg) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    private void initMatchScheduleList(DataSchedule dataSchedule) {

        MatchByRoundResponse fixtureroundList = dataSchedule.getFixtureroundList();
        // Any of null, a missing list or an empty list switches to the empty state and leaves
        // currentRound and the old rows untouched.
        if (fixtureroundList == null || fixtureroundList.getFixtureList() == null || fixtureroundList.getFixtureList().isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        } else {
            // 赋值当前轮次
            currentRound =Integer.parseInt(fixtureroundList.getCurRound());
            // Guards the label lookup. For example, with 3 labels and curRound 5, index 4 is out
            // of range and the text is left as it was.
            if (!rounds.isEmpty()  && rounds.size() >currentRound-1) {
                tv_choose_round.setText(rounds.get(currentRound-1));
            }

            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // Replace the contents rather than the reference, so the adapter built below keeps
            // pointing at the live list.
            scheduleList.clear();
            scheduleList.addAll(fixtureroundList.getFixtureList());

            // The adapter and its click listeners are created only on the first non-empty load.
            // Later loads just notify it.
            if (matchScheduleAdapter == null) {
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
                        if (view.getId() == R.id.iv_team_home_treasury) {
                            // The two team logos open the home or away team, while a tap elsewhere
                            // on the row opens the match (see the item listener above).
                            turnToTeamDetail(scheduleList.get(position).getHomeId());
                        } else if (view.getId() == R.id.iv_team_away_treasury) {
                            turnToTeamDetail(scheduleList.get(position).getAwayId());
                        }
                    }
                });

                recyclerView.setAdapter(matchScheduleAdapter);
            } else {
                matchScheduleAdapter.notifyDataSetChanged();
            }
        }

    }

    /*
    * 跳转球队详情
    * */
    private void turnToTeamDetail(String teamId){
        Intent intent = new Intent(App.application, NewTeamActivity.class);
        intent.putExtra("teamid", teamId);

        // 联赛参数
        intent.putExtra("compid",this.competitionlistBean.getCompId());

        // Key spelled as it stands, fixed tab index 1.
        intent.putExtra("tabPostion", 1);
        startUI(intent);
    }

    private void turnToMatchDetail(FixtureListBean fixtureListBean) {
        Intent intent = new Intent(this.getContext(), ProfessionMatchActivity.class);
        intent.putExtra("matchId",fixtureListBean.getMatchId());
        intent.putExtra("compId",fixtureListBean.getCompId());
        intent.putExtra("compSeason",fixtureListBean.getCompSeason());
        // The fixture's period id is passed as the tab index for the match screen.
        intent.putExtra("tabPosition",fixtureListBean.getPeriodId());
        startUI(intent);
    }

    private void initRoundList() {
        rounds.clear();
        // Integer.parseInt throws NumberFormatException if the bean's round count is not numeric.
        allRound = Integer.parseInt(competitionlistBean.getRound());
        String roundlist = competitionlistBean.getRoundlist();
        // With no names supplied, labels are generated from the round number, one for each round
        // from 1 to allRound.
        if (TextUtils.isEmpty(roundlist)) {
            // 如果无轮次名称,就初始化一个

            for (int i = 1; i <= allRound; i++) {
                rounds.add("第" + i + "轮");
            }

        } else {
            // Otherwise the labels come from splitting the comma-separated list, so their count
            // can differ from allRound. For example, "A,B,C" gives 3 labels whatever allRound is.
            String[] split = roundlist.split(",");
            for (int i = 0; i < split.length; i++) {
                rounds.add(split[i]);
            }
        }
    }

    private void showChooseRoundDialog() {
        final PickerDialog pickerDialog = new PickerDialog();
        pickerDialog.setTitle("选择轮次");
        pickerDialog.setDatas(rounds);
        pickerDialog.setLoop(true);
        // The picker is zero-based and rounds are one-based. For example, round 5 opens at
        // position 4.
        pickerDialog.initPosition(currentRound -1);

        pickerDialog.setOnDialogItemSelectedListener(new PickerDialog.OnDialogItemSelectedListener() {
            @Override
            public void onItemSelected(int item) {

            }

            @Override
            public void confirm(int position) {
                // Maps back to a round. For example, position 9 requests round 10, which
                // httpRequst still checks against allRound.
                httpQueryScheduleByRound(position + 1);
            }

            @Override
            public void cancel() {

            }
        });
        pickerDialog.show(getChildFragmentManager());
    }

    private void httpQueryScheduleByRound(int round) {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Started 100 ms later on the refresh layout's thread, to show the refresh
                // animation for a button or picker load. onFinish in httpRequst ends it.
                mRefresh.autoRefresh(false);
            }
        },100);

        httpRequst(round);
    }



    public void httpRequst(int round){

        // Bounds check on the one-based round. For example, with allRound 38, round 39 is rejected
        // here and round 0 by the next check, and neither sends a request.
        if(round>allRound){
            Tcore.toast("已经是最后一轮");
            return;
        }

        if(round<=0){
            ToastUtil.showToast("已经是第一轮");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("compId",competitionlistBean.getCompId());
        params.put("compSeason",competitionlistBean.getCompSeason1());
        // Unlike initData, this request names the round explicitly.
        params.put("round",round+"");
        params.put("nowTime",System.currentTimeMillis()/ 1000+"");
        // 网络请求
        OkGo.<MatchByRoundResponse>post(API.URL_AMATEUR + "/genxml/fixture/getAllFixturesByround.action")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<MatchByRoundResponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh animation whether the request succeeded or
                        // failed.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(MatchByRoundResponse matchgroedResponse) {
                        initMatchScheduleListByRound(matchgroedResponse);
                    }

                    @Override
                    public void onError(int code,String msg) {
                        Tcore.toast("网络连接异常,请重连网络");
                    }
                });

    }

    /**
     * 整理轮次列表
     * @param matchgroedResponse
     */
    private void initMatchScheduleListByRound(MatchByRoundResponse matchgroedResponse) {

        List<FixtureListBean> fixtureroundList = matchgroedResponse.getFixtureroundList();
        // An empty reply only shows a toast, and the previous round's rows and currentRound stay
        // as they were.
        if (fixtureroundList == null || fixtureroundList.isEmpty()) {
            Tcore.toast("暂无数据");
            return ;
        } else {
            // The new current round is taken from the first fixture's round field, so every
            // fixture in the reply is treated as belonging to one round.
            currentRound =Integer.parseInt(matchgroedResponse.getFixtureroundList().get(0).getRound());
            if (!rounds.isEmpty() && rounds.size() >currentRound -1) {
                tv_choose_round.setText(rounds.get(currentRound -1));
            }
            scheduleList.clear();
            scheduleList.addAll(fixtureroundList);

            if (matchScheduleAdapter == null) {
                matchScheduleAdapter = new MatchScheduleAdapter(scheduleList);
                recyclerView.setAdapter(matchScheduleAdapter);
            } else {
                matchScheduleAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(getClass().getName() + ":onDestroy");
        // Cancels the requests tagged with this fragment, so their callbacks do not reach views
        // after the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
