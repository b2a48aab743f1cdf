/*
 * Fragment base that defers initData until its view exists and it is visible, running it at most
 * once per onCreateView. isLoadData follows the visibility hint, and isReCreate is set by
 * onCreateView and cleared after a load. onActivityCreated and setUserVisibleHint(true) both call
 * lazyLoad, so whichever comes with both flags true loads. Example: a hidden pager page skips
 * loading in onActivityCreated, then loads when shown.
 */
package com.ixmevia.news.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment基类
 */
public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * Inflated once and reused, so initView runs only on the first inflation.
     */
    protected View mRootView;
    /**
     * Starts true, so a fragment whose hint is never set loads in onActivityCreated.
     */
    private boolean isLoadData = true;
    private boolean isReCreate = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isLoadData = true;
            if (mRootView != null) {
                lazyLoad();
            }
        } else {
            isLoadData = false;
            onInvisible();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("TAG", getClass().getName() + "-----onCreateView");
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutId(), null);
            initView(mRootView, container, savedInstanceState);
        }
        isReCreate = true;
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("TAG", getClass().getName() + "-----onActivityCreated");
        lazyLoad();
    }

    protected void lazyLoad() {
        if (isLoadData && isReCreate) {
            Log.d("TAG", getClass().getName() + "-----lazyLoad");
            initData();
            isReCreate = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TAG", getClass().getName() + "-----onDestroy");
    }

    protected void onInvisible() {
    }


    @Override
    public void initData() {
    }
}
