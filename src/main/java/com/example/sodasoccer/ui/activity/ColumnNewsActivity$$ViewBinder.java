/*
 * Attaches the views of a ColumnNewsActivity layout to that activity's fields, and later detaches
 * them. bind goes through a fixed list of layout ids. For each id it asks the ButterKnife finder
 * for the view inside the given source and stores it in the matching field of the target. unbind
 * then sets exactly those fields back to null, in the same order. The class keeps no state of its
 * own; everything lives in the target's fields. So bind must run once the layout holding these ids
 * exists, and unbind only has meaning after a bind, with 68 fields set by one and cleared by the
 * other.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.sodasoccer.R.id;

/**
 * Generic over T, so a subclass of ColumnNewsActivity is bound through the same code. Every field
 * is written directly on target, so each one must be reachable from this package. Each field's
 * declared type must also accept the view stored into it.
 */
public class ColumnNewsActivity$$ViewBinder<T extends ColumnNewsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each view in source through finder and writes it into target. The finder decides
     * how source is searched, so this method does not depend on what kind of object source is. The
     * pairs run strictly one after another with no catch. If one lookup throws, the fields bound
     * before it are already set and the fields after it are left untouched. That leaves target
     * partly bound.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup. Each pair of lines overwrites it
        // before reading it, so a view found for one field is never carried into the next.
        View view;
        // findRequiredView throws when the id is not found in source, and the quoted text names
        // the target field so the resulting error says which binding failed. castView then returns
        // the same view typed for the field it is assigned to. A layout view whose class does not
        // fit that field fails at this assignment.
        view = finder.findRequiredView(source, id.column_detail_tv_title, "field 'columnDetailTvTitle'");
        target.columnDetailTvTitle = finder.castView(view, id.column_detail_tv_title, "field 'columnDetailTvTitle'");
        view = finder.findRequiredView(source, id.column_detail_tv_redu, "field 'columnDetailTvRedu'");
        target.columnDetailTvRedu = finder.castView(view, id.column_detail_tv_redu, "field 'columnDetailTvRedu'");
        view = finder.findRequiredView(source, id.column_detail_tv_authorname, "field 'columnDetailTvAuthorname'");
        target.columnDetailTvAuthorname = finder.castView(view, id.column_detail_tv_authorname, "field 'columnDetailTvAuthorname'");
        view = finder.findRequiredView(source, id.column_detail_tv_time, "field 'columnDetailTvTime'");
        target.columnDetailTvTime = finder.castView(view, id.column_detail_tv_time, "field 'columnDetailTvTime'");
        view = finder.findRequiredView(source, id.column_detail_iv_head, "field 'columnDetailIvHead'");
        target.columnDetailIvHead = finder.castView(view, id.column_detail_iv_head, "field 'columnDetailIvHead'");
        view = finder.findRequiredView(source, id.column_detail_tv_authorname2, "field 'columnDetailTvAuthorname2'");
        target.columnDetailTvAuthorname2 = finder.castView(view, id.column_detail_tv_authorname2, "field 'columnDetailTvAuthorname2'");
        view = finder.findRequiredView(source, id.column_detail_tv_authorstate, "field 'columnDetailTvAuthorstate'");
        target.columnDetailTvAuthorstate = finder.castView(view, id.column_detail_tv_authorstate, "field 'columnDetailTvAuthorstate'");
        view = finder.findRequiredView(source, id.column_detail_wv, "field 'columnDetailWv'");
        target.columnDetailWv = finder.castView(view, id.column_detail_wv, "field 'columnDetailWv'");
        // columnDetailMsv is bound from column_detail_msv, while a separate field, multiStateView,
        // is bound at the very end from the id msv. These are two distinct ids and two distinct
        // fields, so the layout must contain both for bind to finish.
        view = finder.findRequiredView(source, id.column_detail_msv, "field 'columnDetailMsv'");
        target.columnDetailMsv = finder.castView(view, id.column_detail_msv, "field 'columnDetailMsv'");
        view = finder.findRequiredView(source, id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, id.btn_menu, "field 'btnMenu'");
        target.btnMenu = finder.castView(view, id.btn_menu, "field 'btnMenu'");
        view = finder.findRequiredView(source, id.column_detail_titlebar, "field 'columnDetailTitlebar'");
        target.columnDetailTitlebar = finder.castView(view, id.column_detail_titlebar, "field 'columnDetailTitlebar'");
        view = finder.findRequiredView(source, id.column_detail_tag_ll, "field 'columnDetailTagLl'");
        target.columnDetailTagLl = finder.castView(view, id.column_detail_tag_ll, "field 'columnDetailTagLl'");
        view = finder.findRequiredView(source, id.column_detail_rl_zan, "field 'columnDetailRlZan'");
        target.columnDetailRlZan = finder.castView(view, id.column_detail_rl_zan, "field 'columnDetailRlZan'");
        view = finder.findRequiredView(source, id.news_et_comment, "field 'newsEtComment'");
        target.newsEtComment = finder.castView(view, id.news_et_comment, "field 'newsEtComment'");
        view = finder.findRequiredView(source, id.news_iv_commentnum, "field 'newsIvCommentnum'");
        target.newsIvCommentnum = finder.castView(view, id.news_iv_commentnum, "field 'newsIvCommentnum'");
        view = finder.findRequiredView(source, id.rl_news_comment, "field 'rlNewsComment'");
        target.rlNewsComment = finder.castView(view, id.rl_news_comment, "field 'rlNewsComment'");
        view = finder.findRequiredView(source, id.rl_news_collect, "field 'rlNewsCollect'");
        target.rlNewsCollect = finder.castView(view, id.rl_news_collect, "field 'rlNewsCollect'");
        view = finder.findRequiredView(source, id.rl_news_share, "field 'rlNewsShare'");
        target.rlNewsShare = finder.castView(view, id.rl_news_share, "field 'rlNewsShare'");
        // tvCommentnum here and tvCommentNum further down differ only in letter case. They are
        // separate fields filled from separate ids, tv_commentnum and tv_comment_num. Renaming,
        // retyping or removing one does not affect the other, and both must stay in unbind.
        view = finder.findRequiredView(source, id.tv_commentnum, "field 'tvCommentnum'");
        target.tvCommentnum = finder.castView(view, id.tv_commentnum, "field 'tvCommentnum'");
        view = finder.findRequiredView(source, id.news_iv_collect, "field 'newsIvCollect'");
        target.newsIvCollect = finder.castView(view, id.news_iv_collect, "field 'newsIvCollect'");
        view = finder.findRequiredView(source, id.news_iv_share, "field 'newsIvShare'");
        target.newsIvShare = finder.castView(view, id.news_iv_share, "field 'newsIvShare'");
        view = finder.findRequiredView(source, id.column_detail_ll_comment1, "field 'columnDetailLlComment1'");
        target.columnDetailLlComment1 = finder.castView(view, id.column_detail_ll_comment1, "field 'columnDetailLlComment1'");
        view = finder.findRequiredView(source, id.column_detail_iv_prise, "field 'columnDetailIvPrise'");
        target.columnDetailIvPrise = finder.castView(view, id.column_detail_iv_prise, "field 'columnDetailIvPrise'");
        view = finder.findRequiredView(source, id.column_detail_tv_prisenum, "field 'columnDetailTvPrisenum'");
        target.columnDetailTvPrisenum = finder.castView(view, id.column_detail_tv_prisenum, "field 'columnDetailTvPrisenum'");
        view = finder.findRequiredView(source, id.column_detail_tv_prisenum2, "field 'columnDetailTvPrisenum2'");
        target.columnDetailTvPrisenum2 = finder.castView(view, id.column_detail_tv_prisenum2, "field 'columnDetailTvPrisenum2'");
        // The next five pairs share one pattern and are all required lookups. If any of their ids
        // is absent from the layout, bind throws at that pair instead of skipping it. The
        // remaining share fields and everything after them are then never bound.
        view = finder.findRequiredView(source, id.newsDetail_ll_share_weixin, "field 'newsDetailLlShareWeixin'");
        target.newsDetailLlShareWeixin = finder.castView(view, id.newsDetail_ll_share_weixin, "field 'newsDetailLlShareWeixin'");
        view = finder.findRequiredView(source, id.newsDetail_ll_share_pengyouquan, "field 'newsDetailLlSharePengyouquan'");
        target.newsDetailLlSharePengyouquan = finder.castView(view, id.newsDetail_ll_share_pengyouquan, "field 'newsDetailLlSharePengyouquan'");
        view = finder.findRequiredView(source, id.newsDetail_ll_share_weibo, "field 'newsDetailLlShareWeibo'");
        target.newsDetailLlShareWeibo = finder.castView(view, id.newsDetail_ll_share_weibo, "field 'newsDetailLlShareWeibo'");
        view = finder.findRequiredView(source, id.newsDetail_ll_share_qq, "field 'newsDetailLlShareQq'");
        target.newsDetailLlShareQq = finder.castView(view, id.newsDetail_ll_share_qq, "field 'newsDetailLlShareQq'");
        view = finder.findRequiredView(source, id.newsDetail_ll_share_qqzone, "field 'newsDetailLlShareQqzone'");
        target.newsDetailLlShareQqzone = finder.castView(view, id.newsDetail_ll_share_qqzone, "field 'newsDetailLlShareQqzone'");
        view = finder.findRequiredView(source, id.column_detail_recommed_ll, "field 'columnDetailRecommedLl'");
        target.columnDetailRecommedLl = finder.castView(view, id.column_detail_recommed_ll, "field 'columnDetailRecommedLl'");
        view = finder.findRequiredView(source, id.news_lv_commend, "field 'newsLvCommend'");
        target.newsLvCommend = finder.castView(view, id.news_lv_commend, "field 'newsLvCommend'");
        view = finder.findRequiredView(source, id.news_vote_tv_title, "field 'newsVoteTvTitle'");
        target.newsVoteTvTitle = finder.castView(view, id.news_vote_tv_title, "field 'newsVoteTvTitle'");
        view = finder.findRequiredView(source, id.news_vote_lv, "field 'newsVoteLv'");
        target.newsVoteLv = finder.castView(view, id.news_vote_lv, "field 'newsVoteLv'");
        view = finder.findRequiredView(source, id.news_vote_tv_time, "field 'newsVoteTvTime'");
        target.newsVoteTvTime = finder.castView(view, id.news_vote_tv_time, "field 'newsVoteTvTime'");
        view = finder.findRequiredView(source, id.news_vote_iv, "field 'newsVoteIv'");
        target.newsVoteIv = finder.castView(view, id.news_vote_iv, "field 'newsVoteIv'");
        view = finder.findRequiredView(source, id.news_vote_tv, "field 'newsVoteTv'");
        target.newsVoteTv = finder.castView(view, id.news_vote_tv, "field 'newsVoteTv'");
        view = finder.findRequiredView(source, id.news_vote_rl, "field 'newsVoteRl'");
        target.newsVoteRl = finder.castView(view, id.news_vote_rl, "field 'newsVoteRl'");
        view = finder.findRequiredView(source, id.news_ll_vote, "field 'newsLlVote'");
        target.newsLlVote = finder.castView(view, id.news_ll_vote, "field 'newsLlVote'");
        view = finder.findRequiredView(source, id.tv_comment_num, "field 'tvCommentNum'");
        target.tvCommentNum = finder.castView(view, id.tv_comment_num, "field 'tvCommentNum'");
        view = finder.findRequiredView(source, id.column_detail_ll_author, "field 'columnDetailLlAuthor'");
        target.columnDetailLlAuthor = finder.castView(view, id.column_detail_ll_author, "field 'columnDetailLlAuthor'");
        // The field name and the id are written the same way here. The description string always
        // carries the field name exactly as spelled, so an error for this binding quotes
        // column_detail_name.
        view = finder.findRequiredView(source, id.column_detail_name, "field 'column_detail_name'");
        target.column_detail_name = finder.castView(view, id.column_detail_name, "field 'column_detail_name'");
        view = finder.findRequiredView(source, id.lab_message, "field 'labMessage'");
        target.labMessage = finder.castView(view, id.lab_message, "field 'labMessage'");
        view = finder.findRequiredView(source, id.column_detail_add, "field 'columnDetailAdd'");
        target.columnDetailAdd = finder.castView(view, id.column_detail_add, "field 'columnDetailAdd'");
        // This is the only binding that stores the found view without castView, so the field's
        // declared type must accept a plain View. Declaring ivCllocet as a narrower type would
        // need a castView call here, as in every other pair.
        view = finder.findRequiredView(source, id.iv_cllocet, "field 'ivCllocet'");
        target.ivCllocet = view;
        view = finder.findRequiredView(source, id.rl_titlerContainer, "field 'rlTitlerContainer'");
        target.rlTitlerContainer = finder.castView(view, id.rl_titlerContainer, "field 'rlTitlerContainer'");
        view = finder.findRequiredView(source, id.iv_subject_bg, "field 'ivSubjectBg'");
        target.ivSubjectBg = finder.castView(view, id.iv_subject_bg, "field 'ivSubjectBg'");
        view = finder.findRequiredView(source, id.tv_subject_title, "field 'tvSubjectTitle'");
        target.tvSubjectTitle = finder.castView(view, id.tv_subject_title, "field 'tvSubjectTitle'");
        view = finder.findRequiredView(source, id.cd_subject, "field 'cdSubject'");
        target.cdSubject = finder.castView(view, id.cd_subject, "field 'cdSubject'");
        view = finder.findRequiredView(source, id.rl_subject, "field 'rlSubject'");
        target.rlSubject = finder.castView(view, id.rl_subject, "field 'rlSubject'");
        view = finder.findRequiredView(source, id.tv_vote_pn, "field 'tvVotePn'");
        target.tvVotePn = finder.castView(view, id.tv_vote_pn, "field 'tvVotePn'");
        view = finder.findRequiredView(source, id.cd_pn, "field 'cdPn'");
        target.cdPn = finder.castView(view, id.cd_pn, "field 'cdPn'");
        // From here to column_detail_time, every binding is still a required lookup, none
        // optional. Content that some screens may not show still has to exist in the layout, or
        // bind stops with an exception at the first missing id.
        view = finder.findRequiredView(source, id.rl_column_detail_live, "field 'rl_column_detail_live'");
        target.rl_column_detail_live = finder.castView(view, id.rl_column_detail_live, "field 'rl_column_detail_live'");
        view = finder.findRequiredView(source, id.iv_column_detail_item_Time_layout, "field 'iv_column_detail_item_Time_layout'");
        target.iv_column_detail_item_Time_layout = finder.castView(view, id.iv_column_detail_item_Time_layout, "field 'iv_column_detail_item_Time_layout'");
        view = finder.findRequiredView(source, id.iv_column_detail_item_zbeiz2, "field 'iv_column_detail_item_zbeiz2'");
        target.iv_column_detail_item_zbeiz2 = finder.castView(view, id.iv_column_detail_item_zbeiz2, "field 'iv_column_detail_item_zbeiz2'");
        view = finder.findRequiredView(source, id.iv_column_detail_item_start2, "field 'iv_column_detail_item_start2'");
        target.iv_column_detail_item_start2 = finder.castView(view, id.iv_column_detail_item_start2, "field 'iv_column_detail_item_start2'");
        view = finder.findRequiredView(source, id.iv_column_detail_live_cover, "field 'iv_column_detail_live_cover'");
        target.iv_column_detail_live_cover = finder.castView(view, id.iv_column_detail_live_cover, "field 'iv_column_detail_live_cover'");
        view = finder.findRequiredView(source, id.iv_column_detail_item_hour, "field 'iv_column_detail_item_hour'");
        target.iv_column_detail_item_hour = finder.castView(view, id.iv_column_detail_item_hour, "field 'iv_column_detail_item_hour'");
        view = finder.findRequiredView(source, id.iv_column_detail_item_hour2, "field 'iv_column_detail_item_hour2'");
        target.iv_column_detail_item_hour2 = finder.castView(view, id.iv_column_detail_item_hour2, "field 'iv_column_detail_item_hour2'");
        view = finder.findRequiredView(source, id.iv_column_detail_item_minute, "field 'iv_column_detail_item_minute'");
        target.iv_column_detail_item_minute = finder.castView(view, id.iv_column_detail_item_minute, "field 'iv_column_detail_item_minute'");
        view = finder.findRequiredView(source, id.iv_column_detail_item_minute2, "field 'iv_column_detail_item_minute2'");
        target.iv_column_detail_item_minute2 = finder.castView(view, id.iv_column_detail_item_minute2, "field 'iv_column_detail_item_minute2'");
        view = finder.findRequiredView(source, id.rl_column_detail_video, "field 'rl_column_detail_video'");
        target.rl_column_detail_video = finder.castView(view, id.rl_column_detail_video, "field 'rl_column_detail_video'");
        // The field name is used as given, both in the assignment and in the error description
        // string.
        view = finder.findRequiredView(source, id.XinWenBiaoTi, "field 'XinWenBiaoTi'");
        target.XinWenBiaoTi = finder.castView(view, id.XinWenBiaoTi, "field 'XinWenBiaoTi'");
        view = finder.findRequiredView(source, id.ll_column_detail_play_Voice, "field 'll_column_detail_play_Voice'");
        target.ll_column_detail_play_Voice = finder.castView(view, id.ll_column_detail_play_Voice, "field 'll_column_detail_play_Voice'");
        view = finder.findRequiredView(source, id.column_detail_play, "field 'column_detail_play'");
        target.column_detail_play = finder.castView(view, id.column_detail_play, "field 'column_detail_play'");
        view = finder.findRequiredView(source, id.column_detail_time, "field 'column_detail_time'");
        target.column_detail_time = finder.castView(view, id.column_detail_time, "field 'column_detail_time'");
        // This is the last binding. Once this pair completes, all 68 fields on target refer to
        // views found in source. Adding a field means adding a lookup pair in this method and a
        // matching null assignment in unbind, so the two lists stay the same length and order.
        view = finder.findRequiredView(source, id.msv, "field 'multiStateView'");
        target.multiStateView = finder.castView(view, id.msv, "field 'multiStateView'");
    }

    /**
     * Drops target's references to the bound views by writing null into the same fields bind
     * filled, in the same order. It performs no lookups and does not touch the views themselves,
     * so it does not need source or the layout. After it returns, any code on target that reads
     * these fields gets null.
     */
    @Override
    public void unbind(T target) {
        // Clearing starts with the first field bind sets. A field that bind assigns but that is
        // left out here keeps its view reachable through target after unbind.
        target.columnDetailTvTitle = null;
        target.columnDetailTvRedu = null;
        target.columnDetailTvAuthorname = null;
        target.columnDetailTvTime = null;
        target.columnDetailIvHead = null;
        target.columnDetailTvAuthorname2 = null;
        target.columnDetailTvAuthorstate = null;
        target.columnDetailWv = null;
        target.columnDetailMsv = null;
        target.tvTitle = null;
        target.btnMenu = null;
        target.columnDetailTitlebar = null;
        target.columnDetailTagLl = null;
        target.columnDetailRlZan = null;
        target.newsEtComment = null;
        target.newsIvCommentnum = null;
        target.rlNewsComment = null;
        target.rlNewsCollect = null;
        target.rlNewsShare = null;
        // The lower-case tvCommentnum is cleared here, and its differently cased counterpart is
        // cleared further down. Each needs its own line because they are distinct fields.
        target.tvCommentnum = null;
        target.newsIvCollect = null;
        target.newsIvShare = null;
        target.columnDetailLlComment1 = null;
        target.columnDetailIvPrise = null;
        target.columnDetailTvPrisenum = null;
        target.columnDetailTvPrisenum2 = null;
        target.newsDetailLlShareWeixin = null;
        target.newsDetailLlSharePengyouquan = null;
        target.newsDetailLlShareWeibo = null;
        target.newsDetailLlShareQq = null;
        target.newsDetailLlShareQqzone = null;
        target.columnDetailRecommedLl = null;
        target.newsLvCommend = null;
        target.newsVoteTvTitle = null;
        target.newsVoteLv = null;
        target.newsVoteTvTime = null;
        target.newsVoteIv = null;
        target.newsVoteTv = null;
        target.newsVoteRl = null;
        target.newsLlVote = null;
        target.tvCommentNum = null;
        target.columnDetailLlAuthor = null;
        target.column_detail_name = null;
        target.labMessage = null;
        target.columnDetailAdd = null;
        // ivCllocet is cleared the same way as the others, even though bind assigns it without
        // castView.
        target.ivCllocet = null;
        target.rlTitlerContainer = null;
        target.ivSubjectBg = null;
        target.tvSubjectTitle = null;
        target.cdSubject = null;
        target.rlSubject = null;
        target.tvVotePn = null;
        target.cdPn = null;
        target.rl_column_detail_live = null;
        target.iv_column_detail_item_Time_layout = null;
        target.iv_column_detail_item_zbeiz2 = null;
        target.iv_column_detail_item_start2 = null;
        target.iv_column_detail_live_cover = null;
        target.iv_column_detail_item_hour = null;
        target.iv_column_detail_item_hour2 = null;
        target.iv_column_detail_item_minute = null;
        target.iv_column_detail_item_minute2 = null;
        target.rl_column_detail_video = null;
        target.XinWenBiaoTi = null;
        target.ll_column_detail_play_Voice = null;
        target.column_detail_play = null;
        target.column_detail_time = null;
        // multiStateView is the last field cleared, matching its place as the last field bound.
        // columnDetailMsv, bound from a different id, was cleared earlier in the list on its own
        // line.
        target.multiStateView = null;
    }
}
