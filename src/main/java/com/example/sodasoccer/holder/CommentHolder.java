/*
 * Renders one comment by a single user. The constructor fixes that user's avatar URL and name for
 * every row this holder fills; initHolderView inflates the row, applies the skin and binds the
 * fields; bindData copies one comment's text, news title, cover image and edit/selection state
 * into them.
 */
package com.example.sodasoccer.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.bean.CommentResponse;
import com.example.sodasoccer.global.App;
import com.example.sodasoccer.global.Constants;
import com.example.sodasoccer.utils.CircleTransformation;
import com.squareup.picasso.Picasso;
import com.zhy.changeskin.SkinManager;

public class CommentHolder extends BaseHolder<CommentResponse.DataBean.CommentsBean> {
    @Bind(R.id.left_comment_iv_head)
    ImageView leftCommentIvHead;
    @Bind(R.id.left_comment_tv_name)
    TextView leftCommentTvName;
    @Bind(R.id.left_comment_tv_cotent)
    TextView leftCommentTvCotent;
    @Bind(R.id.left_comment_tv_newstitle)
    TextView leftCommentTvNewstitle;
    @Bind(R.id.left_comment_iv_newsurl)
    ImageView leftCommentIvNewsurl;
    @Bind(R.id.left_comment_tv_time)
    TextView leftCommentTvTime;
    @Bind(R.id.item_comment_iv_choose)
    ImageView itemCommentIvChoose;
    @Bind(R.id.item_comment_ll_after)
    LinearLayout itemCommentLlAfter;
    @Bind(R.id.left_comment_tv_newspbtime)
    TextView leftCommentTvNewspbtime;
    @Bind(R.id.left_comment_rl_in)
    RelativeLayout leftCommentRlIn;
    @Bind(R.id.left_comment_rl_out)
    RelativeLayout leftCommentRlOut;
    /**
     * A single circle transformation is kept and reused for every avatar this holder loads.
     */
    private CircleTransformation circleTransformation = new CircleTransformation();

    private String userHead;
    private String userName;

    /**
     * The same avatar URL and name appear on every comment this holder binds, whatever the comment
     * bean contains.
     */
    public CommentHolder( String userHead, String userName) {
        this.userHead = userHead;
        this.userName = userName;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(App.application, R.layout.item_left_comment, null);
        // Skin injection is applied to the whole inflated tree before the fields are bound.
        SkinManager.getInstance().injectSkin(view);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(CommentResponse.DataBean.CommentsBean data) {
        // When no skin change is active, the inner container gets a fixed, opaque light-grey
        // background; otherwise it keeps the colour the skin set.
        if(!SkinManager.getInstance().needChangeSkin()){
            leftCommentRlIn.setBackgroundColor(0xfff7f7f7);
        }
        leftCommentTvName.setText(userName);
        leftCommentTvCotent.setText(data.getCommentContent());
        leftCommentTvTime.setText(data.getCommentTime());
        leftCommentTvNewstitle.setText(data.getNewsTitle());
        //发布时间
        leftCommentTvNewspbtime.setText(data.getPublishdate());
        // TextUtils.isEmpty treats both null and an empty string as no avatar. That falls back to
        // the local placeholder instead of starting a Picasso request.
        if (!TextUtils.isEmpty(userHead)) {
            Picasso.with(App.application).load(userHead)
                    .transform(circleTransformation)
                    .error(R.drawable.zhanweitu)
                    .into(leftCommentIvHead);
        } else {
            leftCommentIvHead.setImageResource(R.drawable.zhanweitu);
        }

        // The cover URL is the shared image prefix plus the bean's relative path; the same
        // placeholder shows while loading and on failure.
        Picasso.with(App.application).load(Constants.IMAGE_HEAD+data.getCoverUrl())
                .placeholder(R.drawable.xxlzhanwei)
                .error(R.drawable.xxlzhanwei)
                .into(leftCommentIvNewsurl);

        // Each flag branch sets the view in both cases, so the result never depends on what an
        // earlier bind left behind; GONE also frees the layout space of the hidden block.
        if (data.isEdit()) {
            itemCommentLlAfter.setVisibility(View.VISIBLE);
        } else {
            itemCommentLlAfter.setVisibility(View.GONE);
        }

        if (data.isChoose()) {
            itemCommentIvChoose.setImageResource(R.drawable.left_xuanzhong);
        } else {
            itemCommentIvChoose.setImageResource(R.drawable.left_xuanze);
        }
    }
}
