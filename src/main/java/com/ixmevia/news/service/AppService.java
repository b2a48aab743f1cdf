/*
 * Exposes app-module features to callers that only know IAppProvider; ARouter registers it under a
 * route path so other modules can look it up. It shares images and hot-zone pages through
 * ShareUtil with Umeng UMImage objects and saves images through SaveImageTask. It also opens a
 * full-screen image pager from JSON and forwards statistics and task updates to App and
 * TaskCenterManager. Methods aimed at one screen check its type with instanceof and do nothing for
 * any other type. No state is kept between calls.
 */
package com.ixmevia.news.service;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.c_router.provider.IAppProvider;
import com.example.sodasoccer.bean.ImagesBean;
import com.example.sodasoccer.bean.PlayerShareBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.example.sodasoccer.ui.activity.ImagePagerActivity;
import com.example.sodasoccer.ui.fragment.AleagueFragments.AleagueStateFragment;
import com.google.gson.Gson;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.example.sodasoccer.utils.BitmapUtils;
import com.ixmevia.news.common.utils.PermissionUtils;
import com.ixmevia.news.common.utils.SaveImageTask;
import com.ixmevia.news.common.utils.ShareUtil;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/routpath_app/service", name = "APP页面")
public class AppService implements IAppProvider {
    /**
     * Left empty because the service holds no fields to set up.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Only a BaseWebActivity can share here; for any other activity the call does nothing.
     */
    @Override
    public void topRightShare(Activity activity) {
        if (activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).share();
        }
    }

    @Override
    public void onlyShareImage(Activity context, String image) {
        UMImage img = null;
        // Anything not starting with http is taken as a base64 data string, and only the text
        // after the first comma is decoded, so "data:image/png;base64,AAAA" yields "AAAA". With no
        // comma, indexOf gives -1, the index becomes 0 and the whole string is decoded.
        if (!image.startsWith("http")) {
            int index = image.indexOf(",") + 1;
            image = image.substring(index);
            img = new UMImage(App.application, BitmapUtils.base64ToBitmap(image));
        } else {
            img = new UMImage(App.application, image);
        }
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        ShareUtil shareUtil = new ShareUtil.Builder().setActivity((FragmentActivity) context)
                .setImage(img)
                .builde();
        shareUtil.shareToAll();
    }

    @Override

    public void saveIamgeToLocal(Activity activity, String url) {
        // Without both storage permissions this only requests them, with request code 0, and saves
        // nothing, so the caller has to invoke it again once they are granted.
        if (!PermissionUtils.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermission(activity, 0, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // Uses the same data-string rule as onlyShareImage: the prefix up to the first comma
            // is dropped and the rest is decoded to bytes. Those bytes go to SaveImageTask as its
            // single argument, while http URLs are passed as a string instead.
            if (!url.startsWith("http")) {
                int index = url.indexOf(",") + 1;
                url = url.substring(index);
                byte[] bytes = BitmapUtils.base64ToByte(url);
                new SaveImageTask(activity).execute(new Object[]{bytes});
            } else {
                new SaveImageTask(activity).execute(url);
            }
        }

    }

    /**
     * 热区图分享
     *
     * @param activity
     * @param json
     */
    @Override
    public void hotAreaShare(Activity activity, String json) {
        // Gson returns null for a null json string, so a missing payload fails with
        // NullPointerException at the getters below.
        Gson gson = new Gson();
        PlayerShareBean playerShareBean = gson.fromJson(json,
                PlayerShareBean.class);
        // The thumbnail is a fixed hot-zone picture; only the title, message and link vary with
        // the player and match.
        UMImage image = new UMImage(
                activity,
                "https://cdn.example/apphtml/"
                        + "newhtml/img/" + "hotzone.png");
        String name = playerShareBean.getPlayName();
        String playId = playerShareBean.getPlayId();
        String compId = playerShareBean.getCompId();
        String matchId = playerShareBean.getMatchId();
        String compSeason = playerShareBean.getCompSeason();

        // Query values are appended as given, so playId 10 and compId 5 give
        // "...hotspot_area.html?playId=10&compId=5&matchId=...". A null field shows up as the text
        // null.
        new ShareUtil.Builder().setActivity((FragmentActivity) activity)
                .setTitle(name + "热区图")
                .setMessage(
                        "示例应用提供" + playerShareBean.getHomeName()
                                + "对阵"
                                + playerShareBean.getAwayName()
                                + "的即时技术统计，内含热区图。")
                .setUrl(Constants.CDN_SERVER + "apphtml/newapp/" + "hotspot_area.html?" + "playId=" + playId + "&compId=" + compId + "&matchId=" + matchId + "&compSeason=" + compSeason)

                .setImage(image).builde().shareToAll();
    }

    /**
     * 大图浏览
     *
     * @param activity
     * @param json
     */
    @Override
    public void bigImageBrowse(Activity activity, String json) {
        Gson gson = new Gson();
        ImagesBean imagesBean = gson.fromJson(json, ImagesBean.class);
        List<ImagesBean.ImgsBean> imgsBeans = imagesBean.getImgs();
        ArrayList<String> urls = new ArrayList<>();
        // URLs keep the order of imgs, and imgs must not be null or size() throws
        // NullPointerException.
        for (int i = 0; i < imgsBeans.size(); i++) {
            urls.add(imgsBeans.get(i).getImgSrc());
        }
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        // currenIndex must parse as an int, e.g. "2" becomes image_index 2; any non-numeric text
        // throws NumberFormatException before the activity starts.
        intent.putExtra("image_index", Integer.parseInt(imagesBean.getCurrenIndex()));
        activity.startActivity(intent);
    }

    /**
     * 友盟统计
     *
     * @param type
     * @param tagName
     */
    @Override
    public void umStatistics(String type, String tagName) {
        // Forwards both arguments unchanged to App.umStatistics.
        App.umStatistics(type, tagName);
    }

    /**
     * 禁止滑动返回
     *
     * @param activity
     */
    @Override
    public void banSideslipReturns(Activity activity) {
        // Ignored for activities that are not BaseWebActivity.
        if (activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).banSideslipReturns();
        }
    }

    /**
     * 设置联赛状态页是否可刷新
     *
     * @param fragment
     * @param isShow
     */
    @Override
    public void banAleagueStateRefresh(Fragment fragment, boolean isShow) {
        // isShow is passed straight to isRefresh; any other fragment type is ignored.
        if (fragment instanceof AleagueStateFragment) {
            ((AleagueStateFragment) fragment).isRefresh(isShow);
        }
    }

    /**
     * 更新任务状态
     *
     * @param taskNumber 任务id
     */
    @Override
    public void updateTaskStatus(int taskNumber) {
        // Task bookkeeping is left to TaskCenterManager; taskNumber is forwarded unchanged.
        TaskCenterManager.postTask(taskNumber);
    }
    /**
     * APP观看直播
     * @param taskNumber  任务id
     * @param liveClassify 聊天室id
     */
    @Override
    public void updateLiveTaskStatus(int taskNumber, String liveClassify) {
        // The chat room id travels with the task id, so the live-watching task is reported for one
        // specific room.
        TaskCenterManager.postLiveTask(taskNumber,liveClassify);
    }
}
