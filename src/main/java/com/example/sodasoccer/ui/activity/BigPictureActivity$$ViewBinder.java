/*
 * Connects BigPictureActivity's views to its fields. bind finds each required view by id in
 * source, casts it into the target's field, and routes clicks on the download and share rows to
 * the target's onClick. unbind clears the same three fields so the target stops holding the views.
 * findRequiredView fails with the given description when an id is missing.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class BigPictureActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.BigPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_big_picture, "field 'ivBigPicture'");
    target.ivBigPicture = finder.castView(view, R.id.iv_big_picture, "field 'ivBigPicture'");
    view = finder.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onClick'");
    target.llDown = finder.castView(view, R.id.ll_down, "field 'llDown'");
    // The debouncing listener ignores further clicks until it re-enables after the current one, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.ivBigPicture = null;
    target.llDown = null;
    target.llShare = null;
  }
}
