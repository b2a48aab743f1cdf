/*
 * Binds a user's collected news entries into item_my_collect rows through BaseQuickAdapter's
 * convert. Each row gets the title, the time since publishing, the cover image and the read and
 * comment counts. A badge is chosen from the news type, and the read count gets an icon based on a
 * 1000 threshold. Clicks on the delete button and on the row container are registered as child
 * clicks, so a host must handle them through the adapter's child-click listener, telling them
 * apart by view id.
 */
package com.example.sodasoccer.adapter.recycleViewAdapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CollectionResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.DateUtils;
import com.drarevo.app.Tcore;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class MyCollectedAdapter extends BaseQuickAdapter<CollectionResponse.DataBean, BaseViewHolder> {


    public MyCollectedAdapter(@Nullable List<CollectionResponse.DataBean> data) {
        super(R.layout.item_my_collect, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CollectionResponse.DataBean item) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        final TextView tv_read = helper.getView(R.id.item_news_tv_read);
        helper.setText(R.id.item_news_tv_title, item.getTitle());
        helper.addOnClickListener(R.id.bt_delete);
        helper.addOnClickListener(R.id.item_hot_news_rl);
        // The author view shows the interval since the publish date rather than an author name.
        helper.setText(R.id.item_news_tv_author, DateUtils.getInterval(item.getPublishdate(), ""));
        // Loads with the application context, so the request is not bound to an activity; the URL
        // is Constants.IMAGE_HEAD followed by the cover path, and xxlzhanwei is shown both while
        // loading and on failure.
        Glide.with(App.application).
                load(Constants.IMAGE_HEAD + item.getCoverurl()).
                placeholder(R.drawable.xxlzhanwei).
                error(R.drawable.xxlzhanwei).
                into((ImageView) helper.getView(R.id.item_news_iv));
        // Appending "" turns the int count into text, so the CharSequence overload of setText is
        // used rather than treating the number as a string resource id.
        helper.setText(R.id.item_news_tv_read, item.getReadNum() + "");
        helper.setText(R.id.item_news_tv_comment, item.getCommentNum() + "");

        String type = item.getNewsType();
        final ImageView item_news_iv_live = helper.getView(R.id.item_news_iv_live);

        // Types "3", "4" and "5" each get their own badge; any other value, including null, hides
        // it.
        if ("3".equals(type)) {
            item_news_iv_live.setVisibility(View.VISIBLE);
            item_news_iv_live.setImageResource(R.drawable.live);
        } else if ("4".equals(type)) {
            item_news_iv_live.setVisibility(View.VISIBLE);
            item_news_iv_live.setImageResource(R.drawable.ansp);
        } else if ("5".equals(type)) {
            item_news_iv_live.setVisibility(View.VISIBLE);
            item_news_iv_live.setImageResource(R.drawable.yyan);
        } else {
            item_news_iv_live.setVisibility(View.GONE);
        }
        // A count of 999 gets the huo icon and 1000 or more gets rehuo; setBounds is needed
        // because setCompoundDrawables draws using the bounds the drawable already has.
        if (item.getReadNum() >= 1000) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.rehuo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_read.setCompoundDrawables(drawable, null, null, null);
            tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.huo);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_read.setCompoundDrawables(drawable, null, null, null);
            tv_read.setCompoundDrawablePadding(Tcore.dip2px(5));
        }
    }
}
