/*
 * Wires the match fragment's four layout views into its fields: bind finds each id with
 * ButterKnife's Finder, which requires the id to exist, and casts the view to the field's type,
 * while unbind sets the same four fields back to null.
 */
package com.example.sodasoccer.ui.fragment.NewPlayerFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class NewPlayerMatchFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_match, "field 'rvMatch'");
    target.rvMatch = (RecyclerView) finder.castView(view, R.id.rv_match, "field 'rvMatch'");
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = (RelativeLayout) finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 is declared as a plain View, so it takes the found view without a cast.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = (ImageView) finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
  }

  @Override public void unbind(T target) {
    target.rvMatch = null;
    target.rlNocat = null;
    target.view1 = null;
    target.ivNocat = null;
  }
}
