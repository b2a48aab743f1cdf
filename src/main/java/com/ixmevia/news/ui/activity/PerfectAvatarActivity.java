/*
 * A screen that only inflates activity_perfect_avatar. Its initView does nothing, so the screen
 * shows just the layout's static content.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseActivity;

public class PerfectAvatarActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_avatar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

}
