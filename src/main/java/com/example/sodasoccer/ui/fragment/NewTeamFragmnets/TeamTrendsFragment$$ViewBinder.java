/*
 * Binds TeamTrendsFragment's four annotated view fields to the views with matching ids, and clears
 * them again in unbind.
 */
package com.example.sodasoccer.ui.fragment.NewTeamFragmnets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class TeamTrendsFragment$$ViewBinder<T extends TeamTrendsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field if its id is absent from the layout, so
   * each id must exist in the inflated view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_trends, "field 'rvTrends'");
    target.rvTrends = finder.castView(view, R.id.rv_trends, "field 'rvTrends'");
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
  }

  /**
   * Setting the fields to null releases the views once the fragment unbinds.
   */
  @Override public void unbind(T target) {
    target.rvTrends = null;
    target.ivNocat = null;
    target.rlNocat = null;
    target.textView2 = null;
  }
}
