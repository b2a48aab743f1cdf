/*
 * Shows an amateur player's profile: a collapsing header with photo, team logo, position, shirt
 * number and honors, above three tabbed fragments. initView binds the views, reads the player and
 * competition from the intent extras, and wires the toolbar-collapse and share behaviour. initData
 * builds the pager and calls initData2, which starts a loading animation and requests the header
 * data. onGetResponseSuccess rebuilds the competition list, settles the selected index, fills the
 * header, passes the four parameters to every fragment and stops the animation. Picking another
 * entry in the picker dialog rewrites compId, compSeason, compStage and index, then repeats the
 * request.
 */
package com.example.sodasoccer.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AmaturePlayerInforResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.fragment.AmateurPlayerFragments.AmateurPlayerDataFragment;
import com.example.sodasoccer.ui.fragment.AmateurPlayerFragments.AmateurPlayerMatchFragment;
import com.example.sodasoccer.ui.fragment.AmateurPlayerFragments.AmateurPlayerMessageFragment;
import com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerTrendFragment;
import com.example.sodasoccer.ui.listener.MyVpChangeListener;
import com.example.sodasoccer.utils.AmateurPlayerHonorPopuWindow;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.utils.ShareUtil;
import com.squareup.picasso.Picasso;
import com.drarevo.app.Tcore;
import com.drarevo.widget.dialog.PickerDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as an ARouter route. Callers pass the extras compid, playid, playname, compseason and
 * compstage, which initView reads.
 */
@Route(path = "/app/amateurPlayer")
public class AmateurPlayerActivity extends BaseActivity implements HttpLoader.ResponseListener {
    /**
     * Bound fields have package access so the generated binder in this package can assign them.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_shirtNumber)
    TextView tvShirtNumber;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.player_name)
    TextView Name;
    @Bind(R.id.iv_team_logo)
    ImageView ivTeamLogo;
    @Bind(R.id.team_name)
    TextView teamName;
    @Bind(R.id.tv_weizhi)
    TextView tvWeizhi;

    @Bind(R.id.iv_honor)
    ImageView ivHonor;
    @Bind(R.id.tv_honor)
    TextView tvHonor;
    @Bind(R.id.ll_weizhi)
    LinearLayout llWeizhi;
    @Bind(R.id.ll_honor)
    LinearLayout llHonor;
    @Bind(R.id.rl_data)
    RelativeLayout rlData;

    @Bind(R.id.iv_player_head)
    ImageView ivPlayerHead;
    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;
    @Bind(R.id.tv_player_name)
    TextView tvPlayerName;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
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
    @Bind(R.id.coordinator)
    CoordinatorLayout coordinator;

    @Bind(R.id.column_detail_iv_loading)
    ImageView columnDetailIvLoading;
    @Bind(R.id.column_detail_rl_loading)
    RelativeLayout columnDetailRlLoading;
    /**
     * Set from the loading image's background in initData2 and returned to null by clearDraw. Null
     * therefore means no animation is running.
     */
    private AnimationDrawable mAnimDraw;

    private AmateurPlayerMessageFragment messageFragment;
    private AmateurPlayerMatchFragment matchFragment;
    private AmateurPlayerDataFragment dataFragment;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * Position of the current selection in nameList and compSeasons. It starts at 0 and is changed
     * only by the picker's confirm or by the first matching entry of a response.
     */
    private int index = 0;
    /**
     * compSeasons and nameList are parallel lists. Position i in both refers to the same entry,
     * and both are cleared and refilled together on each successful response.
     */
    private ArrayList<AmaturePlayerInforResponse.HeadInformationBean.InforlistBean> compSeasons = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    private List<AmaturePlayerInforResponse.HeadInformationBean.InforlistBean> inforlistBeen;
    private List<AmaturePlayerInforResponse.HeadInformationBean.InforlistBean> listHonor;
    private String compId;
    private String playerId;
    private String playerName;
    private String compSeason;
    private String positionName;
    private String compStage;
    private NewPlayerTrendFragment trendFragment;
    /**
     * The entries that match the current selection and have a non-empty award name. A new list is
     * built on each response, and the honor popup reads this field when it is clicked.
     */
    private ArrayList<AmaturePlayerInforResponse.HeadInformationBean.InforlistBean> headList;
    private String teamId;
    private Boolean first = true;
    @Bind(R.id.fl_image)
    FrameLayout flImage;
    @Bind(R.id.iv_fanhui)
    ImageView ivFanhui;
    @Bind(R.id.iv_share)
    ImageView ivShare;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amateur_player;
    }

    /**
     * Opens the pager on its second page, dataFragment, and the first analytics event in initData
     * uses this same position.
     */
    private int tabPosition = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // From KitKat up to, but not including, Lollipop the status bar gets black; other versions
        // get the other fixed color. The app-bar offset listener later repaints it with the skin's
        // title-bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#000000"));

        } else {
            StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#3861b5"));
        }
        // The matching loop in onGetResponseSuccess calls equals on compId, compSeason and
        // compStage, so these extras must be present by the time a response arrives.
        compId = getIntent().getStringExtra("compid");
        playerId = getIntent().getStringExtra("playid");
        playerName = getIntent().getStringExtra("playname");
        compSeason = getIntent().getStringExtra("compseason");
        compStage = getIntent().getStringExtra("compstage");
        PushAgent.getInstance(this).onAppStart();
        ivFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The scrim color follows the skin: the night title-bar color when needChangeSkin is true,
        // the normal one otherwise.
        collapsingToolbar.setContentScrimColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.titlebar_color_night) : Tcore.getColor(R.color.titlebar_color));
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The header counts as collapsed once the upward offset covers everything but the
                // toolbar. For example, with a 600px header and a 150px toolbar, offsets at or
                // below -450 take this branch and put the player's name on the toolbar.
                if (verticalOffset <= -(rlHeader.getHeight() - toolbar.getHeight())) {
                    collapsingToolbar.setTitle("");
                    StatusBarUtil.setColorNoTranslucent(AmateurPlayerActivity.this, SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.titlebar_color_night) : Tcore.getColor(R.color.titlebar_color));
                    toolbar.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.titlebar_color_night) : Tcore.getColor(R.color.titlebar_color));
                    tvPlayerName.setText(playerName);
                } else {
                    collapsingToolbar.setTitle(" ");
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                    tvPlayerName.setText("");
                    StatusBarUtil.setColorNoTranslucent(AmateurPlayerActivity.this, SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.titlebar_color_night) : Tcore.getColor(R.color.titlebar_color));
                }

            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusBarUtil.setTranslucent(AmateurPlayerActivity.this);
                // The share link is built at click time from the current fields, so after a picker
                // change it carries the newly chosen competition, season and stage.
                new ShareUtil.Builder()
                        .setActivity(AmateurPlayerActivity.this)
                        .setTitle("搜达足球：" + playerName)
                        .setMessage("搜达足球给你一个全面了解" + playerName + "的机会，不看保证你会后悔!")
                        .setUrl(Constants.CDN_SERVER + "apphtml/amateur/newapp/player_details.html?playId=" + playerId + "&compId=" + compId + "&compSeason=" + compSeason + "&compStage=" + compStage + "&source=news" + "&device=android")
                        .builde()
                        .shareToAll();

            }
        });


    }

    /**
     * Offers nameList in a non-looping picker preselected at index. Only confirm acts; the other
     * two callbacks do nothing.
     */
    private void showWindow() {
        final PickerDialog pickerDialog = new PickerDialog();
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
                // index is set before the new request so the next response keeps it. The matching
                // loop replaces index only when it is 0.
                index = position;
                tvChooseMatch.setText(nameList.get(position));
                // The picker position also indexes compSeasons, because that list runs parallel to
                // nameList.
                compId = compSeasons.get(position).getComp_id();
                compSeason = compSeasons.get(position).getSeason();
                compStage = compSeasons.get(position).getCompStage();
                // Shows the loading overlay, whose animation initData2 restarts. clearDraw hides
                // the overlay again when the response comes back.
                columnDetailRlLoading.setVisibility(View.VISIBLE);


                initData2();

            }

            @Override
            public void cancel() {
            }
        });

        pickerDialog.show(getSupportFragmentManager());
    }


    /**
     * Sends the header request for the current playerId and selection. The result comes back to
     * this activity through onGetResponseSuccess or onGetResponseError.
     */
    private void initData2() {
        // The drawable is set again on every call because clearDraw removes the background;
        // without this the cast on the next line would not get an AnimationDrawable.
        columnDetailIvLoading.setBackgroundResource(R.drawable.common_loadingcat);
        mAnimDraw = (AnimationDrawable) columnDetailIvLoading.getBackground();
        mAnimDraw.start();

        Map<String, String> params = new HashMap<>();
        params.put("playId", playerId);
        params.put("compId", compId);
        params.put("compSeason", compSeason);
        params.put("compStage", compStage);
        // This request code is the one onDestroy cancels. All four params come from the current
        // selection.
        HttpLoader.get(API.URL_AMATEUR + "/amateur/player/getPlayerHeadInformation.action", params, AmaturePlayerInforResponse.class, Constants.REQUEST_CODE_NEW_AMATEUR_PLAYER_INFO, this, true);
    }

    /**
     * Needs initView to have run first, since it uses the bound viewpager and slidingTabs. The
     * three titles and fragments are added in matching order, so tab i shows fragment i.
     */
    @Override
    protected void initData() {
        mTitle.add("信息");
        mTitle.add("数据");
        mTitle.add("比赛");
        messageFragment = new AmateurPlayerMessageFragment();
        dataFragment = new AmateurPlayerDataFragment();
        matchFragment = new AmateurPlayerMatchFragment();

        mFragment.add(messageFragment);
        mFragment.add(dataFragment);
        mFragment.add(matchFragment);
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);

        viewpager.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every fragment alive while the user switches
        // tabs.
        viewpager.setOffscreenPageLimit(3);
        slidingTabs.setViewPager(viewpager);
        // Set before the page listener is added, so this first selection raises no onPageSelected
        // event; the line after the listener logs it by hand.
        viewpager.setCurrentItem(tabPosition);
        viewpager.addOnPageChangeListener(new MyVpChangeListener() {
            @Override
            public void onPageSelected(int position) {
                App.umStatistics("D_业余球员_", mTitle.get(position));
            }
        });

        App.umStatistics("D_业余球员_", mTitle.get(tabPosition));
        // First header request. The fragments receive their parameters only when its response
        // succeeds.
        initData2();
        App.umStatistics("D_","球员");

    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        // Replaced on every response, even one that fails the checks below, which leaves it empty
        // until a match with an award arrives.
        headList = new ArrayList<>();
        AmaturePlayerInforResponse playerinfoBean = (AmaturePlayerInforResponse) response;
        // Only a stat of "200" with a non-empty info list changes the header. Anything else leaves
        // the header as it was and goes straight on to clearDraw.
        if ("200".equals(playerinfoBean.getStat())) {
            if (playerinfoBean.getHeadInformation() != null && playerinfoBean.getHeadInformation().getInforlist() != null && playerinfoBean.getHeadInformation().getInforlist().size() != 0) {
                inforlistBeen = playerinfoBean.getHeadInformation().getInforlist();
                compSeasons.clear();
                nameList.clear();
                if (inforlistBeen != null && inforlistBeen.size() != 0) {
                    for (int i = 0; i < inforlistBeen.size(); i++) {
                        // An entry matches when comp id, season and stage all equal the current
                        // selection. With index at 0 and matches at positions 2 and 5, index
                        // becomes 2 and stays 2; with index already 3 from the picker, it stays 3.
                        if (compId.equals(inforlistBeen.get(i).getComp_id())) {
                            if (compSeason.equals(inforlistBeen.get(i).getSeason()) && compStage.equals(inforlistBeen.get(i).getCompStage())) {
                                if (index == 0) {
                                    index = i;
                                }
                                // Only matching entries with an award name are collected; the
                                // award name is expected to be non-null.
                                if (inforlistBeen.get(i).getAwards_name().length() > 0) {
                                    headList.add(inforlistBeen.get(i));

                                }

                            }
                        }
                        // Every entry is appended, matched or not, so the picker lists the full
                        // competition history.
                        compSeasons.add(inforlistBeen.get(i));

                        // The label shown in the picker and on tvChooseMatch is the season
                        // followed by the competition name.
                        nameList.add(inforlistBeen.get(i).getSeason() + inforlistBeen.get(i).getComp_name());

                    }
                }

                // Hidden on each response and shown only when honors exist. INVISIBLE keeps the
                // row's space in the layout.
                llHonor.setVisibility(View.INVISIBLE);
                // headList查询荣誉 inforlistBeen联赛
                if (headList.size() > 0) {
                    llHonor.setVisibility(View.VISIBLE);
                    // The icon shown comes from the first honor's award id.
                    Glide.with(this).load("https://amateur.oss-cn-beijing.aliyuncs.com/awards/" + headList.get(0).getAwards_id() + ".png").into(ivHonor);
                    tvHonor.setText(headList.get(0).getAwards_name());
                    llHonor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup receives the whole headList, not just the first honor.
                            AmateurPlayerHonorPopuWindow.showPopupWindow(AmateurPlayerActivity.this, headList);
                        }
                    });
                }

                // The picker becomes reachable only after a successful response, because nameList
                // is empty before one arrives.
                llMatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWindow();
                    }
                });
                // Header texts come from the entry at index, so index must point inside the list
                // just rebuilt.
                tvChooseMatch.setText(nameList.get(index));
                // All three fragments get the same four values, keeping the tabs in step with the
                // header selection.
                messageFragment.initParam(playerId, compId, compSeason, compStage);
                dataFragment.initParam(playerId, compId, compSeason, compStage);
                matchFragment.initParam(playerId, compId, compSeason, compStage);
                Name.setText(playerName);
                tvNumber.setText("号");
                tvWeizhi.setText(playerinfoBean.getHeadInformation().getInforlist().get(index).getPart_name());
                teamName.setText(playerinfoBean.getHeadInformation().getInforlist().get(index).getClub_name());
                tvShirtNumber.setText(playerinfoBean.getHeadInformation().getInforlist().get(index).getNumber());
                // The avatar is cropped to a circle, with a placeholder drawable if the load
                // fails. The team logo below uses the club id of the selected entry.
                Picasso.with(this).load("https://amateur.oss-cn-beijing.aliyuncs.com/player/" + playerId + ".png").error(R.drawable.zhanweitu).transform(new CircleTransformation()).into(ivPlayerHead);
                Picasso.with(this).load("https://amateur.oss-cn-beijing.aliyuncs.com/team/logo" + playerinfoBean.getHeadInformation().getInforlist().get(index).getClub_id() + ".png").error(R.drawable.team_logo).into(ivTeamLogo);

            }
        }
        // Runs on every success callback, including when the response is rejected, so the loading
        // overlay never stays up.
        clearDraw();
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        // A failed request only stops the loading overlay, and the header keeps whatever it showed
        // before.
        clearDraw();
    }

    /**
     * Pages over the activity's own title and fragment lists. It holds those same list objects
     * rather than copies of them.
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
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Re-shows a fragment that destroyItem hid earlier. super returns the fragment the
            // manager already holds for this position when there is one.
            Fragment fragment = (Fragment) super.instantiateItem(container,
                    position);
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        // Pages are hidden rather than destroyed so the fragments keep their state
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Hides the fragment from the views list at this position, which is the same fragment
            // object that instantiateItem returned.
            Fragment fragment = views.get(position);
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }

    /**
     * Can run more than once: a second call finds mAnimDraw already null and only hides the
     * overlay again.
     */
    public void clearDraw() {

        columnDetailRlLoading.setVisibility(View.INVISIBLE);
        if (columnDetailIvLoading != null) {
            // Removing the background is why initData2 has to set the drawable again before it
            // starts the animation.
            columnDetailIvLoading.setBackgroundResource(0);
        }
        if (mAnimDraw != null) {
            mAnimDraw.stop();
            mAnimDraw = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visit to this screen is reported as one page.
        MobclickAgent.onPageStart("AmateurPlayerActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AmateurPlayerActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the header request stops a late header response from reaching this activity.
        HttpLoader.cancelRequest(Constants.REQUEST_CODE_NEW_AMATEUR_PLAYER_INFO);
        // Stops any running animation when the screen closes while a request is still pending.
        clearDraw();
    }

}
