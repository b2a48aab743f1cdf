/*
 * Binds eleven views of the left-comment row into CommentHolder's fields and nulls them again on
 * unbind. Each id is looked up in the source view, cast to the field's declared type (ImageView,
 * TextView, LinearLayout or RelativeLayout) and assigned directly, so those fields cannot be
 * private.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class CommentHolder$$ViewBinder<T extends com.example.sodasoccer.holder.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing id makes findRequiredView throw with the quoted field
    // description in its message, so the layout must carry all eleven ids.
    view = finder.findRequiredView(source, R.id.left_comment_iv_head, "field 'leftCommentIvHead'");
    target.leftCommentIvHead = finder.castView(view, R.id.left_comment_iv_head, "field 'leftCommentIvHead'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_name, "field 'leftCommentTvName'");
    target.leftCommentTvName = finder.castView(view, R.id.left_comment_tv_name, "field 'leftCommentTvName'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_cotent, "field 'leftCommentTvCotent'");
    target.leftCommentTvCotent = finder.castView(view, R.id.left_comment_tv_cotent, "field 'leftCommentTvCotent'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_newstitle, "field 'leftCommentTvNewstitle'");
    target.leftCommentTvNewstitle = finder.castView(view, R.id.left_comment_tv_newstitle, "field 'leftCommentTvNewstitle'");
    view = finder.findRequiredView(source, R.id.left_comment_iv_newsurl, "field 'leftCommentIvNewsurl'");
    target.leftCommentIvNewsurl = finder.castView(view, R.id.left_comment_iv_newsurl, "field 'leftCommentIvNewsurl'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_time, "field 'leftCommentTvTime'");
    target.leftCommentTvTime = finder.castView(view, R.id.left_comment_tv_time, "field 'leftCommentTvTime'");
    view = finder.findRequiredView(source, R.id.item_comment_iv_choose, "field 'itemCommentIvChoose'");
    target.itemCommentIvChoose = finder.castView(view, R.id.item_comment_iv_choose, "field 'itemCommentIvChoose'");
    view = finder.findRequiredView(source, R.id.item_comment_ll_after, "field 'itemCommentLlAfter'");
    // The LinearLayout cast must match the layout's actual widget for this id; CommentHolder
    // toggles this block's visibility from the edit flag.
    target.itemCommentLlAfter = finder.castView(view, R.id.item_comment_ll_after, "field 'itemCommentLlAfter'");
    view = finder.findRequiredView(source, R.id.left_comment_tv_newspbtime, "field 'leftCommentTvNewspbtime'");
    target.leftCommentTvNewspbtime = finder.castView(view, R.id.left_comment_tv_newspbtime, "field 'leftCommentTvNewspbtime'");
    view = finder.findRequiredView(source, R.id.left_comment_rl_in, "field 'leftCommentRlIn'");
    // Both containers are RelativeLayouts; bindData recolours only the inner one, and
    // CommentHolder does nothing further with the outer one once it is bound.
    target.leftCommentRlIn = finder.castView(view, R.id.left_comment_rl_in, "field 'leftCommentRlIn'");
    view = finder.findRequiredView(source, R.id.left_comment_rl_out, "field 'leftCommentRlOut'");
    target.leftCommentRlOut = finder.castView(view, R.id.left_comment_rl_out, "field 'leftCommentRlOut'");
  }

  /**
   * Nulling all eleven fields drops the holder's references to the row views; binding data again
   * before a new bind would hit null fields.
   */
  @Override public void unbind(T target) {
    target.leftCommentIvHead = null;
    target.leftCommentTvName = null;
    target.leftCommentTvCotent = null;
    target.leftCommentTvNewstitle = null;
    target.leftCommentIvNewsurl = null;
    target.leftCommentTvTime = null;
    target.itemCommentIvChoose = null;
    target.itemCommentLlAfter = null;
    target.leftCommentTvNewspbtime = null;
    target.leftCommentRlIn = null;
    target.leftCommentRlOut = null;
  }
}
