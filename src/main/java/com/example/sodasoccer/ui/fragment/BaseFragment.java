/*
 * Base fragment whose onCreateView returns one of two cached content views. By default it is a
 * LoadingPage whose reload and success-view hooks call the subclass's getData and getSuccessView.
 * When isContainStateView is overridden to false, it is the view built by initViews instead. Both
 * views are kept in fields, so a recreated view hierarchy reuses them after detaching them from
 * their old parent. setState switches the LoadingPage's visible state, and the helper methods gate
 * actions on login and start activities.
 */
package com.example.sodasoccer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.Pager.LoadingPage;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.ixmevia.news.ui.activity.LoginActivity;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private View mRootView;

    public BaseFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public abstract void getData();// 获得数据的抽象方法
    public abstract View getSuccessView();// 由子类提供加载成功后的页面

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        LogUtils.d(this, "loadindPage==null?" + (loadingPage == null));
        if (isContainStateView()) {
            if (loadingPage == null) {
                loadingPage = new LoadingPage(getActivity()) {
                    @Override
                    public void loadDataRefreshState() {
                        BaseFragment.this.getData();
                    }

                    @Override
                    public View createSuccessView() {
                        return BaseFragment.this.getSuccessView();
                    }
                };
            } else {
                LogUtils.d(this, "loadindPage不为空parent::");
                // A View can have only one parent, so the cached page is removed from its old
                // container before being returned; re-adding it while still attached would throw
                // IllegalStateException.
                ViewGroup parent = (ViewGroup) loadingPage.getParent();
                if (parent != null) {
                    parent.removeView(loadingPage);
                }
            }
            return loadingPage;
        } else {
            if (mRootView == null) {
                mRootView = initViews();
                // initData runs only when the root view is first built; a reused mRootView skips
                // it, so data is not loaded again on view recreation.
                if (isLazyLoadData()) {
                    initData();
                }
            } else {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                if (parent != null) {
                    parent.removeView(mRootView);
                }
            }
            return mRootView;
        }

    }

    /**
     * 首次创建视图时是否调用initData加载数据
     */
    protected boolean isLazyLoadData() {
        return true;
    }

    LoadingPage loadingPage;

    /**
     * 被包含的页面是否是能切换状态的标识
     */
    protected boolean isContainStateView() {
        return true;
    }

    /**
     * 初始化控件，设置事件监听
     */
    protected View initViews() {
        // With this null default, a subclass that turns the state view off gets no content view,
        // and mRootView stays null, so initViews is called again on every onCreateView.
        return null;
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 设置页面的加载状态
     */
    protected void setState(LoadingPage.PageState state) {
        // Does nothing until onCreateView has built the LoadingPage, and never does anything when
        // isContainStateView returns false.
        if (loadingPage != null) {
            loadingPage.mState = state;
            loadingPage.showPage(state);
        }
    }

    /**
     * 判断用户是否已登录，未登录时提示并跳转到登录页
     */
    public boolean isUserLogin() {
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivityForComment(LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    private void enterActivityForComment(Class<LoginActivity> clz) {
        Intent intent = new Intent(mActivity, clz);
        intent.putExtra("isFinish", true);
        startActivity(intent);
    }

    /**
     * 活动跳转
     *
     * @param clz 新活动Class对象
     */
    public void enterActivity(Class clz) {
        Intent intent = new Intent(getActivity(), clz);
        startActivity(intent);
    }

}
