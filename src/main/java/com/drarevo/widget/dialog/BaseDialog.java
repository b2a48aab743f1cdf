/*
 * Template for dialog fragments that calls the subclass hooks in a fixed order. theme() is read in
 * onCreate, getLayoutId() and initView() in onCreateView, and initData() in onActivityCreated.
 * gravity() and getDimAmount() are read in onStart to place and size the window. Because the
 * window is set up again on each onStart, overrides that return changing values take effect the
 * next time the dialog starts. The dismiss listener is notified after the fragment's own dismissal
 * handling.
 */
package com.drarevo.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * DialogFragment 基类：子类给出布局与 initView，可改写位置、主题和背景暗度
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Optional; while null, dismissal is not reported.
     */
    private OnBaseDismissListener mOnBaseDismissListener;

    protected abstract int getLayoutId();

    protected abstract void initView(View v);

    protected void initData() {
    }

    protected int gravity() {
        return Gravity.CENTER;
    }

    protected int theme() {
        // 0 lets DialogFragment pick its default theme for the style passed to setStyle in
        // onCreate.
        return 0;
    }

    protected float getDimAmount() {
        return 0.5f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only has an effect before the dialog is created, which is why it is called
        // here.
        setStyle(STYLE_NO_TITLE, theme());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, so views prepared there can be used.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment does not show a dialog, and then the window is
        // left untouched.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Transparent window background, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity();
        params.dimAmount = getDimAmount();
        // Full width only when gravity is exactly BOTTOM; for example BOTTOM|CENTER_HORIZONTAL is
        // a different int and gets WRAP_CONTENT.
        params.width = gravity() == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // dimAmount only darkens the screen behind the dialog when FLAG_DIM_BEHIND is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void show(FragmentManager fragmentManager) {
        // The tag is the simple class name, so instances of the same subclass share one tag in the
        // FragmentManager.
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnBaseDismissListener != null) {
            mOnBaseDismissListener.dismiss();
        }
    }

    public void setOnBaseDismissListener(OnBaseDismissListener listener) {
        mOnBaseDismissListener = listener;
    }

    public interface OnBaseDismissListener {
        void dismiss();
    }
}
