/*
 * Shows a paged tab strip of competitions fetched from the amateur API. initView looks up the
 * state view, pager and tab strip. initData posts the request, and whichever result arrives, fresh
 * or cached, is handed to initTab. initTab builds a pager adapter over the returned competition
 * list, with one extra fixed page in front. The views found in initView must already exist when a
 * callback fires, and onDestroy cancels requests tagged with this fragment.
 */
package com.ixmevia.news.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.MatchListResponse;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseFragment;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.fragment.data.DataBottom1Fragment;
import com.ixmevia.news.ui.fragment.data.ImportantFragment;
import com.drarevo.app.Tcore;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.PagerSlidingTabStrip;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

public class MainDataFragment extends BaseFragment {

    /**
     * Holds the competitions from the latest successful response. initTab replaces the reference,
     * and the adapter reads it on every call, so page i (for i of 1 or more) maps to element i-1.
     */
    List<MatchListResponse.CompetitionlistBean> competitionlistBeans=new ArrayList<>();


    MultiStateView multiStateView;
    PagerSlidingTabStrip slidingTabLayout;
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_datas;
    }

    @Override
    protected void initView(View v, ViewGroup container, Bundle savedInstanceState) {
        SkinManager.getInstance().injectSkin(v);
        multiStateView= (MultiStateView) v.findViewById(R.id.state_view);
        viewPager= (ViewPager) v.findViewById(R.id.viewPager);
        slidingTabLayout= (PagerSlidingTabStrip) v.findViewById(R.id.slidingTabLayout);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

        // With REQUEST_FAILED_READ_CACHE the network is tried first, and the entry stored under
        // this cache key is read only when that fails. The tag lets onDestroy cancel the call.
        OkGo.<MatchListResponse>post(API.URL_AMATEUR+"/genxml/top/getAllCompetitions.action")

                .cacheKey("main_datas_tab")
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .tag(this)
                .execute(new JsonCallback<MatchListResponse>() {
                    @Override
                    public void onSuccess(MatchListResponse matchListResponse) {
                        // CONTENT is set before initTab so that an empty list can still switch the
                        // view to EMPTY afterwards.
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        initTab(matchListResponse);
                    }
                    @Override
                    public void onCacheSuccess(Response<MatchListResponse> response) {
                        super.onCacheSuccess(response);
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        // A cached body goes through the same tab setup as a live response.
                        initTab(response.body());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Tcore.toast("网络连接异常,请重连网络", Gravity.CENTER);
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                }


                );



    }

    private void initTab(MatchListResponse matchListResponse) {

        List<MatchListResponse.CompetitionlistBean> competitionlist = matchListResponse.getCompetitionlist();
        // A null or empty list leaves the pager untouched and shows the EMPTY state instead.
        if(competitionlist!=null&&!competitionlist.isEmpty()){
            competitionlistBeans=competitionlist;
            App.umStatistics("L3_职业_",competitionlistBeans.get(0).getCompName());
            viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public CharSequence getPageTitle(int position) {
                    // Position 0 carries a fixed title, and other positions are shifted by one.
                    // For example, position 2 shows the name of competition index 1.
                    return position==0?"比分":competitionlistBeans.get(position-1).getCompName();
                }

                @Override
                public Fragment getItem(int position) {
                    BaseLazyFragment fragment;
                    if (position == 0) {
                        fragment = new ImportantFragment();
                    } else {
                        // Turns the page position into a list index, since page 0 is not a
                        // competition.
                        position--;

                        fragment =  new DataBottom1Fragment();
                        Bundle bundle=new Bundle();

                        // Each competition page receives its bean in its arguments under the key
                        // competitionlistBean.
                        bundle.putSerializable("competitionlistBean",competitionlistBeans.get(position));
                        fragment.setArguments(bundle);

                        App.umStatistics("L3_职业_",competitionlistBeans.get(position).getCompName());

                    }
                    return fragment;
                }

                @Override
                public int getCount() {
                    // One page per competition plus the fixed first page, so three competitions
                    // give a count of 4.
                    return competitionlistBeans.size()+1;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    super.destroyItem(container, position, object);
                }
            });
            // The tab strip is bound after the adapter is set so that it can read titles and count
            // from that adapter.
            slidingTabLayout.setViewPager(viewPager);
        }
        else {
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending request that initData tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }


}
