/*
 * Shows the crop layout through BaseActivity and adds no view setup, data loading or event
 * handling of its own.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseActivity;

public class CropImageActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
