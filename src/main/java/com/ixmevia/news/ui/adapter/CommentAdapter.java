/*
 * Binds a mixed list of news comments into a RecyclerView. String entries show an empty-comment
 * placeholder layout, and every other entry is cast to CommentsBean and drawn as a comment row.
 * For each comment row it fills in the user name, relative time, circular avatar, author badge and
 * praise count. It then builds the comment text, with a coloured reply target in front and, for
 * two authority codes, an inline badge image. Praise toggles go to the listener set through
 * setOnPriseClickListener along with the row's layout position, and avatar taps go through the
 * base adapter's child-click mechanism.
 */
package com.ixmevia.news.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.utils.DateUtils;
import com.ixmevia.news.ui.widget.business.PriseView;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.EmotionUtils;
import com.zhy.changeskin.SkinManager;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    public CommentAdapter(@Nullable List<Object> data) {
        super(R.layout.item_news_comment, data);
        // The delegate picks the view type for each entry, so a String anywhere in the data list
        // becomes an empty-state row, and the registrations below map each type to its layout.
        setMultiTypeDelegate(new MultiTypeDelegate<Object>() {
            @Override
            protected int getItemType(Object entity) {
                return (entity instanceof String) ? TYEP_EMPTY : TYEP_DEFAULT;
            }
        });
        getMultiTypeDelegate().registerItemType(TYEP_EMPTY, R.layout.item_empty_comment)
                .registerItemType(TYEP_DEFAULT, R.layout.item_news_comment);
    }

    /**
     * Type keys for the delegate. Only TYEP_DEFAULT rows get data bound in convert; empty rows
     * receive nothing beyond the skin.
     */
    private static final int TYEP_DEFAULT = 0;
    private static final int TYEP_EMPTY = 1;

    @Override
    protected void convert(final BaseViewHolder helper, Object obj) {
        // Applied on each bind, for both row types.
        SkinManager.getInstance().injectSkin(helper.getConvertView());
        if (helper.getItemViewType() == TYEP_DEFAULT) { // 评论主体
            CommentsBean data = (CommentsBean) obj;
            PriseView itemTvZan = helper.getView(R.id.item_iv_zan);
            helper.setText(R.id.item_tv_username, data.getUserName());
            helper.setText(R.id.item_tv_time, DateUtils.getInterval(data.getCommentTime(), ""));


            Glide.with(mContext).load(data.getHeadImgUrl()).crossFade().transform(new CircleTransform(mContext)).into((ImageView) helper.getView(R.id.item_iv_icon));
            // isAuthor values "0" and "2" each select a badge, and every other value hides it.
            // Hiding matters because a recycled row may still show a badge from earlier data.
            if ("0".equals(data.getIsAuthor())) {
                helper.setImageResource(R.id.iv_author_biao, R.drawable.intelligent);
                helper.setVisible(R.id.iv_author_biao, true);
            } else if ("2".equals(data.getIsAuthor())) {
                helper.setImageResource(R.id.iv_author_biao, R.drawable.author);
                helper.setVisible(R.id.iv_author_biao, true);
            } else {
                helper.setVisible(R.id.iv_author_biao, false);
            }
            // Concatenating with the empty string passes the count as text rather than as an int,
            // which the holder's setText would treat as a string resource id.
            helper.setText(R.id.item_iv_zannum, "" + data.getPraistCount());
            String comment = data.getComment();


            // With no related user, the comment is shown alone with emoji codes turned into
            // images. Otherwise only the first related user is used as the reply target.
            if (data.getRelate_user() == null || data.getRelate_user().size() <= 0) {
                helper.setText(R.id.tv_comment, EmotionUtils.getEmojiContent(mContext, comment));
            } else {
                String beipinglunren = data.getRelate_user().get(0).getUsername();
                Drawable drawable;
                // Authority codes other than "0" and "2" get a coloured name with no badge.
                if (!"0".equals(data.getRelate_user().get(0).getIsAuthority()) && !"2".equals(data.getRelate_user().get(0).getIsAuthority())) {

                    String allStr = "回复" + beipinglunren + ": " + comment;
                    SpannableString style = EmotionUtils.getEmojiContent(mContext, allStr);
                    ForegroundColorSpan xietiSpan = new ForegroundColorSpan(Tcore.getColor(R.color.statue_bar));
                    // The colour span starts after the two-character prefix and ends at name
                    // length plus 3. For name "Ann", characters 2 to 5, "Ann:", are coloured.
                    style.setSpan(xietiSpan, 2, beipinglunren.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    helper.setText(R.id.tv_comment, style);
                } else {

                    // The extra ": " gives the badge a colon to replace while the visible
                    // separator stays in place.
                    String allStr = "回复" + beipinglunren + ": : " + comment;

                    SpannableString style = EmotionUtils.getEmojiContent(mContext, allStr);

                    // start is the first colon in the whole string. For a name without colons that
                    // is name length plus 2, the colon right after the name.
                    int start = allStr.indexOf(":");
                    int end = allStr.indexOf(":") + 1;


                    ForegroundColorSpan xietiSpan = new ForegroundColorSpan(Tcore.getColor(R.color.statue_bar));
                    // Name length plus 5 reaches past the second colon. For "Ann" the span covers
                    // indexes 2 to 7, "Ann: :", so the separator after the badge is coloured too.
                    style.setSpan(xietiSpan, 2, beipinglunren.length() + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    if ("0".equals(data.getRelate_user().get(0).getIsAuthority())) {
                        drawable = mContext.getResources().getDrawable(R.drawable.intelligent);
                    } else if ("2".equals(data.getRelate_user().get(0).getIsAuthority())) {
                        drawable = mContext.getResources().getDrawable(R.drawable.author);
                    } else {
                        drawable = new ColorDrawable(Color.WHITE);
                    }
                    // The badge is drawn in a box 50 pixels wide and 30 high, shifted 10 pixels
                    // right.
                    drawable.setBounds(10, 0, 60, 30);
                    // the badge replaces the first ":" after the user name
                    ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    style.setSpan(imgSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.tv_comment, style);
                }

            }

            // The praise view starts in the active state only when ctype is "0".
            itemTvZan.setCurrentState("0".equals(data.getCtype()));
            itemTvZan.setOnPriseClickListener(new PriseView.OnPriseClickListener() {
                @Override
                public void onClick(boolean currrentState) {
                    // The listener is looked up at click time, so one set after binding still
                    // receives clicks. The layout position is also read at click time, so it
                    // reflects later inserts or removals.
                    if (priseClickListener != null)
                        priseClickListener.onClick(helper.getLayoutPosition(), currrentState);
                }
            });

            // Registers the avatar for the base adapter's item-child click callback instead of
            // handling the tap here.
            helper.addOnClickListener(R.id.item_iv_icon);
        }
    }

    /**
     * Replaces any earlier listener. Passing null silences praise clicks, since the bound
     * callbacks check for null.
     */
    public void setOnPriseClickListener(OnPriseClickListener priseClickListener) {
        this.priseClickListener = priseClickListener;
    }

    private CommentAdapter.OnPriseClickListener priseClickListener;

    /**
     * position is the holder's layout position at click time, and currrentState is the state
     * PriseView reports.
     */
    public interface OnPriseClickListener {
        void onClick(int position, boolean currrentState);
    }
}
