/*
 * Shares the inherited page title and shareUrl to all targets under a fixed heading, and reports
 * both the activity session and the named page to the analytics library on resume and pause.
 */
package com.example.sodasoccer.ui.activity;

import com.ixmevia.news.common.utils.ShareUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * h5页面
 */
public class MatchActivity extends BaseWebActivity {

    @Override
    public void share() {
        new ShareUtil.Builder().setActivity(this).setTitle("搜达足球客户端").setMessage(title).setUrl(shareUrl).builde().shareToAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MatchActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchActivity");
        MobclickAgent.onPause(this);
    }
}
