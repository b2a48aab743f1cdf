/*
 * Loads and shows the header of one amateur match. initView binds the views and calls initParams,
 * which takes the match keys from a serialized LiveDetailBean or, if there is none, from separate
 * intent strings. It then posts those keys to the match-info endpoint. A reply with stat 200 fills
 * the timing fields, the title, logos, date and venue, and routes the period id to one of several
 * state handlers. App bar scroll offsets are passed to whichever pager fragment is current, so
 * that fragment can turn its refresh on or off.
 */
package com.ixmevia.news.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AmatureMatchInfo;
import com.example.sodasoccer.ui.fragment.AleagueFragments.AleagueStateFragment;
import com.example.sodasoccer.ui.fragment.AleagueFragments.ChatRoomFragment;
import com.example.sodasoccer.ui.fragment.AleagueFragments.PlayListFramgent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.ColorListBean;
import com.ixmevia.news.domain.LiveDetailBean;
import com.ixmevia.news.domain.NewsListBean;
import com.ixmevia.news.domain.TipInfoBean;
import com.drarevo.app.loader.CircleTransform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业余比赛详情
 */
public class AmeateurMatchActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * 直播聊天相关信息
     */
    public String live_id;//主播直播间id（socket连接）

    // 转码直播
    protected String matchSorce;

    // 转码比分
    protected String matchSorceDot;

    /**
     * homeId and awayId are set from matchinfo in initMatchInfo, along with the period start times
     * and clock fields below.
     */
    protected String homeId;

    protected String awayId;// 客队id

    //直播阶段
    protected int matchStage;

    //比赛状态
    protected int matchStatus;

    //直播开始时间
    protected long matchStartTime;

    //直播时间
    protected long systermTime;


    //    赛事阶段
    protected String compStage = "";

    //比赛类型
    protected int matchType;

    /**
     * Copied from the live bean's message version; set only when a bean is passed.
     */
    private String liveInfo_messageVersion;

    protected int singletime;

    /**
     * Parsed from the match info's matchstage value; this is separate from matchStage, which comes
     * from the live bean.
     */
    protected int zongjieshu;

    /**
     * Start times of periods one to four; the one for the running period is copied into
     * currentJieKaishi.
     */
    protected long first_time;

    protected long second_time;

    protected long third_time;

    protected long forth_time;

    protected String extra_matchstage;

    protected int extra_singletime;


    /**
     * Server system time from the match info; systermTime holds the live bean's value instead.
     */
    protected long currentTime;

    protected int totalMins;
    ViewPager vp;
    /**
     * Replaced in initParams by the intent's live_dif extra, which is null when that extra is
     * absent.
     */
    private String live_dif = "默认";


    /**
     * 弹幕设置相关信息
     */
    private int danmuColor = Color.parseColor("#0066ff");

    /**
     * These three request keys are filled in initParams from the bean or the intent extras, then
     * sent as matchId, compSeason and compId.
     */
    private String matchid = "";
    private String compSeason = "";
    private String compid = "";

    /**
     * Stays null until a reply with stat 200 and a non-null match info arrives.
     */
    public AmatureMatchInfo.MatchinfoBean matchinfo;

    private TextView tv_title;
    private ImageView iv_home;
    private ImageView iv_away;
    private TextView tv_home;
    private TextView tv_away;
    AppBarLayout appbar;
    private TextView tv_data;
    private TextView tv_location;
    private LiveDetailBean datasBean;
    /**
     * Read from the intent's datas2 to datas4 serializable extras in initParams.
     */
    private List<ColorListBean> datas2;
    private List<TipInfoBean> datas3;
    private List<NewsListBean> datas4;
    /**
     * Display height in pixels, captured in initParams.
     */
    private int screenHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amateur_match;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        appbar = ((AppBarLayout) findViewById(R.id.appbar));
        vp = ((ViewPager) findViewById(R.id.vp));
        iv_home = ((ImageView) findViewById(R.id.iv_home));
        iv_away = ((ImageView) findViewById(R.id.iv_away));
        tv_home = ((TextView) findViewById(R.id.tv_home));
        tv_away = ((TextView) findViewById(R.id.tv_away));
        tv_title = ((TextView) findViewById(com.example.b_common.R.id.tv_title));
        tv_data = ((TextView) findViewById(R.id.tv_data));
        tv_location = ((TextView) findViewById(R.id.tv_location));

        // App bar offsets drive onOffsetChanged, which switches refresh on the current pager
        // fragment.
        appbar.addOnOffsetChangedListener(this);

        initParams();


    }

    private void initParams() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();


        // A LiveDetailBean under datas supplies every key and the clock fields; otherwise the else
        // branch reads only four plain string extras.
        datasBean = (LiveDetailBean) getIntent().getSerializableExtra("datas");
        datas2 = (List<ColorListBean>) getIntent().getSerializableExtra("datas2");
        datas3 = (List<TipInfoBean>) getIntent().getSerializableExtra("datas3");
        datas4 = (List<NewsListBean>) getIntent().getSerializableExtra("datas4");

        live_dif = getIntent().getStringExtra("live_dif");


        if (datasBean != null) {
            // live_id is the bean's id as text; for example, id 42 becomes "42".
            live_id = String.valueOf(datasBean.getId());
            matchid = datasBean.getMatchId();
            compSeason = datasBean.getCompSeason();
            compid = datasBean.getCompId();

            compStage = datasBean.getCompStage();// 赛制

            liveInfo_messageVersion = datasBean.getvVersion();

            matchStage = ConstantUtils.parseInt(datasBean.getMatchStage());

            matchStatus = ConstantUtils.parseInt(datasBean.getMatchStatus());// 比赛状态

            matchStartTime = ConstantUtils.parseLong(datasBean.getMatchStartTime());

            systermTime = ConstantUtils.parseLong(datasBean.getSystemTime());

            matchSorce = datasBean.getMatchSorce();

            matchType = ConstantUtils.parseInt(datasBean.getMatchType());

            matchSorceDot = datasBean.getMatchSorceDot();

            // Only a non-empty color string is passed on, and changeDanmuColor still checks its
            // format before parsing it.
            if (!TextUtils.isEmpty(datasBean.getCurrColor())) {

                changeDanmuColor(datasBean.getCurrColor());
            }

        } else {
            // On this fallback path only the four request keys are set, so the clock and stage
            // fields from the bean keep their defaults.
            matchid = getIntent().getStringExtra("matchid");
            compSeason = getIntent().getStringExtra("compSeason");
            compid = getIntent().getStringExtra("compid");
            compStage = getIntent().getStringExtra("compStage");
        }
        // Runs on both paths, so the request uses whichever keys were found.
        httpRequestMatchInfo();

    }

    private void httpRequestMatchInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", matchid);
        map.put("compId", compid);
        map.put("compSeason", compSeason);
        map.put("compStage", compStage);
        // Posts the four keys as form params, with the request tagged by this activity.
        PostRequest<AmatureMatchInfo> post = OkGo.post(API.URL_AMATEUR+"/amateur/match/getMatchInfo.action");
        post.params(map);
        post.tag(this);
        post.execute(new JsonCallback<AmatureMatchInfo>() {
            @Override
            public void onSuccess(AmatureMatchInfo bean) {
                requestMatchInfoSuccess(bean);
            }

            @Override
            public void onError(int errorCode, String message) {
                // An error only shows its message; the header stays unfilled.
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void requestMatchInfoSuccess(AmatureMatchInfo response) {
        // stat is compared as the string "200"; any other value, or a null match info, leaves the
        // header empty.
        if ("200".equals(response.getStat())) {
            matchinfo = response.getMatchinfo();
            if (matchinfo != null) {
                initMatchInfo();
            }
        }
    }

    private void initMatchInfo() {

        homeId = matchinfo.getHomeId();
        awayId = matchinfo.getAwayId();

        // 第一阶段开始时间
        first_time = ConstantUtils.parseLong(matchinfo.getFirst_time());
        // 第二阶段开始时间
        second_time = ConstantUtils.parseLong(matchinfo.getSecond_time());
        // 第三阶段开始时间
        third_time = ConstantUtils.parseLong(matchinfo.getThird_time());
        // Fourth period start time, used when the period id is 13.
        forth_time = ConstantUtils.parseLong(matchinfo.getForth_time());
        // 当前时间
        currentTime = ConstantUtils.parseLong(matchinfo.getSystem_time());

        // 开赛总时间
        totalMins = ConstantUtils.parseInt(matchinfo.getTotaltime());

        // singletime and zongjieshu come from the info's singletime and matchstage values.
        singletime = ConstantUtils.parseInt(matchinfo.getSingletime());
        zongjieshu = ConstantUtils.parseInt(matchinfo.getMatchstage());

        // 加时赛时间
        extra_singletime = ConstantUtils.parseInt(matchinfo.getExtra_singletime());
        //        第几个加时赛
        extra_matchstage = matchinfo.getExtra_matchstage();



        // The names are joined with no spaces; for example, "A" and "B" give "AvsB".
        tv_title.setText(matchinfo.getHomeName() + "vs" + matchinfo.getAwayName());


        // The logo URL puts the team id into the file name, so id 123 gives logo123.png. If
        // loading fails, the bundled team_logo drawable is shown, cropped to a circle.
        Glide.with(this)
                .load(String.format("http://teamlogos.example/team/logo%s.png", matchinfo.getHomeId()))
                .centerCrop().error(R.drawable.team_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new CircleTransform(mActivity)).into(iv_home);

        Glide.with(this)
                .load(String.format("http://teamlogos.example/team/logo%s.png", matchinfo.getAwayId()))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.drawable.team_logo)
                .transform(new CircleTransform(mActivity)).into(iv_away);

        tv_home.setText(matchinfo.getHomeName());
        tv_away.setText(matchinfo.getAwayName());

        // Date and weekday are separated by one space.
        tv_data.setText(matchinfo.getDate() + " " + matchinfo.getWeek());

        tv_location.setText(matchinfo.getStadName());

        // The activity itself is the click listener for both logos.
        iv_home.setOnClickListener(this);
        iv_away.setOnClickListener(this);

        // The period id picks the state: 1 is not started; 3, 5, 6 and 7 are a break; 2, 4, 12 and
        // 13 are periods one to four; 9 and 10 are postponed or cancelled; 8 is finished; any
        // other value is unknown.
        int state = ConstantUtils.parseInt(matchinfo.getPeriodId());

        if (state == 1) {
            notStart();
            //            未开始状态

        } else if (state == 5 || state == 6 || state == 7
               || state == 3) {//比赛中场

            midRest();

            //            中场休息

        } else if (state == 2 || state == 4
                || state == 12 || state == 13) {

            // Maps the period id to its number and start time before matching() runs; for example,
            // 12 sets currentJie to 3 and currentJieKaishi to third_time.
            if (state == 2) {
                currentJie = 1;
                currentJieKaishi = first_time;
            } else if (state == 4) {

                currentJie = 2;
                currentJieKaishi = second_time;
            } else if (state == 12) {
                currentJie = 3;
                currentJieKaishi = third_time;
            } else if (state == 13) {
                currentJie = 4;
                currentJieKaishi = forth_time;
            }
            //            进行中
            matching();
            //            进行中1 2 3 4 四节

        } else if (state == 9 || state == 10) {

            matchPutOff();
            //            延赛或者取消

        } else if (state == 8) {
            //            完赛


            matchEnd();


        } else {


            DontKonwState();

        }
    }

    private void DontKonwState() {

    }

    private void startIng() {

    }

    private void matchPutOff() {

    }

    private void matchEnd() {


    }

    private void matching() {


    }


    private void midRest() {

    }

    private void notStart() {

    }

    // 第几节
    int currentJie = 1;
    // 当前节开始时间
    long currentJieKaishi = 0;


    /**
     * 更改弹幕颜色
     *
     * @param colorValue
     */
    private void changeDanmuColor(String colorValue) {
        // Color.parseColor throws on a malformed string, so the value is parsed only after
        // checkColor accepts it; otherwise the default blue stays.
        if (ConstantUtils.checkColor(colorValue)) {
            danmuColor = Color.parseColor(colorValue.trim());
        }
    }



    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Fragment fragment = null;
        // A missing adapter, or one that is not a FragmentPagerAdapter, ends in the catch, which
        // ignores it.
        try {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) vp.getAdapter();
            // On a FragmentPagerAdapter, instantiateItem returns the fragment already attached for
            // the current position if there is one.
            fragment = (Fragment) adapter.instantiateItem(vp, vp.getCurrentItem());
            // verticalOffset is 0 only when the app bar is fully expanded, so each supported
            // fragment gets true there and false once the bar scrolls.
            if (fragment instanceof ChatRoomFragment) {
                ((ChatRoomFragment)fragment).isRefresh(verticalOffset == 0);
            }else if (fragment instanceof AleagueStateFragment) {
                ((AleagueStateFragment)fragment).isRefresh(verticalOffset == 0);
            }else if (fragment instanceof PlayListFramgent) {
                ((PlayListFramgent)fragment).isRefresh(verticalOffset == 0);
            }
        } catch (Exception e) {
            
        }

    }
}
