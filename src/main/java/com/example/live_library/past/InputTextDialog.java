/*
 * Dialog with a comment field and a send button. Send checks the network, trims the text, and
 * passes non-empty text to the OnTextSendListener together with mDanmuOpen. Editor actions, taps
 * on the outer area and the soft keyboard closing each dismiss the dialog. The keyboard is
 * detected in a layout-change listener that compares the window's visible frame with the root
 * height. It keeps the last difference in mLastDiff, which dismiss resets. setmOnTextSendListener
 * must be called before a non-empty send, since the click handler calls the listener without a
 * null check.
 */
package com.example.live_library.past;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.live_library.R;
import com.drarevo.app.Tcore;
import com.example.sodasoccer.utils.NetworkState;

/****
 * 输入框的 dialog
 */

public class InputTextDialog extends Dialog {
    private static final String TAG = InputTextDialog.class.getSimpleName();
    private Context mContext;
    private CommentEditText messageTextView;
    private TextView confirmBtn;
    private LinearLayout mConfirmArea;
    private LinearLayout mBarrageArea;
    private InputMethodManager imm;
    private RelativeLayout rlDlg;
    /**
     * Last measured keyboard height estimate; a positive value means the keyboard was open on the
     * previous layout pass.
     */
    private int mLastDiff = 0;
    private OnTextSendListener mOnTextSendListener;
    private boolean mDanmuOpen = false;

    public InputTextDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.live_dialog_input_text);
        messageTextView = (CommentEditText) findViewById(R.id.et_message);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        confirmBtn = (TextView) findViewById(R.id.tv_send);

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network, only a toast is shown and the typed text is kept.
                if (NetworkState.checkNet(mContext)) {
                    // Trimming makes whitespace-only input count as empty: "  " becomes "" and
                    // shows the toast instead of sending.
                    String msg = messageTextView.getText().toString().trim();
                    if (!TextUtils.isEmpty(msg)) {
                        mOnTextSendListener.onTextSend(msg, mDanmuOpen);
                        messageTextView.setText("");
                    } else {
                        Toast.makeText(mContext, "input can not be empty!", Toast.LENGTH_LONG).show();
                    }
                    // The field is cleared on both the sent and the empty path.
                    messageTextView.setText(null);
                } else {
                    Tcore.toast("请检查网络设置");
                }
            }
        });

        // TextView.onEditorAction calls this listener, and CommentEditText skips that call for
        // SEND when a KeyBackListener is set, so SEND only reaches this switch when no such
        // listener is attached.
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = true;
                switch (actionId) {
                    // SEND dismisses but reports not handled, letting the framework apply its
                    // default for the action.
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        handled = false;
                        break;
                    case EditorInfo.IME_ACTION_DONE:
                    // IME_NULL covers an Enter key event; unlike the send button this checks
                    // untrimmed length, so "   " passes and dismisses.
                    case EditorInfo.IME_NULL:
                        if (messageTextView.getText().length() > 0)//自己做input为空的限制
                        {
                            // The keyboard is hidden before dismissing so it does not stay up over
                            // the screen below.
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0); //强制隐藏键盘
                            dismiss();
                        } else {
                            Toast.makeText(mContext, "input can not be empty!", Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        handled = false;
                        break;
                }

                return handled;
            }
        });
        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Returning false leaves every key event to the edit text's normal handling; this
                // listener only logs.
                Log.d("My test", "onKey " + keyEvent.getCharacters());
                return false;
            }
        });
        rlDlg = (RelativeLayout) findViewById(R.id.rl_outside_view);
        rlDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is rlDlg itself, so its id is compared against the inner panel's id; taps
                // reaching the outer area close the dialog.
                if (v.getId() != R.id.rl_inputdlg_view) {
                    InputTextDialog.this.dismiss();
                }
            }
        });
        LinearLayout rldlgview = (LinearLayout) findViewById(R.id.rl_inputdlg_view);
        rldlgview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //比较Activity根布局与当前布局的大小
                Rect r = new Rect();
                InputTextDialog.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = InputTextDialog.this.getWindow().getDecorView().getRootView().getHeight();
                // Example: root height 1920 and visible bottom 1120 give 800, meaning the keyboard
                // is up; after it closes the bottom returns to 1920, giving 0.
                int heightDifference = screenHeight - r.bottom;
                // Requiring a positive previous value stops the first layout pass, before the
                // keyboard opens and with difference 0, from closing the dialog.
                if (heightDifference <= 0 && mLastDiff > 0) {
                    //键盘收起后关闭对话框
                    InputTextDialog.this.dismiss();
                }
                // Stored after any dismiss, so a dismissed dialog ends with the latest
                // non-positive difference rather than the 0 set by dismiss.
                mLastDiff = heightDifference;
            }
        });
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset so the next show starts as "keyboard not yet open" and is not closed by its first
        // layout pass.
        mLastDiff = 0;
    }

    @Override
    public void show() {
        super.show();
    }


    public interface OnTextSendListener {
        public void onTextSend(String msg, boolean danmuOpen);
    }
}
