/*
 * Supplies three pages for another user's profile: articles, comments and profile info. Page count
 * and titles come from the other_account_tabs array. The first two pages come from FragmentFactory
 * by name with the user id as a string, and the third gets the whole UserInfo as a serializable
 * argument.
 */
package com.ixmevia.news.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.sodasoccer.R;
import com.ixmevia.news.domain.UserInfo;
import com.ixmevia.news.factory.FragmentFactory;
import com.ixmevia.news.ui.fragment.account.PersonInfoFragment;
import com.drarevo.app.Tcore;

public class OtherAccountAdapter extends FragmentPagerAdapter{

    public static final int TAB_0 = 0;
    public static final int TAB_1 = 1;
    public static final int TAB_2 = 2;

    private String[] tabs;
    private UserInfo userInfo;

    public OtherAccountAdapter(FragmentManager fm, UserInfo userInfo) {
        super(fm);
        this.userInfo = userInfo;
        // The array length sets getCount. getItem builds fragments only for positions 0 to 2 and
        // returns null for any other position.
        tabs = Tcore.getStringArray(R.array.other_account_tabs);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if(position == TAB_0){
            Bundle bundle = new Bundle();
            bundle.putString("userId",String.valueOf(userInfo.id));
            fragment = FragmentFactory.createFragment("我的文章",bundle);
        }else if(position == TAB_1){
            Bundle bundle = new Bundle();
            bundle.putString("userId",String.valueOf(userInfo.id));
            fragment = FragmentFactory.createFragment("我的评论",bundle);
        }else if(position == TAB_2){
            Bundle bundle = new Bundle();
            // The profile tab gets the full UserInfo object, so UserInfo must be Serializable for
            // putSerializable to compile.
            bundle.putSerializable("userInfo",userInfo);
            fragment = new PersonInfoFragment();
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
