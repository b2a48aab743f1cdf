package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.ColorListBean;

import java.util.List;

public class ChooseDanmuColorAdapter extends BaseQuickAdapter<ColorListBean, BaseViewHolder> {


    public ChooseDanmuColorAdapter(int layoutResId, @Nullable List<ColorListBean> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder helper,ColorListBean item) {
        // Color.parseColor throws on unknown color text. The cell background is then cleared so
        // it does not keep a recycled row's color.
        try {
            helper.setBackgroundColor(R.id.ll_color, Color.parseColor(item.getColorValue()));
        } catch (Exception e) {
            helper.setBackgroundColor(R.id.ll_color, Color.TRANSPARENT);
            e.printStackTrace();
        }
    }
}
