/*
 * Shows a centered, dimmed confirmation dialog with a message, a positive button and an optional
 * negative button. The chainable setters store text and listeners, and initView applies them once
 * when the layout is built. The negative button and its divider are hidden when its text is empty.
 * If the negative button is shown without a listener, it falls back to one that dismisses the
 * dialog. The positive button has no fallback.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.drarevo.widget.dialog.BaseDialog;

public class ImitateIOSDialog extends BaseDialog {

    private String message;

    private String positive;

    private String navigetion;

    private TextView tv_message;

    private TextView tv_positive;

    private TextView tv_nagetive;

    private View.OnClickListener onPositiveClickListener;

    private View.OnClickListener onNevigationClickListener;

    private View view_middle;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_imitateios_tip;
    }

    @Override
    protected void initView(View v) {
        tv_message = (TextView) v.findViewById(R.id.tv_message);
        tv_positive = (TextView) v.findViewById(R.id.tv_positive);
        tv_nagetive = (TextView) v.findViewById(R.id.tv_nagetive);
        view_middle = v.findViewById(R.id.view_middle);

        tv_message.setText(message);
        tv_positive.setText(positive);


        // Null or empty negative text hides both the negative button and the divider between the
        // buttons.
        if (!TextUtils.isEmpty(navigetion)) {
            tv_nagetive.setText(navigetion);
            // The default dismiss listener is used only when the caller has not supplied one.
            if (onNevigationClickListener == null) {
                onNevigationClickListener = mNagetiveClickListener;
            }
        } else {
            tv_nagetive.setVisibility(View.GONE);
            view_middle.setVisibility(View.GONE);
        }


        // Without a caller listener, tapping the positive button does nothing and does not close
        // the dialog.
        if (onPositiveClickListener != null) {
            tv_positive.setOnClickListener(onPositiveClickListener);
        }

        if (onNevigationClickListener != null) {
            tv_nagetive.setOnClickListener(onNevigationClickListener);
        }

    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int theme() {
        return R.style.Dialog;
    }


    public ImitateIOSDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ImitateIOSDialog setPositiveText(String positive) {
        this.positive = positive;
        return this;
    }

    public ImitateIOSDialog setNavigetionText(String navigetion) {
        this.navigetion = navigetion;
        return this;
    }

    public ImitateIOSDialog setPositiveClickListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    public ImitateIOSDialog setNevigationClickListner(View.OnClickListener onNevigationClickListener) {
        this.onNevigationClickListener = onNevigationClickListener;
        return this;
    }

    /**
     * Field initializers run when the object is built, before initView, so this listener already
     * exists when it is needed as the fallback.
     */
    private View.OnClickListener mNagetiveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            dismiss();
        }
    };


}
