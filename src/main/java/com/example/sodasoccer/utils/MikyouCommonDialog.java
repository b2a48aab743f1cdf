/*
 * Builds and shows an AlertDialog whose body is a centered TextView holding the message, with
 * positive and negative buttons labeled by the constructor's texts. The chained setter may be
 * called before or after showDialog, because each click reads the listener at click time and
 * forwards the same TextView, the dialog and the button id to it. Every showDialog call creates a
 * new TextView and a new dialog.
 */
package com.example.sodasoccer.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 通用确认对话框：一段提示文字，确定(positive)与取消(negative)两个按钮。
 * title 只作标识，界面上只显示提示文字
 */
public class MikyouCommonDialog {
    private Context context;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * Stays null unless setOnDiaLogListener is called; with null, a button press only closes the
     * dialog, as AlertDialog buttons do by default.
     */
    private OnDialogListener listener;

    public MikyouCommonDialog(Context context, String message, String title, String positiveText, String negativeText) {
        this.context = context;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public MikyouCommonDialog setOnDiaLogListener(OnDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public void showDialog() {
        final TextView contentView = new TextView(context);
        int padding = DensityUtils.dip2px(24);
        // The value from DensityUtils.dip2px(24) pads the top, left and right, and half of it pads
        // the bottom.
        contentView.setPadding(padding, padding, padding, padding / 2);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setText(message);
        new AlertDialog.Builder(context)
                .setView(contentView)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.dialogPositiveListener(contentView, dialog, which);
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.dialogNegativeListener(contentView, dialog, which);
                        }
                    }
                })
                .show();
    }

    public interface OnDialogListener {
        void dialogPositiveListener(View contentView, DialogInterface dialog, int which);

        void dialogNegativeListener(View contentView, DialogInterface dialog, int which);
    }
}
