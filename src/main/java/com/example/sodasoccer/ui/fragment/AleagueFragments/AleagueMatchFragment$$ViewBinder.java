/*
 * Binds the fragment's lvTools field to the required view with id lv in bind, and sets it back to
 * null in unbind so the fragment holds no view reference after its view is torn down.
 */
package com.example.sodasoccer.ui.fragment.AleagueFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class AleagueMatchFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.AleagueFragments.AleagueMatchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lvTools'");
    target.lvTools = finder.castView(view, R.id.lv, "field 'lvTools'");
  }

  @Override public void unbind(T target) {
    target.lvTools = null;
  }
}
