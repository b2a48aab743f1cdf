/*
 * Connects TextVoteHolder's two annotated fields to views found by id in the inflated row, and
 * clears them again on unbind.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class TextVoteHolder$$ViewBinder<T extends TextVoteHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to the field's type. The quoted string names the
   * field in the error raised when an id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_vote_tv_option, "field 'textVoteTvOption'");
    target.textVoteTvOption = finder.castView(view, R.id.text_vote_tv_option, "field 'textVoteTvOption'");
    view = finder.findRequiredView(source, R.id.text_vote_select_iv, "field 'textVoteSelectIv'");
    target.textVoteSelectIv = finder.castView(view, R.id.text_vote_select_iv, "field 'textVoteSelectIv'");
  }

  @Override public void unbind(T target) {
    target.textVoteTvOption = null;
    target.textVoteSelectIv = null;
  }
}
