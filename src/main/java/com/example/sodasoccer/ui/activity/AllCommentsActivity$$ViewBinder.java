/*
 * Binds the views of AllCommentsActivity by id and wires its back button. bind looks up each
 * required view in source, casts it into the matching field of the target activity and attaches a
 * click handler to btn_menu. unbind sets those same fields back to null, so bind has to run before
 * the fields are used and unbind after they are no longer needed.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;
import com.drarevo.widget.MultiStateView;

public class AllCommentsActivity$$ViewBinder<T extends AllCommentsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each findRequiredView throws if the id is missing
        // from source, so a layout without one of these five views fails at bind time.
        View view;
        view = finder.findRequiredView(source, R.id.allcomment_lv, "field 'allcommentLv'");
        target.allcommentLv = finder.castView(view, R.id.allcomment_lv, "field 'allcommentLv'");
        // The description string names both the field and the onClick method, because this one
        // view feeds the btnMenu field and also gets the click listener attached just below.
        view = finder.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onClick'");
        target.btnMenu = finder.castView(view, R.id.btn_menu, "field 'btnMenu'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, then forwards to the target's no-argument onClick, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.column_detail_ll_comment1, "field 'columnDetailLlComment1'");
        target.columnDetailLlComment1 = finder.castView(view, R.id.column_detail_ll_comment1, "field 'columnDetailLlComment1'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.msv, "field 'msv'");
        target.msv = finder.castView(view, R.id.msv, "field 'msv'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the five fields set in bind and nothing else.
        target.allcommentLv = null;
        target.btnMenu = null;
        target.columnDetailLlComment1 = null;
        target.tvTitle = null;
        target.msv = null;
    }
}
