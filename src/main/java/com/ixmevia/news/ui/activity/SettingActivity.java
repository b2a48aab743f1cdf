/*
 * Runs the settings screen: it toggles push, no-image and night modes, shows and clears the size
 * of the picasso-cache folder, and checks for a new app version. The push and no-image switches
 * are saved through PrefUtils, while night mode is applied through SkinManager and announced with
 * a NightEvent. initData posts the current version name to the server, and parceResponse stores
 * the reply in mVersionBean and mIsUpdate, which checkVersion later reads. The update popup is
 * built in checkVersion, shown 500 ms later by popupHandler, and its two buttons are routed back
 * through onClick. EventBus is subscribed only between onStart and onStop, so onEvent can refresh
 * the cache label after a ClearEvent.
 */
package com.ixmevia.news.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ClearEvent;
import com.example.sodasoccer.bean.UpdateVersionResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.AboutActivity;
import com.example.sodasoccer.ui.activity.AdviceActivity;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.utils.DataCleanManager;
import com.example.sodasoccer.utils.MyDownloadAnsy;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.common.utils.ScreenBrightnessTool;
import com.ixmevia.news.event.NightEvent;
import com.drarevo.app.Tcore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {
    /**
     * Version details from the first entry of the update response. It stays null until the request
     * in initData succeeds, and is read when the popup text is filled and when the update button
     * starts the download.
     */
    private UpdateVersionResponse.DataBean.VersionBean mVersionBean;
    private CheckBox mCbPush;
    private CheckBox mCbNotImg;
    private CheckBox mCbNight;
    private TextView mTvCacheSize;
    private PushAgent mPushAgent;
    private TextView mTvCheckDot;
    /**
     * Update flag from the server. It stays 0 until a response arrives, so checkVersion reports
     * "already latest" before then; a value of 1 also shows the red dot, and any nonzero value
     * opens the popup.
     */
    private int mIsUpdate;


    /**
     * Reports the app start to the push agent and caches the PushAgent instance that pushToggle
     * later calls register or disable on.
     */
    @Override
    protected int getLayoutId() {
        //推送统计启动数据
        PushAgent.getInstance(this).onAppStart();
        mPushAgent = PushAgent.getInstance(this);
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("设置");
        //设置项目点击事件
        findViewById(R.id.layout_push).setOnClickListener(this);
        findViewById(R.id.layout_not_img).setOnClickListener(this);
        findViewById(R.id.layout_night).setOnClickListener(this);
        findViewById(R.id.layout_clear).setOnClickListener(this);
        findViewById(R.id.layout_check_version).setOnClickListener(this);
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_update).setOnClickListener(this);
        mCbPush = (CheckBox) findViewById(R.id.cb_push);
        mCbNotImg = (CheckBox) findViewById(R.id.cb_not_img);
        mCbNight = (CheckBox) findViewById(R.id.cb_night);

        mTvCacheSize = (TextView) findViewById(R.id.tv_cache_size);
        mTvCheckDot = (TextView) findViewById(R.id.tv_check_dot);
        //初始化数据
        mCbNight.setChecked(SkinManager.getInstance().needChangeSkin());
        mCbPush.setChecked(PrefUtils.getBoolean("onAndOff", true));
        mCbNotImg.setChecked(PrefUtils.getBoolean("is_not_img", false));

        //获取缓存文件大小
        try {
            // This folder is the same one clearCache empties and onEvent measures again. If
            // measuring throws, the label keeps its layout text.
            String cacheSize = DataCleanManager.getCacheSize(new File(App.application.getCacheDir() + "/picasso-cache"));
            //缓存大小
            mTvCacheSize.setText(cacheSize);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void initData() {
        // The request is tagged with this Activity so onDestroy can cancel it. onError does
        // nothing, so after a failure mIsUpdate stays 0 and no dot appears.
        String versionName = PackageUtils.getVersionName();
        Map<String, String> params = new HashMap<>();
        params.put("version", versionName);
        PostRequest<UpdateVersionResponse> request = OkGo.<UpdateVersionResponse>post(API.URL + "/api/v4/version_update")
                .params(params);
        request.tag(this).execute(new JsonCallback<UpdateVersionResponse>() {
            @Override
            public void onSuccess(UpdateVersionResponse response) {
                parceResponse(response);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While the screen is stopped it is unregistered, so a ClearEvent posted then never
        // reaches onEvent and the label can stay out of date.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("settingActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("settingActivity");
    }

    /**
     * 点击监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_push://是否接受推送
                pushToggle();
                break;
            case R.id.layout_not_img://是否开启无图模式
                // The checkbox is flipped first and its new state is then saved, so the
                // "is_not_img" pref always matches what the box shows.
                mCbNotImg.setChecked(!mCbNotImg.isChecked());
                PrefUtils.putBoolean("is_not_img", mCbNotImg.isChecked());
                if (mCbNotImg.isChecked()) {
                    Tcore.toast("已开启无图模式", Gravity.CENTER);
                } else {
                    Tcore.toast("已关闭无图模式", Gravity.CENTER);
                }
                break;
            case R.id.layout_night://是否开启夜间模式
                mCbNight.setChecked(!mCbNight.isChecked());
                //换肤
                if (mCbNight.isChecked()) {
                    // No pref is written for night mode; its state lives in SkinManager, which
                    // initView reads next time. The NightEvent is posted after either branch so
                    // other subscribers can restyle themselves.
                    ScreenBrightnessTool.brightnessPreview(this, true);
                    SkinManager.getInstance().changeSkin("night");
                    Tcore.toast("已开启夜间模式", Gravity.CENTER);
                } else {
                    ScreenBrightnessTool.brightnessPreview(this, false);
                    SkinManager.getInstance().removeAnySkin();
                    Tcore.toast("已关闭夜间模式", Gravity.CENTER);
                }
                //发布通知
                EventBus.getDefault().post(new NightEvent());
                break;
            case R.id.layout_clear://清除缓存
                App.umStatistics("D_设置_", "清理缓存");
                // clearCache only deletes files; the size label changes only when a ClearEvent
                // later reaches onEvent.
                clearCache();
                break;
            case R.id.layout_check_version://检查更新
                App.umStatistics("D_设置_", "检查更新");
                checkVersion();
                break;
            case R.id.tv_about://关于
                App.umStatistics("D_设置_", "关于搜达足球");
                startUI(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_feedback://意见反馈
                App.umStatistics("D_设置_", "意见反馈");
                startUI(new Intent(this, AdviceActivity.class));
                break;
            case R.id.tv_update://更新日志
                App.umStatistics("D_设置_", "更新日志");
                Intent intent = new Intent(this, BaseWebActivity.class);//打开更新日志网页
                intent.putExtra("key_webview_url", API.URL_H5 + "/update_log/index.html");
                intent.putExtra("key_webview_title", "更新日志");
                intent.putExtra("key_webview_page", "更新日志页面");
                startUI(intent);
                break;
            // These two ids belong to the popup view inflated in checkVersion, which sets this
            // Activity as their click listener.
            case R.id.updatepop_tv_cancle://取消
                dissmissPop();
                break;
            case R.id.updatepop_tv_update://更新
                dissmissPop();
                if (mVersionBean != null) {
                    // Appending the thread time as a query gives each download request a distinct
                    // URL, for example url?1234. Nothing is downloaded when no version data has
                    // arrived.
                    new MyDownloadAnsy().execute(mVersionBean.getUrl() + "?" + (SystemClock.currentThreadTimeMillis()));
                }
                break;
        }
    }

    /**
     * Holds the popup currently built; dissmissPop sets it back to null, so a second dismiss does
     * nothing.
     */
    PopupWindow mPopupWindow = null;


    private void dissmissPop() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    private void pushToggle() {
        // Flips the box, saves it under "onAndOff" (the key initView reads), and logs the new
        // state as the text "true" or "false". It then registers or disables push; both callbacks
        // are empty, so a failure does not turn the checkbox back.
        mCbPush.setChecked(!mCbPush.isChecked());
        PrefUtils.putBoolean("onAndOff", mCbPush.isChecked());
        App.umStatistics("D_设置_消息推送_", mCbPush.isChecked() + "");
        if (mCbPush.isChecked()) {
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        } else {
            mPushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });

        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Empties the same picasso-cache folder that initView measures; the label is not updated
        // here.
        DataCleanManager.deleteFolderFile(new File(App.application.getCacheDir() + "/picasso-cache").getAbsolutePath(), false);
    }

    /**
     * 发现缓存被清除创建一个事件处理
     *
     * @param event
     */
    public void onEvent(ClearEvent event) {
        try {
            // The folder is measured again, and the label is updated only when the formatted size
            // equals "0.00 B"; any other result leaves the old text. The update goes through
            // runOnUiThread because the view must be changed on the main thread, and the event may
            // arrive on another one.
            final String cacheSize = DataCleanManager.getCacheSize(new File(getCacheDir() + "/picasso-cache"));
            if ("0.00 B".equals(cacheSize)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTvCacheSize.setText(cacheSize);
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Message 0 shows the popup prepared in checkVersion, growing it from scale 0 to 1 around its
     * centre over 300 ms. The Handler is created with the Activity, on the main thread.
     */
    private Handler popupHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(300);
                    mVersionUpdatePop.startAnimation(animation);
                    mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    mPopupWindow.showAtLocation(mVersionUpdatePop, Gravity.CENTER, 0, 0);
                    break;
            }
        }
    };

    private View mVersionUpdatePop;

    private void checkVersion() {
        // With flag 0 it only shows a toast. Otherwise each call inflates a new view, fills in the
        // update notes, and replaces mPopupWindow with a full-screen, non-focusable window on a
        // transparent background; the window is shown 500 ms later by popupHandler.
        if (mIsUpdate == 0) {
            ToastUtil.showToast("已经是最新版本");
        } else {
            mVersionUpdatePop = View.inflate(this, R.layout.pop_updateversion, null);
            TextView updatepopTvContent = (TextView) mVersionUpdatePop.findViewById(R.id.updatepop_tv_content);
            TextView updateCancle = (TextView) mVersionUpdatePop.findViewById(R.id.updatepop_tv_cancle);
            TextView update = (TextView) mVersionUpdatePop.findViewById(R.id.updatepop_tv_update);
            updateCancle.setOnClickListener(this);
            update.setOnClickListener(this);
            updatepopTvContent.setText("更新内容\n" + mVersionBean.getExplain());
            mPopupWindow = new PopupWindow(mVersionUpdatePop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    public void parceResponse(UpdateVersionResponse response) {
        // Null checks guard the response, the data list and its first entry; only entry 0 is used.
        // The dot is shown when the flag is 1 but is never hidden here.
        if (response != null) {
            List<UpdateVersionResponse.DataBean> data = response.getData();
            if (data != null && !data.isEmpty()) {
                UpdateVersionResponse.DataBean data1 = data.get(0);
                if (data1 != null) {
                    mVersionBean = data1.getVersion();
                    mIsUpdate = data1.getIsupdate();
                    if (mIsUpdate == 1) {
                        mTvCheckDot.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending show message so the popup cannot open after the Activity is destroyed,
        // then cancels the version request by its tag.
        popupHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
    }
}
