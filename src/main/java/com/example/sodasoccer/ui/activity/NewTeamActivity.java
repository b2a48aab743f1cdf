/*
 * Team page that reads team and competition ids from the Intent, fills a first header from them,
 * and requests team info. The five tab fragments are built only once that request answers, on
 * either the success or the error path. A well-formed success updates the header text, keeps the
 * formation list for the lineup tab, and colours the page from a colour map on external storage.
 * Any other outcome only tints the status bar with the default colour.
 */
package com.example.sodasoccer.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.TeamInfoResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamDataFragment;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamMatchFragment;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamMessageFragment;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamPlayerFragment;
import com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamTrendsFragment;
import com.example.sodasoccer.ui.listener.MyVpChangeListener;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.utils.ShareUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职业球队页：头部球队资料，下方 动态/资料/数据/赛程/阵容 五个标签。
 * 调用方传 "teamid"、"compid"，可选 "compseason"、"teamname" 和 int "tabPostion"（拼写如此）。
 */
public class NewTeamActivity extends BaseActivity implements HttpLoader.ResponseListener {

    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.htab_toolbar)
    Toolbar htabToolbar;
    @Bind(R.id.sliding_tabs)
    SlidingTabLayout htabTabs;
    @Bind(R.id.ollapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.viewpager)
    ViewPager htabViewpager;
    @Bind(R.id.iv_team_logo)
    ImageView ivTeamLogo;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_englishName)
    TextView tvEnglishName;
    @Bind(R.id.tv_team_city)
    TextView tvTeamCity;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.column_detail_iv_loading)
    ImageView columnDetailIvLoading;
    @Bind(R.id.column_detail_rl_loading)
    RelativeLayout columnDetailRlLoading;
    @Bind(R.id.iv_fanhui)
    ImageView ivFanhui;
    @Bind(R.id.iv_share)
    ImageView ivShare;

    /**
     * These ids come straight from the Intent. When compSeason is not passed it stays null, is
     * left out of the request, and is handed to the fragments as null.
     */
    private String teamId;
    private String compId;
    private String compSeason;
    /**
     * Both default to empty, so the header text and the share message build without null checks.
     * The response may later replace both.
     */
    private String compName = "";
    private String teamName = "";
    private int tabPosition;
    /**
     * Stays null unless a successful response carries formations. In that case the lineup fragment
     * receives null.
     */
    private ArrayList<TeamInfoResponse.FormationBean> formations;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Default header colour. setTeamColor replaces it with the team's entry from the colour map,
     * or with the dark-skin colour.
     */
    private String color = "#3861b5";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        teamId = getIntent().getStringExtra("teamid");
        compId = getIntent().getStringExtra("compid");
        compSeason = getIntent().getStringExtra("compseason");
        // The Intent's name is shown only until a successful response supplies one.
        if (getIntent().getStringExtra("teamname") != null) {
            teamName = getIntent().getStringExtra("teamname");
        }
        // 五个标签，越界时回到第一个
        tabPosition = getIntent().getIntExtra("tabPostion", 0);
        if (tabPosition < 0 || tabPosition > 4) {
            tabPosition = 0;
        }

        tvTeamName.setText(teamName);
        htabToolbar.setTitle("");
        // The logo URL is built from the team id alone; for example, id "50" loads
        // Constants.BITMAP + "50.png". A failed load shows the bundled team_logo.
        Picasso.with(this).load(Constants.BITMAP + teamId + ".png").error(R.drawable.team_logo).into(ivTeamLogo);
        ivFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share card uses a fixed app image rather than the team logo. It reads
                // teamName at click time, so it carries the name from the response once that has
                // arrived.
                UMImage appLogo = new UMImage(App.application, R.drawable.shareimg);
                new ShareUtil.Builder().setActivity(NewTeamActivity.this)
                        .setTitle(teamName)
                        .setMessage("给你一个全面了解" + teamName + "的机会，不看保证你会后悔!")
                        .setUrl(Constants.CDN_SERVER + "apphtml/applehtml/team_player.html?teamId=" + teamId + "&compId=" + compId + "&source=news&device=android")
                        .setImage(appLogo)
                        .builde()
                        .shareToAll();
            }
        });
        initTeamInfo();
        // Logs the event "D_球队" once each time this screen is created.
        App.umStatistics("D_", "球队");
    }

    private void initTeamInfo() {
        // The animated loading image stays on screen until one of the two callbacks hides
        // columnDetailRlLoading.
        Glide.with(this)
                .load(R.drawable.loadingcat1)
                .into(columnDetailIvLoading);
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("compId", compId);
        // Without a season the request carries only teamId and compId.
        if (compSeason != null) {
            params.put("compSeason", compSeason);
        }
        // 56 与 onDestroy 中取消的请求码一致
        HttpLoader.get(API.URL_AMATEUR + "/genxml/team/getTeamInfo.action", params, TeamInfoResponse.class, 56, this, true);
    }

    /**
     * 各标签的片段只在创建时拿一次参数，所以在球队资料返回（或失败）后才建。
     * 请求失败后还可能再从缓存回调一次成功，只建一次
     */
    private void initTabs() {
        if (!mFragment.isEmpty()) {
            return;
        }
        mTitle.add("动态");
        mTitle.add("资料");
        mTitle.add("数据");
        mTitle.add("赛程");
        mTitle.add("阵容");

        // Fragments and titles are appended in the same order, so the fragment at index i is shown
        // under the title at index i. tabPosition was clamped to 0..4 to match these five entries.
        mFragment.add(TeamTrendsFragment.newInstance(teamId, compId, compSeason));
        mFragment.add(TeamMessageFragment.newInstance(teamId, compId, compSeason));
        mFragment.add(TeamDataFragment.newInstance(teamId, compId, compSeason, compName, compSeason));
        mFragment.add(TeamMatchFragment.newInstance(teamId, compId, teamName, compSeason));
        // formations holds what a successful response set, or null after a failed response or one
        // without formations.
        mFragment.add(TeamPlayerFragment.newInstance(teamId, compId, compSeason, formations));

        htabViewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), mTitle, mFragment));
        htabTabs.setViewPager(htabViewpager);
        // The start tab is selected before the page-change listener is added, so that selection
        // fires no callback, and the start tab is logged explicitly below instead.
        htabTabs.setCurrentTab(tabPosition);
        htabViewpager.addOnPageChangeListener(new MyVpChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page switch logs "D_职业球队_" plus the tab title; for example, position 3 logs
                // "D_职业球队_赛程".
                App.umStatistics("D_职业球队_", mTitle.get(position));
            }
        });
        App.umStatistics("D_职业球队_", mTitle.get(tabPosition));
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // INVISIBLE hides the loading area but keeps its space in the layout.
        columnDetailRlLoading.setVisibility(View.INVISIBLE);
        // The cast holds because initTeamInfo is the only request in this class that reports to
        // this listener.
        TeamInfoResponse teamInfoResponse = (TeamInfoResponse) response;
        // The header changes only when stat is "200" and teaminfo is present. Any other reply
        // keeps the Intent's name and colours only the status bar.
        if ("200".equals(teamInfoResponse.getStat()) && teamInfoResponse.getTeaminfo() != null) {
            TeamInfoResponse.TeaminfoBean teaminfo = teamInfoResponse.getTeaminfo();
            if (teaminfo.getTeamName() != null) {
                teamName = teaminfo.getTeamName();
            }
            if (teaminfo.getCompName() != null) {
                compName = teaminfo.getCompName();
            }
            if (teamInfoResponse.getFormations() != null) {
                formations = new ArrayList<>(teamInfoResponse.getFormations());
            }
            tvTeamName.setText(teamName);
            tvTitle.setText(teamName);
            tvEnglishName.setText(teaminfo.getEnglishName());
            // Joins competition and city with two spaces, then trims the ends, so a missing part
            // leaves no stray spaces. For example, compName "" with city "Madrid" gives "
            // Madrid", which trims to "Madrid".
            tvTeamCity.setText((compName + "  " + (teaminfo.getCityName() == null ? "" : teaminfo.getCityName())).trim());
            setTeamColor();
        } else {
            StatusBarUtil.setColorNoTranslucent(this, Color.parseColor(color));
        }
        // Tabs are built on every path, so the pages work even when the info reply is unusable.
        initTabs();
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        columnDetailRlLoading.setVisibility(View.INVISIBLE);
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor(color));
        initTabs();
    }

    /**
     * 球队主色取自外部存储 color/color.json（首页下载），浅色球队（changeColor 中列出）用深色文字和图标
     */
    private void setTeamColor() {
        // Without read permission the colour map is skipped and the default colour stays. The
        // dark-skin override below still applies.
        boolean hasStoragePermission = getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (hasStoragePermission) {
            Map<String, String> colors = readTeamColors();
            // The map is keyed by team id. For example, an entry under "50" replaces the default
            // header colour for that team.
            if (colors.get(teamId) != null) {
                color = colors.get(teamId);
            }
            String changeColor = colors.get("changeColor");
            // changeColor is matched with contains on the raw string, so any listed text
            // containing the team id as a substring matches; for example, "5" matches inside "50".
            if (changeColor != null && teamId != null && changeColor.contains(teamId)) {
                tvTeamName.setTextColor(Color.parseColor("#444444"));
                tvEnglishName.setTextColor(Color.parseColor("#444444"));
                tvTeamCity.setTextColor(Color.parseColor("#444444"));
                tvTitle.setTextColor(Color.parseColor("#444444"));
                htabTabs.setTextSelectColor(Color.parseColor("#444444"));
                // In "#B3444444" the leading byte is alpha on the same grey, so unselected tab
                // titles use that grey with partial opacity.
                htabTabs.setTextUnselectColor(Color.parseColor("#B3444444"));
                htabTabs.setIndicatorColor(Color.parseColor("#444444"));
                ivFanhui.setImageResource(R.drawable.fanhuiblack);
                ivShare.setImageResource(R.drawable.share_player);
            }
        }
        // The dark skin overrides any team colour, so this check has to stay after the map lookup.
        if (SkinManager.getInstance().needChangeSkin()) {
            color = "#1b1a1e";
        }
        // Color.parseColor throws on a malformed string, so every map value used here must be in
        // #RRGGBB or #AARRGGBB form.
        int c = Color.parseColor(color);
        // The same colour is applied to the header, the collapsed scrim, the toolbar, the tabs and
        // the status bar, so they read as one block when the header collapses.
        rlHeader.setBackgroundColor(c);
        collapsingToolbarLayout.setContentScrimColor(c);
        htabToolbar.setBackgroundColor(c);
        htabTabs.setBackgroundColor(c);
        StatusBarUtil.setColorNoTranslucent(this, c);
    }

    private Map<String, String> readTeamColors() {
        Map<String, String> map = null;
        InputStreamReader reader = null;
        try {
            // Reads color/color.json from the external storage root, expected to be a flat JSON
            // object mapping strings to strings.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "color/color.json");
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            map = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {
            }.getType());
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A missing or unparsable file yields an empty map, so setTeamColor never gets null.
        return map == null ? new HashMap<String, String>() : map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts in onResume and ends in onPause under the same name, so each visible
        // stretch is counted once.
        MobclickAgent.onPageStart("newTeamActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newTeamActivity");
    }

    /**
     * 页面离开时只隐藏片段而不销毁，回来时再显示
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> views;
        private List<String> title;

        public MyAdapter(FragmentManager fm, List<String> title, List<Fragment> views) {
            super(fm);
            this.title = title;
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // super.instantiateItem reuses the fragment the manager already holds, and this
            // separate transaction shows it again, undoing the hide from destroyItem.
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The superclass is not called here, so the fragment is not detached. Hiding keeps its
            // view and state alive while it is off screen.
            Fragment fragment = views.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpLoader.cancelRequest(56);
    }
}
