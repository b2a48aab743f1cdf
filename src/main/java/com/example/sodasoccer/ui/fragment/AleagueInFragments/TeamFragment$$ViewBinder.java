/*
 * Connects TeamFragment's @Bind fields to views. bind finds each id in source, casts the view and
 * stores it in the field, and unbind sets the same three fields back to null.
 */
package com.example.sodasoccer.ui.fragment.AleagueInFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class TeamFragment$$ViewBinder<T extends TeamFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
    view = finder.findRequiredView(source, R.id.rv_team, "field 'rvTeam'");
    target.rvTeam = finder.castView(view, R.id.rv_team, "field 'rvTeam'");
  }

  @Override public void unbind(T target) {
    target.ivNocat = null;
    target.rlNocat = null;
    target.rvTeam = null;
  }
}
