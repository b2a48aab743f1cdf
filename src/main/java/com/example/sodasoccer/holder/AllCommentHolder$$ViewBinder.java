/*
 * Fills the eleven view fields of an AllCommentHolder from a row layout and later clears them.
 * bind looks each id up in the source and casts it to the field's type; unbind sets the same
 * fields back to null.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.ixmevia.news.ui.widget.business.PriseView;

/**
 * ButterKnife finds this binder by the holder's class name plus $$ViewBinder, so each field
 * assigned here must exist with that name on AllCommentHolder.
 */
public class AllCommentHolder$$ViewBinder<T extends AllCommentHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is absent from source, and the quoted text names the
     * field in the message. A layout lacking any of these views therefore fails at bind time
     * rather than leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single view variable is reused: each lookup is cast and stored in its field before the
        // next lookup overwrites it.
        view = finder.findRequiredView(source, R.id.item_iv_icon, "field 'itemIvIcon'");
        target.itemIvIcon = finder.castView(view, R.id.item_iv_icon, "field 'itemIvIcon'");
        view = finder.findRequiredView(source, R.id.item_tv_username, "field 'itemTvUsername'");
        target.itemTvUsername = finder.castView(view, R.id.item_tv_username, "field 'itemTvUsername'");
        view = finder.findRequiredView(source, R.id.item_tv_time, "field 'itemTvTime'");
        target.itemTvTime = finder.castView(view, R.id.item_tv_time, "field 'itemTvTime'");
        view = finder.findRequiredView(source, R.id.item_iv_zan, "field 'itemIvZan'");
        target.itemIvZan = finder.castView(view, R.id.item_iv_zan, "field 'itemIvZan'");
        view = finder.findRequiredView(source, R.id.item_iv_zannum, "field 'itemIvZannum'");
        target.itemIvZannum = finder.castView(view, R.id.item_iv_zannum, "field 'itemIvZannum'");
        view = finder.findRequiredView(source, R.id.item_rl_first, "field 'itemRlFirst'");
        target.itemRlFirst = finder.castView(view, R.id.item_rl_first, "field 'itemRlFirst'");
        view = finder.findRequiredView(source, R.id.item_iv_icon1, "field 'itemIvIcon1'");
        target.itemIvIcon1 = finder.castView(view, R.id.item_iv_icon1, "field 'itemIvIcon1'");
        view = finder.findRequiredView(source, R.id.item_rl_zan, "field 'itemRlZan'");
        target.itemRlZan = finder.castView(view, R.id.item_rl_zan, "field 'itemRlZan'");
        view = finder.findRequiredView(source, R.id.iv_author_biao, "field 'ivAuthorBiao'");
        target.ivAuthorBiao = finder.castView(view, R.id.iv_author_biao, "field 'ivAuthorBiao'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    }

    /**
     * Nulls exactly the eleven fields that bind set, so the holder stops referencing the row's
     * views.
     */
    @Override
    public void unbind(T target) {
        target.itemIvIcon = null;
        target.itemTvUsername = null;
        target.itemTvTime = null;
        target.itemIvZan = null;
        target.itemIvZannum = null;
        target.itemRlFirst = null;
        target.itemIvIcon1 = null;
        target.itemRlZan = null;
        target.ivAuthorBiao = null;
        target.tvComment = null;
        target.llComment = null;
    }
}
