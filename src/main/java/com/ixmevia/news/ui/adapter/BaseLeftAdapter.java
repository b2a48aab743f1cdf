/*
 * Pager adapter that creates one fragment per title through FragmentFactory and uses the same
 * titles as tab labels. Titles are read by position, so the array order sets the tab order.
 */
package com.ixmevia.news.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.sodasoccer.global.App;
import com.ixmevia.news.factory.FragmentFactory;

public class BaseLeftAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    public BaseLeftAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    @Override
    public Fragment getItem(int position) {
        String  title= titles[position];
        Bundle bundle = null;
        // Only the "我的文章" and "我的评论" tabs get a bundle carrying the current user's id; every other
        // tab gets a null bundle.
        if("我的文章".equals(title)||"我的评论".equals(title)){
             bundle = new Bundle();
            // The user id is passed as a String, e.g. id 57 becomes "57".
            bundle.putString("userId", "" + App.id);
        }
        return FragmentFactory.createFragment(title,bundle);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

}
