/*
 * Keeps the signed-in user's details in static fields that any screen reads and writes through the
 * static getters and setters. On process start it sets up routing, HTTP, skinning and push
 * registration. onCreate stores the instance in application before anything else, because
 * umStatistics and other static callers use that field as their Context. The push callback only
 * writes the device token into preferences, and it ignores registration failures.
 */
package com.example.sodasoccer.global;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.sodasoccer.BuildConfig;
import com.example.sodasoccer.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存当前用户的状态，并在启动时初始化各个库
 */
public class App extends Application {

    /**
     * Set in onCreate and null until then, so static helpers that use it, such as umStatistics,
     * must not run before the Application exists.
     */
    public static App application;
    //用户id，1 及以下表示未登录
    public static int id = 1;
    //ColumnNewsActivity 打开的页面栈
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Profile fields start as empty strings, so callers can display or concatenate them without a
     * null check unless a setter later stores null.
     */
    private static String userName = "";
    private static String userPhone = "";
    private static String userHead = "";
    private static String hxId = "";
    private static String newUserId = "";
    private static String versionName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Debug mode for the router is switched on only in debug builds, and it happens before
        // init.
        if (BuildConfig.DEBUG) {
            ARouter.openDebug();
        }
        ARouter.init(this);
        OkGo.getInstance().init(this);
        SkinManager.getInstance().init(this);
        //注册推送，设备token存下来，启动和登录时上传
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PrefUtils.putString("user_push_token", deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    //友盟统计：type 为 Constants.VALUE_L1 等前缀
    public static void umStatistics(String type, String name) {
        // The event id is prefix plus name under the fixed key Constants.UM_KEY. For example, type
        // "D_" with name "球队" logs the single event "D_球队".
        MobclickAgent.onEvent(application, Constants.UM_KEY, type + name);
    }

    public static int getId() {
        return id;
    }

    public static void setId(int id) {
        App.id = id;
    }

    public static String getUsername() {
        return userName;
    }

    public static void setUserName(String userName) {
        App.userName = userName;
    }

    public static String getUserPhone() {
        return userPhone;
    }

    public static void setUserPhone(String userPhone) {
        App.userPhone = userPhone;
    }

    public static String getUserHead() {
        return userHead;
    }

    public static void setUserHead(String userHead) {
        App.userHead = userHead;
    }

    public static String getHxId() {
        return hxId;
    }

    public static void setHxId(String hxId) {
        App.hxId = hxId;
    }

    public static String getNewUserId() {
        return newUserId;
    }

    public static void setNewUserId(String newUserId) {
        App.newUserId = newUserId;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String versionName) {
        App.versionName = versionName;
    }
}
