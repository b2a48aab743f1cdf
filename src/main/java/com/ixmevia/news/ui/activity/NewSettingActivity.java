/*
 * A settings screen that loads two saved switches (no-image mode and push) from preferences, shows
 * them on their rows, and sends every row click through onClick by view id. Each switch flips its
 * field, redraws its row and writes the new value back under the same key initView reads, so the
 * choice carries over to the next visit. The update check posts the installed version name, reads
 * the first entry of the reply, and either shows a toast or opens an update dialog. initView must
 * run before any click, because it binds the rows, registers the listeners and gets the push
 * agent.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.UpdateVersionResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.AboutActivity;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.utils.DataCleanManager;
import com.example.sodasoccer.utils.MyDownloadAnsy;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.PrefUtils;
import com.example.sodasoccer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.ui.widget.AccountItemView;
import com.ixmevia.news.ui.widget.dialog.VersionUpdateDialog;
import com.drarevo.app.Tcore;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NewSettingActivity extends BaseActivity{
    private AccountItemView aiv_push;
    private AccountItemView aiv_no_image;
    private AccountItemView aiv_clear_cache;
    private AccountItemView aiv_check_update;
    private AccountItemView aiv_about;
    private AccountItemView aiv_update_log;
    /**
     * Defaults used only when nothing is saved yet: push starts on and no-image mode starts off.
     */
    private boolean push_toggle = true;
    private boolean no_image = false;
    private PushAgent mPushAgent;
    /**
     * Held in a field so the dialog's own click listener can dismiss it.
     */
    private VersionUpdateDialog versionUpdateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_setting;
    }

    @Override
    protected void initView( Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent. Any other value is shown as text on the update
        // row, so 3 shows "3".
        int isVersinUpdate = getIntent().getIntExtra("isVersinUpdate",0);
        initTitle("设置");

        // These keys must match the ones written in changeNoImageToggle and changePushToggle, or
        // the switches would reset on each visit.
        no_image = PrefUtils.getBoolean("is_not_img", no_image);
        push_toggle = PrefUtils.getBoolean("onAndOff", push_toggle);

        mPushAgent = PushAgent.getInstance(this);
        aiv_push = (AccountItemView) findViewById(R.id.aiv_push);
        aiv_no_image = (AccountItemView) findViewById(R.id.aiv_no_image);
        aiv_clear_cache = (AccountItemView) findViewById(R.id.aiv_clear_cache);
        aiv_check_update = (AccountItemView) findViewById(R.id.aiv_check_update);
        aiv_about = (AccountItemView) findViewById(R.id.aiv_about);
        aiv_update_log = (AccountItemView) findViewById(R.id.aiv_update_log);

        aiv_no_image.setRightClicked(no_image);
        aiv_push.setRightClicked(push_toggle);

        if(isVersinUpdate != 0) {
            aiv_check_update.setRightText(""+isVersinUpdate);
        }

        initListener();

        App.umStatistics("L2_","系统设置");
    }

    private void initListener() {
        // The activity is the single listener for all six rows, and onClick tells them apart by
        // id.
        aiv_check_update.setOnClickListener(this);
        aiv_clear_cache.setOnClickListener(this);
        aiv_update_log.setOnClickListener(this);
        aiv_about.setOnClickListener(this);
        aiv_push.setOnClickListener(this);
        aiv_no_image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id that matches no case does nothing.
        switch (v.getId()){
            case R.id.aiv_push:
                changePushToggle();
                break;
            case R.id.aiv_no_image:
                changeNoImageToggle();
                break;
            case R.id.aiv_clear_cache:
                clearCache();
                App.umStatistics("L3_","清理缓存");
                break;
            case R.id.aiv_check_update:
                checkVersionUpdate();
                App.umStatistics("L3_","检测更新");
                break;
            case R.id.aiv_about:
                enterActivityWithBundle(AboutActivity.class,null);
                App.umStatistics("L3_","关于我们");
                break;
            case R.id.aiv_update_log:
                App.umStatistics("L3_","更新日志");
                Bundle mBundle = new Bundle();
                // The page address is API.URL_H5 followed by a fixed path. It is passed to
                // BaseWebActivity together with a title and a page name under the key_webview_*
                // keys.
                mBundle.putString("key_webview_url", API.URL_H5 + "/update_log/index.html");
                mBundle.putString("key_webview_title", "更新日志");
                mBundle.putString("key_webview_page", "更新日志");
                enterActivityWithBundle(BaseWebActivity.class, mBundle);
                break;
        }
    }

    private void clearCache() {
        // Only the picasso-cache folder inside the app's cache directory is passed for deletion.
        DataCleanManager.deleteFolderFile(new File(App.application.getCacheDir() + "/picasso-cache").getAbsolutePath(), false);
    }


    private void checkVersionUpdate() {
        String versionName = PackageUtils.getVersionName();
        // A null or empty version name skips the request, and the user sees nothing.
        if(!TextUtils.isEmpty(versionName)){
            Map<String,String> params = new HashMap<>();
            params.put("version",versionName);
            OkGo.<UpdateVersionResponse>post(API.URL + "/api/v4/version_update")
                    .params(params)
                    .execute(new JsonCallback<UpdateVersionResponse>() {
                        @Override
                        public void onSuccess(UpdateVersionResponse updateVersionResponse) {
                            parceResponse(updateVersionResponse);
                        }

                        // Request errors are ignored, so a failed check gives no message.
                        @Override
                        public void onError(int code,String msg) {

                        }
                    });
        }
    }

    /**
     * Only the first element of the data list is used. A null response, or a null or empty list,
     * returns without any message.
     */
    public void parceResponse(UpdateVersionResponse response){
        if(response != null && response.getData() != null && !response.getData().isEmpty()){
            UpdateVersionResponse.DataBean dataBean = response.getData().get(0);
            if(dataBean != null) {
                final UpdateVersionResponse.DataBean.VersionBean version = dataBean.getVersion();
                int isupdate = dataBean.getIsupdate();
                // Only an isupdate of exactly 0 counts as up to date. Any other value, including a
                // negative one, opens the dialog with the version's explanation text.
                if(isupdate == 0){
                    ToastUtil.showToast("已经是最新版本");
                }else{
                    versionUpdateDialog = new VersionUpdateDialog()
                            .setUpdateContent(version.getExplain())
                            .setOnUpdateClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    versionUpdateDialog.dismiss();
                                    // The dialog is closed before the task starts. The task gets
                                    // the version URL followed by "?" and the current value of
                                    // SystemClock.currentThreadTimeMillis, for example url?1234.
                                    new MyDownloadAnsy().execute(version.getUrl()+"?"+SystemClock.currentThreadTimeMillis());
                                }
                            });
                    versionUpdateDialog.show(getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * 无图开关
     */
    private void changeNoImageToggle() {
        // The order is flip the field, redraw the row, then save it, so the row and the stored
        // value always agree with the field.
        no_image=!no_image;
        aiv_no_image.setRightClicked(no_image);
        //设置SharedPreferences里的值用于标识无图模式的开启与关闭
        PrefUtils.putBoolean("is_not_img", no_image);
        Tcore.toast(no_image?"已开启无图模式":"已关闭无图模式", Gravity.CENTER);
        // The new state is sent as the string "true" or "false".
        App.umStatistics("L3_无图模式",no_image+"");
    }

    /**
     * 推送开关
     */
    private void changePushToggle() {
        push_toggle=!push_toggle;
        aiv_push.setRightClicked(push_toggle);
        //设置SharedPreferences里的值用于标识推送模式
        PrefUtils.putBoolean("onAndOff", push_toggle);
        // The preference is saved before the push SDK reports a result, and the callbacks below do
        // nothing. A failed register or disable therefore leaves the switch and the saved value
        // showing the requested state.
        if (push_toggle) {
            //umeng注册推送服务
            mPushAgent.register(iUmengRegisterCallback);
        } else {
            //推送关闭
            mPushAgent.disable(iUmengCallback);
        }
        App.umStatistics("L3_新闻推送",push_toggle+"");
    }

    /**
     * Passed to mPushAgent.register. Neither success nor failure is acted on.
     */
    IUmengRegisterCallback iUmengRegisterCallback = new IUmengRegisterCallback() {
        @Override
        public void onSuccess(String s) {

        }

        @Override
        public void onFailure(String s, String s1) {

        }
    };

    /**
     * Passed to mPushAgent.disable. Its result is also ignored.
     */
    IUmengCallback iUmengCallback = new IUmengCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(String s, String s1) {

        }
    };
}
