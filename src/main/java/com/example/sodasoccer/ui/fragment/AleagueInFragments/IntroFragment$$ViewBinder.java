/*
 * Binds the view with id web_introduction to the target's webIntroduction field, failing if that
 * view is missing, and sets the field back to null on unbind.
 */
package com.example.sodasoccer.ui.fragment.AleagueInFragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class IntroFragment$$ViewBinder<T extends IntroFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_introduction, "field 'webIntroduction'");
    target.webIntroduction = finder.castView(view, R.id.web_introduction, "field 'webIntroduction'");
  }

  @Override public void unbind(T target) {
    target.webIntroduction = null;
  }
}
