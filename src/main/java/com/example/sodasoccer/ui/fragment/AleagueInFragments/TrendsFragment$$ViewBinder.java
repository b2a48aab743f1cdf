/*
 * Connects TrendsFragment's four @Bind fields to views. bind finds each id in source, casts the
 * view to the field's type and assigns it. unbind nulls the same four fields, and onDestroyView
 * reaches it through ButterKnife.unbind.
 */
package com.example.sodasoccer.ui.fragment.AleagueInFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class TrendsFragment$$ViewBinder<T extends TrendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the view passed as source lacks the
    // id. The fragment_trends2 layout inflated by TrendsFragment must therefore hold all four ids.
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
    view = finder.findRequiredView(source, R.id.rv_trends, "field 'rvTrends'");
    target.rvTrends = finder.castView(view, R.id.rv_trends, "field 'rvTrends'");
    view = finder.findRequiredView(source, R.id.iv_pen, "field 'ivPen'");
    target.ivPen = finder.castView(view, R.id.iv_pen, "field 'ivPen'");
  }

  @Override public void unbind(T target) {
    target.ivNocat = null;
    target.rlNocat = null;
    target.rvTrends = null;
    target.ivPen = null;
  }
}
