/*
 * Shares news, dynamic and flash items through the Umeng share SDK, and counts each share on the
 * app's own server. A Builder collects the content, the target platform, the statistics ids and an
 * optional result callback, and builde() turns it into a ShareUtil. shareToAll shows a bottom
 * dialog of platform buttons, and each button calls share(), which ends in customShare.
 * customShare tags the URL with its source platform, then shares a web card or an image; for Sina
 * Weibo it first asks a URL-shortening service for a short URL. One listener drives every share:
 * it shows a loading dialog on start, posts the count after success and hides the dialog on every
 * outcome.
 */
package com.ixmevia.news.common.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.RBResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.net.HttpLoader;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ThreadUtils;
import com.android.volley.VolleyError;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.StatisticsManager;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.domain.ShareBean;
import com.ixmevia.news.domain.ShortUrlBean;
import com.drarevo.widget.dialog.XDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享工具类
 */

public class ShareUtil {
    
    /**
     * Default thumbnail for every Builder. It is built once, when the class loads, from the
     * application context, so it holds no activity.
     */
    public static UMImage appLogo = new UMImage(App.application, R.drawable.shareimg);
    /**
     * Used only by showPd to construct the loading dialog; builde() passes builder.activity here,
     * so both fields point at the same activity.
     */
    private Activity activity;
    private Builder builder;
    /**
     * Non-null only while a loading dialog is shown. showPd tests it for null, so a second onStart
     * cannot stack a second dialog.
     */
    private DialogLoading dialogLoading;

    /**
     * Shared by every share path, the Sina short-URL path included, so statistics, callbacks and
     * the loading dialog behave the same for each platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {//分享回调
        /**
         * @descrip 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showPd();
        }

        /**
         * @descrip 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(App.application, platform + " 分享成功", Toast.LENGTH_SHORT).show();
            // The three id checks are independent. Each id that is set posts its own after-share
            // count, so a builder with both newsId and stateId posts twice.
            if (!TextUtils.isEmpty(builder.newsId)) {// 新闻分享成功统计
                statisticsShareCount(builder.newsId);
            }
            if (!TextUtils.isEmpty(builder.stateId)) {
                //动态分享成功统计
                statisticsShareStateCount(builder.stateId);
            }

            if (!TextUtils.isEmpty(builder.newsFlashId)) {// 快讯分享成功统计
                statisticsShareNewsFlashCount(builder.newsFlashId);
            }
            // The caller's callback runs only when one was registered through setNeedCallBack.
            if (builder != null && builder.shareResult != null)
                builder.shareResult.shareSuccess();
            hidePd();
        }

        /**
         * @descrip 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(App.application, "" + platform + " 分享失败", Toast.LENGTH_SHORT).show();
            if (builder != null && builder.shareResult != null) {
                builder.shareResult.shareFail();
            }
            hidePd();
        }

        /**
         * @descrip 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(App.application, "" + platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            if (builder != null && builder.shareResult != null) {
                builder.shareResult.shareCancle();
            }
            hidePd();
        }
    };

    public ShareUtil(Activity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }
    
    /**
     * The default image is replaced when a non-null image is passed, and it is used both as the
     * web thumbnail and as the image-only fallback.
     */
    public void customShare(final Activity activity, final SHARE_MEDIA type, String title, String message, String url, UMImage image) {
        UMWeb web = null;
        UMImage umImage = new UMImage(activity, R.drawable.shareimg);
        if (image != null) {
            umImage = image;
        }
        //增加统计量
        if (!TextUtils.isEmpty(url) && !url.contains("?")) {
            url += "?";
        }

        // Only these five platforms get a resource_from tag. Any other platform keeps the URL with
        // just the added "?".
        if (!TextUtils.isEmpty(url)) {
            if (type == SHARE_MEDIA.WEIXIN) {
                url += "&resource_from=weixin_hy";
            } else if (type == SHARE_MEDIA.QQ) {
                url += "&resource_from=qq_hy";
            } else if (type == SHARE_MEDIA.QZONE) {
                url += "&resource_from=qq_kj";
            } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
                url += "&resource_from=weixin_kj";
            } else if (type == SHARE_MEDIA.SINA) {
                url += "&resource_from=weibo";
            }
        }
        
        // With no URL there is no web card, and the share below falls back to sending only the
        // image.
        if (!TextUtils.isEmpty(url)) {
            web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(umImage);  //缩略图
            web.setDescription(message);//描述
        }
        // Sina gets plain text with a short link instead of a web card. The URL passed on already
        // carries the weibo tag, so the shortened link keeps it.
        if (type == SHARE_MEDIA.SINA && web != null) {
            httpMakeShortUrl(activity, type, message, url, umShareListener, umImage);
        } else {//要分享类型
            if (web != null) {
                new ShareAction(activity).setPlatform(type)//传入平台
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(web)
                        .share();
            } else {
                new ShareAction(activity).setPlatform(type)//传入平台
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(umImage)
                        .share();
            }
        }
    }
    
    /**
     * Sends the tagged URL to the shortening service, asking for JSON. Every branch still shares,
     * so a failed lookup only costs the short link: with an empty err field the text is message +
     * " " + the short URL; otherwise, and on a network error, the full URL is used.
     */
    private void httpMakeShortUrl(final Activity activity, final SHARE_MEDIA type, final String message, final String url, final UMShareListener umShareListener, final UMImage umImage) {
        Map<String, String> params  = new HashMap<>();
        params.put("format", "json");
        params.put("url", url);
        HttpLoader.get("http://suo.im/api.php", params, ShortUrlBean.class, Constants.REQUEST_CODE_MAKESHORTURL, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                ShortUrlBean shortUrlBean = (ShortUrlBean) response;
                if (shortUrlBean != null && TextUtils.isEmpty(shortUrlBean.getErr())) {//没有错误信息
                    new ShareAction(activity).setPlatform(type)//传入平台
                            .withText(message + " " + shortUrlBean.getUrl())//分享内容
                            .setCallback(umShareListener)//回调监听器
                            .withMedia(umImage)
                            .share();
                } else {
                    new ShareAction(activity).setPlatform(type)//传入平台
                            .withText(message + " " + url)//分享内容
                            .setCallback(umShareListener)//回调监听器
                            .withMedia(umImage)
                            .share();
                }
            }
            
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                new ShareAction(activity).setPlatform(type)//传入平台
                        .withText(message + " " + url)//分享内容
                        .setCallback(umShareListener)//回调监听器
                        .withMedia(umImage)
                        .share();
            }
        });
    }
    
    /**
     * Posts the count taken before sharing, marked isShareAfter=0, as the dialog opens. The later
     * checks overwrite the earlier ones, so the flash id wins over the state id, which wins over
     * the news id. Example: newsId "12" and stateId "7" give
     * "id=7&stype=dynamic&…&isShareAfter=0". News ids are sent with no stype.
     */
    public void statisticsShareCountBefore() {
        String newsId = "";
        String stype = "";
        if (!TextUtils.isEmpty(builder.newsId)) {
            newsId = builder.newsId;
        }
        
        if (!TextUtils.isEmpty(builder.stateId)) {
            newsId = builder.stateId;
            stype = "dynamic";
        }
        if (!TextUtils.isEmpty(builder.newsFlashId)) {
            newsId = builder.newsFlashId;
            stype = "flash";
        }
        if (!TextUtils.isEmpty(newsId)) {
            String params;
            if (!TextUtils.isEmpty(stype)) {
                params = "id=" + newsId + "&stype=" + stype + "&nowTime=" + System.currentTimeMillis() + "&isShareAfter=0";
            } else {
                params = "id=" + newsId + "&nowTime=" + System.currentTimeMillis() + "&isShareAfter=0";
            }
            final String query = params;
            // The POST is handed to ThreadUtils.runOnSubThread rather than run by the caller.
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    HttpUtil.post(API.URL + "/api/v4/share_num", query);
                }
            });
        }
    }
    
    /**
     * Static, so news shares can be counted without a ShareUtil. It also calls
     * TaskCenterManager.postTask before posting the after-share count, which is marked
     * isShareAfter=1 and has no stype.
     */
    public static void statisticsShareCount(String newsId) {
        TaskCenterManager.postTask(5);//任务接口
        final String params = "id=" + newsId + "&nowTime=" + System.currentTimeMillis() + "&isShareAfter=1";
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.post(API.URL + "/api/v4/share_num", params);
            }
        });
    }
    
    /**
     * Same endpoint as the news count, but with stype=dynamic and isShareAfter=1.
     */
    private void statisticsShareStateCount(String stateId) {
        final String params = "id=" + stateId + "&stype=dynamic&nowTime=" + System.currentTimeMillis() + "&isShareAfter=1";
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.post(API.URL + "/api/v4/share_num", params);
            }
        });
    }
    
    /**
     * Same endpoint, with stype=flash and isShareAfter=1.
     */
    private void statisticsShareNewsFlashCount(String newsFlashId) {
        final String params = "id=" + newsFlashId + "&stype=flash&nowTime=" + System.currentTimeMillis() + "&isShareAfter=1";
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                HttpUtil.post(API.URL + "/api/v4/share_num", params);
            }
        });
    }

    /**
     * 默认分享类型
     */
    public void share() {
        // Uses the platform stored in builder.share_media, which is set by Builder.setMedia or by
        // ShareUtil.setMedia.
        if (builder != null) {
            customShare(builder.activity, builder.share_media, builder.title, builder.message, builder.url, builder.umImage);
        }
    }
    
    /**
     * Keeps all of the builder's content but sends it to the given platform. shareToAll uses this
     * when no per-platform map is set.
     */
    public void share(SHARE_MEDIA share_media) {
        if (builder != null) {
            customShare(builder.activity, share_media, builder.title, builder.message, builder.url, builder.umImage);
        }
    }
    
    /**
     * All content comes from the bean, but the activity still comes from the builder. The bean is
     * dereferenced directly, so a map used with shareToAll needs an entry for every platform
     * button.
     */
    public void share(ShareBean shareBean) {
        customShare(builder.activity, shareBean.getType(), shareBean.getTitle(), shareBean.getMessage(), shareBean.getUrl(), shareBean.getImage());
    }

    /**
     * 弹出Dialog 进行分享
     */
    public void shareToAll() {
        if (builder != null) {
            final XDialog xDialog = new XDialog();
            final View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A click is handled only when ClickMoreFillter.filt() returns true.
                    if(ClickMoreFillter.filt()) {
                        switch (v.getId()) {
                            case R.id.share_weixin:
                                // When a share map was given, each platform shares its own bean.
                                // Otherwise it shares the builder's common content to that
                                // platform.
                                if (builder.map != null)
                                    share(builder.map.get(SHARE_MEDIA.WEIXIN));
                                else
                                    share(SHARE_MEDIA.WEIXIN);
                                // A page event is recorded only when a source tag was set; its
                                // label is a platform prefix plus that tag.
                                if (!TextUtils.isEmpty(builder.toolsShareTitle))
                                    StatisticsManager.onPageStart(builder.activity, "D_微信_" + builder.toolsShareTitle);
                                break;
                            case R.id.share_pengyouquan:
                                if (builder.map != null)
                                    share(builder.map.get(SHARE_MEDIA.WEIXIN_CIRCLE));
                                else
                                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                                if (!TextUtils.isEmpty(builder.toolsShareTitle))
                                    StatisticsManager.onPageStart(builder.activity, "D_朋友圈_" + builder.toolsShareTitle);
                                break;
                            case R.id.share_weibo:
                                if (builder.map != null)
                                    share(builder.map.get(SHARE_MEDIA.SINA));
                                else
                                    share(SHARE_MEDIA.SINA);
                                if (!TextUtils.isEmpty(builder.toolsShareTitle))
                                    StatisticsManager.onPageStart(builder.activity, "D_微博_" + builder.toolsShareTitle);
                                break;
                            case R.id.share_qq:
                                if (builder.map != null)
                                    share(builder.map.get(SHARE_MEDIA.QQ));
                                else
                                    share(SHARE_MEDIA.QQ);
                                if (!TextUtils.isEmpty(builder.toolsShareTitle))
                                    StatisticsManager.onPageStart(builder.activity, "D_QQ_" + builder.toolsShareTitle);
                                break;
                            case R.id.share_qqzone:
                                if (builder.map != null)
                                    share(builder.map.get(SHARE_MEDIA.QZONE));
                                else
                                    share(SHARE_MEDIA.QZONE);
                                if (!TextUtils.isEmpty(builder.toolsShareTitle))
                                    StatisticsManager.onPageStart(builder.activity, "D_空间_" + builder.toolsShareTitle);
                                break;
                            // Only the cancel button dismisses the dialog in this listener.
                            // Platform clicks leave it open.
                            case R.id.pop_share_bt_cancle:
                                xDialog.dismiss();
                                break;
                        }
                    }
                }
            };

            // Opens the dialog_share layout at the bottom of the screen with a 0.7 dim. initView
            // applies the current skin, then wires all six buttons to the one listener above.
            xDialog.setLayoutId(R.layout.dialog_share)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelOutside(true)
                    .setDimAmount(0.7f)
                    .setViewListener(new XDialog.ViewListener() {
                        @Override
                        public void initView(View view) {
                            SkinManager.getInstance().injectSkin(view);
                            view.findViewById(R.id.share_weixin).setOnClickListener(onClickListener);
                            view.findViewById(R.id.share_pengyouquan).setOnClickListener(onClickListener);
                            view.findViewById(R.id.share_weibo).setOnClickListener(onClickListener);
                            view.findViewById(R.id.share_qq).setOnClickListener(onClickListener);
                            view.findViewById(R.id.share_qqzone).setOnClickListener(onClickListener);
                            view.findViewById(R.id.pop_share_bt_cancle).setOnClickListener(onClickListener);
                        }
                    })
                    .show(builder.activity.getSupportFragmentManager());
            // Runs right after show(), before any platform is picked, so the before-share count is
            // posted even if the user then cancels.
            statisticsShareCountBefore();
        }
    }

    /**
     * Changes the platform of an already built instance; it affects later calls to share().
     */
    public void setMedia(SHARE_MEDIA shareMedia) {
        if (builder != null)
            builder.share_media = shareMedia;
    }

    /**
     * The outer class reads these private fields directly. Nothing is copied in builde(), so
     * setters called after building still change the shares that follow.
     */
    public static class Builder {

        private SHARE_MEDIA share_media;
        private String newsId;//分享新闻才需要
        private String newsFlashId;//分享快讯才需要
        private String stateId;//分享动态需要
        
        private String title;
        private String message;
        public FragmentActivity activity;
        
        private String url;
        /**
         * Starts as the shared app logo, so sharing without setImage still has a thumbnail.
         */
        private UMImage umImage = appLogo;
        private String toolsShareTitle;//分享来源标记
        private ShareResult shareResult;
        private Map<SHARE_MEDIA, ShareBean> map;
        private int type;

        /**
         * Required: the share actions, the dialog's fragment manager and showPd all read
         * builder.activity. A null activity throws, though only after the field has been assigned.
         */
        public Builder setActivity(FragmentActivity activity) {
            this.activity = activity;
            if(activity == null){
                throw new NullPointerException("Activity can must not be null");
            }
            return this;
        }

        public Builder setMedia(SHARE_MEDIA share_media) {
            this.share_media = share_media;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        
        public Builder setStatisticsNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }
        
        public Builder setStatisticsNewsFlashId(String newsFlashId) {
            this.newsFlashId = newsFlashId;
            return this;
        }
        
        public Builder setStatisticsStateId(String stateId) {
            this.stateId = stateId;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImage(UMImage umImage) {
            this.umImage = umImage;
            return this;
        }

        public Builder setShareType(int type) {
            this.type = type;
            return this;
        }

        public Builder setNeedCallBack(ShareResult shareResult) {
            this.shareResult = shareResult;
            return this;
        }
        
        public Builder setShareMap(Map<SHARE_MEDIA, ShareBean> map) {
            this.map = map;
            return this;
        }
        
        /**
         * Passes this builder's activity as the outer activity.
         */
        public ShareUtil builde() {
            return new ShareUtil(activity, this);
        }

        public Builder setToolsShareTitle(String toolsShareTitle) {
            this.toolsShareTitle = toolsShareTitle;
            return this;
        }
    }

    /**
     * Called once per share outcome from the listener: success, cancel or failure.
     */
    public interface ShareResult {

        void shareSuccess();

        void shareCancle();

        void shareFail();
    }

    public void showPd() {
        // A dialog is created only when none is showing and builder.activity is not finishing. It
        // is constructed with the outer activity field, which is the same activity.
        if (dialogLoading == null && builder.activity != null && !builder.activity.isFinishing()) {
            dialogLoading = new DialogLoading(activity);
            dialogLoading.show();
        }
    }

    public void hidePd() {
        if (dialogLoading != null) {
            if (dialogLoading.isShowing()) {
                dialogLoading.dismiss();
            }
            // The field is cleared even if the dialog had already been closed, so the next onStart
            // creates a new one.
            dialogLoading = null;
        }
    }
}
