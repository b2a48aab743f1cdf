/*
 * Shares a page, text or image to a social platform through the Umeng share SDK and reports share
 * counts to the app's backend. A Builder collects the content, the statistics ids and an optional
 * result callback, and builde() hands the builder itself to a ShareUtil that keeps it as shared
 * state. Every share path ends in customShare, which tags the link with its source platform and
 * either shares directly or, for SINA, first asks a short-link service over OkGo. The single
 * umShareListener drives the loading dialog, the success counts and the caller's ShareResult.
 * shareToAll adds a bottom sheet of platform buttons and logs a pre-share click count.
 */
package com.example.b_common.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.b_common.R;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.callback.JsonCallback;
import com.ixmevia.news.domain.ShareBean;
import com.ixmevia.news.domain.ShortUrlBean;
import com.example.sodasoccer.ui.widget.DialogLoading;
import com.example.c_router.provider.IAppProvider;
import com.lzy.okgo.OkGo;
import com.drarevo.app.Tcore;
import com.drarevo.widget.dialog.XDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.changeskin.SkinManager;

import java.util.HashMap;
import java.util.Map;

public class ShareUtil {
    /**
     * Activity given at construction; only showPd uses it to build the loading dialog, while
     * sharing uses builder.activity.
     */
    private Activity activity;
    private ShareUtil.Builder builder;
    /**
     * Non-null only while a dialog from showPd exists; hidePd resets it so a later onStart can
     * show a fresh one.
     */
    private DialogLoading dialogLoading;

    /**
     * One listener for every ShareAction this instance starts, so all shares report to the same
     * builder and dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Shows the loading dialog when a share begins; each of the three ending callbacks
            // below hides it again.
            showPd();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Tcore.toast("分享成功");
            // Each non-empty id sends its own success count, so a builder with several ids set
            // reports once per kind.
            if (!TextUtils.isEmpty(builder.newsId)) {
                statisticsShareCount(builder.newsId);
            }
            if (!TextUtils.isEmpty(builder.stateId)) {
                statisticsShareStateCount(builder.stateId);
            }
            if (!TextUtils.isEmpty(builder.newsFlashId)) {
                statisticsShareNewsFlashCount(builder.newsFlashId);
            }
            // The caller's callback runs after the counts are sent and before the dialog closes.
            if (builder != null && builder.shareResult != null) {
                builder.shareResult.shareSuccess();
            }
            hidePd();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Tcore.toast("分享失败");
            if (builder != null && builder.shareResult != null) {
                builder.shareResult.shareFail();
            }
            hidePd();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Tcore.toast("分享取消了");
            if (builder != null && builder.shareResult != null) {
                builder.shareResult.shareCancle();
            }
            hidePd();
        }
    };

    /**
     * Keeps the builder by reference, so later builder changes such as setMedia still affect this
     * instance.
     */
    public ShareUtil(Activity activity, ShareUtil.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    /**
     * 自定义的分享
     *
     * @param activity
     * @param type          分享媒体
     * @param title         标题
     * @param message       内容
     * @param url           分享URL
     * @param image         分享图片
     */
    public void customShare(Activity activity, SHARE_MEDIA type, String title, String message, String url, UMImage image) {
        // Falls back to the app logo as thumbnail or media when no image is given.
        UMImage umImage = new UMImage(activity, R.drawable.common_ic_applogo);
        if (image != null) {
            umImage = image;
        }

        // Ensures a query part exists before the source tag is appended. For WEIXIN, a/b becomes
        // a/b?&resource_from=weixin_hy, while a/b?x=1 becomes a/b?x=1&resource_from=weixin_hy.
        if (!TextUtils.isEmpty(url) && !url.contains("?")) {
            url = url + "?";
        }
        // Only the five listed platforms get a resource_from tag; any other SHARE_MEDIA keeps the
        // link, plus the added '?'.
        if (!TextUtils.isEmpty(url)) {
            if (type == SHARE_MEDIA.WEIXIN) {//微信好友分享
                url = url + "&resource_from=weixin_hy";
            } else if (type == SHARE_MEDIA.QQ) {//qq好友分享
                url = url + "&resource_from=qq_hy";
            } else if (type == SHARE_MEDIA.QZONE) {//qq空间分享
                url = url + "&resource_from=qq_kj";
            } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {//微信朋友圈分享
                url = url + "&resource_from=weixin_kj";
            } else if (type == SHARE_MEDIA.SINA) {//新浪微博分享
                url = url + "&resource_from=weibo";
            }
        }
        // Stays null for an empty url, which turns the non-SINA share below into an image-only
        // share.
        UMWeb web = null;
        if (!TextUtils.isEmpty(url)) {
            web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(umImage);
            web.setDescription(message);
        }

        // SINA skips the web card and posts the message text plus a shortened link with the image.
        // The share starts only once the short-link request has finished.
        if (type == SHARE_MEDIA.SINA) {//新浪微博分享
            //短链接分享
            httpMakeShortUrl(activity,type,message,url,umShareListener,umImage);
        } else {
            // Other platforms share a web card with title, description and thumbnail when a link
            // exists; otherwise they share just the image.
            if (web != null) {
                new ShareAction(activity).setPlatform(type).setCallback(umShareListener).withMedia(web).share();
            } else {
                new ShareAction(activity).setPlatform(type).setCallback(umShareListener).withMedia(umImage).share();
            }
        }
    }

    /**
     * 获取短链接
     * @param activity
     * @param type
     * @param message
     * @param url
     * @param umShareListener
     * @param umImage
     */
    private void httpMakeShortUrl(Activity activity, SHARE_MEDIA type, String message, String url, UMShareListener umShareListener, UMImage umImage) {
            // Asks the short-link service for a JSON reply, sending the already tagged long url as
            // the url parameter.
            Map<String,String> params = new HashMap<>();
            params.put("format","json");
            params.put("url",url);
            OkGo.get("https://suo.im/api.php").params(params).execute(new JsonCallback<ShortUrlBean>() {
                @Override
                public void onSuccess(ShortUrlBean shortUrlBean) {
                    // A reply with an empty err field counts as success. A null body or any err
                    // text falls back to the long url, so the share still goes out.
                    if(shortUrlBean != null && TextUtils.isEmpty(shortUrlBean.getErr())){
                        new ShareAction(activity).setPlatform(type).withText(message+" "+shortUrlBean.getUrl()).setCallback(umShareListener).withMedia(umImage).share();
                    }else {
                        new ShareAction(activity).setPlatform(type).withText(message+" "+url).setCallback(umShareListener).withMedia(umImage).share();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // A request failure also falls back to sharing with the long url instead of
                    // dropping the share.
                    new ShareAction(activity).setPlatform(type).withText(message+" "+url).setCallback(umShareListener).withMedia(umImage).share();
                }
            });
    }

    /**
     * 分享记录-点击
     */
    public void statisticsShareCountBefore() {
        // Picks one id, later checks overwriting earlier ones, so newsFlashId beats stateId, which
        // beats newsId. With newsId 7 and stateId 9 set the query is id=9&stype=dynamic; with only
        // newsId 7 it is id=7 with no stype.
        String id = "";
        String stype = "";
        if (!TextUtils.isEmpty(builder.newsId)) {
            id = builder.newsId;
        }
        if (!TextUtils.isEmpty(builder.stateId)) {
            id = builder.stateId;
            stype = "dynamic";
        }
        if (!TextUtils.isEmpty(builder.newsFlashId)) {
            id = builder.newsFlashId;
            stype = "flash";
        }
        // Nothing is sent when no id is set. isShareAfter=0 marks the click before sharing, while
        // the success paths send 1, and nowTime is the current millis.
        if (!TextUtils.isEmpty(id)) {
            String query = "";
            if (!TextUtils.isEmpty(stype)) {
                query = "id=" + id + "&stype=" + stype + "&nowTime=" + System.currentTimeMillis() + "&isShareAfter=0";
            } else {
                query = "id=" + id + "&nowTime=" + System.currentTimeMillis() + "&isShareAfter=0";
            }
            // Fire-and-forget: both callbacks are empty, so a failed count never blocks or alters
            // the share flow.
            OkGo.get(API.URL + "/api/v4/share_num?" + query).execute(new JsonCallback<String>() {
                @Override
                public void onSuccess(String body) {
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }
    }

    /**
     * 分享记录-分享成功
     */
    public static void statisticsShareCount(String id) {

        // Static and reached through the router, so it needs no instance. Without an app provider
        // only the task update is skipped; the count is still sent.
        IAppProvider iAppProvider = (IAppProvider) ARouter.getInstance().build("/routpath_app/service").navigation();
        if(iAppProvider != null){
            //任务状态更改
            iAppProvider.updateTaskStatus(5);
        }

        // Plain news carries no stype, matching the pre-share request for a builder that has only
        // newsId.
        String query = "id=" + id + "&nowTime=" + System.currentTimeMillis() + "&isShareAfter=1";
        OkGo.get(API.URL + "/api/v4/share_num?" + query).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 动态分享统计
     */
    private void statisticsShareStateCount(String id) {
        // Same endpoint as the news count, told apart by stype=dynamic.
        String query = "id=" + id + "&stype=dynamic" + "&nowTime=" + System.currentTimeMillis() + "&isShareAfter=1";
        OkGo.get(API.URL + "/api/v4/share_num?" + query).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 快讯分享统计
     *
     * @param id
     */
    private void statisticsShareNewsFlashCount(String id) {
        // stype=flash separates news-flash counts on the shared share_num endpoint.
        String query = "id=" + id + "&stype=flash" + "&nowTime=" + System.currentTimeMillis() + "&isShareAfter=1";
        OkGo.get(API.URL + "/api/v4/share_num?" + query).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(String body) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 快捷分享-入口
     */
    public void share() {
        // Uses the builder's current media, which setMedia can change between calls.
        if (builder != null) {
            customShare(builder.activity, builder.share_media, builder.title, builder.message, builder.url, builder.umImage);
        }
    }

    /**
     * 快捷分享
     *
     * @param media
     */
    public void share(SHARE_MEDIA media) {
        // Overrides only the platform; text, link and image still come from the builder.
        if (builder != null) {
            customShare(builder.activity, media, builder.title, builder.message, builder.url, builder.umImage);
        }
    }

    /**
     * 快捷分享-
     */
    public void share(ShareBean shareBean) {
        // Platform and content come from the bean, but the activity still comes from the builder.
        // In shareToAll the bean is builder.map.get of the tapped platform, so the map is expected
        // to hold an entry for each button.
        customShare(builder.activity, shareBean.getType(), shareBean.getTitle(), shareBean.getMessage(), shareBean.getUrl(), shareBean.getImage());
    }

    /**
     * 全能分享
     */
    public void shareToAll() {
        if (builder != null) {
            // A new dialog per call; the listener closes over it so the cancel button can dismiss
            // it.
            XDialog dialog = new XDialog();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps within 1 s of the last accepted tap anywhere in the app,
                    // because ClickMoreFillter keeps one static timestamp.
                    if (ClickMoreFillter.filt()) {
                        int id = v.getId();
                        // Each platform button prefers the per-platform bean from builder.map and
                        // otherwise shares the builder's content to that platform. A non-empty
                        // toolsShareTitle also logs a tap event labelled with the platform and
                        // that title.
                        if (id == R.id.share_weixin) {
                            if (builder.map != null) {
                                share(builder.map.get(SHARE_MEDIA.WEIXIN));
                            } else {
                                share(SHARE_MEDIA.WEIXIN);
                            }
                            if(!TextUtils.isEmpty(builder.toolsShareTitle)){
                                IAppProvider iAppProvider = (IAppProvider) ARouter.getInstance().build("/routpath_app/service").navigation();
                                if(iAppProvider != null){
                                    iAppProvider.umStatistics("D_","微信_"+builder.toolsShareTitle);
                                }
                            }
                        } else if (id == R.id.share_pengyouquan) {

                            if (builder.map != null) {
                                share(builder.map.get(SHARE_MEDIA.WEIXIN_CIRCLE));
                            } else {
                                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                            if(!TextUtils.isEmpty(builder.toolsShareTitle)){
                                IAppProvider iAppProvider = (IAppProvider) ARouter.getInstance().build("/routpath_app/service").navigation();
                                if(iAppProvider != null){
                                    iAppProvider.umStatistics("D_","朋友圈_"+builder.toolsShareTitle);
                                }
                            }
                        } else if (id == R.id.share_weibo) {

                            if (builder.map != null) {
                                share(builder.map.get(SHARE_MEDIA.SINA));
                            } else {
                                share(SHARE_MEDIA.SINA);
                            }

                            if(!TextUtils.isEmpty(builder.toolsShareTitle)){
                                IAppProvider iAppProvider = (IAppProvider) ARouter.getInstance().build("/routpath_app/service").navigation();
                                if(iAppProvider != null){
                                    iAppProvider.umStatistics("D_","微博_"+builder.toolsShareTitle);
                                }
                            }
                        } else if (id == R.id.share_qq) {
                            if (builder.map != null) {
                                share(builder.map.get(SHARE_MEDIA.QQ));
                            } else {
                                share(SHARE_MEDIA.QQ);
                            }

                            if(!TextUtils.isEmpty(builder.toolsShareTitle)){
                                IAppProvider iAppProvider = (IAppProvider) ARouter.getInstance().build("/routpath_app/service").navigation();
                                if(iAppProvider != null){
                                    iAppProvider.umStatistics("D_","QQ_"+builder.toolsShareTitle);
                                }
                            }
                        } else if (id == R.id.share_qqzone) {
                            if (builder.map != null) {
                                share(builder.map.get(SHARE_MEDIA.QZONE));
                            } else {
                                share(SHARE_MEDIA.QZONE);
                            }
                            if(!TextUtils.isEmpty(builder.toolsShareTitle)){
                                IAppProvider iAppProvider = (IAppProvider) ARouter.getInstance().build("/routpath_app/service").navigation();
                                if(iAppProvider != null){
                                    iAppProvider.umStatistics("D_","空间_"+builder.toolsShareTitle);
                                }
                            }
                        } else if (id == R.id.pop_share_bt_cancle) {
                            // Platform buttons leave the sheet open; in this listener only the
                            // cancel button dismisses it.
                            dialog.dismiss();
                        }
                    }
                }
            };
            dialog.setLayoutId(R.layout.common_dialog_share)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelOutside(true)
                    .setDimAmount(0.7f)
                    .setViewListener(new XDialog.ViewListener() {
                        @Override
                        public void initView(View view) {
                            // Applies the current skin to the inflated sheet before wiring all six
                            // buttons to the one listener.
                            SkinManager.getInstance().injectSkin(view);
                            view.findViewById(R.id.share_weixin).setOnClickListener(listener);
                            view.findViewById(R.id.share_pengyouquan).setOnClickListener(listener);
                            view.findViewById(R.id.share_weibo).setOnClickListener(listener);
                            view.findViewById(R.id.share_qq).setOnClickListener(listener);
                            view.findViewById(R.id.share_qqzone).setOnClickListener(listener);
                            view.findViewById(R.id.pop_share_bt_cancle).setOnClickListener(listener);
                        }
                    })
                    .show(builder.activity.getSupportFragmentManager());
            // Counts the share click as soon as the sheet opens, before any platform is chosen.
            statisticsShareCountBefore();//分享记录-点击
        }
    }

    /**
     * 改变分享媒体
     *
     * @param media
     */
    public void setMedia(SHARE_MEDIA media) {
        // Writes through to the builder, changing what share() sends next.
        if (builder != null) {
            builder.share_media = media;
        }
    }

    public void showPd() {
        // Allows at most one dialog at a time and shows none when the activity is missing or
        // finishing.
        if (dialogLoading == null && builder.activity != null && !builder.activity.isFinishing()) {
            dialogLoading = new DialogLoading(activity);
            dialogLoading.show();
        }
    }

    public void hidePd() {
        // Clears the reference even when the dialog is already gone, so showPd can create a new
        // one.
        if (dialogLoading != null) {
            if (dialogLoading.isShowing()) {
                dialogLoading.dismiss();
            }
            dialogLoading = null;
        }
    }

    public static class Builder {
        /**
         * Public and needed both for sharing and for showing the sheet through its fragment
         * manager.
         */
        public FragmentActivity activity;
        private SHARE_MEDIA share_media;
        private String title;
        private String message;
        private String url;
        private UMImage umImage;
        private int type;
        private String newsId;
        private String newsFlashId;
        private String stateId;
        private ShareResult shareResult;
        /**
         * Optional per-platform content for shareToAll; when set, it replaces the builder's title,
         * message, url and image for every button.
         */
        private Map<SHARE_MEDIA, ShareBean> map;
        private String toolsShareTitle;

        /**
         * Throws on null, since every share path and the sheet need a FragmentActivity.
         */
        public ShareUtil.Builder setActivity(FragmentActivity activity) {
            this.activity = activity;
            if (activity == null) {
                throw new NullPointerException("Activity can must not be null");
            }
            return this;
        }

        public ShareUtil.Builder setMedia(SHARE_MEDIA media) {
            this.share_media = media;
            return this;
        }

        public ShareUtil.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The three statistics ids decide which share counts are sent, and several may be set at
         * once.
         */
        public ShareUtil.Builder setStatisticsNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public ShareUtil.Builder setStatisticsNewsFlashId(String newsFlashId) {
            this.newsFlashId = newsFlashId;
            return this;
        }

        public ShareUtil.Builder setStatisticsStateId(String stateId) {
            this.stateId = stateId;
            return this;
        }

        public ShareUtil.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ShareUtil.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareUtil.Builder setImage(UMImage image) {
            this.umImage = image;
            return this;
        }

        public ShareUtil.Builder setShareType(int type) {
            this.type = type;
            return this;
        }

        public ShareUtil.Builder setNeedCallBack(ShareResult shareResult) {
            this.shareResult = shareResult;
            return this;
        }

        public ShareUtil.Builder setShareMap(Map<SHARE_MEDIA, ShareBean> map) {
            this.map = map;
            return this;
        }

        /**
         * Builds around this builder itself, not a copy, so setters called afterwards still take
         * effect.
         */
        public ShareUtil builde() {
            return new ShareUtil(activity, this);
        }

        public Builder setToolsShareTitle(String title) {
            this.toolsShareTitle = title;
            return this;
        }

    }
    /**
     * 分享结果接口
     */
    public interface ShareResult {
        /**
         * Called from the listener's onResult, onCancel and onError respectively, after the toast
         * for that outcome.
         */
        public void shareSuccess();

        public void shareCancle();

        public void shareFail();
    }
}
