/*
 * Shows a coach profile. It reads the coach id from the starting intent, loads the portrait and
 * asks the server for the coach details. When the reply arrives it fills in the names and team
 * logo and enables sharing. Two fragments, trend and message, sit in a ViewPager whose page is
 * kept in step with the two column buttons both ways: a tap moves the pager, and a page change
 * re-highlights the buttons. initData passes playerId, which initInfor sets, to the fragments, so
 * it relies on initView having run first. A loading overlay covers the screen until the request
 * succeeds or fails.
 */
package com.example.sodasoccer.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CoachInforResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.fragment.NewCoachFragments.NewCoachMessageFragment;
import com.example.sodasoccer.ui.fragment.NewCoachFragments.NewCoachTrendFragment;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.utils.ShareUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity under this ARouter path, so it can be opened by path. Either way it reads
 * the extras "playid" and, optionally, "tabPosition".
 */
@Route(path = "/app/professionCoach")
public class NewCoachActivity extends BaseActivity implements ViewPager.OnPageChangeListener, HttpLoader.ResponseListener {




    /**
     * Page order matters: index 0 is the trend page and index 1 the message page, matching the
     * positions used in onClick and onPageSelected.
     */
    private List<Fragment> mFragment = new ArrayList<Fragment>();
    @Bind(R.id.iv_coach)
    ImageView ivCoach;
    @Bind(R.id.tv_coach_name)
    TextView tvCoachName;
    @Bind(R.id.tv_englishName)
    TextView tvEnglishName;
    @Bind(R.id.iv_team_logo)
    ImageView ivTeamLogo;
    @Bind(R.id.ll_background_team)
    RelativeLayout llBackgroundTeam;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.column_trend)
    Button columnTrend;
    @Bind(R.id.column_message)
    Button columnMessage;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_cllocet)
    View ivCllocet;
    @Bind(R.id.column_detail_iv_loading)
    ImageView columnDetailIvLoading;
    @Bind(R.id.column_detail_rl_loading)
    RelativeLayout columnDetailRlLoading;
    @Bind(R.id.iv_fanhui)
    ImageButton ivFanhui;
    @Bind(R.id.iv_share)
    ImageButton ivShare;
    private SelectPicPopupWindow menuWindow;
    /**
     * Starting page read from the intent. Only 0 and 1 are valid indexes for the two-page adapter.
     */
    private int tabPosition;
    private String playerId;
    private String playerName;
    private NewCoachTrendFragment trendFragment;
    private NewCoachMessageFragment messageFragment;
    /**
     * Set only by the coach-info reply.
     */
    private String compId;
    private List<CoachInforResponse.CoachinfoBean> coachinfoBeen;

    /**
     * Layout for this screen. Every id bound by the ViewBinder must exist in it, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_coach;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding comes first because every later step touches the bound fields.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // KitKat alone gets a solid black status bar. Every other version gets a transparent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#000000"));
        } else {
            StatusBarUtil.setTransparent(this);
        }
        toolbar.setTitle("");
        // The back button only delegates to onBackPressed, so it acts like the system back key.
        ivFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initInfor();
    }

    /**
     * Starts the loading animation, reads the coach id, and fires both the portrait load and the
     * details request. The overlay stays up until one of the response callbacks hides it.
     */
    private void initInfor() {
        Glide.with(this)
                .load(R.drawable.loadingcat1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(false)
                .into(columnDetailIvLoading);
        Intent intent = getIntent();
        // Null when the extra is absent, in which case it is concatenated as the text "null" into
        // the portrait URL.
        playerId = intent.getStringExtra("playid");
        // The portrait URL is built from the id alone, e.g. id 123 gives .../app/player/123.png. A
        // failed load shows the zhanweitu drawable, while a loaded image is passed through
        // CircleTransformation.
        String playicon = "https://images.example/app/player/" + playerId + ".png";
        Picasso.with(this).load(playicon).error(R.drawable.zhanweitu).transform(new CircleTransformation()).into(ivCoach);
        Map<String, String> params = new HashMap<>();
        params.put("playId", playerId);
        // The reply is parsed into CoachInforResponse. onGetResponseSuccess casts to that type
        // without checking requestCode, so this must remain the activity's only request through
        // these callbacks.
        HttpLoader.get(API.URL_AMATEUR + "/genxml/player/getcoachInformation.action", params, CoachInforResponse.class, Constants.REQUEST_CODE_DOWN_NEW_COACH_INFO, this, true);
    }

    @Override
    protected void initData() {

        // compId is read here, so it is null unless the coach-info reply has already arrived. A
        // later update to the field does not reach these calls.
        trendFragment = NewCoachTrendFragment.newInstance(playerId, compId);
        messageFragment = NewCoachMessageFragment.newInstance(playerId, compId);
        mFragment.add(trendFragment);
        mFragment.add(messageFragment);

        // The adapter keeps a reference to mFragment itself, so the list must keep this order and
        // size while the pager uses it.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mFragment);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(this);

        // An intent with tabPosition 1 opens on the message page, and one without the extra opens
        // on trend. onPageSelected is called directly so the buttons match the starting page
        // whether or not setCurrentItem notifies listeners.
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        viewpager.setCurrentItem(tabPosition);
        onPageSelected(tabPosition);
    }

    /**
     * Handles both column buttons. When the page actually changes, setCurrentItem also triggers
     * onPageSelected, which sets the same selection states again.
     */
    @Override
    @OnClick({R.id.column_trend, R.id.column_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.column_trend://趋势
                columnMessage.setSelected(false);
                columnTrend.setSelected(true);
                viewpager.setCurrentItem(0);
                break;
            case R.id.column_message://资料
                columnMessage.setSelected(true);
                columnTrend.setSelected(false);
                viewpager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Keeps fragments alive across page changes. Pages that leave the pager's range are hidden
     * rather than removed, and they are shown again when they come back.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<String> title;
        private List<Fragment> views;

        public MyAdapter(FragmentManager fm, List<Fragment> views) {
            super(fm);
            this.views = views;
        }

        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }


        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * super finds the fragment already added under its tag, or adds the result of getItem.
         * Showing it undoes any hide from destroyItem, and this runs in its own transaction,
         * committed at once.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            //页面出现时显示 Fragment，离开时只隐藏而不销毁
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * super is not called, so the fragment is never detached and keeps its view; it is only
         * hidden. With two pages and ViewPager's default offscreen limit of one, both pages
         * normally stay in range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = views.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }


    }

    /**
     * Any reply is cast to CoachInforResponse. Only stat "200" fills the header and enables
     * sharing.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse rBResponse) {
        CoachInforResponse coachInforResponse = (CoachInforResponse) rBResponse;
        if ("200".equals(coachInforResponse.getStat())) {
            final String name = coachInforResponse.getCoachinfo().getPlayName();
            tvCoachName.setText(name);
            tvTitle.setText(name);
            tvEnglishName.setText(coachInforResponse.getCoachinfo().getEnglishName());
            compId = coachInforResponse.getCoachinfo().getCompId();
            // Team logo URL from the team id, e.g. team 45 gives .../app/teamLogo/45.png. A failed
            // load falls back to the team_logo drawable.
            String teamlogo = "https://images.example/app/teamLogo/" + coachInforResponse.getCoachinfo().getTeamId() + ".png";
            if (teamlogo!=null&&!teamlogo.equals("")){
                Picasso.with(this).load(teamlogo).error(R.drawable.team_logo).into(ivTeamLogo);
            }
            // The share listener is set only after a successful reply, and this class sets none
            // before that. name is final so the listener can capture it, while playerId is read at
            // tap time.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ShareUtil.Builder()
                            .setActivity(NewCoachActivity.this)
                            .setTitle("搜达足球：" + name)
                            .setMessage("搜达足球给你一个全面了解" + name + "的机会，不看保证你会后悔!")
                            .setUrl(Constants.CDN_SERVER + "apphtml/newapp/coach_details.html?playId=" + playerId+ "&source=news&device=android")
                            .builde()
                            .shareToAll();
                }
            });
        }
        // Runs for every status, so a non-200 reply still removes the overlay and leaves the
        // header empty.
        columnDetailRlLoading.setVisibility(View.GONE);
    }

    /**
     * An error only hides the overlay. The header stays unfilled and no retry is made.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError volleyError) {
        columnDetailRlLoading.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only positions 0 and 1 change the selection. Any other value leaves both buttons as they
     * were.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            columnMessage.setSelected(true);
            columnTrend.setSelected(false);
        } else if (position == 0) {
            columnMessage.setSelected(false);
            columnTrend.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The page name must match the one in onPause, so the analytics library can pair the start and
     * end of each visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("newCoachActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newCoachActivity");
    }
}
