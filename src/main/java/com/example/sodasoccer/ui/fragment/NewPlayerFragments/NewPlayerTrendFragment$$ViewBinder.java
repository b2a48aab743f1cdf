/*
 * Wires the three views of the player news layout into the fragment's fields and clears them
 * again: bind looks up each view by its resource id in the given source, failing with the quoted
 * field name when it is absent, and casts it to the field's type; unbind sets the same three
 * fields back to null.
 */
package com.example.sodasoccer.ui.fragment.NewPlayerFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class NewPlayerTrendFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerTrendFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_player_trend, "field 'lvPlayerTrend'");
    target.lvPlayerTrend = (RecyclerView) finder.castView(view, R.id.lv_player_trend, "field 'lvPlayerTrend'");
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = (ImageView) finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = (RelativeLayout) finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
  }

  /**
   * After this the fragment's view fields stay null until bind runs again on a new view.
   */
  @Override public void unbind(T target) {
    target.lvPlayerTrend = null;
    target.ivNocat = null;
    target.rlNocat = null;
  }
}
