/*
 * Activity that puts a BaseCoreWebViewImpl fragment for the World_Cup_APP index page under
 * API.URL_H5 into its fl_content container.
 */
package com.ixmevia.news.common;

import android.os.Bundle;

import com.example.sodasoccer.R;
import com.drarevo.common.web.BaseCoreWebViewImpl;

public class BaseWebView extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BaseCoreWebViewImpl mBaseCoreWebViewImpl = BaseCoreWebViewImpl.create(API.URL_H5 + "/World_Cup_APP/index.html");
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mBaseCoreWebViewImpl).commit();


    }
}
