/*
 * Pager for empty content that shows the inflated placeholder layout as its success view.
 * Reloading uses no network; it only marks the LoadingPage successful after a short delay.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.HomeSearchResponse;
import com.example.sodasoccer.ui.Pager.LoadingPage;

/**
 * @Description <内容为空类型>
 */
public class EmptyDetailPager extends BaseDetialPager {

    public EmptyDetailPager(Activity activity,HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        super(activity,modulesBean);
    }

    @Override
    public View initViews() {
        return View.inflate(mActivity, R.layout.pager_nead_upload, null);
    }

    @Override
    public void reloadData(HomeSearchResponse.DataBean.ModulesBean modulesBean) {
        // Each call starts a new thread that waits 200 ms off the UI thread and then posts back to
        // it, because LoadingPage's state change and showPage touch views, which must happen on
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                SystemClock.sleep(200);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EmptyDetailPager.this.loadingPage.mState = LoadingPage.PageState.STATE_SUCCESS;
                        EmptyDetailPager.this.loadingPage.showPage();
                    }
                });
            }
        }.start();
    }
}
