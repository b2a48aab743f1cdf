/*
 * Paged list screen: the first page is requested with code 1001 and each later page with 1002,
 * chosen by comparing currentPage with getCurrentPageStart. A 1001 success asks the subclass for a
 * fresh adapter and installs it with load-more support. A 1002 success lets the subclass merge the
 * page and report whether more exist. Pull-to-refresh, load-more and the error view's reload all
 * go through initData, and currentPage advances only on success, so a failed page is requested
 * again with the same number.
 */
package com.ixmevia.news.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.android.volley.VolleyError;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.TitleBar;
import com.drarevo.widget.dialog.XDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;
import java.util.Map;

/**
 * 适合于分页的列表数据请求
 */
public abstract class BaseListActivity extends BaseActivity implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {
    //分页当前页码
    protected int currentPage=0;

    //实现切换状态的布局
    protected MultiStateView multiStateView;
    //数据列表
    protected RecyclerView recyclerView;
    //适配器
    protected BaseQuickAdapter baseQuickAdapter;
    protected LinearLayout leftSecondLl;
    //删除
    protected ImageView leftSecondIvDelete;
    /**
     * Title bar built by setTitleBar from getTitleName during initView.
     */
    protected TitleBar mTitleBar;
    private XDialog xDialog;
    /**
     * Pull-to-refresh container; refreshComplete runs on every success or error so its header
     * collapses.
     */
    private PtrFrameLayout mRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baselist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBar();
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        multiStateView = (MultiStateView) findViewById(R.id.state_view);
        leftSecondIvDelete = ((ImageView) findViewById(R.id.left_second_iv_delete));
        leftSecondLl = (LinearLayout) findViewById(R.id.left_second_ll);
        mRefresh = (PtrFrameLayout) findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(this);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a 1000 ms delay the page is reset to the start, so the next request
                // carries code 1001 and rebuilds the adapter.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = getCurrentPageStart();
                        initData();
                    }
                }, 1000);

            }
        });
        // Set here because BaseActivity calls initView before initData, so the first request sees
        // the start page.
        currentPage = getCurrentPageStart();
    }

    /**
     * 从第几页开始请求
     *
     * @return
     */
    protected int getCurrentPageStart() {
        // Override to start paging at another number; both the request-code choice and the refresh
        // reset read it.
        return 0;
    }

    protected void setTitleBar() {
        mTitleBar = initTitle(getTitleName());
    }

    public abstract String getTitleName();


    /**
     * 网络请求数据
     */
    @Override
    protected void initData() {
        requestData();
    }

    protected void requestData() {
        // Example with the default start of 0: the first call sends 1001; after its success
        // currentPage is 1, so load-more sends 1002, and another success moves it to 2. getUrl,
        // getParams_2 and getResponse are called on each request, so parameters can read
        // currentPage.
        HttpLoader.post(getUrl(), getParams_2(), getResponse(), currentPage == getCurrentPageStart() ? 1001 : 1002, this, true);
    }



    protected abstract String getUrl();

    protected abstract Map<String, String> getParams_2();

    protected abstract Class<? extends RBResponse> getResponse();

    /**
     * 请求数据回调
     *
     * @param requestCode
     * @param response
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        mRefresh.refreshComplete();
        if (requestCode == 1001) {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            // A null adapter means nothing to show: the content state just set is replaced by the
            // empty state with getEmtptText, and paging is not set up.
            baseQuickAdapter = getAadapter(response);
            if (baseQuickAdapter == null) {
                multiStateView.setEmptyText(getEmtptText());
                multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                return;
            }
            baseQuickAdapter.setLoadMoreView(new CustomLoadMoreView());
            baseQuickAdapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(baseQuickAdapter);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            // Counts the first page as loaded, so the next load-more uses code 1002.
            currentPage++;
        }

        if (requestCode == 1002) {
            // True advances the page and refreshes the adapter with getNewData's list; false
            // leaves currentPage unchanged and marks the end of loading more.
            if (addAllData(response)) {
                currentPage++;
                baseQuickAdapter.setNewData(getNewData());
                baseQuickAdapter.loadMoreComplete();
            } else {
                baseQuickAdapter.loadMoreEnd();
            }
        }
    }

    protected abstract boolean addAllData(RBResponse response);

    protected abstract BaseQuickAdapter getAadapter(RBResponse response);

    protected abstract List getNewData();

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        mRefresh.refreshComplete();
        // Only first-page failures swap the list for the error view; its reload repeats the
        // request, still as 1001 because currentPage was not advanced.
        if (requestCode == 1001) {
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
                @Override
                public void reload() {
                    initData();
                }
            });
        }
        // Later-page failures keep the list and show the adapter's load-more failure state; the
        // null check covers a 1002 error with no adapter installed.
        if (requestCode == 1002 && baseQuickAdapter != null) {
            baseQuickAdapter.loadMoreFail();
        }
    }

    protected String getEmtptText() {
        return "哎呀，资源不见了，被外星人抓走啦!";
    }

    /*
    * RecyclerView 上拉加载监听
    * */
    @Override
    public void onLoadMoreRequested() {
        // Load-more reuses initData; with currentPage past the start it becomes a 1002 request.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes both request codes used by this screen to HttpLoader.cancelRequest.
        HttpLoader.cancelRequest(1001);
        HttpLoader.cancelRequest(1002);
    }
}
