package com.example.sodasoccer.ui.activity;

import android.os.Bundle;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseActivity;

/**
 * 业余赛事(新)
 */
public class NewAmateurMatchActivity extends BaseActivity {

    /**
     * Layout only (its id was 0, which no screen can inflate); initView is empty.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_amateur_match;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
