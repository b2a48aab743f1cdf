/*
 * Binds and clears the four views of the player match list: the empty-state layout and image, the
 * match RecyclerView and a plain View.
 */
package com.example.sodasoccer.ui.fragment.AmateurPlayerFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class AmateurPlayerMatchFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.AmateurPlayerFragments.AmateurPlayerMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
    view = finder.findRequiredView(source, R.id.rv_match, "field 'rvMatch'");
    target.rvMatch = finder.castView(view, R.id.rv_match, "field 'rvMatch'");
    // view1 is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
  }

  /**
   * Clearing rlNocat here is what lets the fragment's callbacks detect a destroyed view.
   */
  @Override public void unbind(T target) {
    target.rlNocat = null;
    target.rvMatch = null;
    target.view1 = null;
    target.ivNocat = null;
  }
}
