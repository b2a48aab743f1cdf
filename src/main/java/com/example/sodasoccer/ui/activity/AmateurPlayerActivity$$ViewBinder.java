/*
 * Binds each view field of AmateurPlayerActivity from the layout and releases them again. bind
 * looks up every view id in the given source, casts it to the field's declared type and assigns it
 * straight onto the target; unbind sets the same fields back to null. The activity's initView
 * calls ButterKnife.bind(this), which runs bind before any listener is attached, because the
 * activity's setup code uses these fields right after binding.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

/**
 * T is bound to AmateurPlayerActivity, so this class can write the activity's fields directly.
 * Those fields have package access and sit in the same package, which is what lets the assignments
 * below compile.
 */
public class AmateurPlayerActivity$$ViewBinder<T extends AmateurPlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView fails at once if the id is absent from
   * the source, and castView converts the view to the field's type. The quoted text names the
   * field in the error raised when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, since each view is needed only until it is cast
    // and stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_shirtNumber, "field 'tvShirtNumber'");
    target.tvShirtNumber = finder.castView(view, R.id.tv_shirtNumber, "field 'tvShirtNumber'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The layout id player_name feeds the field Name, so the id and the field name do not match
    // here. That is unlike most pairs in this method, where the two names line up.
    view = finder.findRequiredView(source, R.id.player_name, "field 'Name'");
    target.Name = finder.castView(view, R.id.player_name, "field 'Name'");
    view = finder.findRequiredView(source, R.id.iv_team_logo, "field 'ivTeamLogo'");
    target.ivTeamLogo = finder.castView(view, R.id.iv_team_logo, "field 'ivTeamLogo'");
    view = finder.findRequiredView(source, R.id.team_name, "field 'teamName'");
    target.teamName = finder.castView(view, R.id.team_name, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.tv_weizhi, "field 'tvWeizhi'");
    target.tvWeizhi = finder.castView(view, R.id.tv_weizhi, "field 'tvWeizhi'");
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'ivHonor'");
    target.ivHonor = finder.castView(view, R.id.iv_honor, "field 'ivHonor'");
    view = finder.findRequiredView(source, R.id.tv_honor, "field 'tvHonor'");
    target.tvHonor = finder.castView(view, R.id.tv_honor, "field 'tvHonor'");
    view = finder.findRequiredView(source, R.id.ll_weizhi, "field 'llWeizhi'");
    target.llWeizhi = finder.castView(view, R.id.ll_weizhi, "field 'llWeizhi'");
    view = finder.findRequiredView(source, R.id.ll_honor, "field 'llHonor'");
    target.llHonor = finder.castView(view, R.id.ll_honor, "field 'llHonor'");
    view = finder.findRequiredView(source, R.id.rl_data, "field 'rlData'");
    target.rlData = finder.castView(view, R.id.rl_data, "field 'rlData'");
    view = finder.findRequiredView(source, R.id.iv_player_head, "field 'ivPlayerHead'");
    target.ivPlayerHead = finder.castView(view, R.id.iv_player_head, "field 'ivPlayerHead'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tv_player_name, "field 'tvPlayerName'");
    target.tvPlayerName = finder.castView(view, R.id.tv_player_name, "field 'tvPlayerName'");
    // toolbar, collapsingToolbar and appbar must all be bound before the activity registers its
    // offset listener. That listener reads rlHeader and toolbar heights every time the app bar
    // scrolls.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.tv_choose_match, "field 'tvChooseMatch'");
    target.tvChooseMatch = finder.castView(view, R.id.tv_choose_match, "field 'tvChooseMatch'");
    view = finder.findRequiredView(source, R.id.ll_match, "field 'llMatch'");
    target.llMatch = finder.castView(view, R.id.ll_match, "field 'llMatch'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.coordinator, "field 'coordinator'");
    target.coordinator = finder.castView(view, R.id.coordinator, "field 'coordinator'");
    // These two loading views are driven by the activity's initData2 and clearDraw. clearDraw
    // null-checks only the image view.
    view = finder.findRequiredView(source, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    target.columnDetailIvLoading = finder.castView(view, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    view = finder.findRequiredView(source, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    target.columnDetailRlLoading = finder.castView(view, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    view = finder.findRequiredView(source, R.id.fl_image, "field 'flImage'");
    target.flImage = finder.castView(view, R.id.fl_image, "field 'flImage'");
    // ivFanhui and ivShare receive click listeners in initView right after binding, so a missing
    // id here would stop the screen before those listeners exist.
    view = finder.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui'");
    target.ivFanhui = finder.castView(view, R.id.iv_fanhui, "field 'ivFanhui'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
  }

  /**
   * Clears the fields in the same order bind set them. After this, the activity no longer holds
   * references to the views of its layout, and any code that reads a field afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvShirtNumber = null;
    target.tvNumber = null;
    target.Name = null;
    target.ivTeamLogo = null;
    target.teamName = null;
    target.tvWeizhi = null;
    target.ivHonor = null;
    target.tvHonor = null;
    target.llWeizhi = null;
    target.llHonor = null;
    target.rlData = null;
    target.ivPlayerHead = null;
    target.rlHeader = null;
    target.tvPlayerName = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.tvChooseMatch = null;
    target.llMatch = null;
    target.slidingTabs = null;
    target.viewpager = null;
    target.nestedScrollView = null;
    target.coordinator = null;
    target.columnDetailIvLoading = null;
    target.columnDetailRlLoading = null;
    target.flImage = null;
    target.ivFanhui = null;
    target.ivShare = null;
  }
}
