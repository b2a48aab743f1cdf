/*
 * Binds four views from the activity's layout into the target's fields: the image picker, the text
 * box, the picker sheet and the progress bar. Each view is looked up as required and cast to its
 * field type, and unbind clears the same four fields.
 */
package com.example.sodasoccer.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.sodasoccer.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class PhotoSelectionActivity$$ViewBinder<T extends PhotoSelectionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step looks up a view by id and then casts it. The quoted field name is only used in the
     * error raised when the id is missing or the view has the wrong type.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Lookup fails when the id is absent from the source, so a layout without this view breaks
        // the bind rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.act_photoselection_text_picker_view, "field 'it_picker_view'");
        target.it_picker_view = (ImageShowPickerView) finder.castView(view, R.id.act_photoselection_text_picker_view, "field 'it_picker_view'");
        view = finder.findRequiredView(source, R.id.act_photoselection_text, "field 'act_photoselection_text'");
        target.act_photoselection_text = (EditText) finder.castView(view, R.id.act_photoselection_text, "field 'act_photoselection_text'");
        view = finder.findRequiredView(source, R.id.photoselection_dialog, "field 'photoselection_dialog'");
        target.photoselection_dialog = (RelativeLayout) finder.castView(view, R.id.photoselection_dialog, "field 'photoselection_dialog'");
        view = finder.findRequiredView(source, R.id.jindutiaoo, "field 'jindutiaoo'");
        target.jindutiaoo = (ProgressBar) finder.castView(view, R.id.jindutiaoo, "field 'jindutiaoo'");
    }

    /**
     * Nulls every field set in bind, so the activity stops holding views once its layout is gone.
     */
    @Override public void unbind(T target) {
        target.it_picker_view = null;
        target.act_photoselection_text = null;
        target.photoselection_dialog = null;
        target.jindutiaoo = null;
    }
}
