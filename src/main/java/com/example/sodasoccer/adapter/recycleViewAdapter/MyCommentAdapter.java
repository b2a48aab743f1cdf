/*
 * Binds each comment record to one row of a list showing the current user's own comments next to
 * the news item each comment belongs to. BaseQuickAdapter calls convert once per bound row with
 * that row's view holder and data item. convert re-applies the skin, fills the text fields, loads
 * two images with Glide and sets the edit and selection state. The name and avatar come from App
 * rather than from the comment, so every row shows the same user. The row's look also depends on
 * the isEdit and isChoose flags of each data item, which the list's owner toggles before
 * rebinding.
 */
package com.example.sodasoccer.adapter.recycleViewAdapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CommentResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.EmotionUtils;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class MyCommentAdapter extends BaseQuickAdapter<CommentResponse.DataBean.CommentsBean, BaseViewHolder> {
    /**
     * The layout id comes from the caller rather than being fixed here, so every view id used in
     * convert must exist in whichever layout is passed.
     */
    public MyCommentAdapter(int layoutResId, @Nullable List<CommentResponse.DataBean.CommentsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse.DataBean.CommentsBean data) {
        // The skin is injected before any color is set, so the fixed background set just below
        // overrides whatever the skin applied to that view.
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        if (!SkinManager.getInstance().needChangeSkin()) {
            // The inner layout gets the fixed light grey only when no skin switch is in effect;
            // when a skin is active, the injected color is left as is.
            helper.setBackgroundColor(R.id.left_comment_rl_in, Color.parseColor("#f7f7f7"));
        }
        //昵称
        helper.setText(R.id.left_comment_tv_name, App.getUsername());
        //评论
        helper.setText(R.id.left_comment_tv_cotent, EmotionUtils.getEmojiContent(mContext, data.getCommentContent(), Tcore.dip2px(16)));
        //时间
        helper.setText(R.id.left_comment_tv_time, data.getCommentTime());

        //新闻标题
        helper.setText(R.id.left_comment_tv_newstitle, data.getNewsTitle());

        //发布时间
        helper.setText(R.id.left_comment_tv_newspbtime, data.getPublishdate());

        // Glide is given the application context, so these loads are not tied to the hosting
        // screen's lifecycle; the avatar is cropped to a circle and shows zhanweitu on error.
        Glide.with(App.application)
                .load(App.getUserHead())
                .transform(new CircleTransform(mContext))
                .error(R.drawable.zhanweitu)
                .into((ImageView) helper.getView(R.id.left_comment_iv_head));

        // News type "-2" takes its own cover path: the URL comes from
        // ConstantUtils.BallLogo.ballLogo and the placeholder is chosen from catImage.
        if ("-2".equals(data.getNewsType())) {
            int res;
            // catImage "0", "1" and "2" map to sodacat0_0, sodacat1_0 and sodacat2_0; empty, null
            // or any other value falls to sodacat3_0, so "5" gives sodacat3_0.
            if (TextUtils.isEmpty(data.catImage)) {
                res = R.drawable.sodacat3_0;
            } else if ("0".equals(data.catImage)) {
                res = R.drawable.sodacat0_0;
            } else if ("1".equals(data.catImage)) {
                res = R.drawable.sodacat1_0;
            } else if ("2".equals(data.catImage)) {
                res = R.drawable.sodacat2_0;
            } else {
                res = R.drawable.sodacat3_0;
            }
            // The same drawable serves as placeholder and error image, so a failed load leaves the
            // chosen picture in place.
            Glide.with(App.application)
                    .load(ConstantUtils.BallLogo.ballLogo(data.getCoverUrl()))
                    .placeholder(res)
                    .error(res)
                    .into((ImageView) helper.getView(R.id.left_comment_iv_newsurl));
        }else{
            // Every other news type prefixes the cover path with Constants.IMAGE_HEAD and uses
            // xxlzhanwei for both placeholder and error.
            Glide.with(App.application)
                    .load(Constants.IMAGE_HEAD + data.getCoverUrl())
                    .placeholder(R.drawable.xxlzhanwei)
                    .error(R.drawable.xxlzhanwei)
                    .into((ImageView) helper.getView(R.id.left_comment_iv_newsurl));
        }
        // Both this call and the next run on every bind, so a recycled row never keeps the
        // previous item's edit or selection state.
        helper.setVisible(R.id.item_comment_ll_after, data.isEdit());
        helper.setImageResource(R.id.item_comment_iv_choose, data.isChoose() ? R.drawable.left_xuanzhong : R.drawable.left_xuanze);
    }
}
