/*
 * Binds author entries into the same item_experi card layout used for hot competitions. Each card
 * shows the author name, a relative update time and a head image loaded from Constants.IMAGE_HEAD
 * followed by headUrl. The margin rule matches that adapter: each card is indented on the left,
 * and the last one also on the right.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.DateUtils;
import com.ixmevia.news.domain.ModuleAll;
import com.drarevo.app.Tcore;
import com.drarevo.widget.CircleImageView;

import java.util.List;

public class HomeNewsHotExperiAdapter extends BaseQuickAdapter<ModuleAll.AuthorsBean, BaseViewHolder> {
    public HomeNewsHotExperiAdapter(@Nullable List<ModuleAll.AuthorsBean> data) {
        super(R.layout.item_experi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModuleAll.AuthorsBean item) {
        CircleImageView ivIcon = helper.getView(R.id.iv_icon);
        String time = DateUtils.getInterval(item.lastUpdate);
        helper.setText(R.id.tv_name, item.userName);
        // The label is the text DateUtils.getInterval returns for lastUpdate, with a fixed suffix
        // appended.
        helper.setText(R.id.tv_time, time + "更新");
        Glide.with(mContext).load(Constants.IMAGE_HEAD + item.headUrl).crossFade().into(ivIcon);
        View rootView = helper.getView(R.id.root_view);
        RelativeLayout.LayoutParams group = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        if (helper.getLayoutPosition() == mData.size() - 1) {
            group.setMargins(Tcore.dip2px(10), 0, Tcore.dip2px(10), 0);
        } else {
            group.setMargins(Tcore.dip2px(10), 0, 0, 0);
        }
    }
}
