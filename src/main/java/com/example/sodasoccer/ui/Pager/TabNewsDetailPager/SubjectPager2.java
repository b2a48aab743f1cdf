/*
 * Shows subjects in a list with pull-to-refresh and paged loading, and opens ThemeActivity for a
 * tapped subject. initDatas asks subject_all for page 0 with request code 31. onLoadMoreRequested
 * asks with code 36, anchored on the last row's create time. Both replies go to the same
 * callbacks, which tell them apart by that code: 36 appends rows or ends paging, and any other
 * code replaces the list through initData. ButterKnife.bind in initViews must run before lv is
 * used.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.SubjectNewsAdapter;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.SubjectResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.activity.ThemeActivity;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.domain.SubjectBean;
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
 * 专题
 */
public class SubjectPager2 extends BaseDetialPager implements HttpLoader.ResponseListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Filled by ButterKnife.bind in initViews from the view with id lv.
     */
    @Bind(R.id.lv)
    RecyclerView lv;
    private List<SubjectBean> news = new ArrayList<>();
    private PtrFrameLayout mRefresh;
    private SubjectNewsAdapter subjectAdapter;
    private MultiStateView mStateView;
    private HomeSearchResponse.DataBean.ModulesBean modulesBean;
    private SubjectResponse response1;

    public SubjectPager2(Activity mActitity, HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        super(mActitity, modulesBean);
        this.modulesBean = modulesBean;
    }

    @Override
    public View initViews() {
        View view = View.inflate(mActivity, R.layout.pager_subject, null);
        ButterKnife.bind(this, view);
        lv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefresh = (PtrFrameLayout) view.findViewById(R.id.refresh);
        RefreshHeader header = new RefreshHeader(mActivity);
        mRefresh.setHeaderView(header);
        mRefresh.addPtrUIHandler(header);
        mRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a one-second delay, a pull reloads from page 0 through initDatas.
                mRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initDatas();
                    }
                }, 1000);
            }
        });
        mStateView = (MultiStateView) view.findViewById(R.id.state_view);
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                initDatas();
            }
        });
        return view;
    }

    @Override
    public boolean isContainStateView() {
        return false;
    }

    /**
     * Page index sent with requests: set to 0 by initDatas and raised only after a non-empty
     * load-more page.
     */
    int currentPage = 0;

    @Override
    public void initDatas() {
        currentPage = 0;
        Map<String, String> params = new HashMap<String, String>();
        // The subject id is fixed at "1" for both first-page and load-more requests.
        params.put("subjectId", "1");
        params.put("pageIndex", "" + currentPage);
        HttpLoader.post(API.URL + "/api/v8/subject_all", params, SubjectResponse.class, 31, this);
    }

    @Override
    public void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBeans) {

    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
        mRefresh.refreshComplete();
        this.response1 = (SubjectResponse) response;

        // Status is compared as the string "200". A non-200 load-more reply marks loading failed;
        // a non-200 first-page reply changes nothing beyond the content state already shown.
        if ("200".equals(this.response1.getStatusCode())) {
            if (requestCode == 36) {
                if (this.response1.getData() == null
                        || this.response1.getData().size() == 0) {
                    // An empty or null page stops further load-more requests.
                    subjectAdapter.loadMoreEnd();
                } else {
                    currentPage++;
                    news.addAll(this.response1.getData());
                    subjectAdapter.loadMoreComplete();
                }
            } else {
                // Every code other than 36 is treated as a first-page reply.
                initData();
            }
        } else if (requestCode == 36) {
            subjectAdapter.loadMoreFail();
        }
    }

    private void initData() {
        List<SubjectBean> data = response1.getData();
        news.clear();
        news.addAll(data);
        // The adapter is created once. Later refreshes call setNewData and re-enable load-more
        // after a possible loadMoreEnd.
        if (subjectAdapter == null) {
            subjectAdapter = new SubjectNewsAdapter(mActivity, news);
            subjectAdapter.setOnLoadMoreListener(this, lv);
            subjectAdapter.setLoadMoreView(new CustomLoadMoreView());
            lv.setAdapter(subjectAdapter);
        } else {
            subjectAdapter.setNewData(news);
            subjectAdapter.setEnableLoadMore(true);
        }
        // The click listener is set again on each first-page reply; each one reads from the
        // current news list.
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position equal to news.size() opens nothing; any other position indexes news
                // directly.
                if (position != news.size()) {
                    // Records a statistics event labelled with the subject name, then passes the
                    // subject's name, id, head URL and explanation to ThemeActivity.
                    App.umStatistics("L3_", "专题_" + news.get(position).getName());
                    Intent intent = new Intent(mActivity, ThemeActivity.class);
                    intent.putExtra("authorName", news.get(position).getName());
                    intent.putExtra("subjectId", news.get(position).getId());
                    intent.putExtra("authorHead", news.get(position).getHeadUrl());
                    intent.putExtra("authorDes", news.get(position).getExplain());
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        mRefresh.refreshComplete();
        // A load-more failure only marks the footer as failed and keeps the rows. Any other
        // failure shows the error view, whose reload calls initDatas.
        if (requestCode == 36)
            subjectAdapter.loadMoreFail();
        else
            mStateView.setViewState(MultiStateView.ViewState.ERROR);

    }

    @Override
    public void refreshData() {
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
        Map<String, String> params = new HashMap<String, String>();
        params.put("moduleId", "12");
        params.put("pageIndex", "" + currentPage);
        params.put("subjectId", "1");

        // The same row count as the first-page list: 11 items with one load-more view gives 10, so
        // row 9 supplies minTime.
        int count = subjectAdapter.getItemCount() - subjectAdapter.getLoadMoreViewCount() - subjectAdapter.getHeaderLayoutCount() - subjectAdapter.getFooterLayoutCount();
        String publicshdate = news.get(count - 1).getCreateTime();

        params.put("minTime", publicshdate);
        // Code 36 routes the reply to the append branch of onGetResponseSuccess.
        HttpLoader.post(API.URL + "/api/v8/subject_all", params, SubjectResponse.class, 36, this);
    }
}
