/*
 * Shows a static update log: a title bar with a back button, and a WebView that loads
 * updatelog.html from the app's assets with JavaScript on and the cache bypassed. The Bundle
 * version of initView delegates to the no-argument initView, then calls PushAgent onAppStart.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseActivity;
import com.drarevo.app.Tcore;
import com.drarevo.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class UpdateLogActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.updatelog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        PushAgent.getInstance(UpdateLogActivity.this).onAppStart();
    }

    protected void initView() {
        TitleBar.Bulider(this)
                .setTitleText("更新日志")
                .setBackgroundColor(Tcore.getColor(R.color.statue_bar))
                .setTranStateBar(true)
                .setLeftImageBtn(R.drawable.fanhui)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).builder();
        WebView webView = (WebView) findViewById(R.id.updatelog_wv);
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load ignore cached copies, so an edited asset page is always
        // read afresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("file:///android_asset/updatelog.html");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause use the same page name, so each analytics page view gets a matching
        // start and end.
        MobclickAgent.onPageStart("toolsTurnActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("toolsTurnActivity");
    }

}
