/*
 * Binds ChangePhoneActivity's changephoneVp field: findRequiredView looks the view up by the id
 * changephone_vp and fails if it is absent, castView casts it to NoScrollViewPager, and unbind
 * sets the field back to null.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.NoScrollViewPager;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.changephone_vp, "field 'changephoneVp'");
    target.changephoneVp = (NoScrollViewPager) finder.castView(view, R.id.changephone_vp, "field 'changephoneVp'");
  }

  @Override public void unbind(T target) {
    target.changephoneVp = null;
  }
}
