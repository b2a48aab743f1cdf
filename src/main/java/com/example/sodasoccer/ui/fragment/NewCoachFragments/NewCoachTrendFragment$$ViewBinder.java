/*
 * Copies the two views a NewCoachTrendFragment needs from its inflated layout into the fragment's
 * fields, failing if either id is missing or has the wrong type, and unbind sets both fields back
 * to null.
 */
package com.example.sodasoccer.ui.fragment.NewCoachFragments;

import android.view.View;

import com.example.sodasoccer.R;

public class NewCoachTrendFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.NewCoachFragments.NewCoachTrendFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_player_trend, "field 'lvPlayerTrend'");
    target.lvPlayerTrend = finder.castView(view, R.id.lv_player_trend, "field 'lvPlayerTrend'");
    view = finder.findRequiredView(source, R.id.state_view, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.state_view, "field 'stateView'");
  }

  /**
   * The fragment's post-refresh callback checks stateView for null, so clearing it here makes a
   * delayed reload skip itself.
   */
  @Override public void unbind(T target) {
    target.lvPlayerTrend = null;
    target.stateView = null;
  }
}
