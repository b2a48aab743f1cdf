/*
 * A themed dialog that shows a given layout and sends clicks on a chosen set of view ids to one
 * callback, optionally dismissing itself first. In mode 1 it also styles the first listened view
 * as a confirm button. In that mode it reports each pending change in an edit field through a
 * second callback, and getEditText reads that field's text back. The layout id and id array must
 * come from a constructor that takes them, because onCreate reads both when the dialog is first
 * shown.
 */
package com.example.sodasoccer.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.example.sodasoccer.R;

public class CenterDialog extends Dialog implements View.OnClickListener {
    private int[] listenedItems;
    private int layoutResID;
    private Context context;
    private OnCenterItemClickListener listener;
    private boolean isDismiss = true;
    public View tempView;
    EditText et_centerdialog_1;
    private EditTextListener EditTextlistener;
    int type = 0;

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, R.style.Dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;

    }

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, int type) {
        super(context, R.style.Dialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.type=type;

    }

    protected CenterDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        // Every id must exist in the layout, because a null result from findViewById would throw
        // here.
        for (int id : listenedItems) {

            findViewById(id).setOnClickListener(this);

        }

        // Mode 1 expects a non-empty id array and a layout that contains et_centerdialog_1.
        if (type==1){
            tempView=findViewById(listenedItems[0]);
            tempView.setBackgroundResource(R.drawable.centerdialog_yes_btn);
            et_centerdialog_1= (EditText) findViewById(R.id.et_centerdialog_1);
            et_centerdialog_1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                   // This fires before each edit, so the EditTextListener must be set before the
                   // user types.
                   EditTextlistener.OnCenterItemClick();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    public String getEditText() {

        // Only meaningful in mode 1, since other modes never look up the field.
        return et_centerdialog_1.getText().toString().trim();
    }
    public void setAllViewDismiss(boolean IsDismiss){
        isDismiss=IsDismiss;
    }
    @Override
    public void onClick(View v) {
        // Dismissal happens before the callback, so the listener sees an already dismissed dialog
        // unless setAllViewDismiss(false) was called.
        if (isDismiss==true){
            this.dismiss();
        }

        if (listener != null) {
            listener.OnCenterItemClick(this, v);
        }
    }


    public interface OnCenterItemClickListener {
        /**
         * dialog   当前dialog
         * v        被点击的视图对象
         */
        public void OnCenterItemClick(CenterDialog dialog, View v);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }
    public void setEditTextlistener(EditTextListener editTextlistener){
        EditTextlistener=editTextlistener;
    }
    public interface EditTextListener {
       void OnCenterItemClick();
    }
}
