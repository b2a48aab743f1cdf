/*
 * Supplies the user main layout to BaseActivity; initView sets nothing up, so the screen shows
 * only that layout.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseActivity;

public class UserMainActivity extends BaseActivity {


    protected int getLayoutId() {
        return R.layout.activity_user_main;
    }


    protected void initView(Bundle savedInstanceState) {


    }
}
