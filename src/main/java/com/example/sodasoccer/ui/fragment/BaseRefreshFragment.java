package com.example.sodasoccer.ui.fragment;

import android.view.View;

import com.example.sodasoccer.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 可下拉刷新的Fragment基类：页面里 id 为 refresh 的 PtrFrameLayout 下拉时由子类 requestData 重新请求，
 * 请求结束后调用 stopRefresh 收起刷新头
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    /**
     * 重新请求页面数据
     */
    protected abstract void requestData();

    /**
     * 收起页面中的下拉刷新头（没有或未在刷新时无影响）
     */
    protected void stopRefresh() {
        View root = getView();
        if (root == null) {
            return;
        }
        View refresh = root.findViewById(R.id.refresh);
        if (refresh instanceof PtrFrameLayout) {
            ((PtrFrameLayout) refresh).refreshComplete();
        }
    }
}
