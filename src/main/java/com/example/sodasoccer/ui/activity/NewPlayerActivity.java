/*
 * Shows a professional player's profile screen. initView binds the views and posts one info
 * request for the player id taken from the intent. onGetResponseSuccess copies each non-null value
 * from the reply into the activity's string fields, picks a header colour from a JSON file on
 * external storage and fills the header views. Only then does it build the four tab fragments from
 * those fields, inside a ViewPager driven by a SlidingTabLayout. onDestroy cancels the request
 * using the same request code that sent it.
 */
package com.example.sodasoccer.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PlayerInfoResponse;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerDataFragment;
import com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerMatchFragment;
import com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerMessageFragment;
import com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerTrendFragment;
import com.example.sodasoccer.ui.listener.MyVpChangeListener;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.sodasoccer.utils.SelectPicPopupWindow;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.android.volley.VolleyError;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.ShareUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ARouter path under which this activity is opened. Callers pass the extras playid, playname and
 * tabPosition, which initView reads.
 */
@Route(path = "/app/professionPlayer")
public class NewPlayerActivity extends BaseActivity implements HttpLoader.ResponseListener {

    @Bind(R.id.rl_header)
    RelativeLayout rlHeader;

    @Bind(R.id.rl_data)
    RelativeLayout rlData;

    @Bind(R.id.htab_toolbar)
    Toolbar htabToolbar;

    @Bind(R.id.sliding_tabs)
    SlidingTabLayout htabTabs;

    @Bind(R.id.ollapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Bind(R.id.appbar)
    AppBarLayout appbar;

    @Bind(R.id.viewpager)
    ViewPager htabViewpager;

    @Bind(R.id.htab_maincontent)
    CoordinatorLayout htabMaincontent;


    @Bind(R.id.iv_player_head)
    ImageView ivPlayerHead;

    @Bind(R.id.tv_player_name)
    TextView tvPlayerName;

    @Bind(R.id.tv_shirtNumber)
    TextView tvShirtNumber;

    @Bind(R.id.tv_number)
    TextView tvNumber;

    @Bind(R.id.player_name)
    TextView Name;

    @Bind(R.id.tv_englishName)
    TextView tvEnglishName;

    @Bind(R.id.iv_team_logo)
    ImageView ivTeamLogo;

    @Bind(R.id.team_name)
    TextView teamName;

    @Bind(R.id.iv_weizhi)
    ImageView ivWeizhi;

    @Bind(R.id.tv_weizhi)
    TextView tvWeizhi;

    @Bind(R.id.ll_weizhi)
    LinearLayout llWeizhi;

    @Bind(R.id.iv_cllocet)
    ImageView ivCllocet;

    @Bind(R.id.column_detail_iv_loading)
    ImageView columnDetailIvLoading;

    @Bind(R.id.column_detail_rl_loading)
    RelativeLayout columnDetailRlLoading;

    @Bind(R.id.iv_fanhui)
    ImageView ivFanhui;

    @Bind(R.id.iv_share)
    ImageView ivShare;


    /**
     * The player fields start empty or null and are replaced only by non-null values from the info
     * reply. initData3 hands them to the fragments, so they must be set before it runs.
     */
    private String teamId;
    private String playerId;
    private String playerName;
    private String compName;
    private String Season;
    private String url = "http://media.example/app/player/198770.png";
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private NewPlayerTrendFragment trendFragment;
    private NewPlayerDataFragment dataFragment;
    private NewPlayerMessageFragment messageFragment;
    private NewPlayerMatchFragment matchFragment;
    /**
     * Index of the tab to open first, taken from the intent. It must lie in 0 to 3 because it
     * indexes the four-entry mTitle list.
     */
    private int tabPosition;
    private String compId = "";
    private String counName = "";
    private String playAge = "";
    private String weight = "";
    private String birthday = "";
    private String height = "";
    private String shootName = "";
    private String cityName = "";
    private String compSeason = "";
    private String positionName="";
    /**
     * Header colour: the default blue, replaced by the team colour from the colour file or by the
     * dark skin colour.
     */
    private String color = "#3861b5";
    private SelectPicPopupWindow menuWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_player;
    }

    /**
     * ButterKnife.bind must come first, because the lines after it write to tvPlayerName and use
     * ivFanhui.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();

        // Missing extras give a null playerId, a null playerName and tab 0. The name shown here is
        // a placeholder until the reply supplies the player's own name.
        playerId = getIntent().getStringExtra("playid");
        playerName = getIntent().getStringExtra("playname");
        tabPosition = getIntent().getIntExtra("tabPosition",0);

        tvPlayerName.setText(playerName);

        initData2();
        // An empty title leaves the toolbar without title text of its own.
        htabToolbar.setTitle("");
        ivFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        App.umStatistics("D_", "球员");
    }


    /**
     * Shows an animated loading image, then posts playId to the info endpoint. The reply is parsed
     * as PlayerInfoResponse and comes back through onGetResponseSuccess or onGetResponseError with
     * the request code.
     */
    private void initData2() {
        Glide.with(this)
                .load(R.drawable.loadingcat1)
                .into(columnDetailIvLoading);
        Map<String, String> params = new HashMap<>();
        params.put("playId", playerId);
        // The request code must match the code cancelled in onDestroy, or a late response can reach
        // a destroyed activity.
        HttpLoader.post(API.URL_AMATEUR + "/genxml/player/getplayerInformation.action",
                params, PlayerInfoResponse.class, Constants.REQUEST_CODE_DOWN_NEW_PLAYER_INFO, this, true);
    }

    /**
     * Builds the four tabs in a fixed order in which titles and fragments share indexes, so title
     * 2 pairs with dataFragment. The fragments receive the field values as they are at this
     * moment, so reassigning a field later does not reach them.
     */
    private void initData3() {
        mTitle.add("动态");
        mTitle.add("信息");
        mTitle.add("数据");
        mTitle.add("比赛");

        trendFragment = NewPlayerTrendFragment.newInstance(playerId, compId);
        messageFragment = NewPlayerMessageFragment.newInstance(playerId, compId, counName, playAge, birthday, weight, height, cityName, shootName,Season);
        dataFragment = NewPlayerDataFragment.newInstance(playerId, compId, compSeason, positionName,compSeason,Season,compName);
        matchFragment = NewPlayerMatchFragment.newInstance(playerId, compId,Season);


        mFragment.add(trendFragment);
        mFragment.add(messageFragment);
        mFragment.add(dataFragment);
        mFragment.add(matchFragment);

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), mTitle, mFragment);

        htabViewpager.setAdapter(adapter);
        // setViewPager reads the page titles from the adapter, so the adapter must be set first.
        // setCurrentTab then moves the tabs and the pager to tabPosition.
        htabTabs.setViewPager(htabViewpager);
        htabTabs.setCurrentTab(tabPosition);

        // The listener logs each page the user switches to. It is added after setCurrentTab, so it
        // misses the starting tab, which the explicit call below logs instead.
        htabViewpager.addOnPageChangeListener(new MyVpChangeListener() {
            @Override
            public void onPageSelected(int position) {
                App.umStatistics("D_职业球员_", mTitle.get(position));
            }
        });
        App.umStatistics("D_职业球员_", mTitle.get(tabPosition));
    }

    /**
     * The loading overlay is hidden first, so it disappears whatever status the reply carries.
     */
    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        columnDetailRlLoading.setVisibility(View.INVISIBLE);
        PlayerInfoResponse playerinfoBean = (PlayerInfoResponse) response;
        // Only a "200" status fills the screen. Any other status leaves the placeholder views,
        // only sets the default status bar colour and never builds the tabs.
        if ("200".equals(playerinfoBean.getStat())) {
            TaskCenterManager.postTask(8);
            // Each field is overwritten only when the reply carries a non-null value. For example,
            // a missing playId keeps the id from the intent, and a missing name keeps the
            // placeholder.
            if (playerinfoBean.getPlayerinfo().getPlayId()!=null){
                playerId = playerinfoBean.getPlayerinfo().getPlayId();
            }
            if (playerinfoBean.getPlayerinfo().getCompId() != null) {
                compId = playerinfoBean.getPlayerinfo().getCompId();
            }
            if (playerinfoBean.getPlayerinfo().getCounName() != null) {
                counName = playerinfoBean.getPlayerinfo().getCounName();
            }
            if (playerinfoBean.getPlayerinfo().getPlayAge() != null) {
                playAge = playerinfoBean.getPlayerinfo().getPlayAge();
            }
            if (playerinfoBean.getPlayerinfo().getBirthday() != null) {
                birthday = playerinfoBean.getPlayerinfo().getBirthday();
            }
            if (playerinfoBean.getPlayerinfo().getWeight() != null) {
                weight = playerinfoBean.getPlayerinfo().getWeight();
            }
            if (playerinfoBean.getPlayerinfo().getHeight() != null) {
                height = playerinfoBean.getPlayerinfo().getHeight();
            }
            if (playerinfoBean.getPlayerinfo().getShootName() != null) {
                shootName = playerinfoBean.getPlayerinfo().getShootName();
            }
            if (playerinfoBean.getPlayerinfo().getCityName() != null) {
                cityName = playerinfoBean.getPlayerinfo().getCityName();
            } if (playerinfoBean.getPlayerinfo().getTeamId() != null) {
                teamId = playerinfoBean.getPlayerinfo().getTeamId();
            }
            if (playerinfoBean.getPlayerinfo().getCompSeason() != null) {
                compSeason = playerinfoBean.getPlayerinfo().getCompSeason();
            }
            if (playerinfoBean.getPlayerinfo().getPlayName() != null) {
                playerName = playerinfoBean.getPlayerinfo().getPlayName();
            }
            if (playerinfoBean.getPlayerinfo().getPositionName() != null) {
                positionName = playerinfoBean.getPlayerinfo().getPositionName();
            }            if (playerinfoBean.getPlayerinfo().getCompName() != null) {
                compName = playerinfoBean.getPlayerinfo().getCompName();
            }
            if (playerinfoBean.getPlayerinfo().getCompSeason1() != null) {
                // Season comes from getCompSeason1, separate from compSeason, which comes from
                // getCompSeason.
                Season = playerinfoBean.getPlayerinfo().getCompSeason1();
            }
            tvPlayerName.setText(playerName);

            // The colour file is read only when READ_EXTERNAL_STORAGE is granted for the package.
            // Without it, the default blue is used and the layout's own text and icon colours stay
            // as they are.
            boolean hasStoragePermission = (getPackageManager().checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.example.sodasoccer") == PackageManager.PERMISSION_GRANTED);

            if (hasStoragePermission) {
                // readResouseColor returns null only when reading or parsing fails, and the
                // default blue when the key is absent, so both cases end in #3861b5. For example,
                // a file holding {"50":"#c8102e"} with teamId 50 gives #c8102e.
                color = readResouseColor(teamId);
                if (color == null) {
                    color = "#3861b5";
                }
                // The test below is a substring check on the raw changeColor value. With a value
                // of "50,61", teamIds 50 and 61 both match, and if the key is absent the value is
                // the default blue string.
                String colorStr = readResouseColor("changeColor");

                // Teams listed under "changeColor" have light colours and get dark text and icons
                if (colorStr != null && colorStr.contains(teamId)) {

                    tvNumber.setTextColor(Color.parseColor("#444444"));
                    tvShirtNumber.setTextColor(Color.parseColor("#444444"));
                    tvPlayerName.setTextColor(Color.parseColor("#444444"));
                    htabTabs.setTextSelectColor(Color.parseColor("#444444"));
                    // #B3444444 is the same grey with an alpha byte of B3, so unselected tab text
                    // is drawn at about 70 percent opacity.
                    htabTabs.setTextUnselectColor(Color.parseColor("#B3444444"));
                    htabTabs.setIndicatorColor(Color.parseColor("#444444"));
                    ivFanhui.setImageResource(R.drawable.fanhuiblack);
                    ivShare.setImageResource(R.drawable.share_player);
                    ivCllocet.setImageResource(R.drawable.playerbackground_white);
                } else {
                    // In the usual case, the number texts take the team colour, and the header
                    // backgrounds set further down use the same value.
                    tvNumber.setTextColor(Color.parseColor(color));
                    tvShirtNumber.setTextColor(Color.parseColor(color));
                    ivCllocet.setImageResource(R.drawable.playerbackground);

                }

            } else {
                color = "#3861b5";
            }


            // The share listener is attached only after a successful reply, so tapping share
            // before then does nothing. playerName and playerId are read at click time, so the
            // share text and link use the reply's values.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMImage appLogo = new UMImage(App.application, R.drawable.shareimg);
                    new ShareUtil.Builder().setActivity(NewPlayerActivity.this)
                            .setTitle("绿茵体育：" + playerName)
                            .setMessage("绿茵体育给你一个全面了解" + playerName + "的机会，不看保证你会后悔!")
                            .setUrl(Constants.CDN_SERVER + "apphtml/newapp/player_details.html?playId=" + playerId + "&source=news&device=android")
                            .setImage(appLogo)
                            .builde()
                            .shareToAll();
                }
            });

            // The dark skin overrides the team colour for all the header backgrounds below. The
            // number texts coloured above keep the team colour.
            if (SkinManager.getInstance().needChangeSkin()) {
                color = "#1b1a1e";
            }
            // Color.parseColor throws on a malformed string, so each colour value taken from the
            // file must be in #RRGGBB or #AARRGGBB form.
            rlHeader.setBackgroundColor(Color.parseColor(color));
            collapsingToolbarLayout.setContentScrimColor(Color.parseColor(color));
            htabToolbar.setBackgroundColor(Color.parseColor(color));
            htabTabs.setBackgroundColor(Color.parseColor(color));
            StatusBarUtil.setColorNoTranslucent(this, Color.parseColor(color));
            // initData3 runs only now, after every field has been filled from the reply, because
            // the fragments are created with those values.
            initData3();
            // This local shadows the field, so Name shows the reply's raw name, even null.
            // tvPlayerName above shows the field, which keeps the intent's name when the reply has
            // none.
            String playerName = playerinfoBean.getPlayerinfo().getPlayName();
            String playerEnglishName = playerinfoBean.getPlayerinfo().getEnglishName();
            Name.setText(playerName);
            tvNumber.setText("号");
            tvEnglishName.setText(playerEnglishName);

            tvShirtNumber.setText(playerinfoBean.getPlayerinfo().getShirtNumber());
            tvWeizhi.setText(positionName);
            teamName.setText(playerinfoBean.getPlayerinfo().getTeamName());

            // The logo URL uses the reply's team id directly rather than the teamId field. It has
            // no error image, so a failed load leaves the view's own drawable.
            Picasso.with(this)
                    .load("https://media.example/app/teamLogo/"
                            + playerinfoBean.getPlayerinfo().getTeamId() + ".png")
                    .into(ivTeamLogo);

            // The head image uses playerId, which the reply's id may have replaced. A failed load
            // shows zhanweitu, and the loaded bitmap passes through CircleTransformation.
            Picasso.with(this)
                    .load("https://media.example/app/player/" + playerId + ".png")
                    .error(R.drawable.zhanweitu)
                    .transform(new CircleTransformation())
                    .into(ivPlayerHead);

            // Three exact position names each pick their own icon. Any other value, including the
            // empty default when the reply has no position, gets pqianfeng.
            if (positionName != null) {
                if ("门将".equals(positionName)) {
                    ivWeizhi.setImageResource(R.drawable.pmenjiang);
                } else if ("后卫".equals(positionName)) {
                    ivWeizhi.setImageResource(R.drawable.phouwei);
                } else if ("前卫".equals(positionName)) {
                    ivWeizhi.setImageResource(R.drawable.pqianwei);
                } else {
                    ivWeizhi.setImageResource(R.drawable.pqianfeng);
                }
            }
        } else {
            StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#3861b5"));
        }
    }


    /**
     * On a network error, the loading overlay is hidden and the status bar turns the default blue.
     * The tabs are never built, so the pager stays empty.
     */
    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#3861b5"));
        columnDetailRlLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Reads color/color.json under external storage into one string, parses it as a flat JSON
     * object and returns the entry for key. A missing key gives #3861b5, and any failure to open,
     * read or parse is printed and gives null. The file is read again on each call, which means
     * twice per successful reply when permission is granted.
     */
    private String readResouseColor(String key) {
        String str = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            File colorFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "color/color.json");
            FileInputStream fis = new FileInputStream(colorFile);
            InputStreamReader inputStreamReader = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line;

            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

            inputStreamReader.close();
            bufferedReader.close();

            String json = stringBuilder.toString();

            Map<String, String> map = new HashMap<>();

            Map<String, String> result = parseData(json);

            str = result.get(key);
            if (str == null) {
                str = "#3861b5";
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Gson maps the text into a Map of strings. A nested object or array makes fromJson throw, and
     * empty text yields a null map that fails on lookup; in both cases the caller catches the
     * exception and returns null.
     */
    private Map<String, String> parseData(String data) {
        GsonBuilder gb = new GsonBuilder();
        Gson g = gb.create();
        return g.fromJson(data, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /**
     * Paired with onPageEnd in onPause so that the analytics library times this screen under the
     * name newPlayerActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("newPlayerActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("newPlayerActivity");
    }


    /**
     * Serves the shared title and fragment lists by index. Both lists must have the same length,
     * because getCount uses the fragment list while getPageTitle indexes the title list.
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

        /**
         * Each instantiated page is shown again in its own transaction, undoing the hide done in
         * destroyItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
            return fragment;
        }

        // Pages are hidden instead of destroyed so their fragments keep their state
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The fragment is taken from the list by position, not from the object argument. The
            // superclass destroyItem is not called, so the fragment stays attached to the manager
            // and is only hidden.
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
        // Cancels the info request so its callback no longer touches the unbound views.
        HttpLoader.cancelRequest(Constants.REQUEST_CODE_DOWN_NEW_PLAYER_INFO);
    }

}
