/*
 * Connects the fragment's fifteen view fields to views in its inflated layout and releases them
 * again. bind resolves each id in the source through the finder, which treats every view as
 * required, and then castView converts the view to the field's declared type. unbind sets the same
 * fields back to null, so the fragment keeps no view references once ButterKnife.unbind runs from
 * onDestroyView.
 */
package com.example.sodasoccer.ui.fragment.AmateurTeamFragments;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

/**
 * T is bounded by the fragment type so that each field assignment below type-checks; the target
 * fields must be non-private for this class to write them.
 */
public class AmateurTeamMatchFragment$$ViewBinder<T extends com.example.sodasoccer.ui.fragment.AmateurTeamFragments.AmateurTeamMatchFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each field gets the view with the matching id; the quoted string only labels the error
     * raised when that view is absent or has the wrong type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivUp = finder.castView(finder.findRequiredView(source, R.id.iv_up, "field 'ivUp'"), R.id.iv_up,
                "field 'ivUp'");
        target.tvShow = finder.castView(finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'"), R.id.tv_show,
                "field 'tvShow'");
        target.llMatch = finder.castView(finder.findRequiredView(source, R.id.ll_match, "field 'llMatch'"), R.id.ll_match,
                "field 'llMatch'");
        // lvMatchHave, and lvMatchNo below, are cast to ChildListView, so the layout must hold
        // that widget type at these ids.
        target.lvMatchHave = finder.castView(finder.findRequiredView(source, R.id.lv_match_have, "field 'lvMatchHave'"),
                R.id.lv_match_have, "field 'lvMatchHave'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title,
                "field 'tvTitle'");
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title,
                "field 'rlTitle'");
        target.tvHomeName = finder.castView(finder.findRequiredView(source, R.id.tv_home_name, "field 'tvHomeName'"),
                R.id.tv_home_name, "field 'tvHomeName'");
        target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score,
                "field 'tvScore'");
        target.tvAwayName = finder.castView(finder.findRequiredView(source, R.id.tv_away_name, "field 'tvAwayName'"),
                R.id.tv_away_name, "field 'tvAwayName'");
        target.ivType = finder.castView(finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"), R.id.iv_type,
                "field 'ivType'");
        target.llMatchData = finder.castView(finder.findRequiredView(source, R.id.ll_match_data, "field 'llMatchData'"),
                R.id.ll_match_data, "field 'llMatchData'");
        target.llData = finder.castView(finder.findRequiredView(source, R.id.ll_data, "field 'llData'"), R.id.ll_data,
                "field 'llData'");
        target.lvMatchNo = finder.castView(finder.findRequiredView(source, R.id.lv_match_no, "field 'lvMatchNo'"),
                R.id.lv_match_no, "field 'lvMatchNo'");
        target.tvHomescore = finder.castView(finder.findRequiredView(source, R.id.tv_homescore, "field 'tvHomescore'"),
                R.id.tv_homescore, "field 'tvHomescore'");
        target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter'"),
                R.id.tv_center, "field 'tvCenter'");
    }

    /**
     * Clears exactly the fields that bind set; bind has to run again before the fragment uses any
     * of them.
     */
    @Override
    public void unbind(T target) {
        target.ivUp = null;
        target.tvShow = null;
        target.llMatch = null;
        target.lvMatchHave = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.tvHomeName = null;
        target.tvScore = null;
        target.tvAwayName = null;
        target.ivType = null;
        target.llMatchData = null;
        target.llData = null;
        target.lvMatchNo = null;
        target.tvHomescore = null;
        target.tvCenter = null;
    }
}
