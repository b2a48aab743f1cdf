/*
 * Binds ColumnDetailPager's two Button fields: bind finds each required view by id in source and
 * casts it to Button, and unbind sets both fields back to null.
 */
package com.example.sodasoccer.ui.Pager.TabNewsDetailPager;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class ColumnDetailPager$$ViewBinder<T extends ColumnDetailPager> implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted text names the target field in the error ButterKnife raises when a view is missing
   * or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.column_bt_sub, "field 'columnBtSub'");
    target.columnBtSub = (Button) finder.castView(view, R.id.column_bt_sub, "field 'columnBtSub'");
    view = (View) finder.findRequiredView(source, R.id.column_bt_all, "field 'columnBtAll'");
    target.columnBtAll = (Button) finder.castView(view, R.id.column_bt_all, "field 'columnBtAll'");
  }

  @Override public void unbind(T target) {
    target.columnBtSub = null;
    target.columnBtAll = null;
  }
}
