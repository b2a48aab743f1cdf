/*
 * Shows the "动态" (dynamics) screen by putting an AleagueStateFragment, built by its newInstance
 * with 1 and "", into the layout's fl container when the view is set up.
 */
package com.ixmevia.news.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.fragment.AleagueFragments.AleagueStateFragment;
import com.ixmevia.news.common.BaseActivity;

public class MyDynamic2Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mydynamic;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        initTitle("动态");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        AleagueStateFragment fragment = new AleagueStateFragment();
        transaction.add(R.id.fl, fragment.newInstance(1,"")).commit();
    }
}
