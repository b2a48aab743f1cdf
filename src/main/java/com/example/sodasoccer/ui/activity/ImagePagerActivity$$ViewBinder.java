/*
 * Binds the six ImagePagerActivity view fields from their layout ids and clears them again. bind
 * looks each id up as a required view and casts it to the field's type, so a missing view fails at
 * binding time. The string argument names the field in that failure's message. unbind sets the
 * same six fields back to null, and the activity must not use them after that.
 */
package com.example.sodasoccer.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;

public class ImagePagerActivity$$ViewBinder<T extends com.example.sodasoccer.ui.activity.ImagePagerActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines reuses view: the lookup comes first, then the cast into the field.
    view = finder.findRequiredView(source, R.id.scaleimage_tv_curr, "field 'scaleimageTvCurr'");
    target.scaleimageTvCurr = finder.castView(view, R.id.scaleimage_tv_curr, "field 'scaleimageTvCurr'");
    view = finder.findRequiredView(source, R.id.scaleimage_tv_mid, "field 'scaleimageTvMid'");
    target.scaleimageTvMid = finder.castView(view, R.id.scaleimage_tv_mid, "field 'scaleimageTvMid'");
    view = finder.findRequiredView(source, R.id.scaleimage_tv_totle, "field 'scaleimageTvTotle'");
    target.scaleimageTvTotle = finder.castView(view, R.id.scaleimage_tv_totle, "field 'scaleimageTvTotle'");
    view = finder.findRequiredView(source, R.id.scaleimage_ib_back, "field 'scaleimageIbBack'");
    target.scaleimageIbBack = finder.castView(view, R.id.scaleimage_ib_back, "field 'scaleimageIbBack'");
    view = finder.findRequiredView(source, R.id.scaleimage_ib_save, "field 'scaleimageIbSave'");
    target.scaleimageIbSave = finder.castView(view, R.id.scaleimage_ib_save, "field 'scaleimageIbSave'");
    view = finder.findRequiredView(source, R.id.scaleimage_vp, "field 'scaleimageVp'");
    target.scaleimageVp = finder.castView(view, R.id.scaleimage_vp, "field 'scaleimageVp'");
  }

  @Override
  public void unbind(T target) {
    target.scaleimageTvCurr = null;
    target.scaleimageTvMid = null;
    target.scaleimageTvTotle = null;
    target.scaleimageIbBack = null;
    target.scaleimageIbSave = null;
    target.scaleimageVp = null;
  }
}
