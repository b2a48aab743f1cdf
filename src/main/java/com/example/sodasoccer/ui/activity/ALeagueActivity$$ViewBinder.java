/*
 * Copies the four views ALeagueActivity uses out of its layout into its fields, and clears them
 * again. bind looks up each id in the source through the Finder as a required view, so a missing
 * one fails the bind, then casts it to the field's type; unbind sets the same four fields back to
 * null.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class ALeagueActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.ALeagueActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_comp_logo, "field 'ivCompLogo'");
    target.ivCompLogo = finder.castView(view, R.id.iv_comp_logo, "field 'ivCompLogo'");
    view = finder.findRequiredView(source, R.id.tv_comp_name, "field 'tvCompName'");
    target.tvCompName = finder.castView(view, R.id.tv_comp_name, "field 'tvCompName'");
  }

  @Override public void unbind(T target) {
    target.slidingTabs = null;
    target.viewpager = null;
    target.ivCompLogo = null;
    target.tvCompName = null;
  }
}
