/*
 * Shows a paged news list for one module, keyed by the moduleId and moduleName set through
 * setHttpData, which must be called before initData because both values go into every request and
 * into the cache key. A pull-to-refresh, initData, refreshData or error reload calls httpRequest,
 * which serves the cached copy first and then the network result. Both results go through
 * parserData, which replaces the shared news list and sets the page index to 1.
 * onLoadMoreRequested appends later pages using that index and the last item's minTime. onEvent
 * adjusts comment counts from EventBus, and onDestroy unregisters and cancels every request tagged
 * with this fragment.
 */
package com.ixmevia.news.ui.fragment.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.NewHotNewsAdapter;
import com.example.sodasoccer.bean.NewsBean;
import com.example.sodasoccer.bean.QualityResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.eventBusEvent.RefreshDataCount;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class TopCommonNewsFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    public View mRootView;
    private int moduleId;
    private String moduleName;
    private MultiStateView mStateView;
    private PtrFrameLayout mRefresh;
    private RecyclerView mListView;
    private NewHotNewsAdapter adapter;
    /**
     * The adapter is built on this same list instance, so items are cleared or appended in place
     * and the adapter is notified rather than given a new list.
     */
    private List<NewsBean> news = new ArrayList<>();
    /**
     * This index is 0 before the first page loads and after a pull refresh, becomes 1 once a
     * non-empty page is parsed, and goes up by one for each non-empty load-more page; it is sent
     * as pageIndex.
     */
    private int currentPageIndex  = 0;
    /**
     * Both values are turned into strings with +"" when requests are built, so a null moduleName
     * is sent and cached as the text "null".
     */
    public void setHttpData(int moduleId, String moduleName) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    @Override
    protected int getLayoutId() {
        // Registering here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.pager_hot_news;
    }
    @Override
    protected void initView(View rootView, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(rootView);
        mStateView = (MultiStateView) rootView.findViewById(R.id.state_view);
        mRefresh = (PtrFrameLayout) rootView.findViewById(R.id.refresh);
        RefreshHeader refreshHeader = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(refreshHeader);
        mRefresh.addPtrUIHandler(refreshHeader);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After one second the page index is reset and the first page is requested again;
                // the callbacks in httpRequest call refreshComplete to close the header.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPageIndex = 0;
                        httpRequest();
                    }
                }, 1000);
            }
        });


        mListView = (RecyclerView) rootView.findViewById(R.id.pager_hot_lv);
        LinearLayoutManager  layoutManager = new LinearLayoutManager(getActivity());
        mListView.setLayoutManager(layoutManager);
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest();
            }
        });
    }

    @Override
    public void initData() {
        // The refresh header is started 100 ms later, while the request below starts at once.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 100);
        httpRequest();
    }




    /**
     * With FIRST_CACHE_THEN_REQUEST, a stored response for the key is delivered to onCacheSuccess
     * before the network result reaches onSuccess. Example: moduleId 7 and moduleName "Top" give
     * the key "home_search_7_Top". Tagging with this lets onDestroy cancel the call.
     */
    private void httpRequest() {
        HttpParams params = new HttpParams();
        params.put("tagName", moduleName+"");
        params.put("moduleId", (moduleId)+"");
        ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(API.URL+"/api/v5/module_all").
                params(params)).cacheKey("home_search_" + moduleId + "_" + moduleName)).cacheMode
                (CacheMode.FIRST_CACHE_THEN_REQUEST)).tag(this).execute
                (new JsonCallback<QualityResponse>() {
                    @Override
                    public void onSuccess(QualityResponse
                                                  bean) {
                        mRefresh.refreshComplete();
                        parserData(bean);
                    }

                    @Override
                    public void onCacheSuccess(Response<QualityResponse> response) {
                        // Any exception while parsing the cached body, such as a data list with no
                        // first element, is ignored, and the view keeps its current state.
                        try {
                            parserData(response.body());
                        }catch (Exception e){

                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mRefresh.refreshComplete();
                    }
                    @Override
                    public void onError(int status, String message) {
                        mRefresh.refreshComplete();
                        try {
                            // only show the error state when there is no cached data to fall back on
                            CacheEntity<QualityResponse> data = (CacheEntity<QualityResponse>) CacheManager.getInstance().get("home_search_"+moduleId+"_"+moduleName);
                            if (null == data || data.getData() == null) {
                                mStateView.setViewState(MultiStateView.ViewState.ERROR);
                            }
                        }catch (Exception e){

                        }


                    }
                });
    }

    /**
     * Only the first element of data is read. An empty or null news list sets the EMPTY state and
     * leaves the current items untouched. Otherwise the list is replaced, and the adapter is
     * created once with this fragment as its load-more listener; later calls reuse it.
     */
    private void parserData(QualityResponse bean) {

        List<NewsBean> news = bean.getData().get(0).getNews();
        if (news == null || news.isEmpty()){
            mStateView.setViewState(MultiStateView.ViewState.EMPTY);
            return;
        }
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        currentPageIndex = 1;
        // Clearing and refilling keeps the list instance the adapter holds.
        this.news.clear();

        this.news.addAll(bean.getData().get(0).getNews());
        if (adapter == null) {
            adapter = new NewHotNewsAdapter(getActivity(), this.news, 1);
            adapter.setOnLoadMoreListener(this, mListView);
            adapter.setLoadMoreView(new CustomLoadMoreView());
            mListView.setAdapter(adapter);
        } else {
            adapter.setNewData(this.news);
            // Load more is enabled again, so paging can resume after an earlier loadMoreEnd.
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * This runs the same steps as initData, so code outside this class can ask for a reload.
     */
    public void refreshData() {
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 100);
        httpRequest();
    }

    @Override
    public void onLoadMoreRequested() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("tagName", moduleName+"");
        httpParams.put("moduleId", (moduleId)+"");
        httpParams.put("pageIndex",currentPageIndex+"");
        // Only data rows are counted. Example: 20 news, one load-more view and no header or footer
        // give 21 - 1 - 0 - 0 = 20, so minTime comes from news.get(19), the last loaded item.
        int position =( adapter.getItemCount() ) - adapter.getLoadMoreViewCount() - adapter.getHeaderLayoutCount()-adapter.getFooterLayoutCount();

        String minTime = news.get(position-1).getMinTime();
        // The next page is asked for by both pageIndex and the minTime of the last row. This
        // request has no cache key or cache mode.
        httpParams.put("minTime", minTime);
        ((PostRequest)OkGo.post(API.URL+"/api/v5/module_all").params(httpParams).tag(this))
                .execute(new JsonCallback<QualityResponse>() {

                    @Override
                    public void onSuccess(final QualityResponse bean) {
                        Tcore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                List<NewsBean> news = bean.getData().get(0).getNews();


                                // An empty page ends loading, and the page index stays the same.
                                if(news == null || news.size() == 0){
                                    adapter.loadMoreEnd(false);
                                }else{
                                    currentPageIndex++;

                                    // start is taken before addAll, so it points just past the
                                    // last old row. Example: 1 header, 20 items and 10 new give
                                    // notifyItemRangeInserted(21, 10).
                                    int start = adapter.getHeaderLayoutCount() + TopCommonNewsFragment.this.news.size();
                                    TopCommonNewsFragment.this.news.addAll(news);
                                    adapter.notifyItemRangeInserted(start, news.size());
                                    adapter.loadMoreComplete();
                                }

                            }
                        },0);
                    }

                    @Override
                    public void onError(int status, String message) {
                        // On failure the page index is unchanged, so a retry asks for the same
                        // page.
                        adapter.loadMoreFail();
                    }

                });
    }
    /**
     * For events of type 3 with a non-empty newsId, each item whose id, read as a string, equals
     * newsId gets one more comment. Repeated ids are each incremented. The whole list is then
     * redrawn if the adapter exists, because events can arrive before the first page is parsed.
     */
    public void onEvent(RefreshDataCount event) {
        for (int i = 0; i < this.news.size(); i++) {
            NewsBean newsBean = this.news .get(i);

            if (!TextUtils.isEmpty(event.newsId)) {
                if (event.newsId.equals(String.valueOf(newsBean.getId())) && event.type ==  3) {

                    newsBean.setCommentNum(newsBean.getCommentNum() + 1);
                }
            }

        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This cancels both refresh and load-more calls, since both are tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
