/*
 * Collects a code in a centered, dimmed dialog, copying each typed character into a row of six
 * radio buttons that act as display boxes. Text entered in the input is mirrored into the boxes as
 * it changes. Tapping the box group opens the keyboard and clears the selection. Tapping the enter
 * row hides the keyboard, closes the dialog and passes the trimmed text to the registered
 * listener.
 */
package com.ixmevia.news.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.example.sodasoccer.R;
import com.drarevo.widget.dialog.BaseDialog;
import com.zhy.changeskin.SkinManager;

public class InputPrivacyLivePasswordDialog extends BaseDialog {

    /** 默认暗度 */
    private final static float DEFAULT_DIM = 0.7f;

    /**
     * Receives the trimmed code when the enter row is tapped; while it is null, that tap only
     * hides the keyboard and closes the dialog.
     */
    private OnClickListner listener;
    /**
     * Kept as a field so the keyboard helpers, which run outside initView, can reach the same
     * input and its window token.
     */
    private EditText codeEditText;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_privacylivepassword;
    }

    @Override
    protected void initView(View mDialogView) {
        SkinManager.getInstance().injectSkin(mDialogView);
        final EditText editText = (EditText) mDialogView.findViewById(R.id.code_et);
        codeEditText = editText;
        final RadioGroup radioGroup = (RadioGroup) mDialogView.findViewById(R.id.rgp);
        RelativeLayout rl_enterlive = (RelativeLayout) mDialogView.findViewById(R.id.rl_enterlive);
        rl_enterlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismiss, while the input still has the window
                // token that hideSoftInput passes to the input method manager.
                hideSoftInput();
                dismiss();
                if (listener != null){
                    listener.enterLive(editText.getText().toString().trim());
                }
            }
        });

        //动态设置RadioButton的值
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The newest character is written first. The loop then rewrites every slot up to
                // index 5 from the text, blanking slots past the current length.
                setRadioGroupText(radioGroup, s.toString());
                for (int i = 0; i < 6; i++) {
                    RadioButton childAt = (RadioButton) radioGroup.getChildAt(i);
                    childAt.setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //点击时唤起软键盘，并取消所有RadioButton的选中状态
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any check in the group opens the keyboard for the input. The loop then unchecks
                // all six boxes so none stays highlighted, which needs the group to hold at least
                // six RadioButton children.
                wakeSoftInput();
                for (int i = 0; i < 6; i++) {
                    RadioButton radioButton = (RadioButton)radioGroup.getChildAt(i);
                    radioButton.setChecked(false);
                }
            }
        });
    }
    /**
     * Get {@link BaseDialog} outside dim size
     */
    @Override protected float getDimAmount() {
        return DEFAULT_DIM;
    }
    /**
     * 唤醒软键盘
     */
    private void wakeSoftInput() {
        // getActivity must return the host activity here, so this only works while the dialog is
        // attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(codeEditText, 0);// 打开
    }
    /**
     * 关闭软键盘
     */
    private  void hideSoftInput() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0); // 关闭软键盘
    }

    /**
     * Writes only the last character of the text into the box at index length minus one. For "7"
     * box 0 gets "7", and for "742" box 2 gets "2". Empty text and text longer than six characters
     * change nothing, because the first branch only acts on length 1.
     */
    public void setRadioGroupText(View view, String numText) {
        View viewGroup = view;
        if (numText.length() == 0 || numText.length() == 1 || numText.length() > 6) {
            if (numText.length() == 1){
                RadioButton rb = (RadioButton) ((ViewGroup) viewGroup).getChildAt(numText.length() - 1);
                rb.setText(numText);
            }
        } else {
            String textStr = numText.substring((numText.length()-1));
            RadioButton rb = (RadioButton) ((ViewGroup) viewGroup).getChildAt(numText.length() - 1);
            rb.setText(textStr);
        }
    }

    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int theme() {
        return R.style.Dialog;
    }

    public void setOnClickListener(OnClickListner listener){
        this.listener = listener;
    }

    public interface OnClickListner{
        void enterLive(String text);
    }
}
