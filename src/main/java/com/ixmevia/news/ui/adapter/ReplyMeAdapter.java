/*
 * Renders one reply per row: the replier's avatar and name, the first comment it quotes, the reply
 * addressed to the current user, and the article's title, time and cover. Spans colour the leading
 * "@name:" of both texts, with bounds computed from the name lengths. Taps on the time, the row
 * container and the avatar go to the host through child-click listeners.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.ixmevia.news.domain.CommentResponse;
import com.ixmevia.news.domain.UserInfo;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.DateUtils;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class ReplyMeAdapter extends BaseQuickAdapter<CommentResponse.CommentBean, BaseViewHolder> {

    public ReplyMeAdapter(@Nullable List<CommentResponse.CommentBean> data) {
        super(R.layout.item_replyme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentResponse.CommentBean data) {
        // Skin injection runs on every bind, against the convert view.
        SkinManager.getInstance().injectSkin(helper.getConvertView());

        // The avatar is cropped to a circle, and zhanweitu is shown when loading fails.
        Glide.with(mContext)
                .load(data.headimgurl)
                .transform(new CircleTransform(mContext))
                .error(R.drawable.zhanweitu)
                .into((ImageView) helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_ls_name, data.username);
        helper.setText(R.id.tv_ls_time, data.commentTime);
        // Only the first entry of ls is shown. A null or empty list puts a fixed notice in place
        // of the quoted comment.
        if (data.ls != null && !data.ls.isEmpty()) {
            CommentResponse.LsBean lsBean = data.ls.get(0);
            String replyStr = "@" + lsBean.commentUserName + ":" + lsBean.commentContent;
            SpannableStringBuilder spannable = new SpannableStringBuilder(replyStr);
            // The end index is name length plus 2, covering "@", the name and ":". For name "Tom"
            // the text starts "@Tom:", and indices 0 to 5 are coloured. A null commentUserName
            // throws here.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#009dff")), 0, lsBean.commentUserName.length() +2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_reply_content, spannable);
        } else {
            helper.setText(R.id.tv_reply_content, "评论已删除");
        }
        // UserInfo.get() is read here and again for the span, so its username must be non-null.
        String levelStr = "回复@" + UserInfo.get().username + ":" + data.commentContent;

        SpannableStringBuilder spannable = new SpannableStringBuilder(levelStr);
        // Two characters precede "@", so colouring starts at index 2 and ends at length plus 4.
        // For "Tom" that is 2 to 7, exactly "@Tom:".
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#009dff")), 2, UserInfo.get().username.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_level, spannable);

        helper.setText(com.example.b_common.R.id.tv_title, data.title);
        helper.setText(R.id.tv_publishtime, DateUtils.formatDateLong(data.publishdate, "MM-dd HH:mm"));

        Glide.with(App.application)
                .load(Constants.IMAGE_HEAD + data.coverUrl)
                .placeholder(R.drawable.xxlzhanwei)
                .error(R.drawable.xxlzhanwei)
                .into((ImageView) helper.getView(R.id.iv_img));
        // The host tells these three child clicks apart by view id.
        helper.addOnClickListener(R.id.tv_comment_time);
        helper.addOnClickListener(R.id.constraintLayout);
        helper.addOnClickListener(R.id.iv_head);


    }
}
