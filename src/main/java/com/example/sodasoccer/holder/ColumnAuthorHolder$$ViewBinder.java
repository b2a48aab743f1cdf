/*
 * Binds the views of the column-author row to ColumnAuthorHolder's fields and clears them again.
 * ButterKnife.bind in ColumnAuthorHolder reaches bind, which looks up each id in the source view
 * and casts it into the matching field; unbind nulls the same seven fields.
 */
package com.example.sodasoccer.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class ColumnAuthorHolder$$ViewBinder<T extends com.example.sodasoccer.holder.ColumnAuthorHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, with the quoted field
    // description in its error message, so a layout missing any of these ids fails at bind time
    // rather than later through a null field.
    view = finder.findRequiredView(source, R.id.item_ahthor_iv_head, "field 'itemAhthorIvHead'");
    // castView casts to the field's declared type (ImageView or TextView here), so a layout that
    // uses a different widget class for this id fails here.
    target.itemAhthorIvHead = finder.castView(view, R.id.item_ahthor_iv_head, "field 'itemAhthorIvHead'");
    view = finder.findRequiredView(source, R.id.item_author_tv_name, "field 'itemAuthorTvName'");
    target.itemAuthorTvName = finder.castView(view, R.id.item_author_tv_name, "field 'itemAuthorTvName'");
    view = finder.findRequiredView(source, R.id.item_author_tv_des, "field 'itemAuthorTvDes'");
    target.itemAuthorTvDes = finder.castView(view, R.id.item_author_tv_des, "field 'itemAuthorTvDes'");
    view = finder.findRequiredView(source, R.id.item_ahthor_attentionnum, "field 'itemAhthorAttentionnum'");
    target.itemAhthorAttentionnum = finder.castView(view, R.id.item_ahthor_attentionnum, "field 'itemAhthorAttentionnum'");
    view = finder.findRequiredView(source, R.id.item_ahthor_articnum, "field 'itemAhthorArticnum'");
    target.itemAhthorArticnum = finder.castView(view, R.id.item_ahthor_articnum, "field 'itemAhthorArticnum'");
    view = finder.findRequiredView(source, R.id.item_ahthor_todaynum, "field 'itemAhthorTodaynum'");
    target.itemAhthorTodaynum = finder.castView(view, R.id.item_ahthor_todaynum, "field 'itemAhthorTodaynum'");
    view = finder.findRequiredView(source, R.id.item_follow_ahthor, "field 'itemFollowAhthor'");
    target.itemFollowAhthor = finder.castView(view, R.id.item_follow_ahthor, "field 'itemFollowAhthor'");
  }

  @Override public void unbind(T target) {
    // Clearing each reference means the holder no longer keeps the inflated row views reachable
    // after unbinding.
    target.itemAhthorIvHead = null;
    target.itemAuthorTvName = null;
    target.itemAuthorTvDes = null;
    target.itemAhthorAttentionnum = null;
    target.itemAhthorArticnum = null;
    target.itemAhthorTodaynum = null;
    target.itemFollowAhthor = null;
  }
}
