/*
 * Shows a centered, dimmed dialog with a title, a message and one button, and only the close view
 * or the caller's button listener can end it. The setters store text and a listener in fields.
 * initView copies those fields into the views once, when the layout is built.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.drarevo.widget.dialog.BaseDialog;

public class HintDialog extends BaseDialog implements View.OnClickListener {
    /**
     * This default title is shown unless setTitle is called before the view is built.
     */
    private String title = "提示";
    private String content;
    private String btnText;
    private View.OnClickListener onClickBtnListener;

    private TextView mTvTitle, mTvContent, mTvBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected void initView(View v) {
        mTvTitle = (TextView) v.findViewById(com.example.b_common.R.id.tv_title);
        mTvContent = (TextView) v.findViewById(R.id.tv_content);
        mTvBtn = (TextView) v.findViewById(R.id.tv_btn);

        v.findViewById(R.id.tv_close).setOnClickListener(this);

        // The fields are read only here, so a setter called after initView has run does not change
        // what is on screen.
        mTvTitle.setText(title);
        mTvContent.setText(content);
        mTvBtn.setText(btnText);
        // Because the dialog is not cancelable, the back key and touches outside do not close it.
        // Dismissal has to come from the close view or from the caller's button listener.
        setCancelable(false);
        // With no listener set, the button gets no click handler, and tapping it does nothing.
        if(onClickBtnListener != null)
            mTvBtn.setOnClickListener(onClickBtnListener);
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

    public void setTitle(String title) {
        this.title = title;
    }

    public HintDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public HintDialog setBtnText(String btnText) {
        this.btnText = btnText;
        return this;
    }

    public HintDialog setOnClickBtnListener(View.OnClickListener onClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the close view is registered with this listener, so the switch has a single case.
        switch (v.getId()){
            case R.id.tv_close:
                dismiss();
                break;
        }
    }
}
