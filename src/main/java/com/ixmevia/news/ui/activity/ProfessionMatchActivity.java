/*
 * Shows one match's detail screen: a collapsing header with teams, venue, score or countdown, and
 * four tabs that each load a web page for the same match. initView reads the match ids and a
 * period code from the launching Intent, builds the tabs and the pager, and picks the starting
 * tab; initData reads those ids, so it relies on initView having run first. Each successful
 * response goes to initMatchInfo. The first one fills the static header and starts a handler loop
 * that repeats the request every REFRESH_INTERVAL_MS; later ones redraw the score area by period
 * code until the match ends. matchinfo, liveTs and jijin hold the latest response data shared by
 * the header, the live/highlights dialog and sharing.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.NewTeamActivity;
import com.example.sodasoccer.ui.widget.Entity.TabEntity;
import com.example.sodasoccer.ui.widget.RoundProgressBar;
import com.example.sodasoccer.utils.DateUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.BaseWebFragment;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.interfaces.AppBarStateChangeListener;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.ProfessionMatchBean;
import com.ixmevia.news.domain.ShareBean;
import com.ixmevia.news.ui.adapter.ChooseLiveRootAdapter;
import com.example.sodasoccer.utils.LogUtils;
import com.drarevo.widget.dialog.XDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/professionMatch")
public class ProfessionMatchActivity extends BaseActivity {
    /**
     * Handler message codes: MSG_REFRESHMATCHINFO drives the polling loop, MSG_CHUTDOWN drives the
     * once-per-second countdown.
     */
    public static final int  MSG_REFRESHMATCHINFO=0;
    public static final int MSG_CHUTDOWN=1;
    /**
     * Delay between polling requests, in milliseconds, so an in-progress match is refetched every
     * 5 seconds.
     */
    public static final int REFRESH_INTERVAL_MS=5000;
    /**
     * These names are both the Intent extra keys read in initView and the request parameter names
     * sent in initData.
     */
    public static final String PARAM_MATCHID="matchId";
    public static final String PARAM_COMPID="compId";
    public static final String PARAM_COMPSEASON="compSeason";
    public static final String PARAM_TABPOSITION="tabPosition";
    private CommonTabLayout mCommontablayout;
    private ViewPager mViewPager;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView tv_title;
    private TextView tv_data;
    private TextView tv_location;

    private TextView tv_home;
    private TextView tv_away;
    private TextView tv_startTime;
    private ImageView iv_jijin;
    private TextView tv_mins;
    private TextView tv_daotime;
    private TextView tv_tishi;
    private TextView tv_tishi2;
    private ImageView iv_home;
    private ImageView iv_away;
    private ImageView iv_statium;
    private RoundProgressBar rpb;
    private TextView tv_stage1;
    private TextView tv_stage2;
    private TextView tv_first_round;
    private TextView tv_second_round;
    public int tabPosition=0;
    private LinearLayout ll_container4;
    private XDialog xDialog;
    private String compId;
    private String compSeason;
    private String matchId;
    private ProfessionMatchBean professionMatchBean;
    /**
     * List shown in the choose-live dialog; set only by showLiveRoot, and read by the adapter and
     * by the item click handler.
     */
    List<ProfessionMatchBean.JijinBean> jijin;


    /**
     * Countdown formats; initDaojishi picks one by the first element DateUtils.transForDate
     * returns ("3" uses format1, "2" format2, "1" format3, "0" format4).
     */
    String format1 ="%s天 %s时 %s分";
    String format2 ="%s时 %s分 %s秒";
    String  format3 ="%s分 %s秒";
    String  format4 ="%s秒";
    /**
     * Stays null until the first successful response; initMatchInfo uses that null to tell the
     * first load from a refresh.
     */
    ProfessionMatchBean.MatchinfoBean matchinfo;
    private ProfessionMatchBean.LiveTsBean liveTs;

    /**
     * Titles, URL templates and both icon arrays are parallel: index i of each describes the same
     * tab, so they must keep the same length and order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"前瞻", "阵容","直播", "赛况"};
    /**
     * Each template takes matchId, compId and compSeason in that order; initViewPager overwrites
     * these entries in place with the formatted URLs.
     */
    private String[] mWebUrls = {
            API.URL_H5+"/newhtml/qianzhan.html?matchId=%s&compId=%s&compSeason=%s",
            API.URL_H5+"/newhtml/zhenrong.html?matchId=%s&compId=%s&compSeason=%s",
            API.URL_H5+"/newhtml/zhibo.html?matchId=%s&compId=%s&compSeason=%s",
            API.URL_H5+"/newhtml/saikuang.html?matchId=%s&compId=%s&compSeason=%s"};
    private int[] mIconUnselectIds = {
            R.drawable.prospect1_unselect, R.drawable.lineup_unselect,R.drawable.live_unselect,R.drawable.status1_unselect};
    private int[] mIconSelectIds = {
            R.drawable.prospect1_select, R.drawable.lineup_select,R.drawable.live_select,R.drawable.status1_select};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professionmatch;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra named tabPosition carries a match period code, not a tab index; it is mapped
        // to a tab below, and if it is missing or empty the first tab stays selected.
        String periodId = getIntent().getStringExtra(PARAM_TABPOSITION);
        if(!TextUtils.isEmpty(periodId)){
            // Codes "8" and "10" open the last tab, "1" and "9" open the first, and any other
            // non-empty code opens the third; for example "4" gives tabPosition 2.
            if("8".equals(periodId)||"10".equals(periodId)){
                tabPosition=3;
            }else if("1".equals(periodId)||"9".equals(periodId)){
                tabPosition=0;
            }else{
                tabPosition=2;
            }

        }
        // Missing extras leave these null, and the null values still flow into the request
        // parameters and the tab URLs.
        matchId=getIntent().getStringExtra(PARAM_MATCHID);
        compId= getIntent().getStringExtra(PARAM_COMPID);
        compSeason =getIntent().getStringExtra(PARAM_COMPSEASON);
        //绑定控件
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mCommontablayout = (CommonTabLayout) findViewById(R.id.commontablayout);
        // The toolbar title comes from another module's R class and is only shown once the app bar
        // is fully collapsed.
        tv_title = (TextView) findViewById(com.example.b_common.R.id.tv_title);//toolbar上的标题
        tv_data = (TextView) findViewById(R.id.tv_data);
        tv_location = (TextView) findViewById(R.id.tv_location);
        iv_home = (ImageView) findViewById(R.id.iv_home);
        iv_away = (ImageView) findViewById(R.id.iv_away);
        iv_statium = (ImageView) findViewById(R.id.iv_head);
        iv_jijin = (ImageView) findViewById(R.id.iv_jijin);
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_away = (TextView) findViewById(R.id.tv_away);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_daotime = (TextView) findViewById(R.id.tv_daotime);
        tv_mins = (TextView) findViewById(R.id.tv_mins);
        tv_tishi2 = (TextView) findViewById(R.id.tv_tishi2);
        tv_stage1 = (TextView) findViewById(R.id.tv_stage1);
        tv_stage2 = (TextView) findViewById(R.id.tv_stage2);
        tv_first_round = (TextView) findViewById(R.id.tv_first_round);
        tv_second_round = (TextView) findViewById(R.id.tv_second_round);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_shushare).setOnClickListener(this);
        iv_home.setOnClickListener(this);
        iv_away.setOnClickListener(this);
        iv_jijin.setOnClickListener(this);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the COLLAPSED state shows the title; expanded and in-between states hide
                // it, so it does not duplicate the team names in the header.
                if (state == State.COLLAPSED) {
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.INVISIBLE);
                }
            }
        });
        rpb = (RoundProgressBar) findViewById(R.id.rpb);
        ll_container4 = (LinearLayout) findViewById(R.id.ll_container4);


        //初始化
        initTabLayout();
        initViewPager();
    }

    @Override
    protected void initData() {
        super.initData();
        HttpParams params = new HttpParams();
        params.put(PARAM_MATCHID, matchId);
        params.put(PARAM_COMPID,compId);
        params.put(PARAM_COMPSEASON,compSeason);
        // tag(this) ties the request to this activity so onDestroy can cancel it; a failed request
        // is only logged, and on the first load that also means the polling loop never starts.
        OkGo.<ProfessionMatchBean>post(API.URL_AMATEUR+"/genxml/match/getMatchInfo.action").tag(this).params(params)
                .execute(new JsonCallback<ProfessionMatchBean>() {
            @Override
            public void onSuccess(ProfessionMatchBean professionMatchBean) {
                initMatchInfo(professionMatchBean);
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shushare:
                share();
                break;
            case R.id.iv_home:
                // Team taps do nothing until match info has loaded, and do nothing when the
                // response's skipcompId is "1".
                if(matchinfo!=null){
                    if(!"1".equals(professionMatchBean.getSkipcompId())){
                        turnToTeam(matchinfo.getHomeId());
                    }
                }

                break;
            case R.id.iv_away:
                if(matchinfo!=null){
                    if(!"1".equals(professionMatchBean.getSkipcompId())){
                        turnToTeam(matchinfo.getAwayId());
                    }
                }
                break;
            // Opens the live/highlights chooser; showLiveRoot itself checks that liveTs has been
            // loaded.
            case R.id.iv_jijin:
                    showLiveRoot();
                break;
        }
    }

    /**
     * The extra keys, including the spelling "tabPostion", must match what NewTeamActivity reads;
     * tab 1 is passed as its starting tab.
     */
    private void turnToTeam(String teamId) {
        Intent intent = new Intent(this, NewTeamActivity.class);
        intent.putExtra("compid",compId);
        intent.putExtra("teamid",teamId);
        intent.putExtra("tabPostion",1);
        startUI(intent);
    }


    /**
     * Sets the live/highlights icon from the latest response and also stores liveTs, which
     * showLiveRoot later reads; an empty or non-numeric period code (-1) leaves the icon
     * unchanged.
     */
    private void showLiveJijin() {
        int matchPeriodId = getIntFormString(matchinfo.getPeriodId());
        if(matchPeriodId !=-1){
            liveTs = professionMatchBean.getLiveTs();
            if(liveTs !=null){
                // Read into a local list, so the jijin field used by the dialog is not changed
                // here.
                List<ProfessionMatchBean.JijinBean> jijin = liveTs.getJijin();
                if(jijin !=null && !jijin.isEmpty()){
                    // The highlights list is offered only for period 8, the finished state; the
                    // live list below only for any other period, so for period 8 the icon shows
                    // the highlights image.
                    if(matchPeriodId ==8){
                        iv_jijin.setVisibility(View.VISIBLE);
                        iv_jijin.setImageResource(R.drawable.jijin);
                    }
                }
                List<ProfessionMatchBean.JijinBean> zhibo = liveTs.getZhibo();
                if(zhibo !=null && !zhibo.isEmpty()){
                    if(matchPeriodId !=8){//已结束的比赛不再显示"正在直播"
                        iv_jijin.setVisibility(View.VISIBLE);
                        iv_jijin.setImageResource(R.drawable.zhibo2);
                    }
                }
            }else{
                iv_jijin.setVisibility(View.GONE);
            }


        }


    }

    /**
     * Chooses which list the dialog shows with the same rules as showLiveJijin: highlights for
     * period 8, live streams otherwise. If neither applies, jijin keeps the list chosen on an
     * earlier tap, or stays null and no dialog opens.
     */
    private void showLiveRoot() {
        if(liveTs !=null){
            int matchPeriodId = getIntFormString(matchinfo.getPeriodId());
            if(matchPeriodId !=-1){
                if(liveTs.getJijin() !=null && !liveTs.getJijin().isEmpty()){
                    if(matchPeriodId ==8){
                        jijin = liveTs.getJijin();
                    }
                }
                if(liveTs.getZhibo() !=null && !liveTs.getZhibo().isEmpty()){
                    if(matchPeriodId !=8){
                        jijin = liveTs.getZhibo();
                    }
                }
                if(jijin !=null){
                    showChooseLiveDialog();
                }
            }

        }
    }

    private void showChooseLiveDialog() {
        // A new dialog is built on each tap, with its content filled by initDialogView through the
        // view listener.
        xDialog = new XDialog();
        xDialog.setLayoutId(R.layout.dialog_choose_liveroot)
                        .setDimAmount(0.7f)
                        .setViewListener(new XDialog.ViewListener() {
                            @Override
                            public void initView(View view) {
                                initDialogView(view);
                            }
                        }).show(getSupportFragmentManager());
    }

    private void initDialogView(View view) {
        ImageView ib_close = (ImageView) view.findViewById(R.id.ib_close);

        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭dialog
                if(xDialog!=null&&xDialog.isVisible()){
                    xDialog.dismiss();
                }
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter is built from jijin, and the click handler indexes the same list, so
        // position maps straight to the tapped entry.
        ChooseLiveRootAdapter adapter = new ChooseLiveRootAdapter(jijin);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent startIntent = new Intent(ProfessionMatchActivity.this, BaseWebActivity.class);
                startIntent.putExtra("key_webview_url",jijin.get(position).getVideourl());
                // The web page title is "home" + "vs" + "away", for example "AvsB", with no
                // spaces.
                startIntent.putExtra("key_webview_title",matchinfo.getHomeName()+"vs"+matchinfo.getAwayName());
                startUI(startIntent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing until match info has loaded; otherwise builds one ShareBean per SHARE_MEDIA
     * target and hands all of them to ShareUtil.
     */
    private void share() {
        if(matchinfo!=null){
            String homeName = matchinfo.getHomeName();
            String awayName = matchinfo.getAwayName();
            // The shared link carries the loaded match's own ids, not the ones from the Intent.
            String shareUrl = Constants.H5_NOMAl+"match.html?matchId="+matchinfo.getMatchId()+"&compId="
                    +matchinfo.getCompId()+"&compSeason="+matchinfo.getCompSeason();
            UMImage shareimg = new UMImage(this, R.drawable.shareimg);
            com.example.sodasoccer.utils.LogUtils.e("test","awayName==============>"+awayName+"homeName=================>"+homeName);
            Map<SHARE_MEDIA,ShareBean> shareMap = new HashMap<>();
            // The WEIXIN and QQ entries use a short "live match" title, while WEIXIN_CIRCLE, SINA
            // and QZONE repeat the description text as their title.
            shareMap.put( SHARE_MEDIA.WEIXIN,new ShareBean( SHARE_MEDIA.WEIXIN,"比赛直播："+homeName+"vs"+awayName,//title
                    "示例体育提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",//description
                    shareimg,//thumbImage
                    shareUrl//shareUrl
                    ));
            shareMap.put( SHARE_MEDIA.WEIXIN_CIRCLE,new ShareBean( SHARE_MEDIA.WEIXIN_CIRCLE,"示例体育提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",//title
                    "示例体育提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",//description
                    shareimg,//thumbImage
                    shareUrl//shareUrl
            ));
            shareMap.put( SHARE_MEDIA.SINA,new ShareBean( SHARE_MEDIA.SINA,"示例体育提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",//title
                    "示例体育提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",//description
                    shareimg,//thumbImage
                    shareUrl//shareUrl
            ));
            shareMap.put( SHARE_MEDIA.QQ,new ShareBean( SHARE_MEDIA.QQ,"比赛直播："+homeName+"vs"+awayName,//title
                    "示例体育提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",//description
                    shareimg,//thumbImage
                    shareUrl//shareUrl
            ));
            shareMap.put( SHARE_MEDIA.QZONE,new ShareBean( SHARE_MEDIA.QZONE,"示例体育提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",//title
                    "示例体育提供"+homeName+"vs"+awayName+"赛前、赛中和赛后的详细数据,戳进来看吧!",//description
                    shareimg,//thumbImage
                    shareUrl//shareUrl
            ));

            ShareUtil shareUtil = new ShareUtil.Builder().setActivity(this).setShareMap(shareMap).builde();
            shareUtil.shareToAll();
        }
    }

    private void initMatchInfo(ProfessionMatchBean professionmatchbean) {
        // The bean is stored even when stat is not "200", so onClick and the live checks always
        // read the latest response, while the views are only updated for a "200" response.
        professionMatchBean=professionmatchbean;
            if("200".equals(professionmatchbean.getStat())){
                if(professionmatchbean.getMatchinfo()!=null){
                    // First load: fills the parts of the header that do not change, reports task 8
                    // to TaskCenterManager (once per screen, as this branch runs only once), and
                    // starts the polling loop.
                    if(matchinfo==null){
                        TaskCenterManager.postTask(8);//访问比赛信息界面
                        matchinfo = professionmatchbean.getMatchinfo();
                        tv_title.setText(matchinfo.getHomeName()+"vs"+matchinfo.getAwayName());
                        tv_data.setText(matchinfo.getDate()+" "+matchinfo.getWeek());
                        tv_location.setText(matchinfo.getStadName());
                        // Team logos are fetched by team id and fall back to a default logo; the
                        // stadium image is also keyed by the home team id.
                        Glide.with(this).load(String.format("https://assets.example/app/teamLogo/%s.png",
                                matchinfo.getHomeId())).error(R.drawable.team_logo).into(iv_home);
                        Glide.with(this).load(String.format("https://assets.example/app/teamLogo/%s.png",
                                matchinfo.getAwayId())).error(R.drawable.team_logo).into(iv_away);
                        Glide.with(this).load(String.format("http://assets.example/app/stadium/%s.png",
                                matchinfo.getHomeId()))
                                .placeholder(R.drawable.stadiumbig2).error(R.drawable.stadiumbig2).into(iv_statium);
                        tv_home.setText(matchinfo.getHomeName());
                        tv_away.setText(matchinfo.getAwayName());
                        // Starts polling at once, so a second request follows right away; that
                        // response takes the refresh branch, which is what first fills the score
                        // area for a match already under way or finished.
                        mHandler.sendEmptyMessage(MSG_REFRESHMATCHINFO);
                        int matchPeriodId = getIntFormString(matchinfo.getPeriodId());
                        // On the first load only period 1, not yet started, is handled here, by
                        // starting the countdown.
                        switch (matchPeriodId){
                            case 1://没开始
                                notStart();
                                break;
                        }

                    }else{
                        matchinfo = professionmatchbean.getMatchinfo();
                        int matchPeriodId = getIntFormString(matchinfo.getPeriodId());
                        // An empty or non-numeric period code stops the refresh here, skipping the
                        // live icon and the aggregate score lines as well.
                        if(matchPeriodId ==-1){
                            return;
                        }else{
                            // Periods 2, 4, 12 and 13 are treated as play in progress; 3, 5, 6 and
                            // 7 as a break; 8 as finished; any other code changes only the live
                            // icon and aggregate lines below.
                            switch (matchPeriodId){
                                case 2://上半场中
                                case 4://下半场
                                case 12://加时上半场中
                                case 13://加时下半场中
                                    startIng();
                                    break;
                                case 3://半场
                                case 5:
                                case 6://点球
                                case 7://加时中
                                    midRest();
                                    break;
                                case 8://结束
                                    matchEnd();
                                    break;
                            }
                        }
                    }
                    showLiveJijin();
                    // The first-leg and two-leg totals show only when both sides' values are
                    // present; either line makes the container visible, and it is not hidden again
                    // here.
                    if(!TextUtils.isEmpty(matchinfo.getHomeScoreFirst())&&!TextUtils.isEmpty(matchinfo.getAwayScoreFirst())){
                        ll_container4.setVisibility(View.VISIBLE);
                        tv_first_round.setText("首回合"+" "+matchinfo.getHomeScoreFirst()+":"+matchinfo.getAwayScoreFirst());
                    }
                    if(!TextUtils.isEmpty(matchinfo.getHomeScoreTotal())&&!TextUtils.isEmpty(matchinfo.getAwayScoreTotal())){
                        ll_container4.setVisibility(View.VISIBLE);
                        tv_second_round.setText("两回合"+" "+matchinfo.getHomeScoreTotal()+":"+matchinfo.getAwayScoreTotal());
                    }
                }
            }



    }


    /**
     * Cancels any countdown still running, shows the current score, and fills the round progress
     * bar with the match minute.
     */
    private void startIng() {
        mHandler.removeMessages(MSG_CHUTDOWN);
        tv_tishi2.setText("");
        tv_startTime.setText(matchinfo.getHomeScore()+" : "+matchinfo.getAwayScore());
        //显示什么
        showOrHide(1);
        // The absolute value is taken, so a negative parsed minute still shows as a positive
        // count.
        int currentMin = Math.abs(getIntFormString(matchinfo.getMatchTime()));
        //显示进度条和分钟数
        int totalTime = "2".equals(matchinfo.getPeriodId())||"4".equals(matchinfo.getPeriodId())?90:120;
        rpb.setProgress(currentMin,currentMin,totalTime);
        tv_mins.setText(currentMin+"'");
    }
    private void midRest() {
        //显示什么
        showOrHide(2);
        tv_tishi.setText(matchinfo.getCompName()+matchinfo.getRound1());
        tv_daotime.setText(matchinfo.getPeriod());

        // Period 3 shows the half-time score, while periods 5, 6 and 7 show the running full
        // score.
        if(getIntFormString(matchinfo.getPeriodId())==3){
            tv_startTime.setText(matchinfo.getHomeHalfScore()+":"+matchinfo.getAwayHalfScore());
        }else{
            tv_startTime.setText(matchinfo.getHomeScore()+":"+matchinfo.getAwayScore());
        }

    }
    /**
     * Removing the pending refresh message ends polling, so once the end period arrives no further
     * requests are made; a request already sent can still arrive and run this again.
     */
    private void matchEnd() {
        mHandler.removeMessages(MSG_REFRESHMATCHINFO);
        //显示什么
        showOrHide(4);
        tv_tishi.setText(matchinfo.getCompName()+matchinfo.getRound1());
        // Four layouts: with both extra-time and penalty scores, penalties go in the main slot and
        // extra time on the second stage line; with only extra time or only penalties, that score
        // goes in the main slot; with neither, the main slot shows the full-time score and the
        // lower line only the half-time score.
        if(!TextUtils.isEmpty(matchinfo.getHomeExtra())&&!TextUtils.isEmpty(matchinfo.getAwayExtra())){
            if(!TextUtils.isEmpty(matchinfo.getHomePenalty())&&!TextUtils.isEmpty(matchinfo.getAwayPenalty())){
                tv_stage1.setText("点球"+" ");
                tv_daotime.setText(matchinfo.getHomePenalty()+":"+matchinfo.getAwayPenalty());
                tv_stage2.setText("加时"+" "+matchinfo.getHomeExtra()+":"+matchinfo.getAwayExtra());
                tv_startTime.setText("半场" +" "+matchinfo.getHomeHalfScore()+":"+matchinfo.getAwayHalfScore()
                        +" "+"全场"+" "+matchinfo.getHomeScore()+":"+matchinfo.getAwayScore());
            }else{
                tv_stage1.setText("加时"+" ");
                tv_daotime.setText(matchinfo.getHomeExtra()+":"+matchinfo.getAwayExtra());
                tv_startTime.setText("半场" +" "+matchinfo.getHomeHalfScore()+":"+matchinfo.getAwayHalfScore()
                        +" "+"全场"+" "+matchinfo.getHomeScore()+":"+matchinfo.getAwayScore());
            }

        }else{
            if(!TextUtils.isEmpty(matchinfo.getHomePenalty())&&!TextUtils.isEmpty(matchinfo.getAwayPenalty())){
                tv_stage1.setText("点球"+" ");
                tv_daotime.setText(matchinfo.getHomePenalty()+":"+matchinfo.getAwayPenalty());
                tv_startTime.setText("半场" +" "+matchinfo.getHomeHalfScore()+":"+matchinfo.getAwayHalfScore()
                        +" "+"全场"+" "+matchinfo.getHomeScore()+":"+matchinfo.getAwayScore());
            }else{
                tv_daotime.setText(matchinfo.getHomeScore()+":"+matchinfo.getAwayScore());
                tv_startTime.setText("半场" +" "+matchinfo.getHomeHalfScore()+":"+matchinfo.getAwayHalfScore());
            }
        }





    }
    /**
     * Seeds the local clock from the server's system time, not the device clock, then starts the
     * countdown ticks.
     */
    private void notStart() {
        //显示什么
        tv_tishi.setText("距比赛开始");
        tv_startTime.setText(matchinfo.getTime());
        nowTime = professionMatchBean.getSystem_time();
        mHandler.sendEmptyMessage(MSG_CHUTDOWN);
    }
    /**
     * Local clock in milliseconds, advanced by 1000 on each countdown tick.
     */
    long nowTime = 0l;
    /**
     * One countdown tick. For example, with nowTime 10000 and a start stamp of 13000, ticks move
     * it to 11000 and 12000 and show the time left; the third tick reaches 13000, shows the
     * started text and stops the countdown.
     */
    private void initDaojishi() {
        nowTime+=1000;//每次走1秒
        long   matchStartTime = 0;
        // An empty start stamp counts as 0, so the first tick already reaches it and stops the
        // countdown.
        if(!TextUtils.isEmpty(matchinfo.getTimeStemp())){
            matchStartTime = Long.parseLong(matchinfo.getTimeStemp());
        }
        if( nowTime>=matchStartTime){
            tv_daotime.setText("比赛进行中");
            mHandler.removeMessages(MSG_CHUTDOWN);
        }
        else{
            String[] strings = DateUtils.transForDate(matchStartTime,nowTime);
            String message="";
            // A null result skips the text update but still schedules the next tick.
            if(strings!=null){
                if("3".equals(strings[0])){
                    message = String.format(format1, strings[1], strings[2], strings[3]);
                    tv_daotime.setText(String.format(format1, strings[1], strings[2], strings[3]));
                }else if("2".equals(strings[0])){
                    message = String.format(format2, strings[1], strings[2], strings[3]);
                    tv_daotime.setText(String.format(format2, strings[1], strings[2], strings[3]));

                }else if("1".equals(strings[0])){
                    message = String.format(format3, strings[1], strings[2]);
                    tv_daotime.setText(String.format(format3, strings[1], strings[2]));

                }else if("0".equals(strings[0])){
                    message = String.format(format4, strings[2]);
                    tv_daotime.setText(String.format(format4, strings[2]));
                }
            }
            // Each tick schedules the next one, one second later, until the start time is reached,
            // startIng removes it, or onDestroy clears the handler.
            mHandler.sendEmptyMessageDelayed(MSG_CHUTDOWN,1000);

            com.example.sodasoccer.utils.LogUtils.e("test",message);
        }

    }
    /**
     * Switches the header between its display modes: 1 play in progress, 2 break, 3 not started, 4
     * finished; startIng, midRest and matchEnd pass 1, 2 and 4.
     */
    public void showOrHide(int type){
        switch (type){
            case 1://进行中
                tv_tishi.setVisibility(View.INVISIBLE);
                tv_daotime.setVisibility(View.INVISIBLE);
                tv_daotime.setVisibility(View.INVISIBLE);
                rpb.setVisibility(View.VISIBLE);
                tv_mins.setVisibility(View.VISIBLE);
                tv_tishi2.setVisibility(View.GONE);
                break;
            case 2://半场
                tv_tishi.setVisibility(View.VISIBLE);
                tv_tishi2.setVisibility(View.GONE);
                tv_daotime.setVisibility(View.VISIBLE);
                tv_daotime.setVisibility(View.VISIBLE);
                rpb.setVisibility(View.INVISIBLE);
                tv_mins.setVisibility(View.INVISIBLE);
                break;
            case 3://没开始
                tv_tishi.setVisibility(View.VISIBLE);
                tv_daotime.setVisibility(View.VISIBLE);
                tv_daotime.setVisibility(View.VISIBLE);
                rpb.setVisibility(View.INVISIBLE);
                tv_mins.setVisibility(View.INVISIBLE);
                tv_tishi2.setVisibility(View.VISIBLE);
                tv_tishi2.setText("");
                break;
            case 4://结束
                tv_tishi.setVisibility(View.VISIBLE);
                tv_daotime.setVisibility(View.VISIBLE);
                tv_daotime.setVisibility(View.VISIBLE);
                rpb.setVisibility(View.INVISIBLE);
                tv_mins.setVisibility(View.INVISIBLE);
                tv_tishi2.setVisibility(View.GONE);
                break;
        }
    }

    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            // The same index i is used for the title and both icon arrays, so those arrays must be
            // at least as long as mTitles.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],mIconUnselectIds[i]));
        }
        mCommontablayout.setTabData(mTabEntities);
        mCommontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The bounds check keeps a tab without a matching page from moving the pager.
                if(mWebUrls.length>position){
                    mViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Formats each template once with the match ids and stores the result back, so calling this
     * again would append userId a second time.
     */
    private void initViewPager() {
        for (int i = 0; i < mWebUrls.length; i++) {
            String url=String.format(mWebUrls[i],matchId,compId,compSeason);
            // For example, with App.id 57 the URL gains "&userId=57"; values of 1 or less add
            // nothing.
            if(App.id>1)url+="&userId="+App.id;//如果用户已经登录，合并userId参数
            mWebUrls[i]=url;
        }
        // The state pager adapter builds a new web fragment for a position whenever that page is
        // needed, always from the stored URL.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return BaseWebFragment.newInstance(mWebUrls[position]);
            }
            @Override
            public int getCount() {
                return mWebUrls.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step with swipes; together with onTabSelect this gives
                // two-way sync between tabs and pages.
                mCommontablayout.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setCurrentItem(tabPosition);
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESHMATCHINFO:
                    // Each refresh reposts the request and schedules the next one, so the loop
                    // runs until matchEnd removes the message or onDestroy clears the handler.
                    initData();//重新请求接口数据更新界面
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESHMATCHINFO,REFRESH_INTERVAL_MS);
                    break;
                case MSG_CHUTDOWN:
                    initDaojishi();
                    break;
            }
        }
    };
    /**
     * Returns -1 for null, empty or non-numeric text, and callers treat -1 as an unknown period;
     * "08" gives 8, while " 8" gives -1 because parseInt does not trim spaces.
     */
    public int getIntFormString(String text){
       int targetValue=-1;
        if(TextUtils.isEmpty(text))return targetValue;
        try{
            targetValue = Integer.parseInt(text);
        }catch (Exception e){
        }
       return targetValue;
    }
    /**
     * Same rule as getIntFormString, but for long values: null, empty or unparseable text gives
     * -1.
     */
    public long getLongFormString(String systemTime){
        long targetValue=-1;
        if(TextUtils.isEmpty(systemTime))return targetValue;
        try{
            targetValue = Long.parseLong(systemTime);
        }catch (Exception e){
        }

        return targetValue;

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears both the polling and countdown messages so no tick or refetch runs after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Cancels the requests tagged with this activity in initData.
        OkGo.getInstance().cancelTag(this);
    }
}
