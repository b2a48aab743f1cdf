/*
 * Declares the calls other modules can make into the app module without depending on it directly;
 * as an ARouter IProvider, its implementation is looked up at runtime. Most calls take the
 * Activity they act on, one takes a Fragment, and the rest take only strings or ints.
 */
package com.example.c_router.provider;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App 模块对外提供的服务，其它模块经 ARouter 路径 "/routpath_app/service" 取得实现
 */
public interface IAppProvider extends IProvider {

    void topRightShare(Activity activity);

    void onlyShareImage(Activity context, String image);

    void saveIamgeToLocal(Activity activity, String url);

    void hotAreaShare(Activity activity, String json);

    void bigImageBrowse(Activity activity, String json);

    void umStatistics(String type, String tagName);

    void banSideslipReturns(Activity activity);

    void banAleagueStateRefresh(Fragment fragment, boolean isShow);

    void updateTaskStatus(int taskNumber);

    void updateLiveTaskStatus(int taskNumber, String liveClassify);
}
