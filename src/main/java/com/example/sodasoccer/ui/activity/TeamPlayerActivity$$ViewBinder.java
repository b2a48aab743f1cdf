/*
 * Connects each annotated view field of a TeamPlayerActivity to the view with the matching
 * resource id, and later drops those references. bind looks up each id in source through the
 * Finder, casts the result to the field's declared type and assigns it straight into the target's
 * package-private fields. unbind sets the same 24 fields back to null. The two methods must cover
 * the same fields, and bind has to run before the activity reads any of them.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.ChildGridView;

//Generated code from Butter Knife. Do not modify!
public class TeamPlayerActivity$$ViewBinder<T extends TeamPlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and the quoted text in each call names the field only
   * to describe a failure. findRequiredView fails instead of returning null when an id is absent,
   * so every one of these ids must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coach, "field 'tvCoach'");
    // castView casts to the type of the field being assigned, here TextView. A layout element of
    // another type makes the cast fail with a message naming tvCoach.
    target.tvCoach = finder.castView(view, R.id.tv_coach, "field 'tvCoach'");
    view = finder.findRequiredView(source, R.id.iv_coach, "field 'ivCoach'");
    target.ivCoach = finder.castView(view, R.id.iv_coach, "field 'ivCoach'");
    view = finder.findRequiredView(source, R.id.tv_player_name, "field 'tvPlayerName'");
    target.tvPlayerName = finder.castView(view, R.id.tv_player_name, "field 'tvPlayerName'");
    view = finder.findRequiredView(source, R.id.tv_coach_english_name, "field 'tvCoachEnglishName'");
    target.tvCoachEnglishName = finder.castView(view, R.id.tv_coach_english_name, "field 'tvCoachEnglishName'");
    view = finder.findRequiredView(source, R.id.iv_contory, "field 'ivContory'");
    target.ivContory = finder.castView(view, R.id.iv_contory, "field 'ivContory'");
    view = finder.findRequiredView(source, R.id.rl_coach, "field 'rlCoach'");
    target.rlCoach = finder.castView(view, R.id.rl_coach, "field 'rlCoach'");
    view = finder.findRequiredView(source, R.id.tv_shoumen, "field 'tvShoumen'");
    target.tvShoumen = finder.castView(view, R.id.tv_shoumen, "field 'tvShoumen'");
    view = finder.findRequiredView(source, R.id.lv_shoumen, "field 'lvShoumen'");
    // lvShoumen is declared as the custom ChildGridView, so the element with id lv_shoumen must be
    // that class or a subclass for the cast to hold.
    target.lvShoumen = finder.castView(view, R.id.lv_shoumen, "field 'lvShoumen'");
    view = finder.findRequiredView(source, R.id.tv_houwei, "field 'tvHouwei'");
    target.tvHouwei = finder.castView(view, R.id.tv_houwei, "field 'tvHouwei'");
    view = finder.findRequiredView(source, R.id.lv_houwei, "field 'lvHouwei'");
    target.lvHouwei = finder.castView(view, R.id.lv_houwei, "field 'lvHouwei'");
    view = finder.findRequiredView(source, R.id.tv_qianwei, "field 'tvQianwei'");
    target.tvQianwei = finder.castView(view, R.id.tv_qianwei, "field 'tvQianwei'");
    view = finder.findRequiredView(source, R.id.lv_qianwei, "field 'lvQianwei'");
    target.lvQianwei = finder.castView(view, R.id.lv_qianwei, "field 'lvQianwei'");
    view = finder.findRequiredView(source, R.id.tv_qianfeng, "field 'tvQianfeng'");
    target.tvQianfeng = finder.castView(view, R.id.tv_qianfeng, "field 'tvQianfeng'");
    view = finder.findRequiredView(source, R.id.lv_qianfeng, "field 'lvQianfeng'");
    target.lvQianfeng = finder.castView(view, R.id.lv_qianfeng, "field 'lvQianfeng'");
    view = finder.findRequiredView(source, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    target.columnDetailIvLoading = finder.castView(view, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    view = finder.findRequiredView(source, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    target.columnDetailRlLoading = finder.castView(view, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 is declared as plain View, so no cast is needed and the found view is assigned as is.
    // The same holds for view2, view3 and view4.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.ll_menjiang, "field 'llMenjiang'");
    target.llMenjiang = finder.castView(view, R.id.ll_menjiang, "field 'llMenjiang'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.ll_houwei, "field 'llHouwei'");
    target.llHouwei = finder.castView(view, R.id.ll_houwei, "field 'llHouwei'");
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.ll_zhongchang, "field 'llZhongchang'");
    target.llZhongchang = finder.castView(view, R.id.ll_zhongchang, "field 'llZhongchang'");
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.ll_qianfeng, "field 'llQianfeng'");
    target.llQianfeng = finder.castView(view, R.id.ll_qianfeng, "field 'llQianfeng'");
  }

  /**
   * Clears every reference set by bind, in the same order, so the activity no longer holds its
   * views. After this, any use of these fields throws a NullPointerException until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.tvCoach = null;
    target.ivCoach = null;
    target.tvPlayerName = null;
    target.tvCoachEnglishName = null;
    target.ivContory = null;
    target.rlCoach = null;
    target.tvShoumen = null;
    target.lvShoumen = null;
    target.tvHouwei = null;
    target.lvHouwei = null;
    target.tvQianwei = null;
    target.lvQianwei = null;
    target.tvQianfeng = null;
    target.lvQianfeng = null;
    target.columnDetailIvLoading = null;
    target.columnDetailRlLoading = null;
    target.view1 = null;
    target.llMenjiang = null;
    target.view2 = null;
    target.llHouwei = null;
    target.view3 = null;
    target.llZhongchang = null;
    target.view4 = null;
    target.llQianfeng = null;
  }
}
