/*
 * Binds AuthorsBean items into item_experi rows: the name, a relative update time and a round
 * avatar, with margins that depend on whether the row is the last one. Tapping a row calls
 * App.umStatistics and then opens ColumnAuthor1Activity with the author's name, description and
 * head URL as extras.
 */
package com.example.sodasoccer.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.AuthorsBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.ui.activity.ColumnAuthor1Activity;
import com.example.sodasoccer.utils.DateUtils;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class HomeNewsHotExperiAdapter extends BaseQuickAdapter<AuthorsBean, BaseViewHolder> {

    /**
     * The row layout is fixed to item_experi, so callers pass only the data list.
     */
    public HomeNewsHotExperiAdapter(@Nullable List<AuthorsBean> data) {
        super(R.layout.item_experi, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AuthorsBean item) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        // getInterval turns lastUpdate into a relative time string, and "更新" is appended for
        // display.
        String time = DateUtils.getInterval(item.getLastUpdate());

        helper.setText(R.id.tv_name, item.getUserName()).setText(R.id.tv_time, time + "更新");

        // The avatar URL is Constants.IMAGE_HEAD plus headUrl, cropped round by CircleTransform
        // and faded in.
        Glide.with(mContext)
                .load(Constants.IMAGE_HEAD + item.getHeadUrl())
                .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                .crossFade()
                .into(ivIcon);
        final View rootView = helper.getView(R.id.root_view);
        RelativeLayout.LayoutParams group = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        // Every row gets a left margin of Tcore.dip2px(10), and only the last row also gets that
        // right margin. Both branches set all four sides, so a recycled row never keeps the other
        // branch's margins.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            group.setMargins(Tcore.dip2px(10), 0, Tcore.dip2px(10), 0);
        } else {
            group.setMargins(Tcore.dip2px(10), 0, 0, 0);
        }
        // The listener is replaced on each bind and captures item, so a tap always opens the
        // author currently bound to this row.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends id "L3_" with label "热点_" plus the user name before the activity starts.
                App.umStatistics("L3_", "热点_" + item.getUserName());
                Intent intent = new Intent(mContext, ColumnAuthor1Activity.class);
                intent.putExtra("authorName", item.getUserName());
                intent.putExtra("authorDes", item.getUserExplain());
                intent.putExtra("authorHead", item.getHeadUrl());
                mContext.startActivity(intent);
            }
        });

    }

}
