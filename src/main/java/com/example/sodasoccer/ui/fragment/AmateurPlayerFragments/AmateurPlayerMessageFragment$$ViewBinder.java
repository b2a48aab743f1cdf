/*
 * Binds the six views of the player profile screen, five TextViews and one LinearLayout, and nulls
 * them again in unbind. findRequiredView fails with the quoted field description if the layout
 * lacks an id, and castView casts to each field's type. Binding runs from onCreateView and
 * unbinding from onDestroyView, so the fields hold views only between those calls.
 */
package com.example.sodasoccer.ui.fragment.AmateurPlayerFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class AmateurPlayerMessageFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.AmateurPlayerFragments.AmateurPlayerMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_foot, "field 'tvFoot'");
    target.tvFoot = finder.castView(view, R.id.tv_foot, "field 'tvFoot'");
    view = finder.findRequiredView(source, R.id.ll_zilaio, "field 'llZilaio'");
    target.llZilaio = finder.castView(view, R.id.ll_zilaio, "field 'llZilaio'");
  }

  /**
   * The profile fragment checks tvAge before writing, so nulling it here stops late replies from
   * touching a destroyed view.
   */
  @Override public void unbind(T target) {
    target.tvAge = null;
    target.tvDate = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvFoot = null;
    target.llZilaio = null;
  }
}
