/*
 * Shows the signed-in user's top-up history as a list with pull-to-refresh, paged loading and
 * loading, empty and error states. initData fetches the first batch and resets paging, initQryList
 * fills the shared list and creates the adapter once, then onLoadMoreRequested and
 * initLoadMoreData append later pages to that same list. The list, the adapter and currentPage are
 * shared by both paths, so a refresh restarts paging from page 2. Network errors on the first load
 * switch to the error view, whose reload calls initData again.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CollectionResponse;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.TopupDetailResponse;
import com.ixmevia.news.ui.adapter.TopupDetailAdapter;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值明细Activity
 */
public class TopupDetailsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    protected RecyclerView recyclerView;
    private TopupDetailAdapter topupDetailAdapter;
    protected MultiStateView mStateView;
    /**
     * Pull-to-refresh container; its refresh is closed in the request's onFinish, whether the
     * request succeeds or fails.
     */
    private PtrFrameLayout mRefresh;
    /**
     * Screen title passed to initTitle in initView.
     */
    private final String title = "充值明细";

    protected int getLayoutId() {
        return R.layout.activity_baselist;
    }


    protected void initView(Bundle savedInstanceState) {
        initTitle(title);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        mStateView = (MultiStateView) findViewById(R.id.state_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // Refresh is allowed only when the list cannot scroll further up, so pulling inside a
        // scrolled list scrolls it instead of refreshing.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override public void onRefreshBegin(final PtrFrameLayout frame) {
                // initData runs 1000 ms after the pull starts, so the header animation shows
                // before the request is sent.
                mRefresh.postDelayed(new Runnable() {
                    @Override public void run() {
                        initData();
                    }
                }, 1000);
            }
        });


        // The error view's reload button repeats the full first load.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });

    }


    protected void initData() {
        // Resets paging on every first load: after this, the first load-more request asks for page
        // 2.
        currentPage = 2;

        HttpParams params = new HttpParams();
        params.put("userId", App.getId());
        // No pageNo is sent here, so this call gets the server's default page, which the load-more
        // paging treats as page 1.
        PostRequest request = (PostRequest) OkGo.post(API.URL + "/api/user/appuser/qryTopUpDetail").params(params);
        request.execute(new JsonCallback<TopupDetailResponse>() {

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Ends the pull-to-refresh animation on both success and error.
                            mRefresh.refreshComplete();
                        }

                        @Override
                        public void onSuccess(TopupDetailResponse topupDetailResponse) {
                            initQryList(topupDetailResponse);
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            // Only the first load shows the error view; load-more failures are
                            // handled by the adapter instead.
                            mStateView.setViewState(MultiStateView.ViewState.ERROR);
                        }
                    });
    }

    private void initQryList(TopupDetailResponse topupDetailResponse) {
        // Null or empty rows show the empty view and leave any earlier list contents in place.
        if (topupDetailResponse.rows != null && !topupDetailResponse.rows.isEmpty()) {
            mStateView.setViewState(MultiStateView.ViewState.CONTENT);

            // Clears and refills the same list the adapter holds; handing it over again shows
            // the new rows and reopens load-more without a new adapter.
            topupDetailBeans.clear();
            topupDetailBeans.addAll(topupDetailResponse.rows);
            // The adapter is built once and bound to the shared list; load-more is wired to this
            // activity and the RecyclerView.
            if (topupDetailAdapter == null) {
                topupDetailAdapter = new TopupDetailAdapter(topupDetailBeans);
                topupDetailAdapter.setLoadMoreView(new CustomLoadMoreView());
                topupDetailAdapter.setOnLoadMoreListener(this, recyclerView);
                recyclerView.setAdapter(topupDetailAdapter);
            }else{
                topupDetailAdapter.setNewData(topupDetailBeans);
            }
        } else {
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }
    }

    protected List<CollectionResponse.DataBean> data = new ArrayList();

    /**
     * Next page to request. Example: after initData it is 2; a non-empty page 2 makes it 3; a
     * failed or empty request leaves it unchanged.
     */
    protected int currentPage = 2;
    /**
     * Backing list owned by the activity and passed to the adapter, so adding rows here changes
     * what the adapter shows.
     */
    private ArrayList<TopupDetailResponse.TopupDetailBean> topupDetailBeans = new ArrayList<>();

    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        params.put("userId", App.getId());
        // Sends the current page number; it only advances after a non-empty response, so a retry
        // asks for the same page.
        params.put("pageNo",currentPage);
        PostRequest request = (PostRequest) OkGo.post(API.URL + "/api/user/appuser/qryTopUpDetail").params(params);
        request.execute(new JsonCallback<TopupDetailResponse>(){
            @Override
            public void onSuccess(TopupDetailResponse topupDetailResponse) {
                initLoadMoreData(topupDetailResponse);
            }

            @Override
            public void onError(int errorCode, String error) {
                if(topupDetailAdapter!=null){
                    // Shows the adapter's load-failed footer, from which the user can retry the
                    // same page.
                    topupDetailAdapter.loadMoreFail();
                }
            }
        });
    }

    private void initLoadMoreData(TopupDetailResponse topupDetailResponse) {
        if (topupDetailResponse.rows != null && !topupDetailResponse.rows.isEmpty()) {
            // Advances the page only when rows arrived, then appends them to the list the adapter
            // already shows.
            currentPage++;
            topupDetailBeans.addAll(topupDetailResponse.rows);
            if(topupDetailAdapter!=null){
                topupDetailAdapter.notifyDataSetChanged();
                topupDetailAdapter.loadMoreComplete();
            }
        }else{
            // An empty or missing page marks the end, so the adapter stops requesting more.
            topupDetailAdapter.loadMoreEnd();
        }
    }
}
