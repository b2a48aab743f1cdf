/*
 * Copies twelve layout views of the player statistics screen into the fragment's fields, and
 * clears them again. bind looks up each id in the source with findRequiredView, which fails with
 * the quoted field description if the layout lacks that id. castView then casts the view to the
 * field's declared type. ButterKnife.bind in onCreateView reaches bind, and ButterKnife.unbind in
 * onDestroyView reaches unbind, so the fields hold views only between those two calls.
 */
package com.example.sodasoccer.ui.fragment.AmateurPlayerFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class AmateurPlayerDataFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.AmateurPlayerFragments.AmateurPlayerDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the inflated root view passed to ButterKnife.bind. One local is reused for every
   * lookup, and each field is assigned right after its own lookup, so a missing id stops binding
   * with the earlier fields already set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goal, "field 'ivGoal'");
    target.ivGoal = finder.castView(view, R.id.iv_goal, "field 'ivGoal'");
    view = finder.findRequiredView(source, R.id.tv_goal_no, "field 'tvGoalNo'");
    target.tvGoalNo = finder.castView(view, R.id.tv_goal_no, "field 'tvGoalNo'");
    view = finder.findRequiredView(source, R.id.tv_goal, "field 'tvGoal'");
    target.tvGoal = finder.castView(view, R.id.tv_goal, "field 'tvGoal'");
    view = finder.findRequiredView(source, R.id.iv_assist, "field 'ivAssist'");
    target.ivAssist = finder.castView(view, R.id.iv_assist, "field 'ivAssist'");
    view = finder.findRequiredView(source, R.id.tv_assist_no, "field 'tvAssistNo'");
    target.tvAssistNo = finder.castView(view, R.id.tv_assist_no, "field 'tvAssistNo'");
    view = finder.findRequiredView(source, R.id.tv_assist, "field 'tvAssist'");
    target.tvAssist = finder.castView(view, R.id.tv_assist, "field 'tvAssist'");
    view = finder.findRequiredView(source, R.id.iv_chuchang, "field 'ivChuchang'");
    target.ivChuchang = finder.castView(view, R.id.iv_chuchang, "field 'ivChuchang'");
    view = finder.findRequiredView(source, R.id.tv_stadium_no, "field 'tvStadiumNo'");
    target.tvStadiumNo = finder.castView(view, R.id.tv_stadium_no, "field 'tvStadiumNo'");
    view = finder.findRequiredView(source, R.id.tv_stadium, "field 'tvStadium'");
    target.tvStadium = finder.castView(view, R.id.tv_stadium, "field 'tvStadium'");
    view = finder.findRequiredView(source, R.id.tv_tibu, "field 'tvTibu'");
    target.tvTibu = finder.castView(view, R.id.tv_tibu, "field 'tvTibu'");
    view = finder.findRequiredView(source, R.id.tv_yellow_card, "field 'tvYellowCard'");
    target.tvYellowCard = finder.castView(view, R.id.tv_yellow_card, "field 'tvYellowCard'");
    view = finder.findRequiredView(source, R.id.tv_red_card, "field 'tvRedCard'");
    target.tvRedCard = finder.castView(view, R.id.tv_red_card, "field 'tvRedCard'");
  }

  /**
   * Nulls every field that bind set, so the fragment does not hold on to the destroyed view tree.
   * The null check on tvStadium in the response callback relies on this to see that the views are
   * gone.
   */
  @Override public void unbind(T target) {
    target.ivGoal = null;
    target.tvGoalNo = null;
    target.tvGoal = null;
    target.ivAssist = null;
    target.tvAssistNo = null;
    target.tvAssist = null;
    target.ivChuchang = null;
    target.tvStadiumNo = null;
    target.tvStadium = null;
    target.tvTibu = null;
    target.tvYellowCard = null;
    target.tvRedCard = null;
  }
}
