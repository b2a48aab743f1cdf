/*
 * Activity base that sets the subclass's layout and then calls initView with the saved state, so
 * views can already be looked up inside initView.
 */
package com.example.b_common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * 直播模块的 Activity 基类：设置布局后调用 initView
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Activity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initView, so subclasses can use it there.
        mActivity = this;
        setContentView(getLayoutId());
        initView(savedInstanceState);
    }
}
