/*
 * Fills UserVoteHolder's four annotated fields (option text, progress bar, vote count text and
 * percentage text) with views looked up by id in the row passed as source. unbind sets them back
 * to null so the holder no longer refers to the row's views.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class UserVoteHolder$$ViewBinder<T extends UserVoteHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * and castView converts the found view to the declared field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_vote_tv_soption, "field 'leftVoteTvSoption'");
    target.leftVoteTvSoption = finder.castView(view, R.id.left_vote_tv_soption, "field 'leftVoteTvSoption'");
    view = finder.findRequiredView(source, R.id.left_vote_pb, "field 'leftVotePb'");
    target.leftVotePb = finder.castView(view, R.id.left_vote_pb, "field 'leftVotePb'");
    view = finder.findRequiredView(source, R.id.left_vote_tv_remark, "field 'leftVoteTvRemark'");
    target.leftVoteTvRemark = finder.castView(view, R.id.left_vote_tv_remark, "field 'leftVoteTvRemark'");
    view = finder.findRequiredView(source, R.id.left_vote_tv_optionnum, "field 'leftVoteTvOptionnum'");
    target.leftVoteTvOptionnum = finder.castView(view, R.id.left_vote_tv_optionnum, "field 'leftVoteTvOptionnum'");
  }

  @Override public void unbind(T target) {
    target.leftVoteTvSoption = null;
    target.leftVotePb = null;
    target.leftVoteTvRemark = null;
    target.leftVoteTvOptionnum = null;
  }
}
