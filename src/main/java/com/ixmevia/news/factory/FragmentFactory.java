/*
 * Maps a tab title of the personal pages to a new fragment of the matching class, after first
 * looking it up in a static map keyed by title. Any bundle given is set on the result as its
 * arguments. The two remove methods drop entries from that same map, by a list of keys or all at
 * once.
 */
package com.ixmevia.news.factory;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ixmevia.news.ui.fragment.my.AiteMeFragment;
import com.ixmevia.news.ui.fragment.my.MyArticleFragment;
import com.ixmevia.news.ui.fragment.my.MyCommentFragment;
import com.ixmevia.news.ui.fragment.my.PriseMeFragment;
import com.ixmevia.news.ui.fragment.my.ReplyMeFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {

    /**
     * Static, so it is shared by every caller for the life of the process, keyed by the exact
     * title text.
     */
    private static Map<String, Fragment> mFragments = new HashMap<>();

    /**
     * A cached fragment is returned as is. Otherwise the title must be one of the five below, and
     * a null title throws NullPointerException in the switch.
     */
    public static Fragment createFragment(String title, @Nullable Bundle bundle) {
        Fragment fragment = mFragments.get(title);
        if (fragment == null) {
            switch (title) {

                case "我的文章":
                    fragment = new MyArticleFragment();
                    break;
                case "我的评论":
                    fragment = new MyCommentFragment();
                    break;
                case "回复我的":
                    fragment = new ReplyMeFragment();
                    break;
                case "赞我的":
                    fragment = new PriseMeFragment();
                    break;
                case "@我的":
                    fragment = new AiteMeFragment();
                    break;
            }
            // Reached only when the title matched none of the five cases, e.g. "收藏" falls through
            // the switch with fragment still null.
            if (fragment == null) {
                throw new IllegalArgumentException("can not find match fragment");
            }
        }
        // A null bundle leaves any earlier arguments in place; a non-null one replaces them.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    //移除指定的fragment
    public static void removeFrgment(String[] keys) {
        // Keys not in the map are skipped; a null array throws NullPointerException.
        for (int i = 0; i < keys.length; i++) {
            if(mFragments.containsKey(keys[i])){
                mFragments.remove(keys[i]);
            }
        }
    }

    //移除全部
    public static void removeAllFragment(){
        if(mFragments!=null){
            mFragments.clear();
        }
    }
}
