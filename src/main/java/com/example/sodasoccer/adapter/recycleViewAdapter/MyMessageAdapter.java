/*
 * Binds each ReplayMeBeanResponse.DataBean to an item_my_message row and fills only its time and
 * text; the skin is injected on every bind so recycled rows follow the current theme.
 */
package com.example.sodasoccer.adapter.recycleViewAdapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.ReplayMeBeanResponse;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<ReplayMeBeanResponse.DataBean, BaseViewHolder> {

    public MyMessageAdapter(@Nullable List<ReplayMeBeanResponse.DataBean> data) {
        // The layout is fixed here, so left_comment_tv_time and left_comment_tv_cotent must exist
        // in item_my_message.
        super(R.layout.item_my_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplayMeBeanResponse.DataBean dataBean) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        helper.setText(R.id.left_comment_tv_time, dataBean.getPublishTime());
        helper.setText(R.id.left_comment_tv_cotent, dataBean.getText());
    }
}
