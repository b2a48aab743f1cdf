/*
 * Binds rows the same way as PublishAdapter, but with the item_publish_news layout. It does no
 * skin injection and registers no child-click view, so no child click is reported from these rows.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.PrefUtils;
import com.ixmevia.news.domain.Recommend;
import com.drarevo.app.loader.XGlide;
import com.drarevo.utils.DateUtils;

import java.util.List;

public class PublishAdapter2 extends BaseItemDraggableAdapter<Recommend.RowsBean, BaseViewHolder> {
    public PublishAdapter2(@Nullable List<Recommend.RowsBean> data) {
        super(R.layout.item_publish_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recommend.RowsBean data) {
        helper.setText(R.id.tv_hot, data.readNum + "热度");
        helper.setText(com.example.b_common.R.id.tv_title, data.title);
        // publishdate must parse as a long of epoch milliseconds, or parseLong throws while the
        // row is bound.
        String publishTime = DateUtils.formatDateLong(Long.parseLong(data.publishdate), "MM-dd HH:mm");
        helper.setText(R.id.tv_publishtime, publishTime);

        // The is_not_img preference, false by default, is passed to isNoLoad. The image path is
        // IMAGE_HEAD followed by coverurl.
        XGlide.with(App.application)
                .load(Constants.IMAGE_HEAD + data.coverurl)
                .placeholder(R.drawable.xxlzhanwei)
                .isNoLoad(PrefUtils.getBoolean("is_not_img", false))
                .into((ImageView) helper.getView(R.id.iv_img));

    }
}
