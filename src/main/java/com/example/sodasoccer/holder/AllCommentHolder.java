/*
 * Renders one comment row in a list backed by AllCommentAdapter: initHolderView inflates the row
 * and binds its views, and bindData fills them from a CommentsBean. A reply to another user gets a
 * 回复 prefix with the replied-to name coloured; when that user's authority is 0 or 2, a badge image
 * replaces the first colon. A praise tap checks login through isUserLogin, posts to the server on
 * a new thread, and updates the bean and adapter at once. Tapping the header opens the commenter's
 * account page.
 */
package com.example.sodasoccer.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.R;
import com.example.sodasoccer.adapter.AllCommentAdapter;
import com.example.sodasoccer.bean.CommentsBean;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.ui.widget.PinglunLayout.Lu_PingLunLayout;
import com.example.sodasoccer.utils.CircleTransformation;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.utils.DateUtils;
import com.example.sodasoccer.utils.DensityUtils;
import com.example.sodasoccer.utils.HttpUtil;
import com.example.sodasoccer.utils.ToastUtil;
import com.ixmevia.news.common.API;
import com.ixmevia.news.common.manager.TaskCenterManager;
import com.ixmevia.news.ui.activity.LoginActivity;
import com.ixmevia.news.ui.activity.OtherAccountActivity;
import com.ixmevia.news.ui.widget.business.PriseView;
import com.drarevo.app.Tcore;
import com.drarevo.app.loader.CircleTransform;
import com.drarevo.utils.EmotionUtils;
import com.zhy.changeskin.SkinManager;

public class AllCommentHolder extends BaseHolder<CommentsBean> {

    private CommentsBean data;
    private Lu_PingLunLayout layout;
    @Bind(R.id.item_iv_icon)
    ImageView itemIvIcon;
    @Bind(R.id.item_tv_username)
    TextView itemTvUsername;
    @Bind(R.id.item_tv_time)
    TextView itemTvTime;
    @Bind(R.id.item_iv_zan)
    PriseView itemIvZan;
    @Bind(R.id.item_iv_zannum)
    TextView itemIvZannum;
    @Bind(R.id.item_rl_first)
    RelativeLayout itemRlFirst;
    @Bind(R.id.item_iv_icon1)
    ImageView itemIvIcon1;
    @Bind(R.id.item_rl_zan)
    RelativeLayout itemRlZan;
    @Bind(R.id.iv_author_biao)
    ImageView ivAuthorBiao;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    private Activity activity;
    private CircleTransformation circleTransformation = new CircleTransformation();
    private AllCommentAdapter allCommentAdapter;
    /**
     * userid
     */
    private int id;

    /**
     * id is sent as userId in the praise request. The adapter is notified after a local praise,
     * and activity supplies resources, emoji rendering and login navigation.
     */
    public AllCommentHolder(int id, AllCommentAdapter allCommentAdapter, Activity activity) {
        this.id = id;
        this.allCommentAdapter = allCommentAdapter;
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_news_comment, null);
        ButterKnife.bind(this, view);
        SkinManager.getInstance().injectSkin(view);
        return view;
    }

    @Override
    public void bindData(final CommentsBean data) {
        this.data = data;
        // Loads the avatar cropped to a circle at 50dp square, showing the zhanweitu drawable if
        // loading fails.
        Glide.with(App.application).load(data.getHeadImgUrl()).transform(new CircleTransform(activity)).override(DensityUtils.dip2px(50), DensityUtils.dip2px(50)).error(R.drawable.zhanweitu).into(itemIvIcon);

        // isAuthor values 0 and 2 select different badges. Any other value, including null, hides
        // the badge with INVISIBLE, so the row keeps its layout space.
        if ("0".equals(data.getIsAuthor())) {
            ivAuthorBiao.setImageResource(R.drawable.intelligent);
            ivAuthorBiao.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getIsAuthor())) {
            ivAuthorBiao.setImageResource(R.drawable.author);
            ivAuthorBiao.setVisibility(View.VISIBLE);
        } else {
            ivAuthorBiao.setVisibility(View.INVISIBLE);
        }


        itemTvUsername.setText(data.getUserName());
        itemTvTime.setText(DateUtils.getInterval(data.getCommentTime(), ""));

        // Appending an empty string turns the count into text; a bare int would be taken by
        // setText as a string resource id.
        itemIvZannum.setText(data.getPraistCount() + "");


        String comment = data.getComment();

        // Only the first related user is used. A null or empty list shows the comment text alone,
        // still with emoji conversion.
        if (data.getRelate_user() != null && data.getRelate_user().size() > 0) {
            /** 被评论人 */
            String beipinglunren = data.getRelate_user().get(0).getUsername();
            if ("0".equals(data.getRelate_user().get(0).getIsAuthority()) || "2".equals(data.getRelate_user().get(0).getIsAuthority())) {
                Drawable drawable;
                // The doubled colon is deliberate: the first colon is later covered by the badge
                // image, and the second remains visible as the separator.
                String allStr = "回复" + beipinglunren + ": : " + comment;
                SpannableString style = EmotionUtils.getEmojiContent(activity, allStr);
                // indexOf finds the first colon, which is the one right after the name unless the
                // name itself contains a colon.
                int start = allStr.indexOf(":");
                int end = allStr.indexOf(":") + 1;
                // For the name Tom, allStr is 回复Tom: : text. Because 回复 takes indices 0 and 1, the
                // span [2, 8) colours Tom: : up to the second colon.
                style.setSpan(new ForegroundColorSpan(Tcore.getColor(R.color.statue_bar)), 2, beipinglunren.length() + 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if ("0".equals(data.getRelate_user().get(0).getIsAuthority())) {
                    drawable = activity.getResources().getDrawable(R.drawable.intelligent);
                } else if ("2".equals(data.getRelate_user().get(0).getIsAuthority())) {
                    drawable = activity.getResources().getDrawable(R.drawable.author);
                } else {
                    drawable = new ColorDrawable(Color.WHITE);
                }

                // Draws the badge 50 by 30 pixels, shifted 10 pixels right, in place of the single
                // colon character at [start, end).
                drawable.setBounds(10, 0, 60, 30);
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                style.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvComment.setText(style);


            } else {
                String allStr = "回复" + beipinglunren + ": " + comment;
                SpannableString style = EmotionUtils.getEmojiContent(activity, allStr);
                // For Tom the text is 回复Tom: text, and the span [2, 6) colours Tom: only.
                style.setSpan(new ForegroundColorSpan(Tcore.getColor(R.color.statue_bar)), 2, beipinglunren.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvComment.setText(style);
            }
        } else {
            SpannableString style = EmotionUtils.getEmojiContent(activity, comment);
            tvComment.setText(style);
        }


        // A ctype of 0 marks the comment as already praised and shows the praised state.
        itemIvZan.setCurrentState("0".equals(data.getCtype()));
        itemIvZan.setOnPriseClickListener(new PriseView.OnPriseClickListener() {
            @Override
            public void onClick(boolean currrentState) {
                // A praise is sent only when the state is unpraised, the user is logged in, and
                // ctype is 2; other ctype values do nothing.
                if (!currrentState) {
                    if (isUserLogin()) {
                        if ("2".equals(data.getCtype())) {
                            // The POST runs on a new thread because Android forbids network calls
                            // on the main thread. Its result is not read: the count, ctype,
                            // animation and adapter refresh below happen immediately.
                            new Thread() {
                                public void run() {
                                    String zaiparams = "commentId=" + data.getCommentId() + "&userId=" + id + "&ctype=" + 0;
                                    HttpUtil.post(API.URL + "/api/v2/comment_praise", zaiparams);
                                }
                            }.start();
                            data.setPraistCount(data.getPraistCount() + 1);
                            // Setting ctype to 0 makes a later bind show the praised state.
                            data.setCtype("0");
                            itemIvZan.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.dianzan_anim));
                            allCommentAdapter.notifyDataSetChanged();
                            TaskCenterManager.postTask(7);
                        }
                    }
                } else {
                    ToastUtil.showToast("已赞");
                }
            }
        });


        itemRlFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filt gates the tap. FLAG_ACTIVITY_NEW_TASK is required because the activity is
                // started from the application context, not from an Activity.
                if (ClickMoreFillter.filt()) {
                    Intent intent = new Intent(App.application, OtherAccountActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The commenter's id is passed as a string extra under open_user_id.
                    intent.putExtra("open_user_id", "" + data.getUserId());
                    App.application.startActivity(intent);
                }
            }
        });

    }

    /**
     * 判断是否登录
     *
     * @return true 为登录
     */
    public boolean isUserLogin() {
        // An id of 1 from App.getId is treated as not logged in: the user is told to log in, sent
        // to LoginActivity through enterActivity, and the caller gets false.
        if (App.getId() == 1) {
            ToastUtil.showToast("请先登录");
            enterActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * 常规跳转页面
     */
    public void enterActivity(Class clz) {
        // Uses the held Activity as the context, so no NEW_TASK flag is needed. isFinish is set to
        // true for the opened screen.
        if (ClickMoreFillter.filt()) {
            Intent intent = new Intent(activity, clz);
            intent.putExtra("isFinish", true);
            activity.startActivity(intent);
        }
    }
}
