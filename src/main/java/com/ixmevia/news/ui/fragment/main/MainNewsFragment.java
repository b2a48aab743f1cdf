/*
 * Shows the news home screen as a pager of column tabs loaded per user. initData and the
 * error-reload action call httpRequest, and both its cached and live responses go through
 * parserData. parserData keeps only enabled rows in mDatas, rebuilds the pager adapter and tab
 * strip, and flags new columns with a red point. The add button opens a dialog that edits the
 * column list and rebuilds the pager the same way. EventBus events trigger a reload on user
 * changes or jump to a tab picked by row type, and public methods let other code fetch, select or
 * refresh child pages.
 */
package com.ixmevia.news.ui.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.UserInfoChangeEvent;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.Main2Activity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.AppUtils;
import com.ixmevia.news.domain.MainTopTab;
import com.ixmevia.news.event.ExpertEvent;
import com.ixmevia.news.event.TaskNewsEvent;
import com.ixmevia.news.ui.adapter.NewsTopTabPageAdapter;
import com.ixmevia.news.ui.fragment.news.TopExpertFragment;
import com.ixmevia.news.ui.fragment.news.TopHotFragment;
import com.ixmevia.news.ui.fragment.news.TopRosterFragment;
import com.ixmevia.news.ui.widget.dialog.MainTopTabDialog;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.PagerSlidingTabStrip;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 资讯
 */

public class MainNewsFragment extends BaseFragment {

    /**
     * Enabled rows currently shown as tabs. Page index i refers to mDatas.get(i), since both
     * parserData and the dialog rebuild the adapter from this list.
     */
    private List<MainTopTab.RowsBean> mDatas = new ArrayList<>();
    private NewsTopTabPageAdapter mAdapter;
    private MultiStateView mStateView;
    private PagerSlidingTabStrip mPageTabs;
    private ViewPager mPager;
    /**
     * Last full response, including disabled rows. It is passed to the edit dialog, and showDialog
     * returns early while it is null.
     */
    private MainTopTab mMainTopTab;
    private ImageButton mIbAdd;
    private View mPointRed;
    private RelativeLayout mLayoutTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_news;
    }

    @Override
    protected void initView(View v, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onEvent calls arrive only between
        // those two points.
        EventBus.getDefault().register(this);
        SkinManager.getInstance().injectSkin(v);
        mPageTabs = (PagerSlidingTabStrip) v.findViewById(R.id.psts_tab);
        mPager = (ViewPager) v.findViewById(R.id.page);
        mStateView = (MultiStateView) v.findViewById(R.id.state_view);
        mIbAdd = (ImageButton) v.findViewById(R.id.ib_add);
        mIbAdd.setOnClickListener(this);
        mPointRed = v.findViewById(R.id.view_red_point);
        mLayoutTopBar = (RelativeLayout) v.findViewById(R.id.ll_top_bar);

        // The error view's reload action repeats the same request as initData.
        mStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                httpRequest();
            }
        });

    }

    @Override
    public void initData() {
        httpRequest();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_add:
                showDialog();
                break;
            default:
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests that httpRequest tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 新闻列表TAB定制监听器
     */
    private ViewPager.OnPageChangeListener mPagerChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * 用户信息修改监听
     *
     * @param event
     */
    public void onEvent(UserInfoChangeEvent event) {
        // Refetches because the request's userId parameter depends on App.getId().
        httpRequest();
    }

    public void onEvent(TaskNewsEvent event) {
        // The listed ids select the first page. Ids 14 and 48 select the tab whose row type is 6,
        // and id 24 selects the tab of type 7, each only when such a tab exists. Only in the last
        // case is an ExpertEvent posted after switching.
        if (event.id == 2 || event.id == 3 || event.id == 4 || event.id == 5 || event.id == 6 || event.id == 7 || event.id == 15 || event.id == 36 || event.id == 37
                || event.id == 38 || event.id == 39 || event.id == 40 || event.id == 41 || event.id == 49 || event.id == 26) {
            mPager.setCurrentItem(0);
        } else if (event.id == 14 || event.id == 48) {
            int currentPosition = getTabCurrentPosition(6);
            if (currentPosition != -1) {
                mPager.setCurrentItem(currentPosition);
            }
        } else if (event.id == 24) {
            int currentPosition = getTabCurrentPosition(7);
            if (currentPosition != -1) {
                mPager.setCurrentItem(currentPosition);
                EventBus.getDefault().post(new ExpertEvent());
            }
        }
    }

    private void showDialog() {

        // The dialog needs the loaded tab data and a logged-in user; otherwise the click does
        // nothing.
        if (mMainTopTab == null) return;
        if (!AppUtils.isUserLogin(getActivity())) return;
        MainTopTabDialog dialog = new MainTopTabDialog();
        dialog.setData(mMainTopTab);
        dialog.setOnSubmitListener(new MainTopTabDialog.OnSubmitListener() {
            @Override
            public void success(MainTopTab data) {

                // The dialog result becomes the source for later dialog opens and for the tab
                // list.
                mMainTopTab = data;
                mPointRed.setVisibility(View.GONE);
                mDatas.clear();
                mDatas.addAll(getGzList(data.rows));
                // Clears the new flag on every kept row, matching the hidden red point.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).isnew = "0";
                }
                // The adapter is rebuilt from scratch with its third argument true. The tab strip
                // is then rebound and the first page selected with smooth scrolling.
                mAdapter = new NewsTopTabPageAdapter(getChildFragmentManager(), mDatas, true);
                mPager.setAdapter(mAdapter);
                mPageTabs.setViewPager(mPager);
                mPageTabs.setOnPageChangeListener(mPagerChange);
                mPager.setCurrentItem(0, true);
                TaskCenterManager.postTask(26);
            }

            @Override
            public void myClick(int position) {
                // Jumps without animation to the position chosen in the dialog.
                mPager.setCurrentItem(position, false);
            }
        });
        dialog.show(getChildFragmentManager());

    }

    private void changeState(int position) {
        if (position == 0) {
            try {
                FragmentStatePagerAdapter pagerAdapter = (FragmentStatePagerAdapter) mPager.getAdapter();
                TopHotFragment topHotFragment = (TopHotFragment) pagerAdapter.instantiateItem(mPager, 0);
                if (topHotFragment.isTitleStatusBarDarkFont()) {
                    setPagerSlidingTabStripTextBlack();
                } else {
                    setPagerSlidingTabStripTextWhite();
                }
            } catch (Exception e) {
            }

        } else {
            setPagerSlidingTabStripTextBlack();
        }
    }

    /**
     * Switches the activity status bar to dark font when hosted by Main2Activity. Tabs then use
     * gray text, black selected text and the black add icon.
     */
    public void setPagerSlidingTabStripTextBlack() {
        if (getActivity() instanceof Main2Activity) {
            ((Main2Activity) getActivity()).setStatusBarDarkfont(true);
        }
        mPageTabs.setTextColor(Tcore.getColor(com.example.b_common.R.color.text_color_gray_shallow));
        mPageTabs.setTabTextSelectedColor(Tcore.getColor(com.example.b_common.R.color.text_color_black));
        mIbAdd.setImageResource(R.drawable.main_add_black);
    }

    /**
     * Light counterpart: light status bar font, translucent white unselected text, white selected
     * text and the light add icon.
     */
    public void setPagerSlidingTabStripTextWhite() {
        if (getActivity() instanceof Main2Activity) {
            ((Main2Activity) getActivity()).setStatusBarDarkfont(false);
        }
        mPageTabs.setTextColor(Color.parseColor("#b7ffffff"));
        mPageTabs.setTabTextSelectedColor(Color.WHITE);
        mIbAdd.setImageResource(R.drawable.main_add);
    }

    private void httpRequest() {
        HttpParams httpParams = new HttpParams();
        // A user id of 1 is sent as an empty string, and any other id as its decimal text; for
        // example, 42 gives "42".
        httpParams.put("userId", App.getId() == 1 ? "" : App.getId() + "");
        httpParams.put("isExt", "1");
        // Current time in milliseconds, sent as text.
        httpParams.put("currDate", System.currentTimeMillis() + "");
        String url = API.URL + "/api/news/news/qryColByUserId";
        // FIRST_CACHE_THEN_REQUEST delivers any cached copy under main_top_tab_1 first and then
        // the network result. parserData can therefore run twice, and the second run replaces the
        // pages built from cache.
        OkGo.<MainTopTab>post(url)
                .tag(this)
                .cacheKey("main_top_tab_1")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(new JsonCallback<MainTopTab>() {
                    @Override
                    public void onSuccess(MainTopTab mainTopTab) {
                        mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        parserData(mainTopTab, false);
                    }

                    @Override
                    public void onCacheSuccess(Response<MainTopTab> response) {
                        // Any exception while parsing cached data is swallowed, leaving the state
                        // view unchanged.
                        try {
                            MainTopTab mainTopTab = response.body();
                            parserData(mainTopTab, true);
                            mStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        try {
                            // Looks up the same cache key and shows the error view only when
                            // nothing is cached, so a tab list already built from cache stays on
                            // screen.
                            CacheEntity<MainTopTab> data = (CacheEntity<MainTopTab>) CacheManager.getInstance().get("main_top_tab_1");
                            if (data == null) {
                                mStateView.setViewState(MultiStateView.ViewState.ERROR);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    private void parserData(MainTopTab mainTopTab, boolean isCache) {

        // The top bar and mMainTopTab are set before the null check. A response without rows
        // therefore still reveals the bar and enables the dialog while keeping the old pages.
        mLayoutTopBar.setVisibility(View.VISIBLE);
        mMainTopTab = mainTopTab;
        if (mainTopTab.rows == null) return;
        mDatas.clear();
        mDatas.addAll(getGzList(mainTopTab.rows));
        // The red point is only turned on here; the dialog's success handler hides it again.
        if (isNewTab(mainTopTab.rows)) {
            mPointRed.setVisibility(View.VISIBLE);
        }
        LogUtils.d("mAdapter:true");
        mAdapter = new NewsTopTabPageAdapter(getChildFragmentManager(), mDatas, isCache);
        mPager.setAdapter(mAdapter);
        mPageTabs.setViewPager(mPager);
        mPageTabs.setOnPageChangeListener(mPagerChange);
        mPager.setCurrentItem(0);

    }

    /**
     * Keeps rows whose status is exactly 1, so statuses 1, 0 and empty keep only the first row. A
     * null list gives an empty list.
     */
    private List<MainTopTab.RowsBean> getGzList(List<MainTopTab.RowsBean> list) {
        List<MainTopTab.RowsBean> datas = new ArrayList<>();
        if (list == null) return datas;
        for (int i = 0; i < list.size(); i++) {
            MainTopTab.RowsBean item = list.get(i);
            //过滤被禁用的TAB
            if (!TextUtils.isEmpty(item.status) && item.status.equals("1")) {
                datas.add(item);
            }
        }
        return datas;
    }

    /**
     * Returns true as soon as one row has isnew equal to 1; null or empty input gives false.
     */
    private boolean isNewTab(List<MainTopTab.RowsBean> rows) {
        if (rows == null || rows.size() == 0) return false;
        for (int i = 0; i < rows.size(); i++) {
            MainTopTab.RowsBean item = rows.get(i);
            if (!StringUtils.isEmpty(item.isnew) && item.isnew.equals("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * instantiateItem returns the fragment already held for that position or creates one. Any
     * exception, such as a failed cast, yields null.
     */
    public BaseLazyFragment getChildFragment(int position) {
        FragmentStatePagerAdapter pagerAdapter = (FragmentStatePagerAdapter) mPager.getAdapter();
        BaseLazyFragment baseLazyFragment = null;
        try {
            baseLazyFragment = (BaseLazyFragment) pagerAdapter.instantiateItem(mPager, position);
        } catch (Exception e) {
        }
        return baseLazyFragment;
    }

    public void setPageCurrentItem(int position){
        mPager.setCurrentItem(position, true);
    }


    /**
     * Returns the first index in mDatas whose row type matches, or -1. With types 1, 6 and 7, a
     * lookup for 7 gives 2.
     */
    public int getTabCurrentPosition(int type) {
        for (int i = 0; i < mDatas.size(); i++) {
            MainTopTab.RowsBean item = mDatas.get(i);
            if (item.type == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新当前页数据（RosterFragment、专家页除外）
     */
    public void refreshData() {
        // Reloads the current page by calling initData on the fragment the adapter holds for the
        // current item, skipping roster and expert pages.
        FragmentStatePagerAdapter pagerAdapter = (FragmentStatePagerAdapter) mPager.getAdapter();
        BaseLazyFragment baseLazyFragment = null;
        baseLazyFragment = (BaseLazyFragment) pagerAdapter.instantiateItem(mPager, mPager.getCurrentItem());
        if (!(baseLazyFragment instanceof TopRosterFragment) && !(baseLazyFragment instanceof TopExpertFragment)) {
            baseLazyFragment.initData();
        }
    }

}
