/*
 * Fills the fields of a NewPlayerDataFragment with views found inside an inflated layout, and
 * clears them again. ButterKnife calls bind with the fragment as target and the inflated view as
 * source. Each field is looked up by its resource id and then cast to its declared type. unbind
 * later sets every one of those same fields back to null. The fields are package-private, so this
 * binder must stay in the fragment's package, and each lookup here must match a field and @Bind id
 * declared on the fragment.
 */
package com.example.sodasoccer.ui.fragment.NewPlayerFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

/**
 * The type parameter lets one binder serve NewPlayerDataFragment and any subclass of it, since
 * only fields declared on the base fragment are written.
 */
public class NewPlayerDataFragment$$ViewBinder<T extends NewPlayerDataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so binding stops with an exception at the first id missing
   * from the layout; no field is optional. The quoted "field '...'" text only labels that error
   * message and any cast failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each castView check ensures the found view is really the declared widget class. For example,
    // if tv_comp_name were an ImageView in the layout, binding would fail here instead of later in
    // setText.
    view = finder.findRequiredView(source, R.id.iv_comp_logo, "field 'ivCompLogo'");
    target.ivCompLogo = (ImageView) finder.castView(view, R.id.iv_comp_logo, "field 'ivCompLogo'");
    view = finder.findRequiredView(source, R.id.tv_comp_name, "field 'tvCompName'");
    target.tvCompName = (TextView) finder.castView(view, R.id.tv_comp_name, "field 'tvCompName'");
    view = finder.findRequiredView(source, R.id.tv_goal, "field 'tvGoal'");
    target.tvGoal = (TextView) finder.castView(view, R.id.tv_goal, "field 'tvGoal'");
    view = finder.findRequiredView(source, R.id.tv_assist, "field 'tvAssist'");
    target.tvAssist = (TextView) finder.castView(view, R.id.tv_assist, "field 'tvAssist'");
    view = finder.findRequiredView(source, R.id.tv_stadium, "field 'tvStadium'");
    target.tvStadium = (TextView) finder.castView(view, R.id.tv_stadium, "field 'tvStadium'");
    view = finder.findRequiredView(source, R.id.tv_shoot, "field 'tvShoot'");
    target.tvShoot = (TextView) finder.castView(view, R.id.tv_shoot, "field 'tvShoot'");
    view = finder.findRequiredView(source, R.id.tv_steals, "field 'tvSteals'");
    target.tvSteals = (TextView) finder.castView(view, R.id.tv_steals, "field 'tvSteals'");
    view = finder.findRequiredView(source, R.id.tv_foul, "field 'tvFoul'");
    target.tvFoul = (TextView) finder.castView(view, R.id.tv_foul, "field 'tvFoul'");
    view = finder.findRequiredView(source, R.id.tv_chuchang_time, "field 'tvChuchangTime'");
    target.tvChuchangTime = (TextView) finder.castView(view, R.id.tv_chuchang_time, "field 'tvChuchangTime'");
    view = finder.findRequiredView(source, R.id.tv_yellow_card, "field 'tvYellowCard'");
    target.tvYellowCard = (TextView) finder.castView(view, R.id.tv_yellow_card, "field 'tvYellowCard'");
    view = finder.findRequiredView(source, R.id.tv_red_card, "field 'tvRedCard'");
    target.tvRedCard = (TextView) finder.castView(view, R.id.tv_red_card, "field 'tvRedCard'");
    view = finder.findRequiredView(source, R.id.tv_shoot_shezhneg, "field 'tvShootShezhneg'");
    target.tvShootShezhneg = (TextView) finder.castView(view, R.id.tv_shoot_shezhneg, "field 'tvShootShezhneg'");
    view = finder.findRequiredView(source, R.id.tv_tibu, "field 'tvTibu'");
    target.tvTibu = (TextView) finder.castView(view, R.id.tv_tibu, "field 'tvTibu'");
    // From here on come the icon and label pairs and the containers that the fragment's initData
    // rewrites or hides for the keeper layout, so they must be bound before initData runs.
    view = finder.findRequiredView(source, R.id.iv_goal, "field 'ivGoal'");
    target.ivGoal = (ImageView) finder.castView(view, R.id.iv_goal, "field 'ivGoal'");
    view = finder.findRequiredView(source, R.id.tv_goal_no, "field 'tvGoalNo'");
    target.tvGoalNo = (TextView) finder.castView(view, R.id.tv_goal_no, "field 'tvGoalNo'");
    view = finder.findRequiredView(source, R.id.iv_assist, "field 'ivAssist'");
    target.ivAssist = (ImageView) finder.castView(view, R.id.iv_assist, "field 'ivAssist'");
    view = finder.findRequiredView(source, R.id.tv_assist_no, "field 'tvAssistNo'");
    target.tvAssistNo = (TextView) finder.castView(view, R.id.tv_assist_no, "field 'tvAssistNo'");
    view = finder.findRequiredView(source, R.id.iv_chuchang, "field 'ivChuchang'");
    target.ivChuchang = (ImageView) finder.castView(view, R.id.iv_chuchang, "field 'ivChuchang'");
    view = finder.findRequiredView(source, R.id.tv_stadium_no, "field 'tvStadiumNo'");
    target.tvStadiumNo = (TextView) finder.castView(view, R.id.tv_stadium_no, "field 'tvStadiumNo'");
    view = finder.findRequiredView(source, R.id.iv_shoot, "field 'ivShoot'");
    target.ivShoot = (ImageView) finder.castView(view, R.id.iv_shoot, "field 'ivShoot'");
    view = finder.findRequiredView(source, R.id.tv_shoot_no, "field 'tvShootNo'");
    target.tvShootNo = (TextView) finder.castView(view, R.id.tv_shoot_no, "field 'tvShootNo'");
    view = finder.findRequiredView(source, R.id.iv_steals, "field 'ivSteals'");
    target.ivSteals = (ImageView) finder.castView(view, R.id.iv_steals, "field 'ivSteals'");
    view = finder.findRequiredView(source, R.id.tv_steals_no, "field 'tvStealsNo'");
    target.tvStealsNo = (TextView) finder.castView(view, R.id.tv_steals_no, "field 'tvStealsNo'");
    view = finder.findRequiredView(source, R.id.iv_foul, "field 'ivFoul'");
    target.ivFoul = (ImageView) finder.castView(view, R.id.iv_foul, "field 'ivFoul'");
    view = finder.findRequiredView(source, R.id.tv_foul_no, "field 'tvFoulNo'");
    target.tvFoulNo = (TextView) finder.castView(view, R.id.tv_foul_no, "field 'tvFoulNo'");
    // llContainer2, vDivider and llContainer3 are the groups set to GONE in the keeper layout;
    // they are bound even when they will not be shown.
    view = finder.findRequiredView(source, R.id.ll_container2, "field 'llContainer2'");
    target.llContainer2 = (LinearLayout) finder.castView(view, R.id.ll_container2, "field 'llContainer2'");
    // vDivider is declared as a plain View, so the found view is assigned directly with no
    // castView check.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.ll_container3, "field 'llContainer3'");
    target.llContainer3 = (LinearLayout) finder.castView(view, R.id.ll_container3, "field 'llContainer3'");
  }

  /**
   * Nulls the same set of fields that bind filled, in the same order, so the fragment holds no
   * views after teardown. Any write to these fields after this point hits null, which is why the
   * pending request is cancelled first.
   */
  @Override public void unbind(T target) {
    target.ivCompLogo = null;
    target.tvCompName = null;
    target.tvGoal = null;
    target.tvAssist = null;
    target.tvStadium = null;
    target.tvShoot = null;
    target.tvSteals = null;
    target.tvFoul = null;
    target.tvChuchangTime = null;
    target.tvYellowCard = null;
    target.tvRedCard = null;
    target.tvShootShezhneg = null;
    target.tvTibu = null;
    target.ivGoal = null;
    target.tvGoalNo = null;
    target.ivAssist = null;
    target.tvAssistNo = null;
    target.ivChuchang = null;
    target.tvStadiumNo = null;
    target.ivShoot = null;
    target.tvShootNo = null;
    target.ivSteals = null;
    target.tvStealsNo = null;
    target.ivFoul = null;
    target.tvFoulNo = null;
    target.llContainer2 = null;
    target.vDivider = null;
    target.llContainer3 = null;
  }
}
