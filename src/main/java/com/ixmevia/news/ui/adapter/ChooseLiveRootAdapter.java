/*
 * Lists live-room choices by their link name; the layout is fixed to item_chooseliveroot.
 */
package com.ixmevia.news.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.ixmevia.news.domain.ProfessionMatchBean;

import java.util.List;

public class ChooseLiveRootAdapter extends BaseQuickAdapter<ProfessionMatchBean.JijinBean, BaseViewHolder> {


    public ChooseLiveRootAdapter(@Nullable List<ProfessionMatchBean.JijinBean> data) {
        super(R.layout.item_chooseliveroot,data);

    }

    @Override
    protected void convert(BaseViewHolder helper,ProfessionMatchBean.JijinBean item) {
        // The view id comes from the b_common module's R, so item_chooseliveroot must contain a
        // view with that id.
        helper.setText(com.example.b_common.R.id.textView,item.getLinkname());
    }
}
