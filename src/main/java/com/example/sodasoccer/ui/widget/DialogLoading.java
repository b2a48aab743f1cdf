/*
 * A small cancelable loading dialog, 50 dp square, whose frame animation runs only while it is
 * shown. show starts the animation set as the image's background, and the dismiss listener stops
 * it.
 */
package com.example.sodasoccer.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.example.sodasoccer.R;
import com.drarevo.app.Tcore;

public class DialogLoading extends Dialog {

    private ImageView mImg;
    private AnimationDrawable mDrawable;

    public DialogLoading(Context context) {
        super(context, R.style.style_dialog);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.layout_dialog_loading, null);
        mImg = (ImageView) view.findViewById(R.id.iv_loading);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        window.setLayout(Tcore.dip2px(50), Tcore.dip2px(50));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDrawable != null) {
                    mDrawable.stop();
                }
            }
        });
    }

    @Override
    public void show() {
        // The isShowing check keeps a repeated call from restarting the animation or showing the
        // dialog twice.
        if (getContext() != null && !isShowing()) {
            // The iv_loading background must be an AnimationDrawable, or this cast fails.
            mDrawable = ((AnimationDrawable) mImg.getBackground());
            mDrawable.start();
            super.show();
        }
    }
}
