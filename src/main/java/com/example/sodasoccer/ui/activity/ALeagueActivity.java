/*
 * Shows one amateur competition as a header with its name and logo above a five-page pager driven
 * by a sliding tab strip. initData reads the competition id, season, name and stage from the
 * launching Intent. The adapter later passes those values to each page's fragment, so the fields
 * must be set before the pager gets its adapter. Tab switches and the opening tab go to
 * App.umStatistics, and page start and end are reported around resume and pause.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.fragment.AleagueInFragments.NewDataFragment;
import com.example.sodasoccer.ui.fragment.AleagueInFragments.TeamFragment;
import com.example.sodasoccer.ui.listener.MyVpChangeListener;
import com.example.sodasoccer.utils.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.BaseWebFragment;
import com.ixmevia.news.ui.fragment.AmateurNewsFragment;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ALeagueActivity extends BaseActivity {
    /**
     * Page titles by index; its length sets the page count, so every lookup by position falls in 0
     * to 4.
     */
    private String[] tabNames = new String[]{"新闻", "简介", "章程", "数据", "球队"};
    /**
     * Index of the tab shown first: 3, the fourth page, which getItem fills with NewDataFragment.
     */
    private int tabPosition = 3;
    private String comp_id, comp_season, comp_name, compStage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aleague;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitle().setBackgroundColor(Tcore.getColor(R.color.statue_bar));
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        comp_id = intent.getStringExtra("comp_id");
        comp_season = intent.getStringExtra("comp_season");
        comp_name = intent.getStringExtra("comp_name");
        compStage = intent.getStringExtra("compStage");

        tvCompName.setText(comp_name);
        // The logo address is the competition id plus .png under a fixed path; a missing comp_id
        // extra becomes the text null in it.
        Picasso.with(App.application).load("http://static-files.example/competition/" + comp_id + ".png").into(ivCompLogo);
        viewpager.setAdapter(new AleagueFragmentAdapter(getSupportFragmentManager()));
        // setViewPager takes its tab titles from the pager's adapter, so the adapter must be
        // attached first.
        slidingTabs.setViewPager(viewpager);
        slidingTabs.setCurrentTab(tabPosition);
        viewpager.addOnPageChangeListener(new MyVpChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires only for later switches; the opening tab is reported separately below.
                App.umStatistics("D_业余_", tabNames[position]);
                LogUtils.e("test", position + "");
            }
        });
        // Two events are sent here, one for the competition and one for the opening tab, because
        // the listener above was added after setCurrentTab and so missed that first selection.
        App.umStatistics("L3_业余_", comp_id);
        App.umStatistics("D_业余_", tabNames[tabPosition]);
    }


    @Bind(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.iv_comp_logo)
    ImageView ivCompLogo;
    @Bind(R.id.tv_comp_name)
    TextView tvCompName;

    /**
     * A state pager adapter, so pages that leave the kept range can be destroyed and are rebuilt
     * through getItem when needed.
     */
    class AleagueFragmentAdapter extends FragmentStatePagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        public AleagueFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            String url = "";
            // The cases cover 0 to 4, the whole range getCount allows, so f is never returned
            // null; pages 1 and 2 are web pages whose address carries comp_id as compId.
            switch (position) {
                case 0:
                    f = new AmateurNewsFragment().newInstance(comp_id);
                    break;
                case 1:
                    url = API.URL_H5 + "/amateur/newhtml/profile.html?compId=" + comp_id;
                    f = new BaseWebFragment();
                    Bundle args = new Bundle();
                    args.putString(BaseWebFragment.EXTRA_LOADURL, url);
                    f.setArguments(args);
                    break;
                case 2:
                    url = API.URL_H5 + "/amateur/newhtml/constitution.html?compId=" + comp_id;
                    f = new BaseWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(BaseWebFragment.EXTRA_LOADURL, url);
                    f.setArguments(bundle);
                    break;
                case 3:
                    // The data and team pages both take the id, season and stage.
                    f = NewDataFragment.newInstance(comp_id, comp_season, compStage);
                    break;
                case 4:
                    f = TeamFragment.newInstance(comp_id, comp_season, compStage);
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("aLeagueActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("aLeagueActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the four view fields through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
