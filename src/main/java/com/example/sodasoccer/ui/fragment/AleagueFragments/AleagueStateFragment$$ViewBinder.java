/*
 * Binds the views of AleagueStateFragment's layout to its fields through ButterKnife, and clears
 * them again. bind looks up each required view by id, casts it to the field's type and stores it.
 * The view under R.id.iv_pen also gets a click listener that calls the fragment's onClick. unbind
 * sets each of the five bound fields back to null, so it belongs after bind, once the views are no
 * longer used.
 */
package com.example.sodasoccer.ui.fragment.AleagueFragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;
import com.example.sodasoccer.ui.widget.FloatButton;

public class AleagueStateFragment$$ViewBinder<T extends AleagueStateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these ids must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.rv_ale_state, "field 'rvAleState'");
    target.rvAleState = (RecyclerView) finder.castView(view, R.id.rv_ale_state, "field 'rvAleState'");
    view = (View) finder.findRequiredView(source, R.id.item_aleague_tourist, "field 'item_aleague_tourist'");
    target.item_aleague_tourist = (RelativeLayout) finder.castView(view, R.id.item_aleague_tourist, "field 'item_aleague_tourist'");
    view = (View) finder.findRequiredView(source, R.id.iv_nocat, "field 'iv_nocat'");
    target.iv_nocat = (ImageView) finder.castView(view, R.id.iv_nocat, "field 'iv_nocat'");
    view = (View) finder.findRequiredView(source, R.id.iv_pen, "field 'ivPen' and method 'onClick'");
    target.ivPen = (FloatButton) finder.castView(view, R.id.iv_pen, "field 'ivPen'");
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself, so
    // rapid repeated taps on the pen reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = (TextView) finder.castView(view, R.id.textView2, "field 'textView2'");
  }

  @Override public void unbind(T target) {
    target.rvAleState = null;
    target.item_aleague_tourist = null;
    target.iv_nocat = null;
    target.ivPen = null;
    target.textView2 = null;
  }
}
