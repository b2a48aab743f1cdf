/*
 * Binds each Recommend.RowsBean into one row of a draggable list using the item_publish layout. It
 * shows the row's skin, read count, title, publish time and cover image. It also registers the row
 * container as a child-click view, so taps on it reach the adapter's child-click callback.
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
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class PublishAdapter extends BaseItemDraggableAdapter<Recommend.RowsBean, BaseViewHolder> {
    public PublishAdapter(@Nullable List<Recommend.RowsBean> data) {
        super(R.layout.item_publish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Recommend.RowsBean data) {
        SkinManager.getInstance().injectSkin(helper.itemView);
        helper.setText(R.id.tv_hot, data.readNum + "热度");
        helper.setText(com.example.b_common.R.id.tv_title, data.title);
        helper.addOnClickListener(R.id.constraintLayout);
        // publishdate holds epoch milliseconds as a string. Long.parseLong throws
        // NumberFormatException on null or non-numeric text, which stops the row from binding. The
        // pattern shows month, day, hour and minute, with no year.
        String publishTime = DateUtils.formatDateLong(Long.parseLong(data.publishdate), "MM-dd HH:mm");
        helper.setText(R.id.tv_publishtime, publishTime);

        // The cover URL is Constants.IMAGE_HEAD joined with the relative coverurl. The stored
        // is_not_img preference (false when never set) goes to isNoLoad, and the placeholder
        // drawable fills the view meanwhile.
        XGlide.with(App.application)
                .load(Constants.IMAGE_HEAD + data.coverurl)
                .placeholder(R.drawable.xxlzhanwei)
                .isNoLoad(PrefUtils.getBoolean("is_not_img", false))
                .into((ImageView) helper.getView(R.id.iv_img));

    }
}
