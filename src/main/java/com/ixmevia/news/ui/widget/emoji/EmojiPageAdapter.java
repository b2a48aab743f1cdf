/*
 * Serves a fixed list of prebuilt grid views to a ViewPager, one per page. Each view is attached
 * to the container when the pager asks for its page and detached when the page is dropped, and the
 * view itself serves as the page's key.
 */
package com.ixmevia.news.ui.widget.emoji;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情面板的分页，每页是一个表情网格
 */
public class EmojiPageAdapter extends PagerAdapter {
    private final List<RecyclerView> mViews;

    public EmojiPageAdapter(List<RecyclerView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so the pager has to destroy a position before it
        // instantiates that position again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
