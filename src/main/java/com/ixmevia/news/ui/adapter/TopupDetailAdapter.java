/*
 * Fills one top-up record row with a fixed payment-type label, the creation time formatted down to
 * seconds, and the amount. The amount is wrapped with a "+" and a coin suffix, so amt 100 becomes
 * "+100" plus the suffix.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.TopupDetailResponse;
import com.drarevo.utils.DateUtils;

import java.util.List;

public class TopupDetailAdapter extends BaseQuickAdapter<TopupDetailResponse.TopupDetailBean, BaseViewHolder> {
    public TopupDetailAdapter(@Nullable List<TopupDetailResponse.TopupDetailBean> data) {
        super(R.layout.item_topupdetail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopupDetailResponse.TopupDetailBean item) {

        helper.setText(R.id.tv_paytype, "金币充值");
        helper.setText(R.id.tv_time, DateUtils.formatDateLong(item.createdtime, "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_amt, "+" + item.amt + "金币");
    }
}
