/*
 * Binds the image, option text and selection icon of a vote-option row into ImageVoteHolder's
 * fields, and nulls them on unbind.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class ImageVoteHolder$$ViewBinder<T extends com.example.sodasoccer.holder.ImageVoteHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the row layout, or findRequiredView throws with the quoted field
    // description; castView throws when the widget type differs from the field's type.
    view = finder.findRequiredView(source, R.id.user_vote_iv, "field 'userVoteIv'");
    target.userVoteIv = finder.castView(view, R.id.user_vote_iv, "field 'userVoteIv'");
    view = finder.findRequiredView(source, R.id.user_vote_tv_option, "field 'userVoteTvOption'");
    target.userVoteTvOption = finder.castView(view, R.id.user_vote_tv_option, "field 'userVoteTvOption'");
    view = finder.findRequiredView(source, R.id.user_vote_select_iv, "field 'userVoteSelectIv'");
    target.userVoteSelectIv = finder.castView(view, R.id.user_vote_select_iv, "field 'userVoteSelectIv'");
  }

  @Override public void unbind(T target) {
    target.userVoteIv = null;
    target.userVoteTvOption = null;
    target.userVoteSelectIv = null;
  }
}
