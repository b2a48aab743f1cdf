/*
 * Shows another user's profile: a header with avatar, name, level, follow, fan and like counts and
 * days since first login, a follow button, and a tab pager built from the user data. initView
 * reads the user id from the Intent. initData posts that id to the user-detail endpoint, and
 * initUserInfo fills the header, keeps the UserInfo and creates the pager adapter. A tap on the
 * follow button posts a follow or unfollow request chosen by userInfo.userRel and broadcasts the
 * outcome as an AttentionEvent on EventBus. onEvent, registered in initView and unregistered in
 * onDestroy, applies such events to this screen's counts and button. onOffsetChanged fades the bar
 * in as the app bar collapses and tells the current fragment whether it may refresh.
 */
package com.ixmevia.news.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.domain.AddAttentionResponse;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.domain.UserLogin;
import com.ixmevia.news.domain.eventBusEvent.AttentionEvent;
import com.ixmevia.news.ui.adapter.OtherAccountAdapter;
import com.ixmevia.news.ui.fragment.my.MyArticleFragment;
import com.ixmevia.news.ui.fragment.my.MyCommentFragment;
import com.ixmevia.news.ui.widget.CustomToast;
import com.ixmevia.news.ui.widget.business.LevelTextView;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.DateUtils;
import com.drarevo.widget.PagerSlidingTabStrip;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class OtherAccountActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Intent extra key for the id of the profile shown. The same id is compared with App.id to
     * tell whether the profile is the current user's own.
     */
    public static final String OPEN_USER_ID = "open_user_id";

    private View mStatusView;//状态栏
    private String open_user_id;
    private OtherAccountAdapter mPagerAdapter;
    private PagerSlidingTabStrip mPagerTab;
    private LinearLayout mLayoutBar;
    private ViewPager mViewPager;
    private AppBarLayout mAppBarLayout;
    private ImageView mIvConcern;
    private TextView mTvTitle;
    private ImageView iv_icon;
    private TextView tv_name;
    private LevelTextView tv_level;
    private TextView tv_gz;
    private TextView tv_fans;
    private TextView tv_zan;
    private TextView tv_time;
    /**
     * Null until the detail request succeeds. httpRequestAttention returns early while it is null,
     * and onEvent reads and updates its counts and userRel.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            //设置透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        return R.layout.activity_other_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before any request is sent, so onEvent also receives the AttentionEvent that
        // this screen posts itself after a follow tap.
        EventBus.getDefault().register(this);
        open_user_id = getIntent().getStringExtra(OPEN_USER_ID);

        mStatusView = findViewById(R.id.view_status);
        mLayoutBar = (LinearLayout) findViewById(R.id.layout_titlebar);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mPagerTab = (PagerSlidingTabStrip) findViewById(R.id.psts_tab);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        mIvConcern = (ImageView) findViewById(R.id.tv_concern);
        // mutate() gives this view its own drawable state, so setting alpha 0 does not change
        // other views that share the same drawable. Both backgrounds start fully transparent, and
        // onOffsetChanged raises their alpha.
        mLayoutBar.getBackground().mutate().setAlpha(0);
        mStatusView.getBackground().mutate().setAlpha(0);

        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_level = (LevelTextView) findViewById(R.id.tv_level);
        tv_gz = (TextView) findViewById(R.id.tv_gz);
        tv_fans = (TextView) findViewById(R.id.tv_fans);
        tv_zan = (TextView) findViewById(R.id.tv_zan);
        tv_time = (TextView) findViewById(R.id.tv_time);
        View line_day = findViewById(R.id.line);
        mTvTitle = (TextView) findViewById(com.example.b_common.R.id.tv_title);

        // The bar title starts invisible and is faded in by onOffsetChanged together with the bar
        // backgrounds.
        mTvTitle.setAlpha(0);
        mAppBarLayout.addOnOffsetChangedListener(this);
        // The activity is the click listener for these four views, and onClick tells them apart by
        // id.
        mIvConcern.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        tv_gz.setOnClickListener(this);
        findViewById(R.id.ib_close).setOnClickListener(this);

        // Each color uses the night skin resource when SkinManager reports needChangeSkin, and the
        // day resource otherwise.
        mStatusView.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.titlebar_color_night) : Tcore.getColor(com.example.b_common.R.color.titlebar_color));
        mLayoutBar.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.titlebar_color_night) : Tcore.getColor(com.example.b_common.R.color.titlebar_color));
        mPagerTab.setDividerColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.line_color_night) : Tcore.getColor(com.example.b_common.R.color.line_color));
        mPagerTab.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.bg_white_color_night) : Tcore.getColor(com.example.b_common.R.color.bg_white_color));
        line_day.setBackgroundColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.line_color_night) : Tcore.getColor(com.example.b_common.R.color.line_color));
        mPagerTab.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(com.ixmevia.skin.R.color.text_color_gray_night) : Tcore.getColor(com.example.b_common.R.color.text_color_gray));
    }

    @Override
    public void onClick(View v) {
        // ib_close finishes the screen and tv_concern toggles following. tv_gz and tv_fans open
        // AttentionListActivity with request_type 1 or 2 respectively, plus this profile's user
        // id.
        switch (v.getId()) {
            case R.id.ib_close:
                finish();
                break;
            case R.id.tv_concern:
                httpRequestAttention();
                break;
            //关注
            case R.id.tv_gz: {
                Bundle mBundle = new Bundle();
                mBundle.putInt("request_type", 1);
                mBundle.putString("userId", open_user_id);
                enterActivityWithBundle(AttentionListActivity.class, mBundle);
                break;
            }
            case R.id.tv_fans: {//粉丝
                Bundle mBundle = new Bundle();
                mBundle.putInt("request_type", 2);
                mBundle.putString("userId", open_user_id);
                enterActivityWithBundle(AttentionListActivity.class, mBundle);
            }
            // This break sits after the case block, so the tv_fans case still ends here and does
            // not fall through.
            break;

        }
    }

    private void httpRequestAttention() {
        // No request is sent when the user is not logged in or before the profile data has loaded.
        if (!isUserLog() || userInfo == null) {
            return;
        }

        //是否关注
        String url = "";
        // userRel 1 or 2 selects the unfollow endpoint and 0 selects the follow endpoint. Any
        // other value leaves url empty, and the check below returns without a request.
        if (1 == userInfo.userRel || 2 == userInfo.userRel) {
            url = API.URL + "/api/user/rel/delUserFollower";//取消关注
        }
        if (userInfo.userRel == 0) {
            url = API.URL + "/api/user/rel/addUserFollowers"; //关注
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        // userId is the current user and followedId is the profile owner. Each put passes an empty
        // flag array, so no optional flags are given.
        httpParams.put("userId", App.id, new boolean[0]);
        httpParams.put("followedId", open_user_id, new boolean[0]);

        OkGo.<AddAttentionResponse>post(url)//
                .params(httpParams)
                .execute(new JsonCallback<AddAttentionResponse>() {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(AddAttentionResponse attentionResponse) {

                        // A false retCode shows the generic network tip. A false resultCode after
                        // that shows the server's own message instead.
                        if (!attentionResponse.isRetCode()) {
                            CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                            return;
                        }

                        if (!attentionResponse.isResultCode()) {
                            CustomToast.makeText(attentionResponse.getRetMsg()).setGravity(Gravity.CENTER).show();
                        } else {
                            // An empty obj is taken as an unfollow and broadcast with reltype "0".
                            // A non-empty obj is forwarded unchanged as the reltype, and onEvent
                            // chooses the button image and the count change from it.
                            if (TextUtils.isEmpty(attentionResponse.obj)) {
                                CustomToast.makeText("取消关注").setGravity(Gravity.CENTER).show();

                                //发送事件同步
                                AttentionEvent attentionEvent = new AttentionEvent();
                                attentionEvent.id = open_user_id;
                                attentionEvent.reltype = "0";
                                EventBus.getDefault().post(attentionEvent);
                            } else {
                                //发送事件同步
                                AttentionEvent attentionEvent = new AttentionEvent();
                                attentionEvent.id = open_user_id;
                                attentionEvent.reltype = attentionResponse.obj;
                                EventBus.getDefault().post(attentionEvent);

                                CustomToast.makeText("关注成功").setGravity(Gravity.CENTER).show();

                                // The task is posted only on the follow path, not after an
                                // unfollow.
                                TaskCenterManager.postTask(25);
                            }

                        }
                    }


                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        CustomToast.makeText(Tcore.getString(R.string.net_file_tip)).setGravity(Gravity.CENTER).show();
                    }
                });


    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(open_user_id)) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", open_user_id);
            // selfUserId is sent only when App.id is greater than 1.
            if (App.id > 1)
                params.put("selfUserId", String.valueOf(App.id));
            OkGo.<UserLogin>post(API.URL + "/api/user/appuser/getUserDetailById")
                    .params(params)
                    .execute(new JsonCallback<UserLogin>() {
                        @Override
                        public void onSuccess(UserLogin userLogin) {
                            // A null response or a null obj shows nothing, and errors are ignored,
                            // so the header keeps its layout content.
                            if (userLogin != null && userLogin.obj != null) {
                                initUserInfo(userLogin.obj);
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {

                        }
                    });
        }
    }

    private void initUserInfo(UserInfo data) {
        userInfo = data;
        // The avatar bypasses Glide's memory cache, is cropped by CircleTransform, and shows
        // zhanweitu while loading and on failure.
        Glide.with(this).load(data.headimgurl).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).skipMemoryCache(true).transform(new BitmapTransformation[]{new CircleTransform(this)}).into(iv_icon);
        tv_name.setText(data.username);
        tv_level.setLevel(data.rank);
        tv_gz.setText("关注 " + data.followersNum);
        tv_fans.setText("粉丝 " + data.fansNum);
        tv_zan.setText("收到" + data.priseNum + "个赞");
        mTvTitle.setText(data.username);
        long date = DateUtils.stringToLong(data.firstlogtime, "yyyy-MM-dd HH:mm");
        long serverTime = DateUtils.getServerTime();
        // The day count is elapsed milliseconds divided by 86,400,000 and truncated. For example,
        // 3 days and 5 hours (277,200,000 ms) shows 3.
        int dayNum = (int) ((serverTime - date) / (1000 * 60 * 60 * 24));
        tv_time.setText("入驻搜达足球" + dayNum + "天");
        // On one's own profile the button is hidden. Otherwise the icon follows userRel
        // 0, 1 or 2, and any other value keeps the current image.
        if (String.valueOf(App.id).equals(open_user_id)) {
            mIvConcern.setVisibility(View.GONE);
        } else {
            if (data.userRel == 0) {
                mIvConcern.setImageResource(R.drawable.ic_concern_0);
            } else if (data.userRel == 1) {
                mIvConcern.setImageResource(R.drawable.ic_concern_1);
            } else if (data.userRel == 2) {
                mIvConcern.setImageResource(R.drawable.ic_concern_2);
            }
        }

        // The adapter is created only once data has arrived, so the pager and tab strip stay empty
        // until then. setViewPager follows setAdapter so the strip builds its tabs from this
        // adapter.
        mPagerAdapter = new OtherAccountAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(mPagerAdapter);
        mPagerTab.setViewPager(mViewPager);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 80dp is converted to pixels. This is the collapse distance over which the bar fades from
        // transparent to opaque.
        int maxDistance = Tcore.dip2px(80);

        try {
            // Before initUserInfo sets an adapter, getAdapter returns null and this call throws.
            // The empty catch lets the fade code below still run.
            FragmentPagerAdapter pagerAdapter = (FragmentPagerAdapter) mViewPager.getAdapter();
            // On a FragmentPagerAdapter, instantiateItem returns the fragment already added for
            // the current page, so this fetches the visible fragment rather than making a new one.
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
            // An offset of 0 means the app bar is fully expanded. Only then is the current article
            // or comment fragment told it may refresh.
            if (verticalOffset == 0) {
                if (fragment instanceof MyArticleFragment) {
                    ((MyArticleFragment) fragment).isRefresh(true);
                } else if (fragment instanceof MyCommentFragment) {
                    ((MyCommentFragment) fragment).isRefresh(true);
                }
            } else {
                if (fragment instanceof MyArticleFragment) {
                    ((MyArticleFragment) fragment).isRefresh(false);
                } else if (fragment instanceof MyCommentFragment) {
                    ((MyCommentFragment) fragment).isRefresh(false);
                }
            }
        } catch (Exception e) {
        }
        // 计算展开的距离百分比 0~1
        int outOffSet = Math.abs(verticalOffset);
        // For example, at density 3, maxDistance is 240px. An offset of -120 gives outOffSet 120,
        // percent 0.5 and alpha 127. Past 240 everything is fully opaque.
        if (outOffSet <= maxDistance) {
            float percent = Float.valueOf(outOffSet) / Float.valueOf(maxDistance);
            int alpha = (int) ((new Float(outOffSet) / new Float(maxDistance)) * 255);
            mLayoutBar.getBackground().mutate().setAlpha(alpha);
            mStatusView.getBackground().mutate().setAlpha(alpha);
            mTvTitle.setAlpha(percent);
        } else {
            mLayoutBar.getBackground().mutate().setAlpha(255);
            mStatusView.getBackground().mutate().setAlpha(255);
            mTvTitle.setAlpha(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Two independent checks run. The first applies on one's own profile and changes the following
     * count: minus 1 for reltype "0", plus 1 for "1" or "2". The second applies when the event
     * targets this profile's owner and updates the button image and the fan count. Counts are
     * parsed from strings, so followersNum "10" with reltype "0" gives 9.
     */
    public void onEvent(AttentionEvent attentionEvent) {
        if (String.valueOf(App.id).equals(open_user_id)) {
            if ("0".equals(attentionEvent.reltype)) {
                int count = Integer.parseInt(userInfo.followersNum) - 1;
                tv_gz.setText("关注 " + count);
                userInfo.userRel = Integer.parseInt(attentionEvent.reltype);
                userInfo.followersNum = String.valueOf(count);
            } else if ("1".equals(attentionEvent.reltype)) {
                int count = Integer.parseInt(userInfo.followersNum) + 1;
                tv_gz.setText("关注 " + count);
                userInfo.userRel = Integer.parseInt(attentionEvent.reltype);
                userInfo.followersNum = String.valueOf(count);
            } else if ("2".equals(attentionEvent.reltype)) {
                int count = Integer.parseInt(userInfo.followersNum) + 1;
                tv_gz.setText("关注 " + count);
                userInfo.userRel = Integer.parseInt(attentionEvent.reltype);
                userInfo.followersNum = String.valueOf(count);
            }
        }
        // This check also matches the event posted by this screen's own follow tap, which is how
        // the button and fan count update after that request.
        if (attentionEvent.id.equals(open_user_id)) {
            if ("0".equals(attentionEvent.reltype)) {
                mIvConcern.setImageResource(R.drawable.ic_concern_0);
                int count = Integer.parseInt(userInfo.fansNum) - 1;
                tv_fans.setText("粉丝 " + count);
                userInfo.userRel = Integer.parseInt(attentionEvent.reltype);
                userInfo.fansNum = String.valueOf(count);
            } else if ("1".equals(attentionEvent.reltype)) {
                mIvConcern.setImageResource(R.drawable.ic_concern_1);
                int count = Integer.parseInt(userInfo.fansNum) + 1;
                tv_fans.setText("粉丝 " + count);
                userInfo.userRel = Integer.parseInt(attentionEvent.reltype);
                userInfo.fansNum = String.valueOf(count);
            } else if ("2".equals(attentionEvent.reltype)) {
                mIvConcern.setImageResource(R.drawable.ic_concern_2);
                int count = Integer.parseInt(userInfo.fansNum) + 1;
                tv_fans.setText("粉丝 " + count);
                userInfo.userRel = Integer.parseInt(attentionEvent.reltype);
                userInfo.fansNum = String.valueOf(count);
            }
        }
    }

}
