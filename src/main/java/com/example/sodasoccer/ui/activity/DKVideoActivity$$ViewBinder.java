/*
 * Finds each view of DKVideoActivity by id and stores it in the matching field. For the back
 * button and the four tv_ range labels it also installs a click listener that forwards the clicked
 * view to the activity's single onClick(View). bind must run after the activity's layout is set,
 * since every lookup is required. unbind clears the fields again.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.sodasoccer.R;

// ButterKnife 7 的绑定类（生成的那份已丢失，照已提交的绑定类写）：绑定控件，点击交给 onClick
public class DKVideoActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.DKVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    // One lookup supplies both the field and the click source, so the listener is set on the same
    // view that is cast into titleBtLeft.
    view = finder.findRequiredView(source, R.id.title_bt_left, "field 'titleBtLeft' and method 'onClick'");
    target.titleBtLeft = finder.castView(view, R.id.title_bt_left, "field 'titleBtLeft'");
    // DebouncingOnClickListener ignores clicks that arrive again before the previous one has been
    // posted through, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view. The shared onClick can tell the back button and the four
          // labels apart only through this view, for example by its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv_left, "field 'titleTvLeft'");
    target.titleTvLeft = finder.castView(view, R.id.title_tv_left, "field 'titleTvLeft'");
    view = finder.findRequiredView(source, R.id.title_tv_middle, "field 'titleTvMiddle'");
    target.titleTvMiddle = finder.castView(view, R.id.title_tv_middle, "field 'titleTvMiddle'");
    view = finder.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight'");
    target.titleTvRight = finder.castView(view, R.id.title_tv_right, "field 'titleTvRight'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    // Each tv_ label from tv_1_100 to tv_300_400 pairs with an iv_ view of the same suffix. Only
    // the labels receive click listeners, and the iv_ views are plain fields.
    view = finder.findRequiredView(source, R.id.tv_100_200, "field 'tv100200' and method 'onClick'");
    target.tv100200 = finder.castView(view, R.id.tv_100_200, "field 'tv100200'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_200_300, "field 'tv200300' and method 'onClick'");
    target.tv200300 = finder.castView(view, R.id.tv_200_300, "field 'tv200300'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_300_400, "field 'tv300400' and method 'onClick'");
    target.tv300400 = finder.castView(view, R.id.tv_300_400, "field 'tv300400'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_100_200, "field 'iv100200'");
    target.iv100200 = finder.castView(view, R.id.iv_100_200, "field 'iv100200'");
    view = finder.findRequiredView(source, R.id.iv_200_300, "field 'iv200300'");
    target.iv200300 = finder.castView(view, R.id.iv_200_300, "field 'iv200300'");
    view = finder.findRequiredView(source, R.id.iv_300_400, "field 'iv300400'");
    target.iv300400 = finder.castView(view, R.id.iv_300_400, "field 'iv300400'");
    // iv_1_100 is looked up before tv_1_100, unlike the other three pairs. The order does not
    // matter, since each lookup depends only on its own id.
    view = finder.findRequiredView(source, R.id.iv_1_100, "field 'iv1100'");
    target.iv1100 = finder.castView(view, R.id.iv_1_100, "field 'iv1100'");
    view = finder.findRequiredView(source, R.id.tv_1_100, "field 'tv1100' and method 'onClick'");
    target.tv1100 = finder.castView(view, R.id.tv_1_100, "field 'tv1100'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tou, "field 'rlTou'");
    target.rlTou = finder.castView(view, R.id.rl_tou, "field 'rlTou'");
  }

  /**
   * Clears all 15 fields set in bind, so the activity no longer refers to the views once the
   * layout is gone. Code that reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.vp = null;
    target.titleBtLeft = null;
    target.titleTvLeft = null;
    target.titleTvMiddle = null;
    target.titleTvRight = null;
    target.llHead = null;
    target.tv100200 = null;
    target.tv200300 = null;
    target.tv300400 = null;
    target.iv100200 = null;
    target.iv200300 = null;
    target.iv300400 = null;
    target.iv1100 = null;
    target.tv1100 = null;
    target.rlTou = null;
  }
}
