/*
 * Binds the fourteen header, tab and loading views of NewTeamActivity by id into its fields and
 * clears them on unbind. NewTeamActivity reaches this through ButterKnife.bind(this) at the start
 * of initView, before any of these fields is read.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class NewTeamActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.NewTeamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * No click listeners are set here. The activity wires the back and share buttons itself in
   * initView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws for a missing id, and castView throws when the view does not match
    // the field's type, so the layout and the field declarations must agree.
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.htab_toolbar, "field 'htabToolbar'");
    target.htabToolbar = finder.castView(view, R.id.htab_toolbar, "field 'htabToolbar'");
    // Field and id names differ in places: htabTabs reads sliding_tabs, collapsingToolbarLayout
    // reads ollapse_toolbar, and htabViewpager reads viewpager. Renaming one of these ids in the
    // layout has to be mirrored here.
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'htabTabs'");
    target.htabTabs = finder.castView(view, R.id.sliding_tabs, "field 'htabTabs'");
    view = finder.findRequiredView(source, R.id.ollapse_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.ollapse_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'htabViewpager'");
    target.htabViewpager = finder.castView(view, R.id.viewpager, "field 'htabViewpager'");
    view = finder.findRequiredView(source, R.id.iv_team_logo, "field 'ivTeamLogo'");
    target.ivTeamLogo = finder.castView(view, R.id.iv_team_logo, "field 'ivTeamLogo'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_englishName, "field 'tvEnglishName'");
    target.tvEnglishName = finder.castView(view, R.id.tv_englishName, "field 'tvEnglishName'");
    view = finder.findRequiredView(source, R.id.tv_team_city, "field 'tvTeamCity'");
    target.tvTeamCity = finder.castView(view, R.id.tv_team_city, "field 'tvTeamCity'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // These two loading views hold the animation that the activity hides once the team request
    // answers, whether it succeeds or fails.
    view = finder.findRequiredView(source, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    target.columnDetailIvLoading = finder.castView(view, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    view = finder.findRequiredView(source, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    target.columnDetailRlLoading = finder.castView(view, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    view = finder.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui'");
    target.ivFanhui = finder.castView(view, R.id.iv_fanhui, "field 'ivFanhui'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
  }

  /**
   * Nulls the same fourteen fields bind assigned, so the activity's view references drop after
   * unbind. Any later access to them sees null.
   */
  @Override public void unbind(T target) {
    target.rlHeader = null;
    target.htabToolbar = null;
    target.htabTabs = null;
    target.collapsingToolbarLayout = null;
    target.htabViewpager = null;
    target.ivTeamLogo = null;
    target.tvTeamName = null;
    target.tvEnglishName = null;
    target.tvTeamCity = null;
    target.tvTitle = null;
    target.columnDetailIvLoading = null;
    target.columnDetailRlLoading = null;
    target.ivFanhui = null;
    target.ivShare = null;
  }
}
