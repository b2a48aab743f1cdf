/*
 * Shows a competition's assist ranking. newInstance packs the competition bean under
 * "competitionlistBean", and onCreateView reads it back. initData posts the competition id, season
 * and the current time in seconds to the assist-list endpoint. Its callbacks switch the
 * MultiStateView between error, empty and content states, and feed rows into a DataAssistAdapter
 * that shares the assistList object. Pull-to-refresh reruns initData after a one-second delay, and
 * requests are tagged with the fragment so onDestroy can cancel any still pending.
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
import com.example.sodasoccer.bean.HelperResponse;
import com.example.sodasoccer.bean.MatchListResponse;
import com.example.sodasoccer.bean.ShcoerResponse;
import com.example.sodasoccer.ui.activity.NewPlayerActivity;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.adapter.DataAssistAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataAssistFragment extends BaseFragment {
    private MultiStateView multiStateView;

    private RecyclerView recyclerView;

    private DataAssistAdapter dataAssistAdapter;
    private List<ShcoerResponse.RanklistBean> assistList = new ArrayList<>();
    private MatchListResponse.CompetitionlistBean competitionlistBean;

    private PtrFrameLayout mRefresh;

    /**
     * Callers should create the fragment here, because onCreateView reads this exact argument key.
     */
    public static DataAssistFragment newInstance(MatchListResponse.CompetitionlistBean competitionlistBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("competitionlistBean", competitionlistBean);
        DataAssistFragment fragment = new DataAssistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Assigned before delegating to the base class, so the bean is available to whatever that
        // call triggers. A fragment created without arguments fails here.
        competitionlistBean = (MatchListResponse.CompetitionlistBean) getArguments().getSerializable(
                "competitionlistBean");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dataassist;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // The header is both set as the header view and registered as a UI handler, so it draws
        // the pull and refresh states.
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the content cannot scroll further up, so pulling in
                // the middle of the list scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The reload starts one second after the pull. The header stays until onFinish
                // calls refreshComplete, so it shows for at least that second plus the request
                // time.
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
        // Integer division truncates milliseconds to whole seconds, for example 1700000123456
        // becomes "1700000123".
        params.put("nowTime", "" + System.currentTimeMillis() / 1000);

        // tag(this) pairs with cancelTag(this) in onDestroy, so responses do not reach views of a
        // destroyed fragment.
        OkGo.<HelperResponse>post(API.URL_AMATEUR + "/genxml/top/getAssistList.action").tag(this).params
                (params).execute(new JsonCallback<HelperResponse>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh header once the request finishes; the state views are set in
                // the success and error callbacks.
                mRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(HelperResponse helperResponse) {
                initMatchAssistList(helperResponse);
            }

            @Override
            public void onError(int code, String msg) {
                // On error, assistList keeps whatever the previous successful load put there.
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }
        });

    }

    /**
     * A null or empty ranklist shows the empty state and leaves assistList untouched.
     */
    private void initMatchAssistList(HelperResponse helperResponse) {
        List<ShcoerResponse.RanklistBean> ranklist = helperResponse.getRanklist();
        if (ranklist == null || ranklist.isEmpty()) {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // The list object is refilled in place rather than replaced, because the adapter holds
            // this same reference and a notify is enough to show new rows.
            assistList.clear();
            assistList.addAll(ranklist);
            // The adapter and click listener are created once, on the first non-empty result.
            // Later results reattach it to a recreated list, or only notify.
            if (dataAssistAdapter == null) {
                dataAssistAdapter = new DataAssistAdapter(assistList);
                dataAssistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes assistList directly, which matches the adapter's rows
                        // because both use the same list.
                        turnToPlayerDetail(assistList.get(position).getPlayerId());
                    }
                });
                recyclerView.setAdapter(dataAssistAdapter);
            } else if (recyclerView.getAdapter() != dataAssistAdapter) {
                recyclerView.setAdapter(dataAssistAdapter);
            } else {
                dataAssistAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the player screen with the id under "playid" and a tabPosition extra of 1.
     */
    private void turnToPlayerDetail(String playerId) {
        Intent intent = new Intent(getContext(), NewPlayerActivity.class);
        intent.putExtra("playid", playerId);
        intent.putExtra("tabPosition", 1);
        startUI(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
