/*
 * Binds the eight statistic TextView fields of an AmateurTeamDataFragment to views found by id in
 * the given source, and nulls those same fields in unbind. ButterKnife.bind on the fragment runs
 * bind, and ButterKnife.unbind runs unbind.
 */
package com.example.sodasoccer.ui.fragment.AmateurTeamFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class AmateurTeamDataFragment$$ViewBinder<T extends AmateurTeamDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps looks up one id and casts the view to the field's type. The quoted string
   * names the field in the error raised when the view is missing, so bind fails if the layout
   * lacks any of the eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goal_number, "field 'tvGoalNumber'");
    target.tvGoalNumber = finder.castView(view, R.id.tv_goal_number, "field 'tvGoalNumber'");
    view = finder.findRequiredView(source, R.id.tv_zhu_number, "field 'tvZhuNumber'");
    target.tvZhuNumber = finder.castView(view, R.id.tv_zhu_number, "field 'tvZhuNumber'");
    view = finder.findRequiredView(source, R.id.tv_shoot_number, "field 'tvShootNumber'");
    target.tvShootNumber = finder.castView(view, R.id.tv_shoot_number, "field 'tvShootNumber'");
    view = finder.findRequiredView(source, R.id.tv_jiao_number, "field 'tvJiaoNumber'");
    target.tvJiaoNumber = finder.castView(view, R.id.tv_jiao_number, "field 'tvJiaoNumber'");
    view = finder.findRequiredView(source, R.id.tv_lose_number, "field 'tvLoseNumber'");
    target.tvLoseNumber = finder.castView(view, R.id.tv_lose_number, "field 'tvLoseNumber'");
    view = finder.findRequiredView(source, R.id.tv_fan_number, "field 'tvFanNumber'");
    target.tvFanNumber = finder.castView(view, R.id.tv_fan_number, "field 'tvFanNumber'");
    view = finder.findRequiredView(source, R.id.tv_red_number, "field 'tvRedNumber'");
    target.tvRedNumber = finder.castView(view, R.id.tv_red_number, "field 'tvRedNumber'");
    view = finder.findRequiredView(source, R.id.tv_yellow_number, "field 'tvYellowNumber'");
    target.tvYellowNumber = finder.castView(view, R.id.tv_yellow_number, "field 'tvYellowNumber'");
  }

  /**
   * Clears exactly the eight fields set in bind, so later null checks on them tell whether the
   * views are still attached.
   */
  @Override public void unbind(T target) {
    target.tvGoalNumber = null;
    target.tvZhuNumber = null;
    target.tvShootNumber = null;
    target.tvJiaoNumber = null;
    target.tvLoseNumber = null;
    target.tvFanNumber = null;
    target.tvRedNumber = null;
    target.tvYellowNumber = null;
  }
}
