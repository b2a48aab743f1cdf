/*
 * Wires NewPlayerActivity's layout views into its fields and clears them again. bind looks up each
 * id in source through the ButterKnife Finder, casts the found view to the field's declared type
 * and stores it on the target. unbind sets the same twenty-four fields back to null. The activity
 * reaches this class through ButterKnife.bind(this) in initView, so its view fields can be used
 * only after that call.
 */
package com.example.sodasoccer.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * T is bounded by NewPlayerActivity so the assignments can write its package-private fields
 * directly. That access compiles only while this class stays in the same package as the activity.
 */
public class NewPlayerActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.NewPlayerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If any id is missing from source, findRequiredView throws and the
   * fields after it stay unassigned, so a layout that drops one of these ids fails at bind time.
   * The quoted description only feeds the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for each lookup. castView infers its target type from the
    // field being assigned, so a view whose class differs from the field's type fails with a cast
    // error that names the field.
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.rl_data, "field 'rlData'");
    target.rlData = finder.castView(view, R.id.rl_data, "field 'rlData'");
    view = finder.findRequiredView(source, R.id.htab_toolbar, "field 'htabToolbar'");
    target.htabToolbar = finder.castView(view, R.id.htab_toolbar, "field 'htabToolbar'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'htabTabs'");
    target.htabTabs = finder.castView(view, R.id.sliding_tabs, "field 'htabTabs'");
    // The id here is R.id.ollapse_toolbar, and it has to match the same id on the activity's @Bind
    // annotation and in the layout.
    view = finder.findRequiredView(source, R.id.ollapse_toolbar, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.ollapse_toolbar, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'htabViewpager'");
    target.htabViewpager = finder.castView(view, R.id.viewpager, "field 'htabViewpager'");
    view = finder.findRequiredView(source, R.id.htab_maincontent, "field 'htabMaincontent'");
    target.htabMaincontent = finder.castView(view, R.id.htab_maincontent, "field 'htabMaincontent'");
    view = finder.findRequiredView(source, R.id.iv_player_head, "field 'ivPlayerHead'");
    target.ivPlayerHead = finder.castView(view, R.id.iv_player_head, "field 'ivPlayerHead'");
    view = finder.findRequiredView(source, R.id.tv_player_name, "field 'tvPlayerName'");
    target.tvPlayerName = finder.castView(view, R.id.tv_player_name, "field 'tvPlayerName'");
    view = finder.findRequiredView(source, R.id.tv_shirtNumber, "field 'tvShirtNumber'");
    target.tvShirtNumber = finder.castView(view, R.id.tv_shirtNumber, "field 'tvShirtNumber'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The field is named Name and is bound to R.id.player_name, a separate view from tvPlayerName,
    // which is bound to R.id.tv_player_name.
    view = finder.findRequiredView(source, R.id.player_name, "field 'Name'");
    target.Name = finder.castView(view, R.id.player_name, "field 'Name'");
    view = finder.findRequiredView(source, R.id.tv_englishName, "field 'tvEnglishName'");
    target.tvEnglishName = finder.castView(view, R.id.tv_englishName, "field 'tvEnglishName'");
    view = finder.findRequiredView(source, R.id.iv_team_logo, "field 'ivTeamLogo'");
    target.ivTeamLogo = finder.castView(view, R.id.iv_team_logo, "field 'ivTeamLogo'");
    view = finder.findRequiredView(source, R.id.team_name, "field 'teamName'");
    target.teamName = finder.castView(view, R.id.team_name, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.iv_weizhi, "field 'ivWeizhi'");
    target.ivWeizhi = finder.castView(view, R.id.iv_weizhi, "field 'ivWeizhi'");
    view = finder.findRequiredView(source, R.id.tv_weizhi, "field 'tvWeizhi'");
    target.tvWeizhi = finder.castView(view, R.id.tv_weizhi, "field 'tvWeizhi'");
    view = finder.findRequiredView(source, R.id.ll_weizhi, "field 'llWeizhi'");
    target.llWeizhi = finder.castView(view, R.id.ll_weizhi, "field 'llWeizhi'");
    view = finder.findRequiredView(source, R.id.iv_cllocet, "field 'ivCllocet'");
    target.ivCllocet = finder.castView(view, R.id.iv_cllocet, "field 'ivCllocet'");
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
   * Clears exactly the twenty-four fields that bind sets. After this call, any code that still
   * reads one of them, such as a late callback, sees null.
   */
  @Override public void unbind(T target) {
    target.rlHeader = null;
    target.rlData = null;
    target.htabToolbar = null;
    target.htabTabs = null;
    target.collapsingToolbarLayout = null;
    target.appbar = null;
    target.htabViewpager = null;
    target.htabMaincontent = null;
    target.ivPlayerHead = null;
    target.tvPlayerName = null;
    target.tvShirtNumber = null;
    target.tvNumber = null;
    target.Name = null;
    target.tvEnglishName = null;
    target.ivTeamLogo = null;
    target.teamName = null;
    target.ivWeizhi = null;
    target.tvWeizhi = null;
    target.llWeizhi = null;
    target.ivCllocet = null;
    target.columnDetailIvLoading = null;
    target.columnDetailRlLoading = null;
    target.ivFanhui = null;
    target.ivShare = null;
  }
}
