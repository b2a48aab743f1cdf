/*
 * Connects each view field of TeamMessageFragment to the view with the matching id in an inflated
 * layout, and later clears those fields. bind runs once per inflated view tree: it looks each id
 * up through the Finder and casts the result to the field's type. unbind sets the same 32 fields
 * back to null. The fragment reaches both methods through ButterKnife.bind and ButterKnife.unbind,
 * so the fields handled here must match its @Bind annotations one for one.
 */
package com.example.sodasoccer.ui.fragment.NewTeamFragmnets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.ChildListView;

/**
 * T is bounded by TeamMessageFragment so the binder can write the fragment's package-private view
 * fields directly, which works because both classes share a package.
 */
public class TeamMessageFragment$$ViewBinder<T extends TeamMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that the fragment's onCreateView passes to ButterKnife.bind, and every
   * lookup searches that tree. Every lookup is required: a missing id or a view of the wrong type
   * stops the bind with an exception. The string argument names the field so the failure says
   * which binding broke, for example "field 'tvName'" when R.id.tv_name is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for all lookups, and each value only matters until the castView call
    // that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_qiuchang, "field 'tvQiuchang'");
    target.tvQiuchang = finder.castView(view, R.id.tv_qiuchang, "field 'tvQiuchang'");
    view = finder.findRequiredView(source, R.id.tv_rongna, "field 'tvRongna'");
    target.tvRongna = finder.castView(view, R.id.tv_rongna, "field 'tvRongna'");
    view = finder.findRequiredView(source, R.id.tv_where, "field 'tvWhere'");
    target.tvWhere = finder.castView(view, R.id.tv_where, "field 'tvWhere'");
    // lv_honor and lv_lvpaiming are cast to ChildListView, so the layout must declare that widget
    // class for both ids or the bind fails here.
    view = finder.findRequiredView(source, R.id.lv_honor, "field 'lvHonor'");
    target.lvHonor = finder.castView(view, R.id.lv_honor, "field 'lvHonor'");
    view = finder.findRequiredView(source, R.id.lv_lvpaiming, "field 'lvLvpaiming'");
    target.lvLvpaiming = finder.castView(view, R.id.lv_lvpaiming, "field 'lvLvpaiming'");
    view = finder.findRequiredView(source, R.id.ll_zilaio, "field 'llZilaio'");
    target.llZilaio = finder.castView(view, R.id.ll_zilaio, "field 'llZilaio'");
    view = finder.findRequiredView(source, R.id.tv_zhaunru, "field 'tvZhaunru'");
    target.tvZhaunru = finder.castView(view, R.id.tv_zhaunru, "field 'tvZhaunru'");
    view = finder.findRequiredView(source, R.id.tv_zhuanru_num, "field 'tvZhuanruNum'");
    target.tvZhuanruNum = finder.castView(view, R.id.tv_zhuanru_num, "field 'tvZhuanruNum'");
    view = finder.findRequiredView(source, R.id.iv_zhuanru, "field 'ivZhuanru'");
    target.ivZhuanru = finder.castView(view, R.id.iv_zhuanru, "field 'ivZhuanru'");
    view = finder.findRequiredView(source, R.id.rl_zhuanru, "field 'rlZhuanru'");
    target.rlZhuanru = finder.castView(view, R.id.rl_zhuanru, "field 'rlZhuanru'");
    view = finder.findRequiredView(source, R.id.tv_zhuanchu, "field 'tvZhuanchu'");
    target.tvZhuanchu = finder.castView(view, R.id.tv_zhuanchu, "field 'tvZhuanchu'");
    view = finder.findRequiredView(source, R.id.tv_zhuanchu_num, "field 'tvZhuanchuNum'");
    target.tvZhuanchuNum = finder.castView(view, R.id.tv_zhuanchu_num, "field 'tvZhuanchuNum'");
    view = finder.findRequiredView(source, R.id.iv_zhuanchu, "field 'ivZhuanchu'");
    target.ivZhuanchu = finder.castView(view, R.id.iv_zhuanchu, "field 'ivZhuanchu'");
    view = finder.findRequiredView(source, R.id.rl_zhuanchu, "field 'rlZhuanchu'");
    target.rlZhuanchu = finder.castView(view, R.id.rl_zhuanchu, "field 'rlZhuanchu'");
    view = finder.findRequiredView(source, R.id.tv_left_first, "field 'tvLeftFirst'");
    target.tvLeftFirst = finder.castView(view, R.id.tv_left_first, "field 'tvLeftFirst'");
    view = finder.findRequiredView(source, R.id.tv_right_first, "field 'tvRightFirst'");
    target.tvRightFirst = finder.castView(view, R.id.tv_right_first, "field 'tvRightFirst'");
    // ll_one, ll_two and ll_three are containers for the one-, two- and three-row sets of
    // player-name views bound just before each of them. The fragment shows at most one of them at
    // a time.
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    view = finder.findRequiredView(source, R.id.tv_two_left_first, "field 'tvTwoLeftFirst'");
    target.tvTwoLeftFirst = finder.castView(view, R.id.tv_two_left_first, "field 'tvTwoLeftFirst'");
    view = finder.findRequiredView(source, R.id.tv_two_left_two, "field 'tvTwoLeftTwo'");
    target.tvTwoLeftTwo = finder.castView(view, R.id.tv_two_left_two, "field 'tvTwoLeftTwo'");
    view = finder.findRequiredView(source, R.id.tv_two_right_first, "field 'tvTwoRightFirst'");
    target.tvTwoRightFirst = finder.castView(view, R.id.tv_two_right_first, "field 'tvTwoRightFirst'");
    view = finder.findRequiredView(source, R.id.tv_two_right_two, "field 'tvTwoRightTwo'");
    target.tvTwoRightTwo = finder.castView(view, R.id.tv_two_right_two, "field 'tvTwoRightTwo'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view = finder.findRequiredView(source, R.id.tv_three_left_first, "field 'tvThreeLeftFirst'");
    target.tvThreeLeftFirst = finder.castView(view, R.id.tv_three_left_first, "field 'tvThreeLeftFirst'");
    view = finder.findRequiredView(source, R.id.tv_three_left_two, "field 'tvThreeLeftTwo'");
    target.tvThreeLeftTwo = finder.castView(view, R.id.tv_three_left_two, "field 'tvThreeLeftTwo'");
    view = finder.findRequiredView(source, R.id.tv_three_left_three, "field 'tvThreeLeftThree'");
    target.tvThreeLeftThree = finder.castView(view, R.id.tv_three_left_three, "field 'tvThreeLeftThree'");
    view = finder.findRequiredView(source, R.id.tv_three_right_first, "field 'tvThreeRightFirst'");
    target.tvThreeRightFirst = finder.castView(view, R.id.tv_three_right_first, "field 'tvThreeRightFirst'");
    view = finder.findRequiredView(source, R.id.tv_three_right_two, "field 'tvThreeRightTwo'");
    target.tvThreeRightTwo = finder.castView(view, R.id.tv_three_right_two, "field 'tvThreeRightTwo'");
    view = finder.findRequiredView(source, R.id.tv_three_right_three, "field 'tvThreeRightThree'");
    target.tvThreeRightThree = finder.castView(view, R.id.tv_three_right_three, "field 'tvThreeRightThree'");
    view = finder.findRequiredView(source, R.id.ll_three, "field 'llThree'");
    target.llThree = finder.castView(view, R.id.ll_three, "field 'llThree'");
    // ll_honor and ll_rank wrap whole sections that the fragment hides when the matching list in
    // the history response is null or empty.
    view = finder.findRequiredView(source, R.id.ll_honor, "field 'llHonor'");
    target.llHonor = finder.castView(view, R.id.ll_honor, "field 'llHonor'");
    view = finder.findRequiredView(source, R.id.ll_rank, "field 'llRank'");
    target.llRank = finder.castView(view, R.id.ll_rank, "field 'llRank'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroy. Nulling each field drops the
   * references to the view tree, so any code that runs afterwards sees null in these fields. The
   * fragment's team info branch checks for that before it writes.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order bind sets them, so a field added to bind without a
    // matching line here is easy to spot.
    target.tvName = null;
    target.tvQiuchang = null;
    target.tvRongna = null;
    target.tvWhere = null;
    target.lvHonor = null;
    target.lvLvpaiming = null;
    target.llZilaio = null;
    target.tvZhaunru = null;
    target.tvZhuanruNum = null;
    target.ivZhuanru = null;
    target.rlZhuanru = null;
    target.tvZhuanchu = null;
    target.tvZhuanchuNum = null;
    target.ivZhuanchu = null;
    target.rlZhuanchu = null;
    target.tvLeftFirst = null;
    target.tvRightFirst = null;
    target.llOne = null;
    target.tvTwoLeftFirst = null;
    target.tvTwoLeftTwo = null;
    target.tvTwoRightFirst = null;
    target.tvTwoRightTwo = null;
    target.llTwo = null;
    target.tvThreeLeftFirst = null;
    target.tvThreeLeftTwo = null;
    target.tvThreeLeftThree = null;
    target.tvThreeRightFirst = null;
    target.tvThreeRightTwo = null;
    target.tvThreeRightThree = null;
    target.llThree = null;
    target.llHonor = null;
    target.llRank = null;
  }
}
