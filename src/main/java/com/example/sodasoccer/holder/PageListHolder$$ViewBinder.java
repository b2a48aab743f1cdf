/*
 * Looks up the two row views of PageListHolder by id in the given source, assigns them to the
 * holder's fields, and clears both references again on unbind.
 */
package com.example.sodasoccer.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class PageListHolder$$ViewBinder<T extends PageListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error. castView throws when the view's type does not match the field's type.
    view = finder.findRequiredView(source, R.id.iv_team_jifen, "field 'ivTeamJifen'");
    target.ivTeamJifen = finder.castView(view, R.id.iv_team_jifen, "field 'ivTeamJifen'");
    view = finder.findRequiredView(source, R.id.tv_item_jifen, "field 'tvItemJifen'");
    target.tvItemJifen = finder.castView(view, R.id.tv_item_jifen, "field 'tvItemJifen'");
  }

  @Override public void unbind(T target) {
    target.ivTeamJifen = null;
    target.tvItemJifen = null;
  }
}
