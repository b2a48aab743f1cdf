/*
 * Binds highlight items into rows with an image, heat count, publish interval, title and duration.
 * Adapter position 0 carries the "full replay" header and is hidden when it has no play URL,
 * position 1 carries the "highlights" header, and later rows have none. One row at a time is
 * marked as playing through mPlayPosition and mPlayUrl. For that row the player container is shown
 * and the thumbnail, play icon and duration are hidden. setPlayPosition updates that pair and
 * rebinds the whole list.
 */
package com.example.live_library.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.utils.DateUtils;
import com.example.live_library.R;
import com.example.live_library.domain.HighlightsBean;
import com.drarevo.app.Tcore;
import com.drarevo.utils.StringUtils;
import com.drarevo.widget.SuperTextView;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class HighlightsAdapter extends BaseQuickAdapter<HighlightsBean.DatasBean, BaseViewHolder> {

    /**
     * -1 means nothing is playing, which keeps the playing branch in convert off until
     * setPlayPosition succeeds.
     */
    private int mPlayPosition = -1;
    /**
     * Rows are matched to the playing item by this URL rather than by position, so every item
     * sharing the URL is drawn as playing.
     */
    private String mPlayUrl = "";

    public HighlightsAdapter(@Nullable List<HighlightsBean.DatasBean> data) {
        super(R.layout.live_item_highlights, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HighlightsBean.DatasBean item) {
        // Skin is injected on every bind because recycled rows may carry views styled under the
        // other skin.
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        SuperTextView tvBoutique = helper.getView(R.id.tv_boutique);
        SuperTextView tvType = helper.getView(R.id.tv_type);
        TextView tvReadCount = helper.getView(R.id.tv_read_count);
        TextView tvCommentCount = helper.getView(R.id.tv_comment_count);

        //iv_img
        ImageView ivImgIcon = helper.getView(R.id.iv_img);
        ImageView ivMedia = helper.getView(R.id.iv_media);
        //tv_media_time
        TextView tvMediaTime = helper.getView(R.id.tv_media_time);
        //播放器
        LinearLayout llMediaPlayer = helper.getView(R.id.ll_media_player);
        //标题
        TextView tvTitleName = helper.getView(R.id.tv_title_name);

        // A non-empty URL containing "http" is used as is; any other value, including an empty
        // one, gets the fixed picture base prefixed, so "a/b.jpg" becomes that base plus
        // "a/b.jpg".
        Glide.with(mContext)
                .load(!StringUtils.isEmpty(item.getImgUrl()) ?
                        item.getImgUrl().contains("http") ?
                                item.getImgUrl() :
                                "https://img.example/picture/" + item.getImgUrl() :
                        "https://img.example/picture/" + item.getImgUrl()
                )
                .placeholder(R.drawable.common_ic_news_default)
                .error(R.drawable.common_ic_news_default)
                .dontAnimate()
                .into(ivImgIcon);

        tvReadCount.setText(String.valueOf(item.getHeat()));
        // A heat of zero or below hides the count entirely.
        tvReadCount.setVisibility(item.getHeat() > 0 ? View.VISIBLE : View.GONE);
        setReadDrawable(tvReadCount, item.getHeat());

        String time = DateUtils.getInterval(item.getPublishDate());

        tvTitleName.setText(item.getDotDesc());

        helper.setText(R.id.tv_time, time);

        // Header choice is by adapter position, so it follows list order and not any field of the
        // item.
        if (helper.getAdapterPosition() == 0) {
            //有数据时才显示标题
            helper.setVisible(R.id.rl_title, !TextUtils.isEmpty(item.getPlayUrl()));
            helper.setVisible(R.id.ll_root, !TextUtils.isEmpty(item.getPlayUrl()));
            helper.setText(R.id.tv_title, "全场回放");
        } else if (helper.getAdapterPosition() == 1) {
            helper.getView(R.id.rl_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, "精彩片段");
        } else {
            helper.getView(R.id.rl_title).setVisibility(View.GONE);
            helper.setText(R.id.tv_title, "");
        }

        // Play icon visibility and image are reset on each bind because a recycled row may have
        // come from the playing branch, which hides it.
        ivMedia.setVisibility(View.VISIBLE);

        ivMedia.setImageResource(R.drawable.live_ic_play);


        String duration = com.drarevo.utils.DateUtils.formatHMS(item.getDotDuration());
        if (StringUtils.isEmpty(duration)) {
            tvMediaTime.setVisibility(View.GONE);
        } else {
            tvMediaTime.setText(duration);
            tvMediaTime.setVisibility(View.VISIBLE);
        }

        // Both conditions are needed: the index gate ignores matches before any selection, and the
        // URL test picks the row to show as playing.
        if (mPlayPosition >= 0 && TextUtils.equals(mPlayUrl, item.getPlayUrl())) {
            //点击的position
            llMediaPlayer.setVisibility(View.VISIBLE);
            tvMediaTime.setVisibility(View.GONE);
            ivMedia.setVisibility(View.GONE);
            ivImgIcon.setVisibility(View.GONE);

            tvTitleName.setTextColor(Tcore.getColor(R.color.statue_bar));

        } else {
            // Non-playing titles use the night or day text colour depending on the skin state,
            // undoing the playing colour on recycled rows.
            tvTitleName.setTextColor(SkinManager.getInstance().needChangeSkin() ? Tcore.getColor(R.color.text_color_black_night) : Tcore.getColor(R.color.skin_text_color_black));
            llMediaPlayer.setVisibility(View.GONE);
            ivImgIcon.setVisibility(View.VISIBLE);
            // Recomputed from duration because a recycled row may have had the label hidden by the
            // playing branch.
            tvMediaTime.setVisibility(StringUtils.isEmpty(duration) ? View.GONE : View.VISIBLE);
            ivMedia.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Heat of 1000 or more gets the hot icon and 999 or less the normal one; the drawable is set
     * at the left of the text.
     */
    public static void setReadDrawable(TextView view, int readNum) {
        Drawable draw;

        if (readNum >= 1000) {
            draw = Tcore.getResources().getDrawable(R.drawable.common_ic_rehuo);
        } else {
            draw = Tcore.getResources().getDrawable(R.drawable.common_ic_heat);
        }
        /// 这一步必须要做,否则不会显示.
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());

        view.setCompoundDrawables(draw, null, null, null);
    }

    /**
     * 刷新当前播放的布局
     */
    public void setPlayPosition(int position) {
        // A null list, an index outside 0..size-1, or the already-selected index leaves state
        // untouched and skips the refresh; with 5 items, 5 and -1 are both rejected.
        if (mData == null) return;
        if (position >= mData.size() || position < 0) return;
        if (mPlayPosition == position) return;
        mPlayPosition = position;
        // The URL is captured now, so a later data change keeps comparing against the URL of the
        // item selected at this moment.
        mPlayUrl = mData.get(position).getPlayUrl();
        // A full refresh is used so the previously playing row is rebound too and loses its player
        // view.
        notifyDataSetChanged();
    }

}
