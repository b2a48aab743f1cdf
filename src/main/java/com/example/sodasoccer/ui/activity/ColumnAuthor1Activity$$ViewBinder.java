/*
 * Binds the activity's annotated views once its layout is set. Each required view is found in the
 * source by id, cast, and stored in the matching target field. The comment icon also gets a click
 * listener that forwards to target.onClick. unbind nulls the same four fields, so the binder keeps
 * no view references afterwards.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class ColumnAuthor1Activity$$ViewBinder<T extends ColumnAuthor1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_author_news, "field 'lvAuthorNews'");
        target.lvAuthorNews = finder.castView(view, R.id.lv_author_news, "field 'lvAuthorNews'");
        view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onClick'");
        target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
        // The debouncing wrapper merges taps that come in quick succession into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.state_view, "field 'mStateView'");
        target.mStateView = finder.castView(view, R.id.state_view, "field 'mStateView'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.lvAuthorNews = null;
        target.ivComment = null;
        target.mStateView = null;
        target.llEmpty = null;
    }
}
