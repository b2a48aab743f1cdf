/*
 * Connects the seven views of the team match layout to the fragment's fields. bind looks up each
 * id in the source, failing with the quoted field name if a view is missing, and casts it to the
 * field's type, including the two ChildListView match lists and the toggle row with its arrow and
 * label. unbind sets all seven fields back to null, so after release the fragment holds none of
 * these views until bind runs again.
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

public class TeamMatchFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.NewTeamFragmnets.TeamMatchFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp'");
    target.ivUp = (ImageView) finder.castView(view, R.id.iv_up, "field 'ivUp'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
    target.tvShow = (TextView) finder.castView(view, R.id.tv_show, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.ll_match, "field 'llMatch'");
    target.llMatch = (LinearLayout) finder.castView(view, R.id.ll_match, "field 'llMatch'");
    view = finder.findRequiredView(source, R.id.iv_nocat, "field 'ivNocat'");
    target.ivNocat = (ImageView) finder.castView(view, R.id.iv_nocat, "field 'ivNocat'");
    view = finder.findRequiredView(source, R.id.rl_nocat, "field 'rlNocat'");
    target.rlNocat = (RelativeLayout) finder.castView(view, R.id.rl_nocat, "field 'rlNocat'");
    view = finder.findRequiredView(source, R.id.lv_match_have, "field 'lvMatchHave'");
    target.lvMatchHave = (ChildListView) finder.castView(view, R.id.lv_match_have, "field 'lvMatchHave'");
    view = finder.findRequiredView(source, R.id.lv_match_no, "field 'lvMatchNo'");
    target.lvMatchNo = (ChildListView) finder.castView(view, R.id.lv_match_no, "field 'lvMatchNo'");
  }

  /**
   * Every field set in bind is cleared here; a field added to bind must be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.ivUp = null;
    target.tvShow = null;
    target.llMatch = null;
    target.ivNocat = null;
    target.rlNocat = null;
    target.lvMatchHave = null;
    target.lvMatchNo = null;
  }
}
