package com.example.sodasoccer.ui.activity;

import android.os.Bundle;

import com.ixmevia.news.common.BaseActivity;

/**
 * 业余赛事(新)
 */
public class NewAmateurMatchActivity extends BaseActivity {

    /**
     * Has layout id 0 and an empty initView.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
