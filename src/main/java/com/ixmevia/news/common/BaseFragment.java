/*
 * Base for fragments that supply a layout id and then set up views and data in a fixed order.
 */
package com.ixmevia.news.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.b_common.utils.ClickMoreFillter;

/**
 * Fragment 基类：创建视图时依次调用 initView、initData
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(View view, ViewGroup container, Bundle savedInstanceState);

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 防连点地打开页面
     */
    public void startUI(Intent intent) {
        if (ClickMoreFillter.filt()) {
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so subclasses have the host Activity from attach time onward.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, container, savedInstanceState);
        // Runs after initView on every view creation, including when the fragment comes back from
        // the back stack, so it can run more than once.
        initData();
        return view;
    }
}
