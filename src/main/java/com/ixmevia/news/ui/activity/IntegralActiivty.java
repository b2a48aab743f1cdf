/*
 * Shows the integral layout through BaseActivity and adds no view setup, data loading or event
 * handling of its own.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseActivity;

public class IntegralActiivty extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.integral;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
