/*
 * Lists hot news items by title, each drawn underlined so it looks like a link.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.b_common.R;
import com.ixmevia.news.domain.NewsListBean;

import java.util.List;

public class ChooseHotNewsAdapter extends BaseQuickAdapter<NewsListBean, BaseViewHolder> {


    public ChooseHotNewsAdapter(int layoutResId, @Nullable List<NewsListBean> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean item) {
        // Wraps the title in <u> tags and parses it as HTML, so it shows underlined; any HTML
        // inside the title is parsed as well.
        helper.setText(R.id.tv_title, Html.fromHtml("<u>" +item.getTitle()+ "</u>"));
    }
}
