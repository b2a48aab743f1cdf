/*
 * Shows, in a pull-to-refresh list, the praises other users gave the current user, fetched page by
 * page from the user_praiseMe endpoint. initData loads the first page and replaces the list, while
 * the adapter's load-more callback fetches later pages and appends them. Both paths share
 * currentPage, priseBeans and loadGeneration, and each reload bumps the generation so that a
 * load-more response begun before it is dropped. Tapping a row opens the praised news item or the
 * praising user's profile.
 */
package com.ixmevia.news.ui.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.recycleViewAdapter.PriseMeAdapter;
import com.example.sodasoccer.bean.PraiseRsponse;
import com.example.sodasoccer.bean.PriseBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ColumnNewsActivity;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.activity.MyNotificationActivity;
import com.ixmevia.news.ui.activity.NewsFlashDetaileAcitivity;
import com.ixmevia.news.ui.activity.OtherAccountActivity;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赞我的
 */
public class PriseMeFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private PtrFrameLayout mRefresh;     //下拉刷新
    private MultiStateView state_view;
    private RecyclerView recyclerView;
    /**
     * Index of the next page load-more will request; it starts at 1 because initData has already
     * fetched index 0.
     */
    protected int currentPage = 1;  //当前加载第几页
    private PriseMeAdapter priseMeAdapter;
    /**
     * Bumped by every initData call; each load-more request captures it and ignores its result if
     * the value has changed since.
     */
    private int loadGeneration = 0;
    /**
     * Backing list handed to the adapter; the click handler reads it by adapter position, so it
     * must stay in step with the rows shown.
     */
    private ArrayList<PriseBean> priseBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baselist;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        state_view = (MultiStateView) view.findViewById(R.id.state_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        //设置下拉刷新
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
                // The reload starts one second after the pull begins; refreshComplete in
                // initData's onFinish then closes the header.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 1000);
            }
        });

        // The error view's reload button re-runs the first-page load.
        state_view.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // Index 0 is fetched here, so the next load-more asks for index 1.
        currentPage = 1;
        loadGeneration++;

        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + App.id);
        params.put("pageIndex", "" + 0);
        // Seconds since the epoch, for example 1,700,000,000,123 ms becomes "1700000000".
        params.put("nowTime", (System.currentTimeMillis() / 1000) + "");

        OkGo.<PraiseRsponse>post(API.URL + "/api/v1/user_praiseMe")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<PraiseRsponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the refresh header closes
                        // either way.
                        mRefresh.refreshComplete();
                    }

                    @Override
                    public void onSuccess(PraiseRsponse praiseRsponse) {
                        initRriseMeList(praiseRsponse);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        state_view.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
    }

    private void initRriseMeList(PraiseRsponse praiseRsponse) {
        List<PriseBean> data = praiseRsponse.getData();
        if (data != null && !data.isEmpty()) {
            ((MyNotificationActivity) getActivity()).refreshMessageUnReadTip(0);

            // Replace rather than append, so a refresh discards pages loaded earlier.
            priseBeans.clear();
            priseBeans.addAll(data);

            state_view.setViewState(MultiStateView.ViewState.CONTENT);

            // The adapter and its listeners are built once; later refreshes hand it the list again
            // and re-enable load-more, which loadMoreEnd may have switched off.
            if (priseMeAdapter == null) {
                priseMeAdapter = new PriseMeAdapter(priseBeans);
                priseMeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.constraintLayout) {
                            // News type "3" opens nothing, "-2" opens the news-flash detail, and
                            // any other type opens the column news page.
                            if (!"3".equals(priseBeans.get(position).getNewsType())) {
                                //快讯
                                if ("-2".equals(priseBeans.get(position).getNewsType())) {
                                    Intent intent = new Intent(mActivity, NewsFlashDetaileAcitivity.class);
                                    intent.putExtra("newsflashid", "" + priseBeans.get(position).getNewsId());
                                    startUI(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, ColumnNewsActivity.class);
                                    intent.putExtra("newsId", "" + priseBeans.get(position).getNewsId());
                                    startUI(intent);
                                }
                            }
                        } else if (view.getId() == R.id.left_comment_iv_head) {
                            Intent intent = new Intent(mActivity, OtherAccountActivity.class);
                            intent.putExtra("open_user_id", "" + priseBeans.get(position).getUserId());
                            startUI(intent);
                        }
                    }
                });

                // Registers this fragment, so onLoadMoreRequested fires when the list scrolls to
                // its end.
                priseMeAdapter.setOnLoadMoreListener(this, recyclerView);
                priseMeAdapter.setLoadMoreView(new CustomLoadMoreView());
                recyclerView.setAdapter(priseMeAdapter);
            } else {
                priseMeAdapter.setNewData(priseBeans);
                priseMeAdapter.setEnableLoadMore(true);
            }
        } else {
            state_view.setEmptyText("亲,还没有人赞你哦");
            state_view.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + App.id);
        params.put("pageIndex", "" + currentPage);
        params.put("nowTime", (System.currentTimeMillis() / 1000) + "");

        // Snapshot of the generation at request time, checked when the response arrives.
        final int generation = loadGeneration;
        OkGo.<PraiseRsponse>post(API.URL + "/api/v1/user_praiseMe")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<PraiseRsponse>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(PraiseRsponse praiseRsponse) {
                        // If the user pulls to refresh while this page is in flight,
                        // loadGeneration moves from 1 to 2 and the old page is ignored instead of
                        // being appended to the fresh list.
                        if (generation != loadGeneration) return;
                        LoadMoreRriseMeList(praiseRsponse);
                    }


                    @Override
                    public void onError(int code, String msg) {
                        priseMeAdapter.loadMoreFail();
                    }
                });
    }

    private void LoadMoreRriseMeList(PraiseRsponse praiseRsponse) {
        List<PriseBean> data = praiseRsponse.getData();
        if (data != null && !data.isEmpty()) {
            // The page counter advances only on a non-empty page, so an error or empty response
            // leaves the same index for the next attempt.
            currentPage++;

            priseMeAdapter.addData(data);
            if (priseMeAdapter != null)
                priseMeAdapter.loadMoreComplete();
        } else {
            // An empty page ends paging; false leaves the end-of-list footer shown.
            priseMeAdapter.loadMoreEnd(false);
        }
    }
}
