/*
 * Hosts a WebView that loads the URL passed in the launching intent, covering it with a loading
 * animation and arming a 15-second timer that switches the MultiStateView to its error state if
 * the page has not finished. A finished page without an error cancels the timer and shows the
 * content. A load error also shows the error view, and that view's reload listener clears the
 * error flags, re-arms the timer and reloads mainUrl. Every navigation passes through overrideUrl,
 * which turns tel links and certain CDN player, team and hotspot URLs into native screens or a
 * share sheet. Full-screen video from the page is placed in a black holder on the window's decor
 * view. EventBus registration in initView is paired with unregistration in onDestroy, which also
 * takes the WebView apart.
 */
package com.example.sodasoccer.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.DynamicNotification;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.PackageUtils;
import com.example.sodasoccer.utils.ThreadUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.example.sodasoccer.utils.BitmapUtils;
import com.ixmevia.news.common.utils.SaveImageTask;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.UserInfo;
import com.drarevo.widget.MultiStateView;
import com.drarevo.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.media.UMImage;
import com.zhy.changeskin.SkinManager;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class BaseWebActivity extends BaseActivity {

    /**
     * The four KEY_ constants are intent extra names read in initView; without a URL under
     * KEY_WEBVIEW_URL nothing is loaded.
     */
    public static final String KEY_WEBVIEW_URL = "key_webview_url";// 跳转至网页地址

    public static final String KEY_WEBVIEW_TITLE = "key_webview_title"; // 标题

    public static final String KEY_WEBVIEW_PAGE = "key_webview_page";// 页面名称

    public static final String KEY_WEBVIEW_SHARE = "key_webview_share"; // 分享

    /**
     * Default title, overwritten by the title extra (null when that extra is absent) whenever an
     * intent is present.
     */
    String title = "绿茵速递";

    /**
     * Page name given to MobclickAgent in onResume and onPause.
     */
    String whichPage = "";

    private MultiStateView multiStateView;

    private RelativeLayout mRlLoading;

    private ImageView mIvLoading;

    private AnimationDrawable mAnimDraw;

    /**
     * URL of the hosted page; night-skin parameters and onEvent rewrite it, and
     * shouldOverrideUrlLoading compares link hosts against its host.
     */
    String mainUrl;

    public WebView mWebView;

    /**
     * When true, the next history update clears the WebView history once and resets the flag.
     */
    public boolean needClearHistory;

    private TitleBar mTitleBar;

    /**
     * Shared match-parent params, used both to put the video view in its holder and to put the
     * holder on the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * fullscreenContainer, customView and customViewCallback are set together by showCustomView
     * and cleared by hideCustomView; a non-null customView means a video is full screen.
     */
    private FrameLayout fullscreenContainer;

    private View customView;

    private WebChromeClient.CustomViewCallback customViewCallback;

    @Bind(R.id.video_view)
    FrameLayout videoView;

    private ProgressBar progress;

    /**
     * Pending load-timeout timer; startTimer replaces it and stopTimer cancels it and sets it back
     * to null.
     */
    private Timer timer = null;

    /**
     * 15 * 1000 = 15000 milliseconds before a load counts as timed out.
     */
    private final int WEBLOAD_TIMEOUT = 15 * 1000;

    /**
     * Set to true when the timeout fires and back to false by the error-view reload.
     */
    private boolean isReload;

    /**
     * Set when the WebView reports an error, so that a later onPageFinished leaves the error view
     * up; only the error-view reload clears it.
     */
    private boolean onReceivedError = false;

    private String startUrl;

    /**
     * Latest percentage passed to onProgressChanged, from 0 to 100.
     */
    int webLoadProgress = 0;

    /**
     * A non-empty share extra adds a share button to the title bar; shareToFriend uses a local
     * variable with the same name.
     */
    String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        initUM();

    }

    /**
     * Sends a statistic for match pages only; for example mainUrl ".../match.html?matchId=7" with
     * title "X" reports "比赛_X", and a null title becomes "比赛_null".
     */
    private void initUM() {
        if (!TextUtils.isEmpty(mainUrl)) {
            if (mainUrl.contains("match.html?matchId=")) {
                App.umStatistics("D_", "比赛_" + title);
            }
        }

    }

    protected void initView() {
        // Fills videoView through the generated BaseWebActivity$$ViewBinder.
        ButterKnife.bind(this);
        multiStateView = (MultiStateView) findViewById(R.id.state_view);
        // The listener runs only on a later user action, by which time mRlLoading, mIvLoading and
        // mWebView below have been assigned.
        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                onReceivedError = false;
                isReload = false;
                // With an empty mainUrl the reload does nothing and the error view stays.
                if (!TextUtils.isEmpty(mainUrl)){
                    startTimer();
                    mRlLoading.setVisibility(View.VISIBLE);
                    // setBackgroundResource creates a fresh drawable, so mAnimDraw must be fetched
                    // again before start(), or the old object would animate off screen.
                    mIvLoading.setBackgroundResource(R.drawable.common_loadingcat);
                    mAnimDraw = (AnimationDrawable) mIvLoading.getBackground();
                    mAnimDraw.start();
                    mWebView.loadUrl(mainUrl);
                }
            }
        });
        mRlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        mIvLoading = (ImageView) findViewById(R.id.iv_loding);
        // The loading overlay stays until the page finishes, reaches 100 percent, fails or times
        // out.
        mIvLoading.setBackgroundResource(R.drawable.common_loadingcat);
        mAnimDraw = (AnimationDrawable) mIvLoading.getBackground();
        mAnimDraw.start();

        Intent intent = getIntent();
        if (intent != null) {
            mainUrl = intent.getStringExtra(KEY_WEBVIEW_URL);
            title = intent.getStringExtra(KEY_WEBVIEW_TITLE);
            whichPage = intent.getStringExtra(KEY_WEBVIEW_PAGE);
            shareUrl = intent.getStringExtra(KEY_WEBVIEW_SHARE);

            // Without a share extra the title bar gets only a back action; with one it also gets a
            // share button that calls share().
            if (TextUtils.isEmpty(shareUrl)) {
                mTitleBar = initTitle(title).setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow behaves like the hardware back key in onKeyDown: it walks
                        // the WebView history first and finishes the activity only when there is
                        // none.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            mWebView.loadUrl("about:blank");
                            finish();
                        }
                    }
                });
            } else {
                mTitleBar = initTitle(title).setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            mWebView.loadUrl("about:blank");
                            finish();
                        }
                    }
                }).setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                }).setRightImageBtn(R.drawable.fenxiang1);

            }
            // Registration happens only when an intent is present; onDestroy unregisters.
            EventBus.getDefault().register(this);
            PushAgent.getInstance(this).onAppStart();

            // initWebView has to run before any loadUrl, because it finds mWebView and installs
            // the clients that drive the timer and the state view.
            initWebView();

            if (SkinManager.getInstance().needChangeSkin() && !TextUtils.isEmpty(mainUrl)) {
                if (!mainUrl.contains("?")) {
                    mainUrl += "?isNight=1&channel=0&version=" + PackageUtils.getVersionName();
                } else {
                    mainUrl += "&isNight=1&channel=0&version=" + PackageUtils.getVersionName();
                }
            }
            LogUtils.e("test", "mainUrl=========>" + mainUrl);
            // With an empty mainUrl neither the page nor the timer starts, so the loading overlay
            // from above stays visible.
            if(!TextUtils.isEmpty(mainUrl)) {
                mWebView.loadUrl(mainUrl);
                startTimer();
            }

            // Long-press image saving is enabled only when the title equals this exact string.
            if ("脸书恶搞器".equals(title)) {
                mWebView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        WebView webView = (WebView) v;
                        // For a pressed image, getExtra gives its source, either a web URL or a
                        // data URI.
                        WebView.HitTestResult result = webView.getHitTestResult();
                        String imgUrl = result.getExtra();
                        LogUtils.e("test", "test=======>" + result.getType() + "extra==========>" + imgUrl);
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // Web URLs go to SaveImageTask as strings, and data URIs go as decoded
                            // bytes.
                            if (!imgUrl.startsWith("data:")) {
                                new SaveImageTask(BaseWebActivity.this).execute(imgUrl);
                            } else {
                                // 去掉 data URI 前缀（到逗号为止）后按 base64 解码
                                String imgString = imgUrl.substring(imgUrl.indexOf(",") + 1);
                                byte[] imgByte = BitmapUtils.base64ToByte(imgString);
                                new SaveImageTask(BaseWebActivity.this).execute(imgByte);
                            }

                        }
                        // Returning true consumes the long press, so the WebView's default
                        // long-press handling does not run.
                        return true;
                    }
                });
            }

        }
    }

    public void initWebView() {
        progress = (ProgressBar) findViewById(R.id.web_progressBar);
        // The bar starts hidden with a 0 to 100 range, matching the percentages that
        // onProgressChanged feeds to setValue.
        progress.setVisibility(View.INVISIBLE);
        progress.setMax(100);
        progress.setProgress(0);

        mWebView = (WebView) findViewById(R.id.web_wv);
        WebSettings webSetting = mWebView.getSettings();

        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Appends "_Android" directly to the default user agent, with no separator.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "_Android");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);

        /** 设置是否支持多窗体 */
        webSetting.setSupportMultipleWindows(true);
        /** 是否启用缓存模式 */
        webSetting.setAppCacheEnabled(true);
        /** 启用DOM存储 */
        webSetting.setDomStorageEnabled(true);
        // Geolocation requests from pages reach onGeolocationPermissionsShowPrompt in
        // MyWebChromeClient.
        webSetting.setGeolocationEnabled(true);

        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存模式
        // The chrome client handles progress, location prompts and full-screen video; the view
        // client handles navigation, SSL errors, load errors and page completion.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        // Three separate JsInterface instances, all bound to this activity, are exposed to page
        // scripts under three global names.
        mWebView.addJavascriptInterface(new JsInterface(this), "amateur_match");
        mWebView.addJavascriptInterface(new JsInterface(this), "souda_wenda");
        mWebView.addJavascriptInterface(new JsInterface(this), "vote");


        // The map's toString gives text such as "{userName=a, userId=5, userHead=u}", in HashMap
        // order, which is passed in single quotes to getUserInfo; this call is made before mainUrl
        // is loaded.
        String userHead = UserInfo.get().headimgurl;
        Map<String, String> msg = new HashMap<>();
        msg.put("userId", "" + App.getId());
        msg.put("userName", App.getUsername());
        msg.put("userHead", userHead);
        mWebView.loadUrl("javascript:getUserInfo('" + msg + "')");
    }

    // 收到动态通知后以 label=3 重新加载页面
    public void onEvent(DynamicNotification event) {
        // Forces label=3 into mainUrl and reloads: "p?label=1&x=2" becomes "p?label=3&x=2",
        // "p?a=1" becomes "p?a=1&label=3", and "p" becomes "p?label=3"; the regex rewrites every
        // "label=" match, including one inside a longer name such as "sublabel=".
        if (mainUrl.contains("label=")) {
            mainUrl = mainUrl.replaceAll("label=[^&]*", "label=3");
        } else {
            mainUrl += (mainUrl.contains("?") ? "&" : "?") + "label=3";
        }

        mWebView.loadUrl(mainUrl);
    }

    /**
     * Empty here; the title bar's share button calls it.
     */
    public void share() {

    }

    /**
     * Disables swipe-back for this page; the change is posted to the main thread so callers on
     * other threads can use it.
     */
    public void banSideslipReturns() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SwipeBackHelper.getCurrentPage(BaseWebActivity.this)
                        .setSwipeBackEnable(false);
            }
        });
    }


    /**
     * Each call cancels any pending timeout first, so only one timeout is ever pending and each
     * restart gives a fresh 15-second window.
     */
    private void startTimer() {
        LogUtils.e("markdayinfo", "startTimer");
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.e("markdayinfo", "timerTask reload");
                // The task runs on the Timer's own thread, so it cancels the timer there and posts
                // the view changes to the main thread.
                stopTimer();
                isReload = true;
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.stopLoading();
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                        mRlLoading.setVisibility(View.GONE);
                    }
                });
            }
        };
        if (timer != null){
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, WEBLOAD_TIMEOUT);// WEBLOAD_TIMEOUT毫秒后超时
    }

    /**
     * Called on 100 percent progress, on an error-free page finish and from the timeout task
     * itself; a second call finds timer null and only clears startUrl again.
     */
    private void stopTimer() {
        LogUtils.e("markdayinfo", "stopTimer");
        startUrl = null;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Picks the known keys from the map and ignores the rest; a missing key stays null and appears
     * as "null" in the URL and the message.
     */
    private void shareToFriend(HashMap<String, String> share) {
        String playId = null;
        String playerName = null;
        String compId = null;
        String compSeason = null;
        String teamName = null;
        String teamName1 = null;
        String matchId = null;
        Set<Map.Entry<String, String>> setOne = share.entrySet();
        for (Map.Entry<String, String> entry : setOne) {
            String key = entry.getKey();
            String value = entry.getValue();
            switch (key) {
                case "playId":
                    playId = value;
                    break;
                case "playName":
                    playerName = value;
                    break;
                case "teamName":
                    teamName = value;
                    break;
                case "teamName1":
                    teamName1 = value;
                    break;
                case "matchId":
                    matchId = value;
                    break;
                case "compId":
                    compId = value;
                    break;
                case "compSeason":
                    compSeason = value;
                    break;
            }
        }

        // For example playId=9, matchId=4, compId=1, compSeason=s gives CDN_SERVER +
        // "apphtml/newapp/hotspot_area.html?playId=9&matchId=4&compId=1&compSeason=s".
        String shareUrl = Constants.CDN_SERVER + "apphtml/newapp/hotspot_area.html?playId=" + playId + "&matchId=" + matchId + "&compId=" + compId + "&compSeason=" + compSeason;
        LogUtils.e("test", shareUrl);
        UMImage image = new UMImage(this, Constants.CDN_SERVER + "apphtml/newhtml/img/hotzone.png");

        new ShareUtil.Builder().setActivity(this)
                .setTitle(playerName + "热区图")
                .setMessage("绿茵速递提供" + teamName + "对阵" + teamName1 + "的即时技术统计，内含热区图。")
                .setUrl(shareUrl).setImage(image).builde().shareToAll();
    }

    /**
     * setProgressGone and setValue are the chrome client's access to the progress bar.
     */
    public void setProgressGone() {
        progress.setVisibility(View.GONE);
    }

    public void setValue(int progress) {
        this.progress.setProgress(progress);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches, so the default back handling never runs for this key;
        // it only leaves when the WebView has no history.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                mWebView.loadUrl("about:blank");
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // whichPage is null when the page extra was absent.
        MobclickAgent.onPageStart(whichPage);
        if (mWebView != null) {
            // Invokes the page's h5OnResume function on every resume, once the WebView exists.
            mWebView.loadUrl("javaScript:h5OnResume()");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(whichPage);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 percent the bar, timer and loading overlay are cleared, but the
            // MultiStateView state is left to onPageFinished or onReceivedError.
            webLoadProgress = newProgress;
            setValue(newProgress);
            if (newProgress == 100) {
                setProgressGone();
                stopTimer();
                mRlLoading.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Passing false as the third argument keeps the answer from being remembered, so the
         * dialog appears again on the next request from that origin.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // The user decides whether this page's site may read the location.
            new AlertDialog.Builder(BaseWebActivity.this).setMessage(origin + " 请求获取您的位置")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    }).show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * video播放码  开始
         */
        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is what the WebView shows while a video loads.
            FrameLayout frameLayout = new FrameLayout(BaseWebActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }
    }

    /**
     * video播放方法
     * @param view
     * @param callback
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The video view goes into a black FullscreenHolder added over the whole decor view;
        // setting customView marks full screen as active, and the status bar is hidden.
        Activity parent = this;
        FrameLayout decor = (FrameLayout) parent.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(parent);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags changes only the bits in the mask: showing clears FLAG_FULLSCREEN (value 0),
        // and hiding sets it; other window flags stay as they are.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Does nothing unless a video is full screen; otherwise it restores the status bar, removes
     * the holder, clears the state and tells the WebView through its callback that the view is
     * gone.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops the animation, cancels the timer so the timeout task cannot touch views later,
        // unregisters from EventBus, and then dismantles the WebView.
        super.onDestroy();

        if (mAnimDraw != null) {
            mAnimDraw.stop();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);

        if (mWebView != null) {
            // Android expects a WebView to be removed from the view tree before destroy() is
            // called, hence the detach first.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            // Any Throwable from destroy() is swallowed so the rest of teardown is not
            // interrupted.
            try {
                mWebView.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (!overrideUrl(url)) {
                // Only the page's own site opens here, beside the bridges; other sites open in the browser.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mainUrl).getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            // With no app able to open the link, the exception is only printed.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Every SSL certificate error cancels that load.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The flag set here keeps a later onPageFinished for the same load from switching back
            // to content.
            super.onReceivedError(view, errorCode, description, failingUrl);
            onReceivedError = true;
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            mRlLoading.setVisibility(View.GONE);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clearing inside this callback removes the entries before the new page, because
            // clearHistory keeps only the current item.
            if (needClearHistory) {
                needClearHistory = false;
                // 清空历史
                mWebView.clearHistory();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A finish after an error leaves the error view and the timer alone.
            if (!onReceivedError) {
                stopTimer();
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                mRlLoading.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Returns true when the URL was handled natively; checks run in order, and contains() matches
     * the prefixes anywhere in the URL.
     */
    private boolean overrideUrl(String url) {
        String playUrl = Constants.CDN_SERVER + "apphtml/applehtml/member.html?playId=";
        String teamUrl = Constants.CDN_SERVER + "apphtml/applehtml/team_player.html?teamId=";
        //分享
        String shareUrl = Constants.CDN_SERVER + "apphtml/newhtml/hotspot_area.html?playId=";
        //测试区
        String playUrl1 = Constants.CDN_SERVER + "apphtml/test/member.html?playId=";
        // playUrl1 and teamUrl1 are built here, but no branch below tests them.
        String teamUrl1 = Constants.CDN_SERVER + "apphtml/test/team.html?teamId=";
        // tel: links go to an ACTION_VIEW intent instead of the WebView.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else if (url.contains(playUrl)) {
            String urlDecoder = null;
            try {
                // Decoding and then removing the page prefix leaves the query, for example
                // "playId=7&type=2", which handleString splits into a map.
                urlDecoder = URLDecoder.decode(url,
                        "UTF-8").replace(Constants.CDN_SERVER + "apphtml/applehtml/member.html?", "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            turnPlayer(handleString(urlDecoder));
        } else if (url.contains(teamUrl)) {
            // Unlike the player and share branches, the team URL is not decoded, so percent
            // escapes reach the intent unchanged.
            String urlDecoder = url.replace(Constants.CDN_SERVER + "apphtml/applehtml/team_player.html?", "");
            turnTeam(handleString(urlDecoder));
        } else if (url.contains(shareUrl)) {
            String urlDecoder = null;
            try {
                urlDecoder = URLDecoder.decode(url,
                        "UTF-8").replace(Constants.CDN_SERVER + "apphtml/newhtml/hotspot_area.html?", "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            shareToFriend(handleString(urlDecoder));
        } else {
            return false;
        }
        return true;
    }

    /**
     * 跳转到运动员或教练
     */
    private void turnPlayer(HashMap<String, String> player) {
        // Only the link's type parameter (1 player, 2 coach) picks the page; without one the
        // player page opens.
        Intent intent = new Intent(this, NewPlayerActivity.class);
        // The target activity is chosen before any parameter is copied, because a replaced Intent
        // would lose extras already put on the old one.
        intent.putExtra("tabPosition", 1);
        Set<Map.Entry<String, String>> setOne = player.entrySet();
        for (Map.Entry<String, String> entry : setOne) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Any key ending in "type", ignoring case (such as "type" or "playerType"), counts; a
            // value other than "1" or "2" keeps the current target.
            boolean isType = key.toLowerCase().endsWith("type");
            if (isType && "1".equals(value)) {
                intent = new Intent(this, NewPlayerActivity.class);
                intent.putExtra("tabPosition", 1);
            } else if (isType && "2".equals(value)) {
                //如果是教练
                intent = new Intent(this, NewCoachActivity.class);
                intent.putExtra("tabPosition", 1);
            }
        }

        for (Map.Entry<String, String> entry : setOne) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Keys are lower-cased as extras: "playId=7" becomes the extra "playid" with the value
            // "7".
            intent.putExtra(key.toLowerCase(), value);
        }
        startActivity(intent);

    }

    /**
     * 跳转到球队
     */
    private void turnTeam(HashMap<String, String> team) {
        // Starts NewTeamActivity with the extra "tabPostion" set to 1 and every query parameter as
        // a lower-cased extra, for example "teamId=3" as "teamid".
        Intent intent = new Intent(this, NewTeamActivity.class);
        intent.putExtra("tabPostion", 1);
        Set<Map.Entry<String, String>> setOne = team.entrySet();
        for (Map.Entry<String, String> entry : setOne) {
            String key = entry.getKey();
            String value = entry.getValue();
            intent.putExtra(key.toLowerCase(), value);
        }
        startActivity(intent);
    }

    /**
     * Splits on "&" and then on "="; the limit of -1 keeps empty values, so "a=&b=2" gives {a="",
     * b="2"}; "a=b=c" stores a="b"; a repeated key keeps its last value; a pair with no "=" makes
     * keyValue[1] throw ArrayIndexOutOfBoundsException.
     */
    private HashMap<String, String> handleString(String urlDecoder) {
        String[] pairs = urlDecoder.split("&");
        HashMap<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i++) {
            String[] keyValue = pairs[i].split("=", -1);
            params.put(keyValue[0], keyValue[1]);
        }
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 0 with App.id above 1 reaches the page; for
        // example id 42 runs appSendUseridToH5(42).
        if (requestCode == REQUESTCODE_LOGININ) {
            if (resultCode == RESULT_OK && App.id > 1) {
                //H5页面的刷新
                if (mWebView != null) {
                    mWebView.loadUrl("javaScript:appSendUseridToH5(" + App.id + ")");
                }
            }
        }
    }

    private final int REQUESTCODE_LOGININ = 0;

    /**
     * Black full-window container for full-screen video; onTouchEvent returns true, so touches its
     * children leave unhandled do not reach the views beneath it on the decor view.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }
}
