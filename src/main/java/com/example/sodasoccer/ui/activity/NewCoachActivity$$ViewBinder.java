/*
 * Copies the views of the coach screen's layout into the fields of a NewCoachActivity, or a
 * subclass of it, and clears those fields again. bind looks up each id in source through the
 * finder and casts the view to the field's type. It then stores the view on target. The two column
 * buttons also get listeners that pass taps to target.onClick. unbind nulls the same fields that
 * bind filled, so it belongs after a bind call.
 */
package com.example.sodasoccer.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

/**
 * The type parameter lets one binder fill a subclass of NewCoachActivity. Every field it writes is
 * assigned directly, so none of them can be private on that class.
 */
public class NewCoachActivity$$ViewBinder<T extends NewCoachActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It holds the newly found view only until that view
        // is cast and, for the buttons, until the listener is attached.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // text names the field in that error. castView likewise fails with this text when the view
        // is not an ImageView.
        view = (View) finder.findRequiredView(source, R.id.iv_coach, "field 'ivCoach'");
        target.ivCoach = (ImageView) finder.castView(view, R.id.iv_coach, "field 'ivCoach'");
        view = (View) finder.findRequiredView(source, R.id.tv_coach_name, "field 'tvCoachName'");
        target.tvCoachName = (TextView) finder.castView(view, R.id.tv_coach_name, "field 'tvCoachName'");
        view = (View) finder.findRequiredView(source, R.id.tv_englishName, "field 'tvEnglishName'");
        target.tvEnglishName = (TextView) finder.castView(view, R.id.tv_englishName, "field 'tvEnglishName'");
        view = (View) finder.findRequiredView(source, R.id.iv_team_logo, "field 'ivTeamLogo'");
        target.ivTeamLogo = (ImageView) finder.castView(view, R.id.iv_team_logo, "field 'ivTeamLogo'");
        view = (View) finder.findRequiredView(source, R.id.ll_background_team, "field 'llBackgroundTeam'");
        target.llBackgroundTeam = (RelativeLayout) finder.castView(view, R.id.ll_background_team, "field 'llBackgroundTeam'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        view = (View) finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
        target.nestedScrollView = (NestedScrollView) finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
        // The description names both the field and the method, because this id also feeds onClick.
        // A missing view is therefore reported against both bindings.
        view = (View) finder.findRequiredView(source, R.id.column_trend, "field 'columnTrend' and method 'onClick'");
        target.columnTrend = (Button) finder.castView(view, R.id.column_trend, "field 'columnTrend'");
        // DebouncingOnClickListener ignores further taps until its re-enable, posted to the main
        // thread, has run. A fast double tap therefore reaches target.onClick only once, and the
        // tapped view is passed on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.column_message, "field 'columnMessage' and method 'onClick'");
        target.columnMessage = (Button) finder.castView(view, R.id.column_message, "field 'columnMessage'");
        // Same forwarding as for the trend button. Both buttons share one handler, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_cllocet, "field 'ivCllocet'");
        // No cast is made here because the field is declared as a plain View, so any kind of view
        // with this id is accepted.
        target.ivCllocet = view;
        view = (View) finder.findRequiredView(source, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
        target.columnDetailIvLoading = (ImageView) finder.castView(view, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
        view = (View) finder.findRequiredView(source, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
        target.columnDetailRlLoading = (RelativeLayout) finder.castView(view, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
        view = (View) finder.findRequiredView(source, R.id.iv_fanhui, "field 'ivFanhui'");
        target.ivFanhui = (ImageButton) finder.castView(view, R.id.iv_fanhui, "field 'ivFanhui'");
        view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageButton) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    }

    /**
     * Nulls every field that bind set. The click listeners are not removed, so they stay on the
     * views and still hold target.
     */
    @Override
    public void unbind(T target) {
        target.ivCoach = null;
        target.tvCoachName = null;
        target.tvEnglishName = null;
        target.ivTeamLogo = null;
        target.llBackgroundTeam = null;
        target.toolbar = null;
        target.collapsingToolbar = null;
        target.appBarLayout = null;
        target.viewpager = null;
        target.nestedScrollView = null;
        target.columnTrend = null;
        target.columnMessage = null;
        target.tvTitle = null;
        target.ivCllocet = null;
        target.columnDetailIvLoading = null;
        target.columnDetailRlLoading = null;
        target.ivFanhui = null;
        target.ivShare = null;
    }
}
