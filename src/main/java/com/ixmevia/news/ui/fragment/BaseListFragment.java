/*
 * Template for a list screen with pull-to-refresh and load-more. initData posts with request code
 * 1001 when currentPage is 0, and 1002 otherwise. The callbacks use that code either to build the
 * adapter and state view or to append a page. currentPage rises only after a successful page, so a
 * failure retries the same page. Subclasses supply the URL, parameters, response class, adapter
 * and append logic.
 */
package com.ixmevia.news.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.Map;

public abstract class BaseListFragment extends BaseLazyFragment implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Zero-based index of the next page to fetch. A value of 0 also selects the first-page code
     * 1001.
     */
    protected int currentPage = 0;
    private MultiStateView multiStateView;
    private RecyclerView recyclerView;
    private PtrFrameLayout mRefresh;
    /**
     * Null until the first page returns a non-null adapter. The load-more error path checks for
     * this.
     */
    protected BaseQuickAdapter baseQuickAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baselist;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // Refresh is allowed only when the content is scrolled to its top.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After one second the page is reset to 0, so the refresh takes the first-page
                // path and rebuilds the adapter.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 0;
                        initData();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        // Page 0 maps to 1001 and every later page to 1002. This code picks which branch of the
        // callbacks runs.
        HttpLoader.post(getUrl(), getParams(), getResponse(), currentPage == 0 ? 1001 : 1002, this, true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Ends the pull-to-refresh animation for both request codes.
        mRefresh.refreshComplete();
        if (requestCode == 1001) {
            // Content is shown first. A null adapter from the subclass then switches to the empty
            // view with getEmtptText.
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            baseQuickAdapter = getAadapter(response);
            if (baseQuickAdapter == null) {
                multiStateView.setEmptyText(getEmtptText());
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                return;
            }
            baseQuickAdapter.setLoadMoreView(new CustomLoadMoreView());
            baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(baseQuickAdapter);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // Once page 0 succeeds, the next load-more asks for page 1.
            currentPage++;
        }

        if (requestCode == 1002) {
            // A false result means no items came back. The footer then shows its end state and
            // currentPage stays the same.
            if (addAllData(response)) {
                currentPage++;
                baseQuickAdapter.setNewData(getNewData());
                baseQuickAdapter.loadMoreComplete();
            } else {
                baseQuickAdapter.loadMoreEnd();
            }
        }
    }

    protected String getEmtptText() {
        return "哎呀，资源不见了，被外星人抓走啦!";
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        mRefresh.refreshComplete();
        // A failed first page shows the error view. Its reload retries with currentPage unchanged.
        if (requestCode == 1001) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
                @Override
                public void reload() {
                    initData();
                }
            });
        }

        // The footer switches to its failed state. The null check covers a list whose adapter was
        // never built.
        if (requestCode == 1002 && baseQuickAdapter != null) {
            baseQuickAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are cancelled by code, which covers both first-page and later-page loads.
        HttpLoader.cancelRequest(1001);
        HttpLoader.cancelRequest(1002);
    }

    /**
     * Appends a response's items to the list behind the adapter and reports whether any were
     * added.
     */
    protected abstract boolean addAllData(RBResponse response);

    /**
     * Builds the adapter from the first page, or returns null to show the empty state.
     */
    protected abstract BaseQuickAdapter getAadapter(RBResponse response);

    /**
     * Must return the whole accumulated list, because setNewData replaces the adapter's data with
     * it.
     */
    protected abstract List getNewData();

    protected abstract Map<String, String> getParams();

    protected abstract Class<? extends RBResponse> getResponse();

    protected abstract String getUrl();
}
