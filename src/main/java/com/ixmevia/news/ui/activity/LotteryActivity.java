/*
 * Shows the points-lottery H5 page in a WebView and switches a MultiStateView between its error
 * and content states as the page loads. The WebViewClient callbacks and the reload listener share
 * the onReceivedError flag: main-frame errors set it, onPageFinished only shows content while it
 * is clear, and only a reload clears it. Links to other hosts go to an outside app, the title's
 * right text opens the rules page in BaseWebActivity, and page scripts can reach a JsInterface.
 * When a screen started with request code 0 returns RESULT_OK, the user id is pushed into the page
 * by a JavaScript call.
 */
package com.ixmevia.news.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.activity.BaseWebActivity;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.drarevo.widget.MultiStateView;

public class LotteryActivity extends BaseActivity {
    private WebView webView;
    private MultiStateView multiStateView;
    /**
     * Besides being the page loaded here, this URL's host decides which links stay inside the
     * WebView.
     */
    String url=API.URL_H5 + "/Lottery/index.html";
    String urlRools=API.URL_H5 + "/draw_rules/index.html";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery;
    }

    /**
     * Stays true after a main-frame error, so the onPageFinished that follows a failed load does
     * not cover the error view with content.
     */
    private boolean onReceivedError =false;
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("积分抽奖").setRightText("抽奖规则").setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString("key_webview_url", urlRools);
                mBundle.putString("key_webview_title", "抽奖规则");
                enterActivityWithBundle(BaseWebActivity.class, mBundle);
                App.umStatistics("L3_", "抽奖规则");
            }
        }).setBackgroundColor(Color.TRANSPARENT);
        multiStateView =  findViewById(R.id.msv);
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, reloads included, go to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Only the lottery's own site opens here, beside the bridge; other sites open in the browser.
                if (TextUtils.equals(Uri.parse(link).getHost(), Uri.parse(url).getHost())) {
                    // Returning false lets the WebView load the same-host link itself.
                    return false;
                }
                try {
                    // If no app can handle the link, ActivityNotFoundException is caught and only
                    // printed, and the method still returns true, so the WebView never loads it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed sub-resources such as images or scripts are ignored; only the main
                // document's failure shows the error view.
                if (!request.isForMainFrame())
                    return;
                onReceivedError = true;
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!onReceivedError)
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load, which can then end in the error view.
                handler.cancel();// 拒绝无效证书
            }
        });
        // Scripts in the loaded page reach the JsInterface's exposed methods through the global
        // name "amateur_match".
        webView.addJavascriptInterface(new JsInterface(LotteryActivity.this), "amateur_match");

        multiStateView.setOnErrorReloadListener(new MultiStateView.OnErrorReloadListener() {
            @Override
            public void reload() {
                onReceivedError = false;
                webView.loadUrl(url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs request code 0, RESULT_OK and App.id above 1; with App.id 5 the page is sent
        // "javaScript:appSendUseridToH5(5)".
        if(requestCode == 0 && resultCode == RESULT_OK && App.id > 1) {
            if (webView != null)
                webView.loadUrl("javaScript:appSendUseridToH5(" + App.id + ")");
        }
    }
}
