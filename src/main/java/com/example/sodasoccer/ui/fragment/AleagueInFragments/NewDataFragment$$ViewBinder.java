/*
 * Connects the fragment's layout views to its fields and sends taps on the four tab rows to its
 * onClick. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. The four row containers also get a debouncing click listener. unbind
 * clears the same eleven fields to null, so the fragment keeps no view references once its view is
 * gone.
 */
package com.example.sodasoccer.ui.fragment.AleagueInFragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

public class NewDataFragment$$ViewBinder<T extends NewDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent; the description
    // string names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_match, "field 'ivMatch'");
    target.ivMatch = finder.castView(view, R.id.iv_match, "field 'ivMatch'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.ll_match, "field 'llMatch' and method 'onClick'");
    target.llMatch = finder.castView(view, R.id.ll_match, "field 'llMatch'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jifen, "field 'ivJifen'");
    target.ivJifen = finder.castView(view, R.id.iv_jifen, "field 'ivJifen'");
    view = finder.findRequiredView(source, R.id.ll_jifen, "field 'llJifen' and method 'onClick'");
    target.llJifen = finder.castView(view, R.id.ll_jifen, "field 'llJifen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shoker, "field 'ivShoker'");
    target.ivShoker = finder.castView(view, R.id.iv_shoker, "field 'ivShoker'");
    view = finder.findRequiredView(source, R.id.ll_shoker, "field 'llShoker' and method 'onClick'");
    target.llShoker = finder.castView(view, R.id.ll_shoker, "field 'llShoker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
    target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
    view = finder.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onClick'");
    target.llHelp = finder.castView(view, R.id.ll_help, "field 'llHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aledata_rv, "field 'aledataRv'");
    target.aledataRv = finder.castView(view, R.id.aledata_rv, "field 'aledataRv'");
    // The nsv_root_view scroll view is stored as layoutNodata, which the fragment shows or hides
    // as its empty-state panel.
    view = finder.findRequiredView(source, R.id.nsv_root_view, "field 'layoutNodata'");
    target.layoutNodata = finder.castView(view, R.id.nsv_root_view, "field 'layoutNodata'");
    // linearLayout2 is the container into which the fragment adds its column header rows.
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
  }

  @Override
  public void unbind(T target) {
    // These are exactly the fields that bind fills; a field added to bind must also be cleared
    // here.
    target.ivMatch = null;
    target.llMatch = null;
    target.ivJifen = null;
    target.llJifen = null;
    target.ivShoker = null;
    target.llShoker = null;
    target.ivHelp = null;
    target.llHelp = null;
    target.aledataRv = null;
    target.layoutNodata = null;
    target.linearLayout2 = null;
  }
}
