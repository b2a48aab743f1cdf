/*
 * Shows an amateur team page: a collapsing header with the team's logo, honor and player count, a
 * competition picker, and four tabbed fragments. initView binds the views, reads the team and
 * competition ids from the intent, and wires the scroll-driven toolbar and status-bar changes.
 * initData uses those bound views to build the pager, then sends the first header request. Each
 * reply arrives in onGetResponseSuccess, which fills the season list once, picks the entry for the
 * current ids, updates the header and passes the chosen ids to the fragments. Confirming another
 * entry in the picker replaces the ids and repeats the request.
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
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AmateurTeamInforResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.bean.ReleaseDynamics;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.fragment.AmateurTeamFragments.AmateurTeamDataFragment;
import com.example.sodasoccer.ui.fragment.AmateurTeamFragments.AmateurTeamMatchFragment;
import com.example.sodasoccer.ui.fragment.AmateurTeamFragments.AmateurTeamPlayerFragment;
import com.example.sodasoccer.ui.fragment.AmateurTeamFragments.AmateurTeamTrendsFragment;
import com.example.sodasoccer.ui.listener.MyVpChangeListener;
import com.example.sodasoccer.ui.widget.TeamHeadReletiveLayout;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.domain.UserInfo;
import com.drarevo.widget.dialog.PickerDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the activity under this route path, so it can be opened by path through the routing
 * library.
 */
@Route(path = "/app/amateurTeam")
public class AmateurTeamActivity extends BaseActivity implements HttpLoader.ResponseListener {
    /**
     * mTitle and mFragment are parallel lists: index i in each belongs to the same tab, and the
     * adapter reads both by position.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private String stage = null;

    /**
     * These four ids are sent with every header request. They start as intent extras and are
     * replaced by the chosen entry's values after each successful reply or picker confirmation.
     */
    private String compId, teamId, compSeason, compStage;
    /**
     * compSeasons and nameList are filled in parallel, once, from the first non-empty reply. index
     * points at the current entry in both and is the picker's starting position.
     */
    private ArrayList<AmateurTeamInforResponse.HeadInformationBean.InforlistBean> compSeasons = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList();
    private int index = 0;
    private AmateurTeamMatchFragment matchFragment;
    private AmateurTeamPlayerFragment playerFragment;
    private AmateurTeamDataFragment dataFragment;
    private AmateurTeamTrendsFragment trendsFragment;
    /**
     * Position 1 makes the second tab, titled 赛程, the one shown first and the one recorded by the
     * opening statistics call.
     */
    private int tabPosition = 1;
    private String teamName;


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_head1)
    TeamHeadReletiveLayout rlHead1;
    @Bind(R.id.rl_head2)
    TeamHeadReletiveLayout rlHead2;
    @Bind(R.id.iv_honor)
    ImageView ivHonor;
    @Bind(R.id.tv_honor)
    TextView tvHonor;
    @Bind(R.id.ll_weizhi)
    LinearLayout llWeizhi;
    @Bind(R.id.ll_honor)
    LinearLayout llHonor;
    @Bind(R.id.head_iv)
    ImageView headIv;
    @Bind(R.id.tv_team_name)
    TextView tvTeamName;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.rl_head)
    TeamHeadReletiveLayout rlHead;
    @Bind(R.id.ll_background_team)
    LinearLayout llBackgroundTeam;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.tv_choose_match)
    TextView tvChooseMatch;
    @Bind(R.id.ll_match)
    LinearLayout llMatch;
    @Bind(R.id.sliding_tabs)
    SlidingTabLayout slidingTabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @Bind(R.id.column_detail_iv_loading)
    ImageView columnDetailIvLoading;
    @Bind(R.id.column_detail_rl_loading)
    RelativeLayout columnDetailRlLoading;
    @Bind(R.id.fl_image)
    FrameLayout flImage;
    @Bind(R.id.iv_pen)
    ImageView ivPen;
    @Bind(R.id.iv_fanhui)
    ImageView ivFanhui;
    /**
     * Holds the list from the latest reply. compSeasons copies it only on the first fill.
     */
    private List<AmateurTeamInforResponse.HeadInformationBean.InforlistBean> inforlistBeen;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_amateur_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must happen first, because every step below uses the bound fields.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        // The ids arrive as string extras under lowercase keys, and the first request sends them
        // unchanged.
        compId = getIntent().getStringExtra("compid");
        teamId = getIntent().getStringExtra("teamid");
        compSeason = getIntent().getStringExtra("compseason");
        compStage = getIntent().getStringExtra("compstage");
        // The three header layers share one blue: full opacity, alpha 0x99 (about 60%) and alpha
        // 0x4D (about 30%).
        rlHead.setColor(Color.parseColor("#009DFF"));
        rlHead1.setColor(Color.parseColor("#99009DFF"));
        rlHead2.setColor(Color.parseColor("#4D009DFF"));
        // Below KitKat or from Lollipop on, the status bar goes transparent. Only KitKat levels
        // fall to the else branch and get solid black; for example, API 19 fails both tests.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setTransparent(this);
        } else {
            StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#000000"));
        }
        ivFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The scrim uses the same blue that the toolbar takes when collapsed, so the collapsed bar
        // shows one colour.
        collapsingToolbar.setContentScrimColor(Color.parseColor("#009DFF"));
        // verticalOffset is 0 when fully expanded and grows negative while collapsing. For
        // example, with a total scroll range of 400, an offset of -400 counts as collapsed and
        // -150 as intermediate.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Reaching full expansion only records the state. The collapsed look is undone in
                // the intermediate branch as the bar passes through it.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // The state check makes the toolbar and status-bar changes run once per
                    // transition, instead of on every offset callback during a scroll.
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbar.setBackgroundColor(Color.parseColor("#009DFF"));


                        // The status bar is tinted only from Lollipop on. On older levels only the
                        // toolbar turns blue.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            StatusBarUtil.setColorNoTranslucent(AmateurTeamActivity.this,Color.parseColor("#009DFF"));
                        }
                        tvTitleName.setVisibility(View.VISIBLE);
                        // The title shows the name taken from the latest successful reply.
                        tvTitleName.setText(teamName);
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // Collapsed visuals are undone only when leaving the collapsed state.
                        // Coming from expanded there is nothing to restore.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            tvTitleName.setVisibility(View.GONE);
                            toolbar.setBackgroundColor(Color.parseColor("#00000000"));
                            StatusBarUtil.setTransparent(AmateurTeamActivity.this);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu_team items to the toolbar menu. Returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_team, menu);
        return true;
    }

    /**
     * Opens a non-looping picker over nameList, starting at the current index. Only confirm acts;
     * scrolling and cancel change nothing.
     */
    private void showWindow() {
        PickerDialog pickerDialog = new PickerDialog();
        pickerDialog.setTitle("选择轮次");
        pickerDialog.setDatas(nameList);
        pickerDialog.setLoop(false);
        pickerDialog.initPosition(index);
        pickerDialog.setOnDialogItemSelectedListener(new PickerDialog.OnDialogItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
            }

            @Override
            public void confirm(int position) {
                // Confirming copies the chosen entry's ids and sends a new request. compSeasons is
                // already filled, so the reply keeps the list and uses this index directly.
                index = position;
                tvChooseMatch.setText(nameList.get(position));
                compId = compSeasons.get(position).getComp_id();
                compSeason = compSeasons.get(position).getSeason();
                compStage = compSeasons.get(position).getCompStage();
                teamId = compSeasons.get(position).getClub_id();
                initDataRequese();
                // The overlay is shown again while the new request runs. Both reply callbacks hide
                // it.
                columnDetailRlLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancel() {

            }
        });
        pickerDialog.show(getSupportFragmentManager());
    }


    @Override
    protected void initData() {
        // The title order must match the fragment order below, because the adapter pairs them by
        // position.
        mTitle.add("动态");
        mTitle.add("赛程");
        mTitle.add("阵容");
        mTitle.add("数据");
        trendsFragment = new AmateurTeamTrendsFragment();
        matchFragment = new AmateurTeamMatchFragment();
        playerFragment = new AmateurTeamPlayerFragment();
        dataFragment = new AmateurTeamDataFragment();
        mFragment.add(trendsFragment);
        mFragment.add(matchFragment);
        mFragment.add(playerFragment);
        mFragment.add(dataFragment);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);
        viewpager.setAdapter(adapter);
        // A limit of 4 exceeds the three pages beside any current page, so the pager never
        // destroys any of the four pages once it creates them.
        viewpager.setOffscreenPageLimit(4);
        slidingTabs.setViewPager(viewpager);
        slidingTabs.setCurrentTab(tabPosition);
        // Two page listeners are attached: this one only records the selected tab's title for
        // statistics.
        viewpager.addOnPageChangeListener(new MyVpChangeListener() {
            @Override
            public void onPageSelected(int position) {
                App.umStatistics("D_业余球队_", mTitle.get(position));
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pen for posting is shown only on the first tab, and only when the user's
                // allTeam string contains teamId. contains is a substring test on that string.
                if (position == 0) {
                    String allTeam = UserInfo.get().allTeam;
                    if (allTeam.contains(teamId)) {
                        ivPen.setVisibility(View.VISIBLE);
                        ivPen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AmateurTeamActivity.this, PhotoSelectionActivity.class);
                                // The post draft carries the user's id, name and head image, an
                                // image type of "0", an stype of "02" and the team id as tag. It
                                // is passed to the photo picker under the "rd" extra.
                                ReleaseDynamics releaseDynamics = new ReleaseDynamics();
                                releaseDynamics.setUserId(App.getId());
                                releaseDynamics.setUserName(App.getUsername());
                                releaseDynamics.setUserHead(UserInfo.get().headimgurl);
                                releaseDynamics.setImageType("0");
                                releaseDynamics.setStype("02");
                                releaseDynamics.setTag(teamId);
                                intent.putExtra("rd", releaseDynamics);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ivPen.setVisibility(View.GONE);
                    }
                } else {
                    ivPen.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Records the starting tab by hand, with the same prefix the page listener uses.
        App.umStatistics("D_业余球队_", mTitle.get(tabPosition));
        initDataRequese();
        App.umStatistics("D_", "球队");
    }

    /**
     * Loads the loading animation into the overlay image, then requests the team header for the
     * current four ids.
     */
    private void initDataRequese() {
        Glide.with(this)
                .load(R.drawable.loadingcat1)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(columnDetailIvLoading);
        //请求参数
        Map<String, String> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("compStage", compStage);
        // The reply arrives in onGetResponseSuccess or onGetResponseError with this request code.
        HttpLoader.get(API.URL_AMATEUR + "/amateur/team/getTeamHeadInformation.action", params,
                AmateurTeamInforResponse.class, Constants.REQUEST_CODE_AMATTEUR_TEAM_INFO,
                this, true);
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // The cast relies on the request having been registered with AmateurTeamInforResponse as
        // its response class. A stat other than "200" leaves the header untouched, but the overlay
        // is still hidden at the end.
        AmateurTeamInforResponse teamResponse = (AmateurTeamInforResponse) response;
        if ("200".equals(teamResponse.getStat())) {
            // With a missing or empty list, only the logo and name below are refreshed, using the
            // previous teamId and teamName.
            if (null != teamResponse.getHeadInformation() && null != teamResponse.getHeadInformation().getInforlist() && 0 != teamResponse.getHeadInformation().getInforlist().size()) {
                llMatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWindow();
                    }
                });
                inforlistBeen = teamResponse.getHeadInformation().getInforlist();
                // The displayed team name is taken from the first entry of the list.
                teamName = inforlistBeen.get(0).getClub_name();
                // The list is built only on the first non-empty reply, and only then is index
                // searched. Later replies keep the list and rely on the index that the picker set.
                if (compSeasons.size() == 0 && null != inforlistBeen && inforlistBeen.size() != 0) {
                    for (int i = 0; i < inforlistBeen.size(); i++) {
                        compSeasons.add(inforlistBeen.get(i));
                        // Each label is the season followed directly by the competition name, with
                        // no separator.
                        nameList.add(inforlistBeen.get(i).getSeason() + inforlistBeen.get(i).getComp_name());
                        // index becomes the last entry matching all three ids. If none matches, it
                        // stays 0. For example, with three entries and a match at position 2, the
                        // label shown is nameList.get(2).
                        if (compId.equals(inforlistBeen.get(i).getComp_id()) && compSeason.equals(inforlistBeen.get(i).getSeason()) && compStage.equals(inforlistBeen.get(i).getCompStage())) {
                            index = i;
                        }
                    }
                }
                tvChooseMatch.setText(nameList.get(index));
                // The honor shows only for a non-empty award name. INVISIBLE, unlike GONE, keeps
                // the icon's space in the layout.
                if (compSeasons.get(index).getAwards_name() != null && !compSeasons.get(index).getAwards_name().equals("")) {
                    ivHonor.setVisibility(View.VISIBLE);
                    String id = compSeasons.get(index).getAwards_id();
                    Glide.with(this).load("https://assets.example/awards/" + id + ".png").error(R.drawable.team_logo).into(ivHonor);
                    tvHonor.setText(compSeasons.get(index).getAwards_name());
                } else {
                    ivHonor.setVisibility(View.INVISIBLE);
                    tvHonor.setText("");
                }

                // Appends 名队员 to the player count; for example, 18 shows as 18名队员.
                tvScore.setText(compSeasons.get(index).getPlayers() + "名队员");
                // The ids are overwritten with the chosen entry's values, so the fragments and
                // later requests use what the server returned.
                teamId = compSeasons.get(index).getClub_id();
                compId = compSeasons.get(index).getComp_id();
                compSeason = compSeasons.get(index).getSeason();
                compStage = compSeasons.get(index).getCompStage();
                matchFragment.initParam(teamId, compId, compSeason, compStage);
                playerFragment.initParam(teamId, compId, compSeason, compStage);
                dataFragment.initParam(teamId, compId, compSeason, compStage);
                // The trends fragment receives only the team id, while the other three receive all
                // four ids.
                trendsFragment.initParam(teamId);

            }
            // The logo is looked up by teamId, with the default team logo shown while loading and
            // on failure.
            Glide.with(this).load("https://assets.example/team/logo" + teamId + ".png").placeholder(R.drawable.team_logo).error(R.drawable.team_logo).into(headIv);
            tvTeamName.setText(teamName);
        }
        // Runs for every successful callback, so the overlay is hidden whatever stat came back.
        columnDetailRlLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // On a network error, the overlay is hidden and a short retry message is shown. The header
        // keeps its previous content.
        columnDetailRlLoading.setVisibility(View.INVISIBLE);
        Toast.makeText(this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page statistics for this screen, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("amateurTeamActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("amateurTeamActivity");
    }

    /**
     * Tracks the header's collapse state so the offset listener acts only when the state changes.
     * INTERNEDIATE is the intermediate state, spelled as written.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,//展开
        COLLAPSED,//折叠
        INTERNEDIATE//中间
    }

    /**
     * Starts as null, which differs from every value, so the first offset callback always records
     * a state.
     */
    private CollapsingToolbarLayoutState state;//枚举对象
    /**
     * Both lists are held by reference, so the activity and the adapter share them. Each position
     * indexes both, so title needs at least as many entries as views.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        private List<String> title;
        private List<Fragment> views;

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
            // The fragment list alone decides the page count.
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return title.get(position);
        }
    }

}
