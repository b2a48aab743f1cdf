/*
 * Centered update prompt shown with the ScaleDialog style, displaying the update text under a
 * fixed heading with update and cancel buttons. The chainable setters only store values, and
 * initView reads them when the view is built. They must therefore be called before that for the
 * text and buttons to reflect them.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.drarevo.widget.dialog.BaseDialog;

public class VersionUpdateDialog extends BaseDialog {

    private String content = "";
    private View.OnClickListener onUpdateClickListener;
    private View.OnClickListener onCancleClickListener;
    /**
     * Default cancel action, used when no cancel listener was given; it only dismisses the dialog.
     */
    private View.OnClickListener mCancleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    @Override
    protected void initView(View rootView) {
        TextView tvContent = (TextView) rootView.findViewById(R.id.updatepop_tv_content);

        // A custom cancel listener replaces this default, so it must dismiss the dialog itself if
        // that is wanted.
        if(onCancleClickListener == null) {
            onCancleClickListener = mCancleClickListener;
        }
        rootView.findViewById(R.id.updatepop_tv_cancle).setOnClickListener(onCancleClickListener);
        // Without an update listener, the update button gets no click handler.
        if (onUpdateClickListener != null) {
            rootView.findViewById(R.id.updatepop_tv_update).setOnClickListener(onUpdateClickListener);
        }

        // The content is appended after a fixed heading and a newline; the empty default shows the
        // heading alone.
        tvContent.setText("更新内容\n" + content);
    }

    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int theme() {
        return com.drarevo.R.style.ScaleDialog;
    }

    public VersionUpdateDialog setUpdateContent(String content) {
        this.content = content;
        return this;
    }

    public VersionUpdateDialog setOnUpdateClickListener(View.OnClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
        return this;
    }

    public VersionUpdateDialog setOnCancleClickListener(View.OnClickListener onCancleClickListener) {
        this.onCancleClickListener = onCancleClickListener;
        return this;
    }
}
