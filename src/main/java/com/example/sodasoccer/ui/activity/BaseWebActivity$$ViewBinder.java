/*
 * Binds the activity's video_view FrameLayout into its videoView field when bind runs, and nulls
 * that field again on unbind.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no such id; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (FrameLayout) finder.castView(view, R.id.video_view, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
  }
}
