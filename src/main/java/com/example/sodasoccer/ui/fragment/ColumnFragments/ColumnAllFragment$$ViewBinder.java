/*
 * Butter Knife binder that finds column_author_lv in the inflated layout, casts it to RecyclerView
 * and stores it in the fragment's columnAuthorLv field; unbind clears that field again.
 */
package com.example.sodasoccer.ui.fragment.ColumnFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class ColumnAllFragment$$ViewBinder<T extends ColumnAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.column_author_lv, "field 'columnAuthorLv'");
    target.columnAuthorLv = (RecyclerView) finder.castView(view, R.id.column_author_lv, "field 'columnAuthorLv'");
  }

  @Override
  public void unbind(T target) {
    target.columnAuthorLv = null;
  }
}
