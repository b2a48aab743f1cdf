/*
 * Copies three views of the welcome layout into a WelComeActivity's fields: bind looks each id up
 * as a required view and casts it to the field's type, with the quoted field name as the
 * description, and unbind sets the same three fields back to null.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class WelComeActivity$$ViewBinder<T extends WelComeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wel_start_image, "field 'welStartImage'");
    target.welStartImage = finder.castView(view, R.id.wel_start_image, "field 'welStartImage'");
    view = finder.findRequiredView(source, R.id.wel_text_second, "field 'welTextSecond'");
    target.welTextSecond = finder.castView(view, R.id.wel_text_second, "field 'welTextSecond'");
    view = finder.findRequiredView(source, R.id.wel_ll, "field 'welLl'");
    target.welLl = finder.castView(view, R.id.wel_ll, "field 'welLl'");
  }

  /**
   * Clears exactly the fields bind filled, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.welStartImage = null;
    target.welTextSecond = null;
    target.welLl = null;
  }
}
