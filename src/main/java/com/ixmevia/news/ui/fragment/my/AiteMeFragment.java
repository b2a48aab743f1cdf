/*
 * Fragment on BaseLazyFragment that inflates the shared fragment_baselist layout and keeps a
 * reference to the RecyclerView it contains.
 */
package com.ixmevia.news.ui.fragment.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.BaseLazyFragment;

/**@功能：提到我的
 */
public class AiteMeFragment extends BaseLazyFragment{
    private RecyclerView recyclerView;
    @Override
    protected int getLayoutId() {
        // Same list layout that MyArticleFragment and MyCommentFragment inflate.
        return R.layout.fragment_baselist;
    }

    @Override
    protected void initView(View view, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rv);
    }

    @Override
    public void initData() {

    }
}
