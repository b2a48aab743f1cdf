/*
 * A lazy fragment that only inflates the pager_nead_upload layout. initView binds nothing, so the
 * screen stays static.
 */
package com.ixmevia.news.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseLazyFragment;

public class EmptyFragment extends BaseLazyFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.pager_nead_upload;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {


    }
}
