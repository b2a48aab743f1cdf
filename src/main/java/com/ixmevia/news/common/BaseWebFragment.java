/*
 * Fragment that loads one URL from its arguments into a WebView and switches a MultiStateView
 * between loading, content and error. initData builds the URL and starts a 15-second timer.
 * Page-finished or 100% progress stops the timer and shows content, while a load error or the
 * timer firing shows the error view, whose reload restarts the timer and loads the same URL. The
 * onReceivedError and isReload flags keep late completion callbacks from replacing the error view,
 * and only that reload clears them.
 */
package com.ixmevia.news.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.sodasoccer.R;
import com.example.sodasoccer.utils.LogUtils;
import com.example.sodasoccer.utils.ThreadUtils;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.drarevo.widget.MultiStateView;
import com.zhy.changeskin.SkinManager;

import java.util.Timer;
import java.util.TimerTask;

public class BaseWebFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance and initData.
     */
    public static String EXTRA_LOADURL = "mainUrl";
    /**
     * URL after initData appends the night parameter; the reload listener and the host check for
     * link taps read it.
     */
    String mainUrl;

    private MultiStateView multiStateView;
    private WebView mWebView;

    //是否加载出错
    private boolean onReceivedError = false;
    //是否重新加载
    private boolean isReload;
    /**
     * Replaced by each startTimer, which cancels the previous one, and nulled by stopTimer, so at
     * most one timeout is pending.
     */
    private Timer timer = null;
    /**
     * Milliseconds before an unfinished load is abandoned and the error view shown.
     */
    private final int WEBLOAD_TIMEOUT = 15 * 1000;


    public static BaseWebFragment newInstance(String url) {
        BaseWebFragment baseWebFragment = new BaseWebFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_LOADURL, url);
        baseWebFragment.setArguments(args);
        return baseWebFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_baseweb;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        multiStateView = (MultiStateView) view.findViewById(R.id.state_view);
        mWebView = (WebView) view.findViewById(R.id.webView);
        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                onReceivedError = false;
                isReload = false;
                if (!TextUtils.isEmpty(mainUrl)) {
                    startTimer();
                    mWebView.loadUrl(mainUrl);
                }

            }
        });
        // Posted, so the loading state is applied after this setup returns; the page callbacks or
        // the timeout later move it to content or error.
        multiStateView.post(new Runnable() {
            @Override
            public void run() {
                multiStateView.setViewState(MultiStateView.ViewState.LOADING);
            }
        });
        WebSettings webSetting = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appends _Android to the WebView's default user agent string.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + "_Android");
        mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
        mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示滚动条
        webSetting.setBlockNetworkImage(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            webSetting.setMixedContentMode(webSetting.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Page scripts reach the JsInterface object under the global name amateur_match.
        mWebView.addJavascriptInterface(new JsInterface(getActivity()), "amateur_match");
    }


    @Override
    public void initData() {
        mainUrl = getArguments().getString(EXTRA_LOADURL);
        if (SkinManager.getInstance().needChangeSkin()) {
            if (!mainUrl.contains("?")) {
                mainUrl += "?isNight=1";
            } else {
                mainUrl += "&isNight=1";
            }
        }
        mWebView.loadUrl(mainUrl);
        // If no completion callback arrives within 15 s of this point, the timer task stops
        // loading and shows the error view.
        startTimer();
    }

    private void startTimer() {
        LogUtils.e("markdayinfo", "startTimer");
        // Runs on the Timer's own thread, so WebView and view-state changes are posted to the main
        // thread; isReload is set first so completion callbacks of the stopped load leave the
        // error view in place.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtils.e("markdayinfo", "timerTask reload");
                stopTimer();
                isReload = true;
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.stopLoading();
                        multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                });
            }
        };
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, WEBLOAD_TIMEOUT);
    }

    private void stopTimer() {
        LogUtils.e("markdayinfo", "stopTimer");
        // Does nothing when no timer is pending; it is called by the timer task itself, the error
        // and completion callbacks, and onDestroy.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    public WebView getmWebView() {
        return mWebView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so it cannot touch the views after the fragment is destroyed.
        stopTimer();
    }

    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the page's own site opens here, beside the bridge; other sites open in the browser.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Hosts are compared with TextUtils.equals, which treats two null hosts as equal.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mainUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returning true for every URL means the WebView never navigates on its own, so URLs
            // with other schemes are dropped.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stays set until the error view's reload, so a later onPageFinished or full progress
            // leaves the error view shown.
            onReceivedError = true;
            stopTimer();
            multiStateView.setViewState(MultiStateView.ViewState.ERROR);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            // This callback and 100% progress in the chrome client can each switch to content;
            // whichever comes second repeats the same state.
            if (!onReceivedError && !isReload) {
                stopTimer();
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100 && !onReceivedError && !isReload) {
                stopTimer();
                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }
            super.onProgressChanged(view, newProgress);
        }

    }


}
