/*
 * Hosts a quiz web page in a WebView. The page URL, share image, title and share link arrive as
 * intent extras, which initData reads before loading the page. The page gets a JavaScript bridge
 * named souda_wenda. Links on the quiz's own host stay in the view and other links go to an
 * external app. Back presses walk the WebView history before the screen closes. Sharing builds one
 * payload per social platform for ShareUtil, and the pause and resume hooks report the page to the
 * analytics SDK.
 */
package com.example.sodasoccer.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.common.interfaces.JsInterface;
import com.ixmevia.news.common.utils.ShareUtil;
import com.ixmevia.news.domain.ShareBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class QueAndAnsActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    WebView queandansWv;
    private String loadUrl;
    private String shareImage;
    private String newsTitle;
    private String shareUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_queandans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        queandansWv = (WebView) findViewById(R.id.queandans_wv);
        // LOAD_NO_CACHE makes every load go to the network instead of the WebView cache, so quiz
        // content is fetched fresh each time.
        queandansWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        queandansWv.getSettings().setJavaScriptEnabled(true);
        // The bridge exposes JsInterface to page scripts as window.souda_wenda, which needs
        // JavaScript enabled on the line above.
        queandansWv.addJavascriptInterface(new JsInterface(QueAndAnsActivity.this), "souda_wenda");
        queandansWv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the quiz's own site opens here, beside the bridge; other sites open in the browser.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(loadUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // If no installed app can open the link, only the stack trace is printed
                        // and the tap does nothing.
                        e.printStackTrace();
                    }
                }
                // Returning true for every URL means the WebView never navigates by itself. A
                // same-host link loads because view.loadUrl is called explicitly, and any other
                // host leaves the page unchanged.
                return true;
            }
        });
        // The title bar's back button repeats the back-key logic: it steps back in web history
        // while possible and finishes the activity otherwise.
        initTitle("知识竞答")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (queandansWv.canGoBack()) {
                            queandansWv.goBack();
                        } else {
                            finish();
                        }
                    }
                })
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share();
                    }
                })
                .setRightImageBtn(R.drawable.fenxiang1);
    }

    @Override
    protected void initData() {
        // Any missing extra is null here. A null or empty shareImage falls back to the bundled
        // picture in share().
        loadUrl = getIntent().getStringExtra("loadUrl");
        shareImage = getIntent().getStringExtra("shareImage");
        newsTitle = getIntent().getStringExtra("newsTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        // This depends on queandansWv having been assigned in initView, so initView must run
        // before initData.
        queandansWv.loadUrl(loadUrl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cllocet) {
            share();
        } else if (v.getId() == R.id.btn_menu) {
            if (queandansWv.canGoBack())
                queandansWv.goBack();//返回WebView的上一页面
            else
                finish();
        }
    }

    /**
     * Builds one ShareBean per platform, all with the same title, image and target URL, and passes
     * the map to ShareUtil, which shows every platform. The image is the remote shareImage when
     * present, otherwise R.drawable.shareimg loaded with the application context.
     */
    private void share() {
        String targetUrl = shareUrl;
        UMImage image;
        if (!TextUtils.isEmpty(shareImage)) {
            image = new UMImage(this, shareImage);
        } else {
            image = new UMImage(App.application, R.drawable.shareimg);
        }
        Map<SHARE_MEDIA, ShareBean> map = new HashMap<>();
        // WeChat and QQ put an app tag before the title in the description, while Moments, Weibo
        // and Qzone use the bare title.
        map.put(SHARE_MEDIA.WEIXIN, new ShareBean(SHARE_MEDIA.WEIXIN, newsTitle, "分享自#搜达足球app#" + newsTitle, image, targetUrl));
        map.put(SHARE_MEDIA.WEIXIN_CIRCLE, new ShareBean(SHARE_MEDIA.WEIXIN_CIRCLE, newsTitle, newsTitle, image, targetUrl));
        map.put(SHARE_MEDIA.SINA, new ShareBean(SHARE_MEDIA.SINA, newsTitle, newsTitle, image, targetUrl));
        map.put(SHARE_MEDIA.QQ, new ShareBean(SHARE_MEDIA.QQ, newsTitle, "分享自#搜达足球app#" + newsTitle, image, targetUrl));
        map.put(SHARE_MEDIA.QZONE, new ShareBean(SHARE_MEDIA.QZONE, newsTitle, newsTitle, image, targetUrl));
        new ShareUtil.Builder().setActivity(this).setShareMap(map).builde().shareToAll();

    }

    @Override
    public void onPause() {
        super.onPause();
        // This page name must match the one passed to onPageStart in onResume, or the analytics
        // SDK cannot pair the start and end of the visit.
        MobclickAgent.onPageEnd("questionsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("questionsActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (queandansWv.canGoBack())
                queandansWv.goBack();//返回WebView的上一页面
            else
                finish();

            // Returning true consumes the back key, so the default handling never runs on its own
            // and the activity closes only through finish().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
