/*
 * Wires ThemeActivity's three bound view fields to the views with matching ids in the source, and
 * nulls them on unbind. findRequiredView fails when an id is absent, so a layout without any of
 * these views stops binding instead of leaving a null field.
 */
package com.example.sodasoccer.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class ThemeActivity$$ViewBinder<T extends ThemeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_author_news, "field 'lvAuthorNews'");
    target.lvAuthorNews = (RecyclerView) finder.castView(view, R.id.lv_author_news, "field 'lvAuthorNews'");
    view = finder.findRequiredView(source, R.id.rl_lv, "field 'rlLv'");
    target.rlLv = (RelativeLayout) finder.castView(view, R.id.rl_lv, "field 'rlLv'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * Clears exactly the fields that bind set, so the target stops holding those views.
   */
  @Override public void unbind(T target) {
    target.lvAuthorNews = null;
    target.rlLv = null;
    target.llEmpty = null;
  }
}
