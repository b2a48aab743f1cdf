/*
 * Copies the fragment's layout views into its view fields and clears them again. bind looks up
 * each id in the inflated layout through the finder, stops with an error if an id is missing,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. TeamDataFragment reaches bind through ButterKnife.bind in onCreateView and
 * unbind through ButterKnife.unbind in onDestroy, so the fields hold views only between those two
 * calls. The ids and fields here must stay in step with the @Bind annotations on the fragment.
 */
package com.example.sodasoccer.ui.fragment.NewTeamFragmnets;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

/**
 * Generic over T, so the same binder serves TeamDataFragment and any subclass of it. The fields
 * are assigned directly, so they must not be private in the fragment. They are package-private,
 * and this class sits in the same package.
 */
public class TeamDataFragment$$ViewBinder<T extends TeamDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each found view is handed to castView or
    // the field before the next lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted field
    // description goes into that error. A renamed or removed id in fragment_team_data therefore
    // fails here, at bind time, instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.tv_comp_name, "field 'tvCompName'");
    // castView returns the view typed as the receiving field, here TextView. A layout element of
    // an incompatible class fails at this step.
    target.tvCompName = finder.castView(view, R.id.tv_comp_name, "field 'tvCompName'");
    // Each statistic has a count view and a matching tvPinju view. onGetResponseSuccess writes
    // getTotal into the first and getAvertotal into the second, so both ids of a pair must exist.
    view = finder.findRequiredView(source, R.id.tv_goal_number, "field 'tvGoalNumber'");
    target.tvGoalNumber = finder.castView(view, R.id.tv_goal_number, "field 'tvGoalNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_goal, "field 'tvPinjuGoal'");
    target.tvPinjuGoal = finder.castView(view, R.id.tv_pinju_goal, "field 'tvPinjuGoal'");
    view = finder.findRequiredView(source, R.id.tv_shoot_number, "field 'tvShootNumber'");
    target.tvShootNumber = finder.castView(view, R.id.tv_shoot_number, "field 'tvShootNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_shoot, "field 'tvPinjuShoot'");
    target.tvPinjuShoot = finder.castView(view, R.id.tv_pinju_shoot, "field 'tvPinjuShoot'");
    view = finder.findRequiredView(source, R.id.tv_lost_number, "field 'tvLostNumber'");
    target.tvLostNumber = finder.castView(view, R.id.tv_lost_number, "field 'tvLostNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_lost, "field 'tvPinjuLost'");
    target.tvPinjuLost = finder.castView(view, R.id.tv_pinju_lost, "field 'tvPinjuLost'");
    view = finder.findRequiredView(source, R.id.tv_other_shoot_number, "field 'tvOtherShootNumber'");
    target.tvOtherShootNumber = finder.castView(view, R.id.tv_other_shoot_number, "field 'tvOtherShootNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_other_shoot, "field 'tvPinjuOtherShoot'");
    target.tvPinjuOtherShoot = finder.castView(view, R.id.tv_pinju_other_shoot, "field 'tvPinjuOtherShoot'");
    // The two progress fields are cast to RoundProgressBar. The fragment later drives them with
    // setProgress from the routine statistics.
    view = finder.findRequiredView(source, R.id.progress_kongqiu, "field 'progressKongqiu'");
    target.progressKongqiu = finder.castView(view, R.id.progress_kongqiu, "field 'progressKongqiu'");
    view = finder.findRequiredView(source, R.id.tv_pinju_kongqiu, "field 'tvPinjuKongqiu'");
    target.tvPinjuKongqiu = finder.castView(view, R.id.tv_pinju_kongqiu, "field 'tvPinjuKongqiu'");
    view = finder.findRequiredView(source, R.id.progress_chuanqiu, "field 'progressChuanqiu'");
    target.progressChuanqiu = finder.castView(view, R.id.progress_chuanqiu, "field 'progressChuanqiu'");
    view = finder.findRequiredView(source, R.id.tv_pinju_chuanqiu, "field 'tvPinjuChuanqiu'");
    target.tvPinjuChuanqiu = finder.castView(view, R.id.tv_pinju_chuanqiu, "field 'tvPinjuChuanqiu'");
    view = finder.findRequiredView(source, R.id.tv_qianchang_number, "field 'tvQianchangNumber'");
    target.tvQianchangNumber = finder.castView(view, R.id.tv_qianchang_number, "field 'tvQianchangNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_qianchang, "field 'tvPinjuQianchang'");
    target.tvPinjuQianchang = finder.castView(view, R.id.tv_pinju_qianchang, "field 'tvPinjuQianchang'");
    view = finder.findRequiredView(source, R.id.tv_jiaoqiu_number, "field 'tvJiaoqiuNumber'");
    target.tvJiaoqiuNumber = finder.castView(view, R.id.tv_jiaoqiu_number, "field 'tvJiaoqiuNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_jiaoqiu, "field 'tvPinjuJiaoqiu'");
    target.tvPinjuJiaoqiu = finder.castView(view, R.id.tv_pinju_jiaoqiu, "field 'tvPinjuJiaoqiu'");
    view = finder.findRequiredView(source, R.id.tv_yellow, "field 'tvYellow'");
    target.tvYellow = finder.castView(view, R.id.tv_yellow, "field 'tvYellow'");
    view = finder.findRequiredView(source, R.id.iv_yello, "field 'ivYello'");
    target.ivYello = finder.castView(view, R.id.iv_yello, "field 'ivYello'");
    view = finder.findRequiredView(source, R.id.tv_yellow_number, "field 'tvYellowNumber'");
    target.tvYellowNumber = finder.castView(view, R.id.tv_yellow_number, "field 'tvYellowNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_yellow, "field 'tvPinjuYellow'");
    target.tvPinjuYellow = finder.castView(view, R.id.tv_pinju_yellow, "field 'tvPinjuYellow'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'tvRed'");
    target.tvRed = finder.castView(view, R.id.tv_red, "field 'tvRed'");
    view = finder.findRequiredView(source, R.id.iv_red, "field 'ivRed'");
    target.ivRed = finder.castView(view, R.id.iv_red, "field 'ivRed'");
    view = finder.findRequiredView(source, R.id.tv_red_number, "field 'tvRedNumber'");
    target.tvRedNumber = finder.castView(view, R.id.tv_red_number, "field 'tvRedNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_red, "field 'tvPinjuRed'");
    target.tvPinjuRed = finder.castView(view, R.id.tv_pinju_red, "field 'tvPinjuRed'");
    view = finder.findRequiredView(source, R.id.tv_fangui_number, "field 'tvFanguiNumber'");
    target.tvFanguiNumber = finder.castView(view, R.id.tv_fangui_number, "field 'tvFanguiNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_fangui, "field 'tvPinjuFangui'");
    target.tvPinjuFangui = finder.castView(view, R.id.tv_pinju_fangui, "field 'tvPinjuFangui'");
    view = finder.findRequiredView(source, R.id.tv_yuewei_number, "field 'tvYueweiNumber'");
    target.tvYueweiNumber = finder.castView(view, R.id.tv_yuewei_number, "field 'tvYueweiNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_yuewei, "field 'tvPinjuYuewei'");
    target.tvPinjuYuewei = finder.castView(view, R.id.tv_pinju_yuewei, "field 'tvPinjuYuewei'");
    view = finder.findRequiredView(source, R.id.tv_kongqiu, "field 'tvKongqiu'");
    target.tvKongqiu = finder.castView(view, R.id.tv_kongqiu, "field 'tvKongqiu'");
    view = finder.findRequiredView(source, R.id.tv_chaunqiu, "field 'tvChaunqiu'");
    target.tvChaunqiu = finder.castView(view, R.id.tv_chaunqiu, "field 'tvChaunqiu'");
    // ivCompLogo is the ImageView that Glide loads the competition logo into once the response
    // arrives.
    view = finder.findRequiredView(source, R.id.iv_comp_logo, "field 'ivCompLogo'");
    target.ivCompLogo = finder.castView(view, R.id.iv_comp_logo, "field 'ivCompLogo'");
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
    // From rlNocat onward the fields are containers and separators that onGetResponseSuccess
    // toggles. rlNocat is shown and the rest are hidden when there is nothing to display.
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.rl_jingong, "field 'rlJingong'");
    target.rlJingong = finder.castView(view, R.id.rl_jingong, "field 'rlJingong'");
    view = finder.findRequiredView(source, R.id.ll_jingong, "field 'llJingong'");
    target.llJingong = finder.castView(view, R.id.ll_jingong, "field 'llJingong'");
    view = finder.findRequiredView(source, R.id.rl_fangshou, "field 'rlFangshou'");
    target.rlFangshou = finder.castView(view, R.id.rl_fangshou, "field 'rlFangshou'");
    view = finder.findRequiredView(source, R.id.ll_fangshou1, "field 'llFangshou1'");
    target.llFangshou1 = finder.castView(view, R.id.ll_fangshou1, "field 'llFangshou1'");
    view = finder.findRequiredView(source, R.id.rl_team, "field 'rlTeam'");
    target.rlTeam = finder.castView(view, R.id.rl_team, "field 'rlTeam'");
    view = finder.findRequiredView(source, R.id.ll_team1, "field 'llTeam1'");
    target.llTeam1 = finder.castView(view, R.id.ll_team1, "field 'llTeam1'");
    // view2, view3, view5 and view6 are declared as plain View in the fragment, so they are
    // assigned without castView.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.ll_team2, "field 'llTeam2'");
    target.llTeam2 = finder.castView(view, R.id.ll_team2, "field 'llTeam2'");
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.ll_team4, "field 'llTeam4'");
    target.llTeam4 = finder.castView(view, R.id.ll_team4, "field 'llTeam4'");
    view = finder.findRequiredView(source, R.id.rl_dingwei, "field 'rlDingwei'");
    target.rlDingwei = finder.castView(view, R.id.rl_dingwei, "field 'rlDingwei'");
    view = finder.findRequiredView(source, R.id.ll_dingwei, "field 'llDingwei'");
    target.llDingwei = finder.castView(view, R.id.ll_dingwei, "field 'llDingwei'");
    view = finder.findRequiredView(source, R.id.rl_jilv, "field 'rlJilv'");
    target.rlJilv = finder.castView(view, R.id.rl_jilv, "field 'rlJilv'");
    view = finder.findRequiredView(source, R.id.ll_huangpai, "field 'llHuangpai'");
    target.llHuangpai = finder.castView(view, R.id.ll_huangpai, "field 'llHuangpai'");
    view = finder.findRequiredView(source, R.id.view5, "field 'view5'");
    target.view5 = view;
    view = finder.findRequiredView(source, R.id.rl_hongpai, "field 'rlHongpai'");
    target.rlHongpai = finder.castView(view, R.id.rl_hongpai, "field 'rlHongpai'");
    view = finder.findRequiredView(source, R.id.view6, "field 'view6'");
    target.view6 = view;
    view = finder.findRequiredView(source, R.id.ll_fangui, "field 'llFangui'");
    target.llFangui = finder.castView(view, R.id.ll_fangui, "field 'llFangui'");
    view = finder.findRequiredView(source, R.id.rl_button, "field 'rlButton'");
    target.rlButton = finder.castView(view, R.id.rl_button, "field 'rlButton'");
    // The lookups do not depend on each other, so their order has no effect. A new @Bind field can
    // be added anywhere in bind, as long as it is also cleared in unbind.
    view = finder.findRequiredView(source, R.id.tv_renyiqiu_number, "field 'tvRenyiqiuNumber'");
    target.tvRenyiqiuNumber = finder.castView(view, R.id.tv_renyiqiu_number, "field 'tvRenyiqiuNumber'");
    view = finder.findRequiredView(source, R.id.tv_pinju_renyiqiu, "field 'tvPinjuRenyiqiu'");
    target.tvPinjuRenyiqiu = finder.castView(view, R.id.tv_pinju_renyiqiu, "field 'tvPinjuRenyiqiu'");
  }

  /**
   * unbind nulls every field that bind set, so the fragment stops referring to the old view
   * hierarchy. A field added to bind but left out here would keep its view reachable after unbind.
   */
  @Override
  public void unbind(T target) {
    target.tvCompName = null;
    target.tvGoalNumber = null;
    target.tvPinjuGoal = null;
    target.tvShootNumber = null;
    target.tvPinjuShoot = null;
    target.tvLostNumber = null;
    target.tvPinjuLost = null;
    target.tvOtherShootNumber = null;
    target.tvPinjuOtherShoot = null;
    target.progressKongqiu = null;
    target.tvPinjuKongqiu = null;
    target.progressChuanqiu = null;
    target.tvPinjuChuanqiu = null;
    target.tvQianchangNumber = null;
    target.tvPinjuQianchang = null;
    target.tvJiaoqiuNumber = null;
    target.tvPinjuJiaoqiu = null;
    target.tvYellow = null;
    target.ivYello = null;
    target.tvYellowNumber = null;
    target.tvPinjuYellow = null;
    target.tvRed = null;
    target.ivRed = null;
    target.tvRedNumber = null;
    target.tvPinjuRed = null;
    target.tvFanguiNumber = null;
    target.tvPinjuFangui = null;
    target.tvYueweiNumber = null;
    target.tvPinjuYuewei = null;
    target.tvKongqiu = null;
    target.tvChaunqiu = null;
    target.ivCompLogo = null;
    target.ivNocat = null;
    target.rlNocat = null;
    target.llTitle = null;
    target.rlJingong = null;
    target.llJingong = null;
    target.rlFangshou = null;
    target.llFangshou1 = null;
    target.rlTeam = null;
    target.llTeam1 = null;
    // Plain View fields are cleared the same way as the typed ones; clearing involves no cast.
    target.view2 = null;
    target.llTeam2 = null;
    target.view3 = null;
    target.llTeam4 = null;
    target.rlDingwei = null;
    target.llDingwei = null;
    target.rlJilv = null;
    target.llHuangpai = null;
    target.view5 = null;
    target.rlHongpai = null;
    target.view6 = null;
    target.llFangui = null;
    target.rlButton = null;
    target.tvRenyiqiuNumber = null;
    // Once this returns, the fields stay null until bind runs again with a newly inflated view.
    target.tvPinjuRenyiqiu = null;
  }
}
