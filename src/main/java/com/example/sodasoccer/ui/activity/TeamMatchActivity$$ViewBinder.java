/*
 * Binds nine views of TeamMatchActivity by id into its fields, without any click listeners, and
 * nulls each of them again on unbind.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class TeamMatchActivity$$ViewBinder<T extends TeamMatchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent, and castView throws if the view's type differs from
    // the field's type, so bind stops at the first mismatch.
    view = finder.findRequiredView(source, R.id.lv_have, "field 'lvHave'");
    target.lvHave = finder.castView(view, R.id.lv_have, "field 'lvHave'");
    view = finder.findRequiredView(source, R.id.lv_no, "field 'lvNo'");
    target.lvNo = finder.castView(view, R.id.lv_no, "field 'lvNo'");
    view = finder.findRequiredView(source, R.id.rl_havematch, "field 'rlHavematch'");
    target.rlHavematch = finder.castView(view, R.id.rl_havematch, "field 'rlHavematch'");
    view = finder.findRequiredView(source, R.id.iv_zhankai1, "field 'ivZhankai1'");
    target.ivZhankai1 = finder.castView(view, R.id.iv_zhankai1, "field 'ivZhankai1'");
    // view2 is declared as a plain View, so it is assigned directly with no castView type check,
    // and any view type under that id is accepted.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.tv_havematch, "field 'tvHavematch'");
    target.tvHavematch = finder.castView(view, R.id.tv_havematch, "field 'tvHavematch'");
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu'");
    target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
    view = finder.findRequiredView(source, R.id.iv_zhankai2, "field 'ivZhankai2'");
    target.ivZhankai2 = finder.castView(view, R.id.iv_zhankai2, "field 'ivZhankai2'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears the same nine fields bind set, leaving the activity without view references. Code that
   * reads them afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.lvHave = null;
    target.lvNo = null;
    target.rlHavematch = null;
    target.ivZhankai1 = null;
    target.view2 = null;
    target.tvHavematch = null;
    target.btnMenu = null;
    target.ivZhankai2 = null;
    target.tvTitle = null;
  }
}
