/*
 * Shows a list of SubjectBean items from the subject_all endpoint, with pull-to-refresh, paging
 * and a cached first page. initView wires the pull-to-refresh frame and the error-reload button,
 * and both lead to httpRequest. httpRequest loads page 0 and hands the body, cached or fresh, to
 * parserData. parserData refills the news list, builds or refreshes the adapter and sets the item
 * click handler that opens ThemeActivity. onLoadMoreRequested appends later pages using
 * currentPage and the last item's create time; each full reload resets currentPage, and every
 * request is tagged with the fragment so onDestroy can cancel it.
 */
package com.ixmevia.news.ui.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.SubjectNewsAdapter;
import com.example.sodasoccer.bean.SubjectResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.ThemeActivity;
import com.example.b_common.utils.ClickMoreFillter;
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
import com.ixmevia.news.domain.SubjectBean;
import com.ixmevia.news.ui.widget.refresh.RefreshHeader;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CustomLoadMoreView;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 *   专题的fragment
 */
public class TopSubjectFragment extends BaseLazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener {

    private MultiStateView mStateView;
    private PtrFrameLayout mRefresh;
    RecyclerView lv;
    /**
     * Backing list of loaded subjects; the adapter is built on it, and item clicks read positions
     * from it.
     */
    private List<SubjectBean> news = new ArrayList<SubjectBean>();
    private SubjectNewsAdapter subjectAdapter;

    /**
     * Page index sent with the next load-more request: httpRequest resets it to 0, a "200"
     * first-page answer sets it to 1, and each non-empty extra page raises it by one.
     */
    int currentPage = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.pager_subject;
    }


    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(view);
        lv = (RecyclerView) view.findViewById(R.id.lv);
        lv.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(getActivity());
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        // Pulling down is allowed only when PtrDefaultHandler finds the content scrolled to its
        // top.
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload starts 1000 ms after the pull; the header keeps spinning until a
                // callback calls refreshComplete.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        httpRequest();
                    }
                }, 1000);
            }
        });

        mStateView = (MultiStateView) view.findViewById(R.id.state_view);
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });

    }


    @Override
    public void initData() {

        // Shows the refresh header after 100 ms. Once the list has been laid out this also runs
        // onRefreshBegin, which requests again. The first request is issued directly below.
        mRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefresh.autoRefresh(false);
            }
        }, 100);

        httpRequest();


    }

    /**
     * 网络请求数据
     */
    private void httpRequest() {

        // Every call starts over at page 0, so a pull-to-refresh drops the paging position reached
        // by onLoadMoreRequested.
        currentPage = 0;
        HttpParams params = new HttpParams();
        params.put("subjectId", "1");
        params.put("pageIndex", "" + currentPage);
        PostRequest request = OkGo.post(API.URL+"/api/v8/subject_all").tag(this);
        request.cacheKey("subject_news");
        // With this mode OkGo first delivers the body stored under "subject_news" to
        // onCacheSuccess, then makes the network call and reports to onSuccess or onError.
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.params(params).execute(new JsonCallback<SubjectResponse>() {
            @Override
            public void onSuccess(SubjectResponse response) {
                // The content state and the end of the refresh animation are set for any answer; a
                // status other than "200" leaves the list as it was.
                mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                mRefresh.refreshComplete();
                // A "200" answer to this page-0 request makes page 1 the next one to load. Any
                // other status keeps the reset value of 0.
                if ("200".equals(response.getStatusCode())) {
                    currentPage = 1;
                    parserData(response);
                }
            }

            @Override
            public void onCacheSuccess(Response<SubjectResponse> response) {
                // A cached body that cannot be parsed is ignored; the network answer that follows
                // can still fill the list.
                try {
                    SubjectResponse data = response.body();
                    parserData(data);
                    mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                } catch (Exception e) {}
            }

            @Override
            public void onError(int code, String msg) {
                mRefresh.refreshComplete();
                try {
                    // The error screen and toast appear only when nothing is cached under the same
                    // key, so a cached page stays on screen; the toast also needs the fragment to
                    // be visible to the user.
                    CacheEntity<SubjectResponse> data = (CacheEntity<SubjectResponse>) CacheManager.getInstance().get("subject_news");
                    if (data == null || data.getData() == null) {
                        mStateView.setViewState(MultiStateView.ViewState.ERROR);
                        if (getUserVisibleHint())
                            Tcore.toast("网络连接异常,请重连网络", Gravity.CENTER);
                    }
                } catch (Exception e) {}
            }
        });


    }
    /**
     * @描述 解析数据
     */
    private void parserData(SubjectResponse response) {

        // getData() may be null, in which case the list is left empty.
        List<SubjectBean> data = response.getData();
        // The list is cleared and refilled in place rather than replaced, so the adapter built on
        // it keeps the same list object.
        news.clear();
        if (data != null) {
            news.addAll(data);
        }

        if (subjectAdapter == null) {
            subjectAdapter = new SubjectNewsAdapter(getActivity(), news);
            // Load-more is attached only when the adapter is first built; later parses reuse that
            // adapter.
            subjectAdapter.setOnLoadMoreListener(this, lv);
            subjectAdapter.setLoadMoreView(new CustomLoadMoreView());
            lv.setAdapter(subjectAdapter);

        } else {
            subjectAdapter.setNewData(news);
            // Re-enabling load-more lets paging run again after a full reload.
            subjectAdapter.setEnableLoadMore(true);

        }

        // The listener is set again on each parse and reads news when a click happens, so it sees
        // the list's contents at that moment.
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position equal to the list size is the row after the last item, such as the
                // load-more row, and opens nothing.
                if (position==news.size()){
                    return;
                }
                // The theme screen opens only when ClickMoreFillter.filt() returns true; the
                // tapped item's name, id, head picture and explanation go along as extras.
                if (ClickMoreFillter.filt()){
                    App.umStatistics("L3_","专题_"+news.get(position).getName());
                    Intent intent = new Intent(getActivity(), ThemeActivity.class);
                    intent.putExtra("authorName",news.get(position).getName());
                    intent.putExtra("subjectId",news.get(position).getId());
                    intent.putExtra("authorHead",news.get(position).getHeadUrl());
                    intent.putExtra("authorDes",news.get(position).getExplain());
                    startActivity(intent);
                }

            }
        });




    }

    /**
     * @描述 整个刷新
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


    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        HttpParams params = new HttpParams();
        params.put("moduleId", "12");//不变
        params.put("pageIndex", "" + currentPage);
        params.put("subjectId", "1");
        // Number of data rows: the adapter count minus load-more, header and footer rows. With 20
        // subjects and one load-more row, 21 - 1 - 0 - 0 = 20, so item 19, the last loaded,
        // supplies minTime.
        int itemCount = subjectAdapter.getItemCount() - subjectAdapter.getLoadMoreViewCount() - subjectAdapter.getHeaderLayoutCount() - subjectAdapter
                .getFooterLayoutCount();
        String minTime = news.get(itemCount - 1).getCreateTime();
        params.put("minTime", minTime);
        OkGo.<SubjectResponse>post(API.URL+"/api/v8/subject_all").params(params)
                .tag(this).execute(new JsonCallback<SubjectResponse>() {
            @Override
            public void onSuccess(SubjectResponse response) {
                // Non-empty data appends the page and advances currentPage, e.g. from 1 to 2; an
                // empty or null list ends paging; any other status marks this load as failed.
                if ("200".equals(response.getStatusCode())) {
                    if (response.getData() != null && response.getData().size() != 0) {
                        currentPage++;
                        subjectAdapter.addData(response.getData());
                        subjectAdapter.loadMoreComplete();
                    } else {
                        subjectAdapter.loadMoreEnd();
                    }
                } else {
                    subjectAdapter.loadMoreFail();
                }
            }
            @Override
            public void onError(int code, String msg) {
                // A failed load-more also stops any running pull-to-refresh animation.
                mRefresh.refreshComplete();
                subjectAdapter.loadMoreFail();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request tagged with this fragment, first-page and load-more alike.
        OkGo.getInstance().cancelTag(this);
    }
}
