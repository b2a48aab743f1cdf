/*
 * Base template for detail pagers. The constructor builds the root view: either a LoadingPage
 * whose success view comes from initViews and whose retry calls reloadData, or, when
 * isContainStateView returns false, the initViews result directly. Subclasses supply initViews and
 * reloadData. initRefresh makes a pull on a SwipeRefreshLayout call reloadData too, and
 * stopRefresh ends its spinner.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.ui.Pager.LoadingPage;

/**
 * @Description <默认详情页的模板>
 */
public abstract class BaseDetialPager {

    public Activity mActivity;
    protected HomeSearchResponse.DataBean.ModulesBean modulesBean;
    public LoadingPage loadingPage;
    public View mRootView;

    /**
     * isContainStateView and initViews are called inside this constructor, so they run before a
     * subclass constructor body assigns its own fields.
     */
    public BaseDetialPager(Activity activity,HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        this.mActivity = activity;
        this.modulesBean=modulesBean;
        if (isContainStateView()) {
            this.loadingPage = new LoadingPage(mActivity) {
                @Override
                public void loadDataRefreshState() {
                    // Passes the modulesBean captured from this constructor's parameter, not the
                    // current field value.
                    reloadData(modulesBean);
                }
                @Override
                public View createSuccessView() {
                    return initViews();
                }
            };
            // The LoadingPage itself is the root view; the success view is shown inside it once
            // its state becomes success.
            mRootView = this.loadingPage;
        } else {
            mRootView = initViews();
        }

    }

    /**
     * 是否包含状态页面
     */
    public boolean isContainStateView() {
        return true;
    }

    public abstract View initViews();

    /**
     * 加载数据
     */
    public void initDatas() {

    }

    /**
     * 重新加载数据，更改状态页面
     */
    public abstract void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBean);

    /**
     * Null until initRefresh is called, which is why stopRefresh checks it before use.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    protected void initRefresh(SwipeRefreshLayout srl) {
        this.swipeRefreshLayout=srl;
        srl.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData(modulesBean);
            }
        });
    }

    protected void stopRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void refreshNight(){}

    public void refreshData(){};
    public void refreshView(){};
}
