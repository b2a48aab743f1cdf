/*
 * Supplies the layout and view ids the list adapter library uses for its load-more footer; the
 * library shows one of the three views according to the loading state.
 */
package com.drarevo.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.drarevo.R;

/**
 * 列表底部加载更多：加载中 / 加载失败（点击重试）/ 没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
