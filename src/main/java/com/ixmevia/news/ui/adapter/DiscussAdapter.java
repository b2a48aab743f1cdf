/*
 * Binds comment records. Each row names the action and shows the comment text with emoji images,
 * its relative time, the article's publish time and title, and a cover image. A row whose ls list
 * is non-empty is a reply: its header names the replied-to user in blue, the replied-to comment
 * fills the main text, and the row's own comment goes to a second line. Otherwise the row is a
 * top-level comment, prefixed only when it belongs to the current user. The cover loads from a
 * ball-logo lookup for articles, or from an image base URL for other items.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.sodasoccer.R;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.DateUtils;
import com.ixmevia.news.common.utils.ConstantUtils;
import com.ixmevia.news.domain.CommentResponse;
import com.drarevo.utils.EmotionUtils;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class DiscussAdapter extends BaseQuickAdapter<CommentResponse.CommentBean, BaseViewHolder> {
    public DiscussAdapter(@Nullable List<CommentResponse.CommentBean> data) {
        super(R.layout.item_discuss, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CommentResponse.CommentBean data) {

        SkinManager.getInstance().injectSkin(helper.itemView);
        // Starts empty so the blue span on the main text has zero length when no name prefix
        // applies.
        String commentUser = "" ;
        String commentContent ;
        String commentTime ;
        if (data.ls != null && !data.ls.isEmpty()){
            // Only the first entry of ls is shown as the reply target.
            CommentResponse.LsBean commentBean = data.ls.get(0);
            commentUser = commentBean.commentUserName + ": ";
            String tempStr = "回复了" + commentBean.commentUserName + ":" ;
            /**
             * 传入字符串String，创建SpannableStringBuilder对象；
             *
             * 通过setSpan函数设置用户名的颜色；
             *
             * 因为setSpan函数，解释如下：
             * setSpan(Object what,int start,int end,int flags);
             * 将what对象所表线的样式应用到start到end的位置，并用flags来确定相关样式，
             * 其中参数what：用来设置颜色、图片或是字体。
             *
             * 那么，通过Android中现有的几个类就可以实现不同文本被不同颜色显示了。
             * android.text.style.ForegroundColorSpan        ->字体颜色
             * android.text.style.BackgroundColorSpan         ->字体背景色
             * android.text.style.StrikethroughSpan           ->中划线
             * android.text.style.UnderlineSpan                 ->下划线
             * android.text.style.ImageSpan                     ->图片
             * ………………
             *
             * 而我们的实现效果，使用ForegroundColorSpan
             */

            SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#009dff"));
            // The span runs from after the three-character prefix to name length plus 4, covering
            // the name and the colon. For name "Bo" the header is six characters, and indexes 3 to
            // 5, "Bo:", turn blue.
            builder.setSpan(span,3,commentBean.commentUserName.length() + 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_title_name,builder);

            // In a reply, the main text is the replied-to comment after its author's name, while
            // this row's own comment moves to tv_level.
            commentContent = commentUser + commentBean.commentContent;
            helper.setVisible(R.id.tv_level,true);
            helper.setText(R.id.tv_level,EmotionUtils.getEmojiContent(mContext,data.commentContent));
        }else {
            // String.valueOf makes App.id comparable as text. Only the current user's own
            // top-level comments get a prefix; other users' comments get none.
            if (data.userId.equals(String.valueOf(App.id))){
                commentUser = "我: " ;
            }
            helper.setText(R.id.tv_title_name, "评论了文章");
            helper.setVisible(R.id.tv_level,false);

            commentContent = commentUser + data.commentContent;
        }

        SpannableString content = EmotionUtils.getEmojiContent(mContext, commentContent);
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#009dff"));
        // Colours the leading prefix. The span length comes from commentUser, which holds the
        // replied-to name plus ": ", the current-user prefix, or nothing.
        builder.setSpan(span,0,commentUser.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_reply_content,builder);

        commentTime = DateUtils.getInterval(data.commentTime);
        // publishdate is formatted as month-day hour:minute through a different DateUtils class
        // than the one used for the comment time.
        String releaseTime =  com.drarevo.utils.DateUtils.formatDateLong(data.publishdate,"MM-dd HH:mm");
        helper.setText(R.id.tv_comment_time, commentTime);
        helper.setText(R.id.tv_publishtime,releaseTime);

        helper.setText(com.example.b_common.R.id.tv_title,data.title);
        // Taps on the row's constraintLayout go to the base adapter's child-click listener.
        helper.addOnClickListener(R.id.constraintLayout);

        // An empty newsType marks an article. Any other value marks another kind of item whose
        // cover is a path appended to Constants.IMAGE_HEAD.
        if (TextUtils.isEmpty(data.newsType)){
            //文章
            int defResid;

            // Here coverUrl also acts as a code: "0", "1" and "2" pick matching placeholders, and
            // an empty or any other value falls back to sodacat3_0.
            if (TextUtils.isEmpty(data.coverUrl)){
                defResid = R.drawable.sodacat3_0;
            }else if ("0".equals(data.coverUrl)){
                defResid = R.drawable.sodacat0_0;
            }else if ("1".equals(data.coverUrl)){
                defResid = R.drawable.sodacat1_0;
            }else if ("2".equals(data.coverUrl)){
                defResid = R.drawable.sodacat2_0;
            }else {
                defResid = R.drawable.sodacat3_0;
            }
            // Glide is bound to the application context, so these loads are not tied to an
            // activity's lifecycle.
            Glide.with(App.application)
                    .load(ConstantUtils.BallLogo.ballLogo(data.coverUrl))
                    .placeholder(defResid)
                    .dontAnimate()
                    .error(defResid)
                    .into(((ImageView)helper.getView(R.id.iv_img)));
        }else {
            //动态

            Glide.with(App.application)
                    .load(Constants.IMAGE_HEAD + data.coverUrl)
                    .placeholder(R.drawable.xxlzhanwei)
                    .error(R.drawable.xxlzhanwei)
                    .dontAnimate()
                    .into(((ImageView)helper.getView(R.id.iv_img)));
        }

    }
}
