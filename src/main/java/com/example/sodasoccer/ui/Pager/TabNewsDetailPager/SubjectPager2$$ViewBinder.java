/*
 * Sets the lv field of a SubjectPager2 to the RecyclerView with id lv in the given source, and
 * clears it again on unbind.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class SubjectPager2$$ViewBinder<T extends com.example.sodasoccer.ui.Pager.TabNewsDetailPager.SubjectPager2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required; the message names field 'lv' if the view is absent.
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (RecyclerView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
