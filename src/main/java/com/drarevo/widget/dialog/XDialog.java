/*
 * BaseDialog that takes its layout, placement, theme, dim level and outside-touch behaviour from
 * chained setters instead of a subclass. Each value is read at the BaseDialog hook that needs it.
 * setLayoutId and setTheme must therefore be called before show, while gravity and dim are read
 * again on every onStart.
 */
package com.drarevo.widget.dialog;

import android.view.Gravity;
import android.view.View;

/**
 * 通用对话框：链式设置布局、位置、主题、暗度，布局里的控件在 ViewListener.initView 中处理
 */
public class XDialog extends BaseDialog {
    /**
     * Stays 0 until setLayoutId is called; onCreateView inflates it as it is.
     */
    private int mLayoutId;
    private int mGravity = Gravity.CENTER;
    private int mTheme;
    private float mDimAmount = 0.5f;
    private boolean mCancelOutside = true;
    private ViewListener mViewListener;

    @Override
    protected int getLayoutId() {
        return mLayoutId;
    }

    @Override
    protected void initView(View v) {
        // Applied each time the view is created, before the caller's own view setup runs.
        getDialog().setCanceledOnTouchOutside(mCancelOutside);
        if (mViewListener != null) {
            mViewListener.initView(v);
        }
    }

    @Override
    protected int gravity() {
        return mGravity;
    }

    @Override
    protected int theme() {
        return mTheme;
    }

    @Override
    protected float getDimAmount() {
        return mDimAmount;
    }

    public XDialog setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public XDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public XDialog setTheme(int theme) {
        mTheme = theme;
        return this;
    }

    public XDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public XDialog setCancelOutside(boolean cancelOutside) {
        mCancelOutside = cancelOutside;
        return this;
    }

    public XDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public interface ViewListener {
        void initView(View v);
    }
}
