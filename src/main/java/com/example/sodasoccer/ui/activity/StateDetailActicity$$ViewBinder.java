/*
 * Wires the views of StateDetailActicity's layout into its fields and routes their clicks to its
 * onClick method. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. For ids that also carry the method, bind attaches a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, where a switch on
 * the view id picks the action. unbind later clears the same fields but leaves the listeners on
 * the views. bind has to run before the activity touches any of these fields, which the activity
 * ensures by calling ButterKnife.bind in initView.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

/**
 * Generic in T so the binder also serves subclasses of the activity. The fields it writes have no
 * access modifier, and this class is in the same package, so it assigns them directly.
 */
public class StateDetailActicity$$ViewBinder<T extends StateDetailActicity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description of the field or method that is reported when
   * the id is missing. A layout lacking any of these ids therefore fails here rather than leaving
   * a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_lv_commend, "field 'newsLvCommend'");
    target.newsLvCommend = finder.castView(view, R.id.news_lv_commend, "field 'newsLvCommend'");
    view = finder.findRequiredView(source, R.id.iv_cllocet, "field 'ivCllocet'");
    // ivCllocet is declared as a plain View, so the found view is stored without a cast.
    target.ivCllocet = view;
    // This id is both a field and a click source, so the description names both.
    view = finder.findRequiredView(source, R.id.news_et_comment, "field 'newsEtComment' and method 'onClick'");
    target.newsEtComment = finder.castView(view, R.id.news_et_comment, "field 'newsEtComment'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches target.onClick once. Every click binding below follows this same
    // pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_iv_commentnum, "field 'newsIvCommentnum' and method 'onClick'");
    target.newsIvCommentnum = finder.castView(view, R.id.news_iv_commentnum, "field 'newsIvCommentnum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCommentnum is the text that initDetail fills with the post's comment count.
    view = finder.findRequiredView(source, R.id.tv_commentnum, "field 'tvCommentnum'");
    target.tvCommentnum = finder.castView(view, R.id.tv_commentnum, "field 'tvCommentnum'");
    view = finder.findRequiredView(source, R.id.news_iv_collect, "field 'newsIvCollect' and method 'onClick'");
    target.newsIvCollect = finder.castView(view, R.id.news_iv_collect, "field 'newsIvCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.news_iv_share, "field 'newsIvShare' and method 'onClick'");
    target.newsIvShare = finder.castView(view, R.id.news_iv_share, "field 'newsIvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lab_message, "field 'labMessage'");
    target.labMessage = finder.castView(view, R.id.lab_message, "field 'labMessage'");
    view = finder.findRequiredView(source, R.id.but_action, "field 'butAction'");
    target.butAction = finder.castView(view, R.id.but_action, "field 'butAction'");
    view = finder.findRequiredView(source, R.id.news_rl_netfail, "field 'newsRlNetfail'");
    target.newsRlNetfail = finder.castView(view, R.id.news_rl_netfail, "field 'newsRlNetfail'");
    view = finder.findRequiredView(source, R.id.news_rl_loading, "field 'newsRlLoading'");
    target.newsRlLoading = finder.castView(view, R.id.news_rl_loading, "field 'newsRlLoading'");
    view = finder.findRequiredView(source, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    target.columnDetailIvLoading = finder.castView(view, R.id.column_detail_iv_loading, "field 'columnDetailIvLoading'");
    view = finder.findRequiredView(source, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    target.columnDetailRlLoading = finder.castView(view, R.id.column_detail_rl_loading, "field 'columnDetailRlLoading'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.childgv, "field 'childgv'");
    target.childgv = finder.castView(view, R.id.childgv, "field 'childgv'");
    view = finder.findRequiredView(source, R.id.ll_button, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.ll_button, "field 'llButton'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loadingcat, "field 'ivLoadingcat'");
    target.ivLoadingcat = finder.castView(view, R.id.iv_loadingcat, "field 'ivLoadingcat'");
    view = finder.findRequiredView(source, R.id.rl_container1, "field 'rlContainer1'");
    target.rlContainer1 = finder.castView(view, R.id.rl_container1, "field 'rlContainer1'");
    view = finder.findRequiredView(source, R.id.column_detail_ll_comment1, "field 'columnDetailLlComment1'");
    target.columnDetailLlComment1 = finder.castView(view, R.id.column_detail_ll_comment1, "field 'columnDetailLlComment1'");
    // The cancel, send and background ids are bound only for clicks. They have no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.column_detail_comment_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.column_detail_comment_send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_comment_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so the activity no longer holds its views. Click listeners set in bind
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.newsLvCommend = null;
    target.ivCllocet = null;
    target.newsEtComment = null;
    target.newsIvCommentnum = null;
    target.tvCommentnum = null;
    target.newsIvCollect = null;
    target.newsIvShare = null;
    target.labMessage = null;
    target.butAction = null;
    target.newsRlNetfail = null;
    target.newsRlLoading = null;
    target.columnDetailIvLoading = null;
    target.columnDetailRlLoading = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMinute = null;
    target.tvContent = null;
    target.childgv = null;
    target.llButton = null;
    target.tvDelete = null;
    target.ivLoadingcat = null;
    target.rlContainer1 = null;
    target.columnDetailLlComment1 = null;
  }
}
