/*
 * A web fragment created by a factory that stores the page URL in its arguments under
 * EXTRA_LOADURL. It inflates its own fragment_worldcup layout.
 */
package com.ixmevia.news.ui.fragment;

import android.os.Bundle;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseWebFragment;

public class WorldCupFragment extends BaseWebFragment {
    public static WorldCupFragment newInstance(String mainUrl) {
        WorldCupFragment baseWebFragment = new WorldCupFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_LOADURL, mainUrl);
        baseWebFragment.setArguments(args);
        return baseWebFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worldcup;
    }


}
