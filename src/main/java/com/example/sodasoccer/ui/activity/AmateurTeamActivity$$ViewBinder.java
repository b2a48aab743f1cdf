/*
 * Fills each view field of an AmateurTeamActivity from its layout, then clears them again later.
 * bind looks up every id through the finder in the given source, casts the found view to the
 * field's declared type and stores it on the target. unbind sets the same twenty-six fields back
 * to null. The activity calls ButterKnife.bind(this) before it touches any of these fields, and
 * that call drives bind.
 */
package com.example.sodasoccer.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.TeamHeadReletiveLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class AmateurTeamActivity$$ViewBinder<T extends AmateurTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is stored on the target straight
    // away.
    View view;
    // Every lookup is the required kind, so a layout without this id stops binding with an error
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts the found view to the field's type. If the layout holds a view of another
    // class, the cast fails and reports the same field description.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_head1, "field 'rlHead1'");
    target.rlHead1 = finder.castView(view, R.id.rl_head1, "field 'rlHead1'");
    view = finder.findRequiredView(source, R.id.rl_head2, "field 'rlHead2'");
    target.rlHead2 = finder.castView(view, R.id.rl_head2, "field 'rlHead2'");
    view = finder.findRequiredView(source, R.id.iv_honor, "field 'ivHonor'");
    target.ivHonor = finder.castView(view, R.id.iv_honor, "field 'ivHonor'");
    view = finder.findRequiredView(source, R.id.tv_honor, "field 'tvHonor'");
    target.tvHonor = finder.castView(view, R.id.tv_honor, "field 'tvHonor'");
    view = finder.findRequiredView(source, R.id.ll_weizhi, "field 'llWeizhi'");
    target.llWeizhi = finder.castView(view, R.id.ll_weizhi, "field 'llWeizhi'");
    view = finder.findRequiredView(source, R.id.ll_honor, "field 'llHonor'");
    target.llHonor = finder.castView(view, R.id.ll_honor, "field 'llHonor'");
    view = finder.findRequiredView(source, R.id.head_iv, "field 'headIv'");
    target.headIv = finder.castView(view, R.id.head_iv, "field 'headIv'");
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tvTeamName'");
    target.tvTeamName = finder.castView(view, R.id.tv_team_name, "field 'tvTeamName'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    // rlHead, rlHead1 and rlHead2 share the custom header layout type, so each cast targets that
    // class and not a plain RelativeLayout.
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.ll_background_team, "field 'llBackgroundTeam'");
    target.llBackgroundTeam = finder.castView(view, R.id.ll_background_team, "field 'llBackgroundTeam'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_choose_match, "field 'tvChooseMatch'");
    target.tvChooseMatch = finder.castView(view, R.id.tv_choose_match, "field 'tvChooseMatch'");
    view = finder.findRequiredView(source, R.id.ll_match, "field 'llMatch'");
    target.llMatch = finder.castView(view, R.id.ll_match, "field 'llMatch'");
    // The tab strip comes from a third-party widget library, and its cast goes to that library's
    // class.
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    // The loading image and its overlay container are bound separately, because the activity loads
    // an animation into the first and shows or hides the second.
    view = finder.findRequiredView(source, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    target.columnDetailIvLoading = finder.castView(view, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    view = finder.findRequiredView(source, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    target.columnDetailRlLoading = finder.castView(view, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    view = finder.findRequiredView(source, R.id.fl_image, "field 'flImage'");
    target.flImage = finder.castView(view, R.id.fl_image, "field 'flImage'");
    view = finder.findRequiredView(source, R.id.iv_pen, "field 'ivPen'");
    target.ivPen = finder.castView(view, R.id.iv_pen, "field 'ivPen'");
    // ivFanhui is the view that the activity gives its back-press click handler.
    view = finder.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui'");
    target.ivFanhui = finder.castView(view, R.id.iv_fanhui, "field 'ivFanhui'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.rlHead1 = null;
    target.rlHead2 = null;
    target.ivHonor = null;
    target.tvHonor = null;
    target.llWeizhi = null;
    target.llHonor = null;
    target.headIv = null;
    target.tvTeamName = null;
    target.tvScore = null;
    target.rlHead = null;
    target.llBackgroundTeam = null;
    target.tvTitleName = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.tvChooseMatch = null;
    target.llMatch = null;
    target.slidingTabs = null;
    target.viewpager = null;
    target.nestedScrollView = null;
    target.columnDetailIvLoading = null;
    target.columnDetailRlLoading = null;
    target.flImage = null;
    target.ivPen = null;
    target.ivFanhui = null;
  }
}
