/*
 * Shows the about screen: initView sets its title and puts the app's version name, from
 * PackageUtils, as the right-hand text of the current-version row.
 */
package com.example.sodasoccer.ui.activity;

import android.os.Bundle;

import com.example.sodasoccer.R;
import com.example.sodasoccer.utils.PackageUtils;
import com.ixmevia.news.common.BaseActivity;
import com.ixmevia.news.ui.widget.AccountItemView;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("关于我们");
        AccountItemView aiv_current_version = (AccountItemView) findViewById(R.id.aiv_current_version);
        aiv_current_version.setRightText(PackageUtils.getVersionName());
    }
}
