/*
 * Supplies LeftBaseActivity with a two-tab page title and a BaseLeftAdapter built from these tab
 * titles, for the user's own articles and comments.
 */
package com.ixmevia.news.ui.activity;

import android.support.v4.view.PagerAdapter;

import com.ixmevia.news.ui.adapter.BaseLeftAdapter;

public class MyPublishActivity extends LeftBaseActivity {


    private String[] titles = {"我的文章", "我的评论"};

    @Override
    public String getTitleName() {
        return "我的发表";
    }


    @Override
    public PagerAdapter getAdapter() {
        return new BaseLeftAdapter(getSupportFragmentManager(), titles);
    }


}
