/*
 * Binds each PriseBean to an item_replyme row. convert loads the commenter's round avatar, then
 * writes the name and the trimmed times. It also writes a prefixed, partly colored copy of the
 * comment (or a fixed text when the comment is empty), the news title and its cover. It then hides
 * the comment-time view and registers two child click targets, which BaseQuickAdapter passes to
 * its child click listener.
 */
package com.example.sodasoccer.adapter.recycleViewAdapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.PriseBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.drarevo.app.loader.CircleTransform;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class PriseMeAdapter extends BaseQuickAdapter<PriseBean, BaseViewHolder> {
    public PriseMeAdapter(@Nullable List<PriseBean> data) {
        super(R.layout.item_replyme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriseBean replyMeBeanResponse) {
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        Glide.with(this.mContext).load(replyMeBeanResponse.getCommentHeadUrl())
                .transform(new CircleTransform(mContext))
                .error(R.drawable.zhanweitu)
                .into((ImageView) helper.getView(R.id.iv_head));
        //名字
        helper.setText(R.id.tv_ls_name, replyMeBeanResponse.getCommentUserName());
        //时间
        String time = replyMeBeanResponse.getCommentTime();
        // Drops the first five characters of the time string, so a 16-character value keeps its
        // last 11; the string needs at least five characters.
        helper.setText(R.id.tv_ls_time, time.substring(5, time.length()));
        //回复内容
        if (!TextUtils.isEmpty(replyMeBeanResponse.getCommentContent())) {
            // The span below colors only this two-character prefix, so changing the prefix length
            // means changing the span end index as well.
            String replayContent = "我:" + replyMeBeanResponse.getCommentContent();
            SpannableStringBuilder styleContent = new SpannableStringBuilder(replayContent);
            // The range 0 to 2 covers exactly the prefix, colored #009dff; EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge outside the span.
            styleContent.setSpan(new ForegroundColorSpan(Color.parseColor("#009dff")),
                    0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_reply_content, styleContent);
        } else {
            // Empty or null content shows a fixed text instead of a bare prefix.
            helper.setText(R.id.tv_reply_content, "评论已删除");
        }

        //被回复内容
                helper.setText(R.id.tv_level, "赞了我的评论");
                // The tv_level text is the same on every row; only the title changes per item.
                helper.setText(R.id.tv_title, replyMeBeanResponse.getNewsTitle());

        //发布时间
        helper.setText(R.id.tv_publishtime, replyMeBeanResponse.getPublishdate().substring(5));
        //图片
        Glide.with(App.application)
                .load(Constants.IMAGE_HEAD + replyMeBeanResponse.getCoverUrl())
                .placeholder(R.drawable.xxlzhanwei)
                .error(R.drawable.xxlzhanwei)
                .into((ImageView) helper.getView(R.id.iv_img));

        // tv_comment_time is hidden on each bind, so no row shows it, recycled ones included.
        helper.setVisible(R.id.tv_comment_time, false);
        // Taps on the row body and on the avatar reach the adapter's child click listener
        // separately, and the owner must set that listener to handle them.
        helper.addOnClickListener(R.id.constraintLayout);
        helper.addOnClickListener(R.id.iv_head);
    }

}
