/*
 * Builds one pager fragment per top tab row. The fragment class is chosen by matching the row's
 * type against the main_top_types resource array, and any unmatched type gets an EmptyFragment.
 * Page count and titles come straight from the same list. The isCache flag reaches only the hot
 * tab's arguments, and setCache affects only fragments created after the call.
 */
package com.ixmevia.news.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseLazyFragment;
import com.ixmevia.news.domain.MainTopTab;
import com.ixmevia.news.ui.fragment.EmptyFragment;
import com.ixmevia.news.ui.fragment.news.TopCommonNewsFragment;
import com.ixmevia.news.ui.fragment.news.TopExpertFragment;
import com.ixmevia.news.ui.fragment.news.TopHotFragment;
import com.ixmevia.news.ui.fragment.news.TopLiveFragment;
import com.ixmevia.news.ui.fragment.news.TopNewsFlashFragment;
import com.ixmevia.news.ui.fragment.news.TopRosterFragment;
import com.ixmevia.news.ui.fragment.news.TopSubjectFragment;
import com.drarevo.app.Tcore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsTopTabPageAdapter extends FragmentStatePagerAdapter{

    private BaseLazyFragment mFragment;
    private Map<Integer,BaseLazyFragment> mMapFragments = new HashMap<>();
    private List<MainTopTab.RowsBean> mDatas;
    private int mTypeId;
    private boolean isCache;

    public NewsTopTabPageAdapter(FragmentManager fm, List<MainTopTab.RowsBean> datas,boolean isCache) {
        super(fm);
        mDatas = datas;
        this.isCache = isCache;

    }

    public void setCache(boolean isCache){
        this.isCache = isCache;
    }


    @Override
    public Fragment getItem(int position) {

        // The array is read on every call and compared at indexes 0 to 6 in order. An array
        // shorter than the index being reached throws ArrayIndexOutOfBoundsException.
        int[] types = Tcore.getIntArray(R.array.main_top_types);

        MainTopTab.RowsBean item = mDatas.get(position);

        BaseLazyFragment fragment;

        if(item.type == types[0]){

            fragment = new TopHotFragment();
            Bundle bundle = new Bundle();
            // The flag is copied into the arguments when the fragment is created. Because
            // FragmentStatePagerAdapter can restore fragments from saved state, changing isCache
            // later does not reach fragments already created.
            bundle.putBoolean("is_cache",isCache);
            fragment.setArguments(bundle);

        }else if(item.type == types[1]){

            fragment = new TopNewsFlashFragment();

        }else if(item.type == types[2]){

            fragment = new TopSubjectFragment();

        }else if(item.type == types[3]){

            TopCommonNewsFragment topCommonNewsFragment = new TopCommonNewsFragment();
            // This fragment gets its module id and column name through a setter rather than
            // through arguments.
            topCommonNewsFragment.setHttpData(item.moduleid,item.colname);
            fragment = topCommonNewsFragment;

        }else if(item.type == types[4]){

            fragment = new TopLiveFragment();

        }else if(item.type == types[5]){

            fragment = new TopRosterFragment();

        }else if(item.type == types[6]){

           fragment = new TopExpertFragment();

        }else{

            fragment = new EmptyFragment();

        }

        return fragment;
    }


    @Override
    public int getCount() {

        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the row's column name, so tabs and titles always follow the order of the
        // list.
        return mDatas.get(position).colname;
    }



}
