/*
 * Base screen that connects each subclass to shared services and fixes the order of its setup.
 * onCreate registers the activity with the app manager, push, skin and swipe-back libraries and
 * sets the subclass layout. It then overlays a feedback button and calls initView followed by
 * initData; onDestroy releases the same registrations. The navigation helpers merge an optional
 * bundle into the intent and start the activity only when ClickMoreFillter.filt() allows it, and
 * the login checks go through those helpers. Share results are forwarded to UMShareAPI, and resume
 * and pause are reported to MobclickAgent.
 */
package com.ixmevia.news.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.example.b_common.widget.feedback.FeedbackView;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.LeakUtil;
import com.example.sodasoccer.utils.StatusBarUtil;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.ixmevia.news.common.utils.ScreenBrightnessTool;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.drarevo.app.AppManager;
import com.drarevo.app.Tcore;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.zhy.changeskin.SkinManager;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Assigned before super.onCreate, so it is already non-null for anything that runs during
     * creation, including subclass initView.
     */
    public Activity mActivity;

    /**
     * Layout resource that onCreate passes to setContentView once per creation.
     */
    protected abstract int getLayoutId();


    /**
     * Called after the content view, feedback button, swipe-back setup and brightness preview are
     * in place and before initData, so views can be looked up here.
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().init(this);
        PushAgent.getInstance(this).onAppStart();
        SkinManager.getInstance().register(this);
        // Set before addFeedbackButton so the button, which is added later to the same content
        // FrameLayout, sits above the subclass layout.
        setContentView(getLayoutId());
        addFeedbackButton();//新增用户反馈按钮
        SwipeBackHelper.onCreate(this);
        // Configures edge swipe-back for this page, with sizes converted from dp by Tcore.dip2px;
        // the listener callbacks are empty, so swiping triggers no extra work here.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)
                .setSwipeEdge(Tcore.dip2px(50))
                .setSwipeEdgePercent(0.1f)
                .setSwipeSensitivity(0.5f)
                .setClosePercent(0.8f)
                .setSwipeRelateEnable(false)
                .setSwipeRelateOffset(Tcore.dip2px(250))
                .setDisallowInterceptTouchEvent(false)
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {
                    }

                    @Override
                    public void onEdgeTouch() {
                    }

                    @Override
                    public void onScrollToClose() {
                    }
                });
        // Brightness preview follows the same skin-change flag that picks the dark status bar
        // color in initTitle.
        ScreenBrightnessTool.brightnessPreview(this, SkinManager.getInstance().needChangeSkin());
        // initView runs before initData, so subclasses can set state such as a starting page
        // number before the first request.
        initView(savedInstanceState);
        initData();
    }

    /**
     * Data-loading hook called once at the end of onCreate; empty by default.
     */
    protected void initData() {

    }

    /**
     * Activities whose simple class name FeedbackView.isNoFeedback accepts get no button. The
     * others get one anchored bottom-right, 18dp from the right edge and 58dp from the bottom.
     */
    private void addFeedbackButton() {
        String activityName = getClass().getSimpleName();
        if (!FeedbackView.isNoFeedback(activityName)) {
            FrameLayout rootView = (FrameLayout) findViewById(android.R.id.content);
            FeedbackView feedbackView = new FeedbackView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            int right = Tcore.dip2px(18);
            int bottom = Tcore.dip2px(58);
            lp.setMargins(0, 0, right, bottom);
            feedbackView.setLayoutParams(lp);
            rootView.addView(feedbackView);
        }
    }


    /**
     * Same as initTitle(String) with an empty title text.
     */
    protected TitleBar initTitle() {
        return initTitle(null);
    }

    /**
     * Colors the status bar only when isTranStateBar returns false and the device runs API 21 or
     * later: a fixed dark color under the changed skin, otherwise the statue_bar resource. It then
     * builds a title bar whose left back image finishes this activity; a null or empty title
     * becomes an empty string.
     */
    protected TitleBar initTitle(String title) {
        if (!isTranStateBar()) {//不是全屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (SkinManager.getInstance().needChangeSkin()) {
                    StatusBarUtil.setColor(this, Color.parseColor("#1b1a1e"));
                } else {
                    StatusBarUtil.setColor(this, Tcore.getColor(R.color.statue_bar));
                }
            }
        }

        return TitleBar.Bulider(this)
                .setTitleText(StringUtils.isEmpty(title) ? "" : title)
                .setBackgroundColor(Tcore.getColor(com.example.b_common.R.color.titlebar_color))
                .setTranStateBar(isTranStateBar())
                .setBackgroundTag("skin:titlebar_color:background")
                .setLeftImageBtn(R.drawable.fanhui)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).builder();

    }

    /**
     * 是否全屏
     */
    protected boolean isTranStateBar() {
        // Defaults to true, so initTitle leaves the status bar color alone unless a subclass
        // returns false; the same value is passed to the title bar builder.
        return true;
    }

    /**
     * 判断用户是否登陆，没有就跳到登录页面
     *
     * @return true:已经登陆 false:未登陆
     */
    public boolean isUserLogin() {
        if (App.id <= 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", true);
            startUI(intent);
            return false;
        }
        return true;
    }

    /**
     * Same check and behavior as isUserLogin.
     */
    public boolean isUserLog() {
        if (App.id <= 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", true);
            startUI(intent);
            return false;
        }
        return true;
    }

    /**
     * Passes the caller's isfinish value as the isFinish extra instead of true.
     */
    public boolean isUserLog(boolean isfinish) {
        if (App.id <= 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isFinish", isfinish);
            startUI(intent);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
        String name = getClass().getSimpleName();
        // Paired with MobclickAgent.onPause in onPause, so analytics sees each resumed period of
        // this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes the swipe-back setup begun in onCreate, after the platform's own post-create
        // step.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LeakUtil.fixFocusedViewLeak(App.application);//修复内存泄漏
        // Undoes what onCreate set up: share API, swipe-back, skin registration, then the app
        // manager entry.
        UMShareAPI.get(this).release();
        SwipeBackHelper.onDestroy(this);
        SkinManager.getInstance().unregister(this);
        AppManager.getAppManager().destroy(this);
    }


    /**
     * Starts clz with the optional bundle as extras. When ClickMoreFillter.filt() returns false,
     * nothing starts and the caller gets no indication.
     */
    public void enterActivityWithBundle(Class clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (ClickMoreFillter.filt()) {
            startActivity(intent);
        }
    }

    /**
     * Bundle extras are merged into the caller's own intent, and the start goes directly to
     * super.startActivity behind the same click filter.
     */
    public void startUI(Intent intent, Bundle bundle) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (ClickMoreFillter.filt()) {
            super.startActivity(intent);
        }
    }

    public void startUI(Intent intent) {
        startUI(intent, null);
    }

    public void startUIForResult(Intent intent, int requstCode) {
        startUIForResult(intent, null, requstCode);
    }

    /**
     * setFlags replaces any flags already on the intent with FLAG_ACTIVITY_CLEAR_TOP alone. If the
     * click filter rejects the call, nothing starts and no result will arrive.
     */
    public void startUIForResult(Intent intent, Bundle bundle, int requstCode) {
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (ClickMoreFillter.filt()) {
            super.startActivityForResult(intent, requstCode);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to UMShareAPI after the platform handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
