/*
 * Shows one module's news list in a RecyclerView, with pull-to-refresh and paged loading.
 * initDatas posts a module_all request built by getModuleParams. onGetResponseSuccess replaces the
 * shared news list with the news of the first data block, then creates or refreshes the adapter.
 * onLoadMoreRequested appends later pages, using the last row's min time and currentPageIndex.
 * Pull-to-refresh, error reload and refreshData all lead back to initDatas, and initViews must run
 * first because every callback uses the views it finds.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.QualityResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.utils.LogUtils;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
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
 * 品质
 */

public class QulityDetailPager extends BaseDetialPager implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {
    public View mRootView;
    /**
     * The one list handed to the adapter: a first-page reply clears and refills it, and each
     * load-more page is appended to it.
     */
    private List<NewsBean> news=new ArrayList<>();

    private ViewPager hot_viewpager;
    private TextView viewPagerTitle;
    private LinearLayout container;
    private String url;
    private String viwePager;
    private int lastItem;
    private PtrFrameLayout mRefresh;
    private MultiStateView mStateView;
    /**
     * Page number for the next load-more request: 0 after a pull-to-refresh, 1 once the first page
     * arrives, and one higher after each non-empty extra page.
     */
    private int currentPageIndex = 0;
    private RecyclerView mListView;
    private NewHotNewsAdapter adapter;

    public QulityDetailPager(Activity act, HomeSearchResponse.DataBean.ModulesBean bean) {
        super(act, bean);
    }

    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.pager_hot_news, null);
        mStateView = (MultiStateView) view.findViewById(R.id.state_view);
        mListView = (RecyclerView) view.findViewById(R.id.pager_hot_lv);
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);

        RefreshHeader header = new RefreshHeader(mActivity);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // Pull-to-refresh starts only when the content is scrolled to its top, and then reloads
        // from page 0 after a one-second delay.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPageIndex = 0;
                        initDatas();
                    }
                }, 1000);
            }
        });

        LinearLayoutManager layoutManager=new LinearLayoutManager(mActivity);
        mListView.setLayoutManager(layoutManager);
        initListsListener();
        return view;
    }

    private void initListsListener() {
        // The error view's reload action reruns the first-page request.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initDatas();

            }
        });
    }

    @Override
    public void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBeans) {

    }

    @Override
    public boolean isContainStateView() {
        return false;
    }

    /**
     * 有分类页面的加载数据
     */
    @Override
    public void initDatas() {
        String moduleId = modulesBean.getModuleId();
        Map<String,String>params=getModuleParams(moduleId);
        // The module id, parsed as an int, doubles as the request code. A non-numeric id makes
        // Integer.parseInt throw before any request is sent.
        HttpLoader.post(API.URL+"/api/v5/module_all",params,QualityResponse.class,Integer.parseInt(modulesBean.getModuleId()), this,false );
    }

    @NonNull
    private Map<String, String> getModuleParams(String moduleId) {
        // Ids "1", "10" and "12" send only moduleId. Any other id also sends the module name as
        // tagName, so id "5" named "X" gives {tagName=X, moduleId=5}.
        Map<String,String>params=new HashMap<String, String>();
        if ("1".equals(moduleId)) {
            params.put("moduleId", "1");
        } else if ("10".equals(moduleId)) {
            params.put("moduleId", "10");
        } else if ("12".equals(moduleId)) {
            params.put("moduleId", "12");
        } else if ("10".equals(moduleId)) {
            params.put("moduleId", "10");
        } else {
            params.put("tagName", modulesBean.getModuleName());
            params.put("moduleId", modulesBean.getModuleId());
        }
        return params;
    }

    private QualityResponse response1;
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {

        // Every successful reply shows the content state and stops the refresh header, whatever
        // its request code.
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);

        mRefresh.refreshComplete();
        currentPageIndex = 1;
        LogUtils.e(this,"requestCode:"+requestCode);

            this.response1 = (QualityResponse) response;
            news.clear();
            // Only the first element of data is read, so a reply whose data list is empty throws
            // IndexOutOfBoundsException here.
            news.addAll(this.response1.getData().get(0).getNews());

            // The adapter is built once. Later first-page replies call setNewData and re-enable
            // load-more, which a previous loadMoreEnd would have switched off.
            if (adapter == null) {
                adapter = new NewHotNewsAdapter(mActivity, news, 1);
                adapter.setOnLoadMoreListener(this, mListView);
                adapter.setLoadMoreView(new CustomLoadMoreView());
                mListView.setAdapter(adapter);
            } else {
                adapter.setNewData(news);
                adapter.setEnableLoadMore(true);
            }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // Shows the error view, whose reload listener calls initDatas again.
        mStateView.setViewState(MultiStateView.ViewState.ERROR);
        mRefresh.refreshComplete();
    }

    @Override
    public void refreshData() {
        // Shows the refresh header 100 ms after the first-page request has already been sent.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 100);
        initDatas();
    }

    @Override
    public void onLoadMoreRequested() {
        String moduleId = modulesBean.getModuleId();
        Map<String, String> params = getModuleParams(moduleId);
        params.put("pageIndex", "" + currentPageIndex);
        // Counts the news rows by subtracting the load-more, header and footer views. For example,
        // 21 items with one load-more view gives 20, so row 19 supplies minTime.
        int count = adapter.getItemCount() - adapter.getLoadMoreViewCount() - adapter.getHeaderLayoutCount() - adapter.getFooterLayoutCount();
        String publicshdate = news.get(count - 1).getMinTime();
        LogUtils.e("test","publicshdate========"+publicshdate);
        // The last row's min time anchors the next page, together with pageIndex.
        params.put("minTime", publicshdate);
        HttpLoader.post(API.URL + "/api/v5/module_all", params, QualityResponse.class, Integer.parseInt(modulesBean.getModuleId()), new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response1) {
                Tcore.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QualityResponse response = (QualityResponse) response1;
                        List<NewsBean> moreNews = response.getData().get(0).getNews();
                        // A null or empty page ends paging without raising currentPageIndex, so no
                        // further load-more requests follow.
                        if (moreNews == null || moreNews.size() == 0) {
                            adapter.loadMoreEnd(false);
                            return;
                        }
                        currentPageIndex++;
                        // New rows go straight into news; loadMoreComplete then lets the adapter
                        // ask for the next page.
                        news.addAll(moreNews);
                        adapter.loadMoreComplete();
                    }
                },0);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError errorMsg) {
                // A failed page leaves currentPageIndex unchanged, so a retry asks for the same
                // page.
                adapter.loadMoreFail();
            }
        }, true);

    }

    @Override
    public void refreshNight() {
        // Before the first reply there is no adapter, and nothing is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
