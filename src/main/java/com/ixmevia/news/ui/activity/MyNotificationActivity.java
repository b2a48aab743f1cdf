/*
 * A two-tab notification page built on LeftBaseActivity, with tab 0 for likes and tab 1 for
 * replies. Unread counts come from the intent extras priseNum for tab 0 and replyNum for tab 1.
 * refreshMessageUnReadTip lets other code hide one tab's red dot.
 */
package com.ixmevia.news.ui.activity;

import android.support.v4.view.PagerAdapter;

import com.ixmevia.news.ui.adapter.BaseLeftAdapter;

public class MyNotificationActivity extends LeftBaseActivity {

    /**
     * The order fixes the tab indexes, 0 and 1, used for the red dots below.
     */
    private String[] titles = {"赞我的", "回复我的"};

    @Override
    protected void initData() {
        // A missing extra defaults to 0, and a count of 0 or below hides that tab's dot instead of
        // showing a number.
        int replyNum = getIntent().getIntExtra("replyNum", 0);
        int priseNum = getIntent().getIntExtra("priseNum", 0);
        if (replyNum <= 0)
            slidingTabLayout.hideMyNoficationMsg(1);
        else
            slidingTabLayout.showMyNotificationMsg(1, replyNum);

        if (priseNum <= 0)
            slidingTabLayout.hideMyNoficationMsg(0);
        else
            slidingTabLayout.showMyNotificationMsg(0, priseNum);


    }

    @Override
    public String getTitleName() {
        return "我的通知";
    }

    @Override
    public PagerAdapter getAdapter() {
        return new BaseLeftAdapter(getSupportFragmentManager(), titles);


    }

    /**
     * 隐藏指定标签的未读小红点
     *
     * @param i 标签位置
     */
    public void refreshMessageUnReadTip(int i) {
        slidingTabLayout.hideMyNoficationMsg(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
