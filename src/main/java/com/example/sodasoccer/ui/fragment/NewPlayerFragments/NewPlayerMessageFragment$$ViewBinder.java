/*
 * Wires the profile fragment's fourteen layout views into its fields: bind finds each id through
 * ButterKnife's Finder, casts the view to the field's type and assigns it, and unbind sets the
 * same fields back to null. Every lookup is required, so a layout missing any of these ids makes
 * bind fail, and unbind clears each field that bind set.
 */
package com.example.sodasoccer.ui.fragment.NewPlayerFragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.ChildListView;

public class NewPlayerMessageFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.NewPlayerFragments.NewPlayerMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Searches the given source for each id, so it runs once the fragment's view exists; the field
   * name in each message string identifies which lookup or cast failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_guoji, "field 'tvGuoji'");
    target.tvGuoji = (TextView) finder.castView(view, R.id.tv_guoji, "field 'tvGuoji'");
    view = finder.findRequiredView(source, R.id.tv_where, "field 'tvWhere'");
    target.tvWhere = (TextView) finder.castView(view, R.id.tv_where, "field 'tvWhere'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = (TextView) finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tv_foot, "field 'tvFoot'");
    target.tvFoot = (TextView) finder.castView(view, R.id.tv_foot, "field 'tvFoot'");
    view = finder.findRequiredView(source, R.id.ll_zilaio, "field 'llZilaio'");
    target.llZilaio = (LinearLayout) finder.castView(view, R.id.ll_zilaio, "field 'llZilaio'");
    // The id lv_introduction fills the field named lvJianjie; the id, this binder and the
    // fragment's @Bind annotation must stay in agreement.
    view = finder.findRequiredView(source, R.id.lv_introduction, "field 'lvJianjie'");
    target.lvJianjie = (ChildListView) finder.castView(view, R.id.lv_introduction, "field 'lvJianjie'");
    view = finder.findRequiredView(source, R.id.lv_lvli, "field 'lvLvli'");
    target.lvLvli = (ChildListView) finder.castView(view, R.id.lv_lvli, "field 'lvLvli'");
    view = finder.findRequiredView(source, R.id.ll_jianjie, "field 'llJianjie'");
    target.llJianjie = (LinearLayout) finder.castView(view, R.id.ll_jianjie, "field 'llJianjie'");
    view = finder.findRequiredView(source, R.id.ll_carrer, "field 'llCarrer'");
    target.llCarrer = (LinearLayout) finder.castView(view, R.id.ll_carrer, "field 'llCarrer'");
    // view and view2 are plain View fields, so they take the found view without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
  }

  /**
   * Clears every field bind set, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvGuoji = null;
    target.tvWhere = null;
    target.tvAge = null;
    target.tvDate = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvFoot = null;
    target.llZilaio = null;
    target.lvJianjie = null;
    target.lvLvli = null;
    target.llJianjie = null;
    target.llCarrer = null;
    target.view = null;
    target.view2 = null;
  }
}
