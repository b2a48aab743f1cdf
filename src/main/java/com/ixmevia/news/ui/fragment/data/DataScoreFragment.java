/*
 * Shows one competition's standings table, with rows grouped under sticky headers and an optional
 * footer grid of promotion entries. The competition bean comes in through the fragment arguments.
 * initView sets up pull-to-refresh, which re-runs initData, and the sticky decoration, which reads
 * group names from scoreList. A successful load refills scoreList in place, creates the adapter on
 * first use and replaces the promotion footer when the reply has one. Tapping a row opens that
 * team.
 */
package com.ixmevia.news.ui.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.MatchListResponse;
import com.example.sodasoccer.bean.RanklistBean;
import com.example.sodasoccer.bean.ScoreResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.adapter.DataScoreAdapter;
import com.ixmevia.news.ui.adapter.DataScoreFootViewAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.utils.ScreenUtils;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataScoreFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private PtrFrameLayout mRefresh;
    private MultiStateView multiStateView;
    /**
     * Backing list shared by the adapter and the sticky-header listener. It is refilled in place,
     * never replaced.
     */
    private List<RanklistBean> scoreList = new ArrayList<>();
    private DataScoreAdapter dataScoreAdapter;
    private MatchListResponse.CompetitionlistBean competitionlistBean;
    /**
     * The footer currently attached to the adapter, kept so that a later load can remove it before
     * adding a new one.
     */
    View jifenfootView;

    /**
     * 创建实例并传入联赛参数
     */
    public static DataScoreFragment newInstance(MatchListResponse.CompetitionlistBean competitionlistBean) {
        Bundle args = new Bundle();
        args.putSerializable("competitionlistBean", competitionlistBean);
        DataScoreFragment fragment = new DataScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        competitionlistBean = (MatchListResponse.CompetitionlistBean) arguments.getSerializable("competitionlistBean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datascore;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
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
                //下拉刷新时延迟重新加载积分榜
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The whole table is reloaded a second after the pull, and onFinish in
                        // initData ends the refresh animation.
                        initData();
                    }
                }, 1000);
            }
        });
        PowerGroupListener listener = new PowerGroupListener() {

            @Override
            public String getGroupName(int position) {
                // The decoration can ask for the position one past the last row, so that index is
                // clamped to the last row. For example, with 20 rows, position 20 reads row 19.
                int index = scoreList.size() == position ? position -1:position;
                return scoreList.get(index).getGroup();
            }

            @Override
            public View getGroupView(int position) {
                View view;
                position = scoreList.size() == position ? position -1:position;
                //根据position获取界面分组的view,注意，这里决不能出现耗时操作，否则会造成严重卡顿
                String groupName = scoreList.get(position).getGroup();
                // Rows without a group name use the plain table header, and named groups use the
                // cup header that shows the group name.
                if (TextUtils.isEmpty(groupName)) {
                    view = View.inflate(getActivity(), R.layout.item_jifen_head, null);
                }else{
                    view = View.inflate(getActivity(), R.layout.item_cupscore_head, null);
                }
                // Forces the header row to the full screen width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = ScreenUtils.getScreenWidth(getActivity());
                view.findViewById(R.id.ll_jifen).setLayoutParams(params);
                SkinManager.getInstance().injectSkin(view);

                TextView cupscore_tv = (TextView) view.findViewById(R.id.cupscore_tv);
                if (cupscore_tv != null) {
                    // Only the cup header layout has this TextView, so the null check skips it for
                    // the plain header.
                    cupscore_tv.setText(scoreList.get(position).getGroup()+ "组积分榜");
                }
                return view;
            }
        };
        String competitionType = competitionlistBean.getCompetitionType();
        // Competition type "2" gets a 62 dp group header, and any other type gets 32 dp.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(listener)
                .setGroupHeight("2".equals(competitionType) ? Tcore.dip2px(62) :Tcore.dip2px(32))
                .build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("compId", competitionlistBean.getCompId());
        params.put("compSeason", competitionlistBean.getCompSeason1());
        params.put("nowTime", System.currentTimeMillis() / 1000 + "");
        // 网络请求
        OkGo.<ScoreResponse>post(API.URL_AMATEUR + "/genxml/top/getScoreRank.action")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ScoreResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the pull-to-refresh animation after either outcome.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ScoreResponse scoreResponse) {
                        initMatchScoreList(scoreResponse);
                    }

                    @Override
                    public void onError(int code,String msg) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    private void initMatchScoreList(ScoreResponse scoreResponse) {

        List<RanklistBean> ranklist = scoreResponse.getRanklist();
        // Null or empty rankings switch to the empty state without touching the existing rows or
        // footer.
        if (ranklist == null || ranklist.isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            scoreList.clear();
            scoreList.addAll(ranklist);
            // The adapter and its row click listener are created only once, and later loads just
            // notify it.
            if (dataScoreAdapter == null) {
                dataScoreAdapter = new DataScoreAdapter(scoreList);
                dataScoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        turnToTeamDetail(scoreList.get(position).getTeamId());
                    }
                });
                recyclerView.setAdapter(dataScoreAdapter);
            } else {
                dataScoreAdapter.notifyDataSetChanged();
            }

            List<ScoreResponse.PromotionlistBean> promotionlist = scoreResponse.getPromotionlist();
            if (promotionlist == null || promotionlist.isEmpty()) {
                return;
            }

            // Removing the previous footer first stops repeated loads from stacking several
            // footers.
            if(jifenfootView !=null){
                dataScoreAdapter.removeFooterView(jifenfootView);
            }

            // A new footer is inflated on each load that has promotion entries, and its grid is
            // filled from them.
            jifenfootView = View.inflate(getContext(), R.layout.item_jifen_foot3,null);
            GridView gridView = (GridView) jifenfootView.findViewById(R.id.cgv);
            gridView.setAdapter(new DataScoreFootViewAdapter(promotionlist));
            dataScoreAdapter.addFooterView(jifenfootView);
        }
    }

    /*
    * 跳转球队详情
    * */
    private void turnToTeamDetail(String teamId){
        Intent intent = new Intent(App.application, NewTeamActivity.class);
        intent.putExtra("teamid", teamId);

        // 联赛参数
        intent.putExtra("compid",competitionlistBean.getCompId());
        // Key spelled as it stands, fixed tab index 1, the same extras as the fixture screen
        // sends.
        intent.putExtra("tabPostion", 1);
        startUI(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(getClass().getName() + ":onDestroy");
        // Cancels this fragment's tagged requests, so their callbacks stop touching the views
        // after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
