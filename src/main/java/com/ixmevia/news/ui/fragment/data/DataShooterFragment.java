/*
 * Shows a scoring ranking for one competition in a list with pull-to-refresh and loading, empty
 * and error states. The competition comes in through the fragment arguments set by newInstance.
 * initData posts its ids to the server. A non-empty reply is copied into shooterList, which the
 * adapter shares, and tapping a row opens the player screen for that row. Pulling down reloads
 * through the same initData after a one-second delay.
 */
package com.ixmevia.news.ui.fragment.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.MatchListResponse;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.adapter.DataShooterAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataShooterFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private MultiStateView multiStateView;

    private PtrFrameLayout mRefresh;

    private List<ShcoerResponse.RanklistBean> shooterList = new ArrayList<>();
    private DataShooterAdapter dataShooterAdapter;
    private MatchListResponse.CompetitionlistBean competitionlistBean;

    /**
     * Stores the competition as a Serializable argument rather than in a field, so Android
     * restores it with the fragment's arguments when the fragment is recreated.
     */
    public static DataShooterFragment newInstance(MatchListResponse.CompetitionlistBean competitionlistBean) {
        Bundle args = new Bundle();
        args.putSerializable("competitionlistBean", competitionlistBean);
        DataShooterFragment fragment = new DataShooterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every view creation; initData later dereferences this bean, so a fragment made
        // without newInstance has no competition to send.
        competitionlistBean = (MatchListResponse.CompetitionlistBean) getArguments().getSerializable("competitionlistBean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_datashooter;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The library's default check allows a pull only when the list is already scrolled
                // to its top, so pulling inside the list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts one second after the pull is released; the header keeps
                // spinning until onFinish calls refreshComplete.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("compId", competitionlistBean.getCompId());
        params.put("compSeason", competitionlistBean.getCompSeason1());
        // Sent in whole seconds: a clock reading of 1700000000123 ms becomes "1700000000".
        params.put("nowTime", System.currentTimeMillis() / 1000 + "");
        // Tagged with this fragment so that onDestroy can cancel the request if it is still
        // pending.
        OkGo.<ShcoerResponse>post(API.URL_AMATEUR + "/genxml/top/getGoalList.action")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ShcoerResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the pull-to-refresh header here rather than in onSuccess or
                        // onError, so both outcomes stop the spinner.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(ShcoerResponse shooterResponse) {
                        initMatchShooterList(shooterResponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    /**
     * A null or empty ranklist switches to the empty state and leaves shooterList as it was.
     * Otherwise the list's contents are replaced in place, because the adapter holds this same
     * list object.
     */
    private void initMatchShooterList(ShcoerResponse shooterResponse) {
        List<ShcoerResponse.RanklistBean> ranklist = shooterResponse.getRanklist();

        if (ranklist != null && !ranklist.isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            shooterList.clear();
            shooterList.addAll(ranklist);

            // The adapter and its click listener are created once, on the first non-empty reply;
            // later replies only notify the existing adapter.
            if (dataShooterAdapter == null) {
                dataShooterAdapter = new DataShooterAdapter(shooterList);
                dataShooterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // The position indexes shooterList directly, which matches the rows
                        // because the adapter displays that list.
                        turnToPlayerDetail(shooterList.get(position).getPlayerId());
                    }
                });
                recyclerView.setAdapter(dataShooterAdapter);
            } else {
                dataShooterAdapter.notifyDataSetChanged();
            }
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    private void turnToPlayerDetail(String playID) {
        //转跳到详情界面
        Intent intent = new Intent(getContext(), NewPlayerActivity.class);
        intent.putExtra("playid", playID);
        // Passes tab index 1 so the player screen can open on that tab.
        intent.putExtra("tabPosition", 1);
        startUI(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
