/*
 * Shows a centred dialog with a background image and a button image over an 80% dim. Tapping the
 * button closes the dialog and then runs the optional click callback. Both images are looked up in
 * initView, so the image setters work only after the view has been built.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.drarevo.widget.dialog.BaseDialog;

public class PerfectInfoDialog extends BaseDialog implements View.OnClickListener{

    private ImageView mIvBtn;
    private ImageView mIvBg;
    private OnClickListener mOnClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_perfect_info;
    }

    @Override
    protected void initView(View v) {

        mIvBtn = (ImageView) v.findViewById(R.id.iv_tocomplete);
        mIvBg = (ImageView) v.findViewById(R.id.iv_bg);
        // Only the button gets a listener; taps on the background image do nothing.
        mIvBtn.setOnClickListener(this);
    }

    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }

    @Override
    protected int theme() {
            return com.drarevo.R.style.AlphaDialog;
    }

    public void setBtnImageResource(int resId){
        mIvBtn.setImageResource(resId);
    }

    public void setBgImageResource(int resId){
        mIvBg.setImageResource(resId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_tocomplete:
                // The dialog is dismissed before the callback runs, and the callback is skipped
                // when none was set.
                dismiss();
                if (mOnClickListener != null)
                    mOnClickListener.click();
                break;
        }
    }

    public interface OnClickListener{
         void click();
    }

    /**
     * Can be set before or after showing, because onClick reads the field at tap time.
     */
    public void setOnClickListener(OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }
}
