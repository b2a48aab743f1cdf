/*
 * Connects the fragment's four view fields to views in an inflated layout. bind finds each
 * required view by id in the source and casts it into the matching field on the target. unbind
 * sets the same fields back to null, so the fragment keeps no views after its view is torn down.
 */
package com.example.sodasoccer.ui.fragment.AmateurTeamFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class AmateurTeamTrendsFragment$$ViewBinder<T extends AmateurTeamTrendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error ButterKnife raises when the id is
    // missing or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
    view = finder.findRequiredView(source, R.id.rv_trends, "field 'rvTrends'");
    target.rvTrends = finder.castView(view, R.id.rv_trends, "field 'rvTrends'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
  }

  @Override
  public void unbind(T target) {
    target.ivNocat = null;
    target.rlNocat = null;
    target.rvTrends = null;
    target.textView2 = null;
  }
}
