/*
 * Butter Knife binder for NewCoachMessageFragment. It fills each of the eight annotated fields
 * from the inflated layout by id, casting to the field's type, and unbind sets all eight back to
 * null. findRequiredView fails the whole bind when an id is missing, so every id listed here must
 * exist in fragment_new_coach_message.
 */
package com.example.sodasoccer.ui.fragment.NewCoachFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.ChildListView;
import com.drarevo.widget.MultiStateView;

public class NewCoachMessageFragment$$ViewBinder<T extends NewCoachMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_guoji, "field 'tvGuoji'");
    target.tvGuoji = (TextView) finder.castView(view, R.id.tv_guoji, "field 'tvGuoji'");
    view = finder.findRequiredView(source, R.id.tv_where, "field 'tvWhere'");
    target.tvWhere = (TextView) finder.castView(view, R.id.tv_where, "field 'tvWhere'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.ll_zilaio, "field 'llZilaio'");
    target.llZilaio = (LinearLayout) finder.castView(view, R.id.ll_zilaio, "field 'llZilaio'");
    // The field is a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.lv_lvli, "field 'lvLvli'");
    target.lvLvli = (ChildListView) finder.castView(view, R.id.lv_lvli, "field 'lvLvli'");
    view = finder.findRequiredView(source, R.id.state_view, "field 'stateView'");
    target.stateView = (MultiStateView) finder.castView(view, R.id.state_view, "field 'stateView'");
  }

  /**
   * Clearing stateView here is what lets the fragment's response handlers see that the view is
   * gone and return early.
   */
  @Override
  public void unbind(T target) {
    target.tvGuoji = null;
    target.tvWhere = null;
    target.tvAge = null;
    target.tvDate = null;
    target.llZilaio = null;
    target.view = null;
    target.lvLvli = null;
    target.stateView = null;
  }
}
