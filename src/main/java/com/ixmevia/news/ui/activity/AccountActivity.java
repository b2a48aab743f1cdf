/*
 * Shows the signed-in user's account page: profile header, balances, badge counts and a menu of
 * entries that open other screens, or a sign-in prompt when no user id above 1 is set. initView
 * binds views and registers this activity as the one click and scroll listener. Each onResume runs
 * updateUserInfo, which draws cached UserInfo first and then starts two OkGo requests tagged with
 * this activity. The profile request replaces the stored user and the server time; the badge
 * request fills counters that onClick forwards to the notification and settings screens.
 * onScrollChange fades the title bar in over the first 150dp of scroll, and onDestroy cancels the
 * tagged requests.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ReplyMineResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.AdviceActivity;
import com.example.sodasoccer.ui.activity.BindPhoneActivity;
import com.example.sodasoccer.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ScreenBrightnessTool;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.UserLogin;
import com.ixmevia.news.event.NightEvent;
import com.ixmevia.news.ui.widget.AccountItemView;
import com.ixmevia.news.ui.widget.AutofitTextView;
import com.ixmevia.news.ui.widget.business.LevelTextView;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.DateUtils;
import com.drarevo.utils.StringUtils;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for every menu view and as the scroll listener of the page's
 * NestedScrollView, so both callbacks branch on the view id or the scroll offset.
 */
public class AccountActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener {

    private static final int REQUESTCODE_LOTTERY = 0;
    private ImageView mIvIcon;
    private TextView tv_fans, tv_gz, tv_signin, tv_name, tv_zan, tv_time;
    private AutofitTextView tv_money, tv_gold, tv_integral;
    private AccountItemView mAivNotice, mAivMessage, mAivSetting, mAivTestApi, mAivPublish, mAivNight, mAivAnchorLive, mAivMyLive, mAivRw, mAivCollect;
    private LinearLayout mLayoutNotLogin, mLayoutUnbindPhone;
    private LinearLayout mClLogin;
    private LevelTextView tv_level;
    private View mStatusView;
    private NestedScrollView mScrollView;
    private LinearLayout mLayoutBar;
    private TextView mTvTitle;
    /**
     * Badge counts from the last user_isCheck response; they stay 0 until it succeeds and are
     * passed on to MyNotificationActivity and NewSettingActivity.
     */
    private int unreadNum, priseNum, isVersinUpdate;
    /**
     * Mirrors whether the night skin is active; read from SkinManager in initView and flipped on
     * each toggle.
     */
    private boolean isNight;
    /**
     * Day counts are measured against this; it starts as the device clock and becomes the server
     * timestamp once getUserDetailById succeeds.
     */
    private long mServiceTime = System.currentTimeMillis();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // KitKat levels (API 19 and 20) get a translucent status bar; Lollipop and later set
        // FLAG_FULLSCREEN and then FLAG_FORCE_NOT_FULLSCREEN on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        mIvIcon = (ImageView) findViewById(R.id.iv_icon);
        mAivNotice = (AccountItemView) findViewById(R.id.aiv_notice);
        mAivPublish = (AccountItemView) findViewById(R.id.aiv_publish);
        mAivMessage = (AccountItemView) findViewById(R.id.aiv_message);
        mAivSetting = (AccountItemView) findViewById(R.id.aiv_setting);
        mAivNight = (AccountItemView) findViewById(R.id.aiv_night);
        mAivAnchorLive = (AccountItemView) findViewById(R.id.aiv_anchor_live);
        mAivMyLive = (AccountItemView) findViewById(R.id.aiv_my_live);
        mAivRw = (AccountItemView) findViewById(R.id.aiv_rw);
        mLayoutNotLogin = (LinearLayout) findViewById(R.id.ll_not_login);
        mClLogin = (LinearLayout) findViewById(R.id.cl_login);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_level = (LevelTextView) findViewById(R.id.tv_level);
        tv_gz = (TextView) findViewById(R.id.tv_gz);
        tv_fans = (TextView) findViewById(R.id.tv_fans);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_money = (AutofitTextView) findViewById(R.id.tv_money);
        tv_gold = (AutofitTextView) findViewById(R.id.tv_gold);
        tv_integral = (AutofitTextView) findViewById(R.id.tv_integral);
        tv_signin = (TextView) findViewById(R.id.tv_signin);
        mStatusView = findViewById(R.id.view_status);
        // The title TextView's id comes from the b_common module's resources, not this app's R.
        mTvTitle = (TextView) findViewById(com.example.b_common.R.id.tv_title);

        // The title, title bar and status strip start fully transparent; onScrollChange raises
        // their alpha as the page scrolls.
        mTvTitle.setAlpha(0f);
        mLayoutUnbindPhone = (LinearLayout) findViewById(R.id.ll_unbind_phone);
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        mLayoutBar = (LinearLayout) findViewById(R.id.layout_titlebar);

        // mutate() gives these views their own drawable state, so the alpha change stays off other
        // views that share the same background.
        mLayoutBar.getBackground().mutate().setAlpha(0);
        mStatusView.getBackground().mutate().setAlpha(0);

        mScrollView.setOnScrollChangeListener(this);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ll_money).setOnClickListener(this);
        mIvIcon.setOnClickListener(this);
        mAivNotice.setOnClickListener(this);
        mLayoutUnbindPhone.setOnClickListener(this);
        findViewById(R.id.aiv_setting).setOnClickListener(this);
        mAivPublish.setOnClickListener(this);
        mAivMessage.setOnClickListener(this);
        mAivSetting.setOnClickListener(this);
        mAivAnchorLive.setOnClickListener(this);
        mAivMyLive.setOnClickListener(this);
        mAivRw.setOnClickListener(this);
        findViewById(R.id.aiv_collect).setOnClickListener(this);
        findViewById(R.id.aiv_feedback).setOnClickListener(this);
        findViewById(R.id.aiv_jf).setOnClickListener(this);
        findViewById(R.id.ll_glod).setOnClickListener(this);
        findViewById(R.id.ll_integral).setOnClickListener(this);
        tv_signin.setOnClickListener(this);
        findViewById(R.id.ib_close).setOnClickListener(this);
        mLayoutNotLogin.setOnClickListener(this);
        tv_level.setOnClickListener(this);
        tv_gz.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        // The night item reports clicks through its right-side view via setRightClickListener, not
        // through a click on the whole row.
        mAivNight.setRightClickListener(this);

        // The switch starts from the skin that is already applied, so it matches the theme the
        // user sees.
        isNight = SkinManager.getInstance().needChangeSkin();
        mAivNight.setRightClicked(isNight);
        // Shows the cached avatar as a circle, with the placeholder both while loading and if the
        // load fails.
        Glide.with(this).load(UserInfo.get().headimgurl)
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .transform(new CircleTransform(this))
                .into(mIvIcon);
        App.umStatistics("L1_", "个人中心");
    }

    private void changeUrl() {
        mAivTestApi = (AccountItemView) findViewById(R.id.aiv_test_api);
        mAivTestApi.setVisibility(View.VISIBLE);
        int urlType = Tcore.getInt("url_type", 1);
        if (urlType == 1) {
            mAivTestApi.setRightClicked(true);
        } else {
            mAivTestApi.setRightClicked(false);
        }
        mAivTestApi.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int urlType = Tcore.getInt("url_type", 1);
                if (urlType == 0) {
                    API.URL = "https://www.news-site.example/port";
                    API.URL_LIVE = getString(R.string.server_url);
                    API.URL_AMATEUR = "https://app.news-site.example/soccerdata-app-test";
                    API.URL_AMATEUR_SL = "http://www.news-site.example";
                    API.URL_H5 = "https://app.news-site.example/apphtmltest";
                    Tcore.saveInt("url_type", 1);
                    mAivTestApi.setRightClicked(true);
                } else if (urlType == 1) {
                    API.URL = "https://app.news-site.example/sodaPort";
                    API.URL_LIVE = "https://video.news-site.example";
                    API.URL_AMATEUR = "https://app.news-site.example/soccerdata-app-stattask";
                    API.URL_AMATEUR_SL = "https://app.news-site.example";
                    API.URL_H5 = "https://app.news-site.example/apphtml";
                    Tcore.saveInt("url_type", 0);
                    mAivTestApi.setRightClicked(false);
                }
            }
        });
    }

    /**
     * The profile is rebuilt on every resume, so a sign-in, sign-out or edit made on another
     * screen shows up when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }

    private void updateUserInfo() {
        // Any id of 1 or below is treated as signed out: the page is reset and no requests are
        // sent.
        if (App.getId() <= 1) {
            clearUI();
            mLayoutNotLogin.setVisibility(View.VISIBLE);
            mClLogin.setVisibility(View.GONE);
            tv_signin.setVisibility(View.GONE);
            mAivAnchorLive.setRightTextVisibility(View.GONE);
        } else {
            // The bind-phone banner is shown only when the stored user has no phone number.
            mLayoutUnbindPhone.setVisibility(StringUtils.isEmpty(UserInfo.get().phone) ? View.VISIBLE : View.GONE);
            mClLogin.setVisibility(View.VISIBLE);
            mLayoutNotLogin.setVisibility(View.GONE);
            tv_signin.setVisibility(View.VISIBLE);
            // Cached data is drawn at once; the two requests after it then refresh the same views
            // when they answer.
            initUserInfo(UserInfo.get());
            httpReqeustUserInfo();
            httpRequestNotReadMessage();
        }
    }

    /**
     * Fetches the unread counters for the current user id; an error is ignored and the badges keep
     * their last values.
     */
    private void httpRequestNotReadMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(App.getId()));
        OkGo.post(API.URL + "/api/v1/user_isCheck")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ReplyMineResponse>() {

                    @Override
                    public void onSuccess(ReplyMineResponse response) {
                        initNotReadTip(response);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                });
    }

    private void initNotReadTip(ReplyMineResponse response) {
        // A null response, null data or an empty list leaves every badge untouched; otherwise only
        // the first element is read.
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            ReplyMineResponse.DataBean dataBean = response.getData().get(0);

            int unInformNum = dataBean.getUnInformNum();
            unreadNum = dataBean.getUnreadNum();
            priseNum = dataBean.getPriseNum();
            isVersinUpdate = dataBean.getIsVersinUpdate();

            // The notice badge shows replies plus likes: for 3 unread and 2 likes it shows "5"; at
            // 0 it turns INVISIBLE and keeps its space in the row.
            mAivNotice.setRightText(unreadNum + priseNum + "");
            mAivNotice.setRightTextVisibility(unreadNum + priseNum > 0 ? View.VISIBLE : View.INVISIBLE);
            mAivSetting.setRightText(isVersinUpdate + "");
            mAivSetting.setRightTextVisibility(isVersinUpdate > 0 ? View.VISIBLE : View.INVISIBLE);
            // The message badge caps its text: 42 shows "42", while 100 or more shows "..".
            mAivMessage.setRightText(unInformNum < 100 ? unInformNum + "" : "..");
            mAivMessage.setRightTextVisibility(unInformNum <= 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Loads the full profile; on success it updates the server time, stores the user through
     * PrefUtils and redraws the header.
     */
    private void httpReqeustUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(App.getId()));
        OkGo.post(API.URL + "/api/user/appuser/getUserDetailById")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<UserLogin>() {

                    @Override
                    public void onSuccess(UserLogin userLogin) {
                        // A missing body or missing obj skips the update and leaves the cached
                        // profile on screen.
                        if (userLogin != null && userLogin.obj != null) {
                            try {
                                // If getT() can't be parsed as a long, the exception is swallowed
                                // before the save and redraw, so nothing from this response is
                                // applied.
                                mServiceTime = Long.valueOf(userLogin.getT());
                                PrefUtils.setUserInfo(userLogin.obj);
                                initUserInfo(userLogin.obj);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                });
    }

    /**
     * Fills every profile view from one UserInfo; it is called first with the cached user and
     * again with the fresh one from the server.
     */
    private void initUserInfo(UserInfo userInfo) {
        Glide.with(this).load(userInfo.headimgurl).transform(new CircleTransform(this)).error(R.drawable.zhanweitu).into(mIvIcon);
        // Only the exact value "Y" counts as signed in today; any other value, null included,
        // shows the sign-in prompt with the arrow icon.
        if ("Y".equals(userInfo.isSign)) {
            tv_signin.setText("今日已签到");
            tv_signin.setCompoundDrawablesWithIntrinsicBounds(null, null, Tcore.getDrawable(R.drawable.tv_drawable_right), null);
        } else {
            tv_signin.setText("签到领金币");
            tv_signin.setCompoundDrawablesWithIntrinsicBounds(null, null, Tcore.getDrawable(R.drawable.ic_right_white_arrow), null);
        }
        tv_name.setText(userInfo.username);
        tv_level.setLevel(userInfo.rank);
        tv_gz.setText("关注 " + userInfo.followersNum);
        tv_fans.setText("粉丝 " + userInfo.fansNum);
        tv_zan.setText("收到" + userInfo.priseNum + "个赞");
        tv_money.setText(StringUtils.keepTwoDecimal(userInfo.earnings));
        tv_gold.setText(userInfo.golacoins);
        tv_integral.setText(userInfo.integral);
        // A liveRank that is null or not numeric throws here, which skips the whole anchor-level
        // badge while the rest of the method still runs.
        try {
            int liveRank = Integer.valueOf(userInfo.liveRank);
            int resLiveLevel;
            // Maps the rank to one of five backgrounds: 17 takes level 2 and 45 takes level 5,
            // while 14 and negative ranks fall through to the final else and also take level 1.
            if (liveRank >= 0 && liveRank < 14) {
                resLiveLevel = R.drawable.bg_live_level_1;
            } else if (liveRank >= 15 && liveRank <= 19) {
                resLiveLevel = R.drawable.bg_live_level_2;
            } else if (liveRank >= 20 && liveRank <= 29) {
                resLiveLevel = R.drawable.bg_live_level_3;
            } else if (liveRank >= 30 && liveRank <= 39) {
                resLiveLevel = R.drawable.bg_live_level_4;
            } else if (liveRank >= 40) {
                resLiveLevel = R.drawable.bg_live_level_5;
            } else {
                resLiveLevel = R.drawable.bg_live_level_1;
            }
            mAivAnchorLive.setRightBackground(resLiveLevel);
            mAivAnchorLive.setRightTextSize(10);
            mAivAnchorLive.setRightGravity(Gravity.CENTER);
            // An empty rank is shown as "0".
            mAivAnchorLive.setRightText(TextUtils.isEmpty(userInfo.liveRank) ? "0"
                    : userInfo.liveRank);
            // The level badge is shown only when isLiveOwner is non-empty and not "N".
            mAivAnchorLive.setRightTextVisibility(!TextUtils.isEmpty(userInfo.isLiveOwner) && !userInfo.isLiveOwner.equals("N") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
        long firstLoginTime = DateUtils.stringToLong(userInfo.firstlogtime, "yyyy-MM-dd HH:mm");
        // Whole days elapsed, rounded down: a first login 90,000,000 ms before the reference time
        // gives 90,000,000 / 86,400,000 = 1 day.
        int days = (int) ((mServiceTime - firstLoginTime) / (1000 * 3600 * 24));
        tv_time.setText("入驻搜达足球" + days + "天");
        mAivRw.setRightText(userInfo.taskNum + "个任务未完成");
        // An empty or "0" task count hides the pending-task text but keeps its space.
        boolean noTask = TextUtils.isEmpty(userInfo.taskNum) || "0".equals(userInfo.taskNum);
        mAivRw.setRightTextVisibility(noTask ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Most entries open their screen only when a login check passes; feedback, settings, close,
     * bind phone and the night toggle act without one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aiv_rw://任务
                if (UserInfo.isLoginSkinUI(this)) {
                    startUI(new Intent(this, TaskActivity.class));
                }
                break;
            case R.id.aiv_jf://积分抽奖
                if (isUserLog(false)) {
                    Intent intent = new Intent(this, LotteryActivity.class);
                    startUI(intent);
                }
                break;
            case R.id.aiv_anchor_live:
                if (UserInfo.isLoginSkinUI(this)) {
                    Intent intent = new Intent(this, LevelActivity.class);
                    intent.putExtra(LevelActivity.LEVE_TYPE, LevelActivity.LIVE_LEVE);
                    startUI(intent);
                }
                break;
            case R.id.aiv_my_live:
                if (UserInfo.isLoginSkinUI(this)) {
                    startUI(new Intent(this, MyLiveActivity.class));
                }
                break;
            case R.id.aiv_publish://我的发表

                if (isUserLog(false)) {
                    enterActivityWithBundle(MyPublishActivity.class, null);
                    App.umStatistics("L2_", "我的发表");
                }
                break;
            // Passes the cached reply and like counts to the notification screen so it can open on
            // them without waiting for a request.
            case R.id.aiv_notice://我的通知
                if (isUserLog(false)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("replyNum", unreadNum);
                    bundle1.putInt("priseNum", priseNum);
                    enterActivityWithBundle(MyNotificationActivity.class, bundle1);
                    App.umStatistics("L2_", "我的通知");
                }
                break;
            case R.id.aiv_collect://我的收藏
                if (isUserLog(false)) {
                    enterActivityWithBundle(MyCollectedActivity.class, null);
                    App.umStatistics("L2_", "我的收藏");
                }
                break;
            case R.id.aiv_message:
                if (isUserLog(false)) {
                    enterActivityWithBundle(MyMessageActivity.class, null);
                    App.umStatistics("L2_", "系统消息");

                }
                break;
            case R.id.aiv_feedback://意见反馈
                enterActivityWithBundle(AdviceActivity.class, null);
                break;
            // Passes the version-update flag from the last badge response; it is 0 if that request
            // has not succeeded.
            case R.id.aiv_setting:
                Bundle bundle = new Bundle();
                bundle.putInt("isVersinUpdate", isVersinUpdate);
                enterActivityWithBundle(NewSettingActivity.class, bundle);
                break;
            case R.id.tv_signin://签到
                if (isUserLog(false)) {
                    enterActivityWithBundle(SignInActivity.class, null);
                }
                break;
            case R.id.ib_close:
                finish();
                break;
            // The avatar and the sign-in prompt share one branch: a signed-in user goes to profile
            // editing, anyone else to LoginActivity with isFinish set to false.
            case R.id.iv_icon:
            case R.id.ll_not_login:
                if (App.id > 1) {
                    enterActivityWithBundle(UserInfoActivity.class, null);
                } else {
                    Bundle mbundle = new Bundle();
                    mbundle.putBoolean("isFinish", false);
                    enterActivityWithBundle(LoginActivity.class, mbundle);
                }
                break;
            case R.id.tv_level://等级
                if (UserInfo.isLoginSkinUI(this)) {
                    Intent intent = new Intent(this, LevelActivity.class);
                    intent.putExtra(LevelActivity.LEVE_TYPE, LevelActivity.COMM_LEVE);
                    startUI(intent);
                }
                break;
            // Following and fans open the same list screen; request_type 1 asks for followed users
            // and 2 for fans, both for the current id as a string.
            case R.id.tv_gz://关注
                if (App.id > 1) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("request_type", 1);
                    mBundle.putString("userId", String.valueOf(App.id));
                    enterActivityWithBundle(AttentionListActivity.class, mBundle);
                }
                break;
            case R.id.tv_fans://粉丝
                if (App.id > 1) {
                    Bundle mBundle1 = new Bundle();
                    mBundle1.putInt("request_type", 2);
                    mBundle1.putString("userId", String.valueOf(App.id));
                    enterActivityWithBundle(AttentionListActivity.class, mBundle1);
                }
                break;
            // Toggles the theme: brightness preview, skin change and toast all follow the new
            // value of isNight.
            case R.id.iv_right:
                isNight = !isNight;
                mAivNight.setRightClicked(isNight);
                if (isNight) {
                    ScreenBrightnessTool.brightnessPreview(this, true);
                    SkinManager.getInstance().changeSkin("night");
                    Tcore.toast("已开启夜间模式", Gravity.CENTER);
                } else {
                    ScreenBrightnessTool.brightnessPreview(this, false);
                    SkinManager.getInstance().removeAnySkin();
                    Tcore.toast("已关闭夜间模式", Gravity.CENTER);
                }
                App.umStatistics("L2_夜间模式", isNight + "");
                // Posting NightEvent lets any other screen subscribed on the default EventBus
                // react to the theme change.
                EventBus.getDefault().post(new NightEvent());
                break;
            // Hides the bind-phone banner only until the next onResume, which sets its visibility
            // again from the phone number.
            case R.id.iv_close://关闭绑定手机号
                mLayoutUnbindPhone.setVisibility(View.GONE);
                break;
            case R.id.ll_money://零钱
                if (isUserLog(false)) {
                    App.umStatistics("L2_", "零钱");
                    startActivity(new Intent(this, MyMoneyActivity.class));
                }
                break;
            case R.id.ll_glod://金币充值
                if (isUserLog(false)) {
                    enterActivityWithBundle(GlodsTopupActivity.class, null);
                }
                break;
            case R.id.ll_integral:
                if (isUserLog(false)) {
                    Intent intent2 = new Intent(this, LotteryActivity.class);
                    startUI(intent2);
                    App.umStatistics("L2_", "积分抽奖");
                }
                break;
            // Opens phone binding with bind_mode 1; this entry is only reachable while the banner
            // is visible.
            case R.id.ll_unbind_phone:
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("bind_mode", 1);
                startUI(intent);
                break;
            default:
                break;
        }
    }

    /**
     * The colour is set again on each scroll so the bar follows the current skin, then its alpha
     * is set from how far the page has moved.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        mStatusView.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.titlebar_color_night) : Tcore.getColor(com.example.b_common.R.color.titlebar_color));
        mLayoutBar.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.titlebar_color_night) : Tcore.getColor(com.example.b_common.R.color.titlebar_color));
        // The fade runs over 150dp converted to pixels for this screen's density.
        int height = Tcore.dip2px(150);
        if (scrollY <= height) {
            float progressFloat = Float.valueOf(scrollY) / Float.valueOf(height);
            // The alpha scales linearly to 255: with a height of 450px and scrollY 225 the ratio
            // is 0.5, giving alpha 127 and title alpha 0.5.
            int progress = (int) (new Float(scrollY) / new Float(height) * 255);
            mLayoutBar.getBackground().mutate().setAlpha(progress);
            mStatusView.getBackground().mutate().setAlpha(progress);
            mTvTitle.setAlpha(progressFloat);
        } else {
            // Past the fade height everything stays fully opaque, so fast flings that skip the
            // threshold still finish the fade.
            mLayoutBar.getBackground().mutate().setAlpha(255);
            mStatusView.getBackground().mutate().setAlpha(255);
            mTvTitle.setAlpha(1f);
        }
    }

    /**
     * Resets the header and badges to signed-out defaults so a previous user's data doesn't remain
     * on screen after sign-out.
     */
    public void clearUI() {
        // Clearing the Glide target cancels any pending avatar load, so a late result can't
        // replace the placeholder set below.
        Glide.clear(mIvIcon);
        tv_money.setText("0.00");
        tv_gold.setText("0");
        tv_integral.setText("0");
        mLayoutUnbindPhone.setVisibility(View.GONE);
        mAivRw.setRightText("");
        mAivMessage.setRightTextVisibility(View.GONE);
        mAivNotice.setRightTextVisibility(View.GONE);
        mIvIcon.setImageResource(R.drawable.zhanweitu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both tagged requests so their callbacks don't write to views of a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
    }
}
