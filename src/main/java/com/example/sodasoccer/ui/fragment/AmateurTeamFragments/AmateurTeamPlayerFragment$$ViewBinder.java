/*
 * Connects the player-list fragment's view fields to its layout. bind looks up each layout id in
 * the source view and casts it to the field's type. unbind sets the same seventeen fields back to
 * null. When an id is missing from the inflated layout, the lookup fails, and the quoted field
 * description is there to name the field in that failure.
 */
package com.example.sodasoccer.ui.fragment.AmateurTeamFragments;

import android.view.View;

import com.example.sodasoccer.R;

/**
 * The type parameter lets one binder fill the fields of AmateurTeamPlayerFragment or any subclass
 * of it.
 */
public class AmateurTeamPlayerFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.AmateurTeamFragments.AmateurTeamPlayerFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The source is the view that the fragment passes to ButterKnife.bind after inflating it. Each
   * field is filled on its own, so the order of the lookups does not change the result.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_shoumen, "field 'lvShoumen'");
    target.lvShoumen = finder.castView(view, R.id.lv_shoumen, "field 'lvShoumen'");
    view = finder.findRequiredView(source, R.id.lv_houwei, "field 'lvHouwei'");
    target.lvHouwei = finder.castView(view, R.id.lv_houwei, "field 'lvHouwei'");
    view = finder.findRequiredView(source, R.id.lv_qianwei, "field 'lvQianwei'");
    target.lvQianwei = finder.castView(view, R.id.lv_qianwei, "field 'lvQianwei'");
    view = finder.findRequiredView(source, R.id.lv_qianfeng, "field 'lvQianfeng'");
    target.lvQianfeng = finder.castView(view, R.id.lv_qianfeng, "field 'lvQianfeng'");
    view = finder.findRequiredView(source, R.id.tv_shoumen, "field 'tvShoumen'");
    target.tvShoumen = finder.castView(view, R.id.tv_shoumen, "field 'tvShoumen'");
    view = finder.findRequiredView(source, R.id.ll_menjiang, "field 'llMenjiang'");
    target.llMenjiang = finder.castView(view, R.id.ll_menjiang, "field 'llMenjiang'");
    view = finder.findRequiredView(source, R.id.ll_houwei, "field 'llHouwei'");
    target.llHouwei = finder.castView(view, R.id.ll_houwei, "field 'llHouwei'");
    view = finder.findRequiredView(source, R.id.ll_zhongchang, "field 'llZhongchang'");
    target.llZhongchang = finder.castView(view, R.id.ll_zhongchang, "field 'llZhongchang'");
    view = finder.findRequiredView(source, R.id.ll_qianfeng, "field 'llQianfeng'");
    target.llQianfeng = finder.castView(view, R.id.ll_qianfeng, "field 'llQianfeng'");
    // view1 to view4 are declared as plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.lv_qiuyuan, "field 'lvQiuyuan'");
    target.lvQiuyuan = finder.castView(view, R.id.lv_qiuyuan, "field 'lvQiuyuan'");
    view = finder.findRequiredView(source, R.id.ll_qiuyuan, "field 'llQiuyuan'");
    target.llQiuyuan = finder.castView(view, R.id.ll_qiuyuan, "field 'llQiuyuan'");
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
  }

  /**
   * Every field that bind fills is set to null here, so the fragment keeps no references to views
   * after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.lvShoumen = null;
    target.lvHouwei = null;
    target.lvQianwei = null;
    target.lvQianfeng = null;
    target.tvShoumen = null;
    target.llMenjiang = null;
    target.llHouwei = null;
    target.llZhongchang = null;
    target.llQianfeng = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.lvQiuyuan = null;
    target.llQiuyuan = null;
    target.ivNocat = null;
    target.rlNocat = null;
  }
}
