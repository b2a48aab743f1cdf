/*
 * Binds the four views of BifenFragment that carry @Bind. bind looks each one up by id in source
 * and casts it into the target's field. unbind sets the same four fields back to null.
 */
package com.example.sodasoccer.ui.fragment.shujufragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.drarevo.widget.MultiStateView;

public class BifenFragment$$ViewBinder<T extends BifenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.rcv_date, "field 'rcvDate'");
    target.rcvDate = finder.castView(view, R.id.rcv_date, "field 'rcvDate'");
    view = finder.findRequiredView(source, R.id.state_view, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.state_view, "field 'stateView'");
    view = finder.findRequiredView(source, R.id.rcv_match, "field 'rcvMatch'");
    target.rcvMatch = finder.castView(view, R.id.rcv_match, "field 'rcvMatch'");
    view = finder.findRequiredView(source, R.id.msv_below, "field 'msvBelow'");
    target.msvBelow = finder.castView(view, R.id.msv_below, "field 'msvBelow'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in the fragment's onDestroy, so the fragment's null checks on
    // these views guard against late callbacks.
    target.rcvDate = null;
    target.stateView = null;
    target.rcvMatch = null;
    target.msvBelow = null;
  }
}
