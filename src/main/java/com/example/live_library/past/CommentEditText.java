/*
 * Edit field that hands three events to an optional KeyBackListener: the back key before the input
 * method sees it, a touch-down, and the IME SEND action. When no listener is set, each event falls
 * through to the default EditText handling.
 */
package com.example.live_library.past;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

public class CommentEditText extends AppCompatEditText {
    /**
     * One listener at a time; setting it again replaces it, and setting null restores default
     * behaviour for all three events.
     */
    private KeyBackListener listener;

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyBackListener(KeyBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        //捕获软键盘的返回按钮的监听事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && listener != null) {
            // Only the ACTION_DOWN of back is consumed here; the matching ACTION_UP returns false
            // and still reaches the input method.
            listener.pressBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onkeyDown();
                // Returning true on ACTION_DOWN skips super for that event only, so default down
                // handling such as cursor placement is lost, while later MOVE and UP events still
                // reach super.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * With a listener set, SEND goes to it and super is skipped; every other case goes to super.
     */
    @Override
    public void onEditorAction(int actionCode) {

        if (actionCode == EditorInfo.IME_ACTION_SEND) {
            if (listener != null) {
                listener.pressEnter();
                return;
            }
        }
        super.onEditorAction(actionCode);
    }

    /**
     * Callbacks come from key, touch and editor-action paths and may fire in any order.
     */
    public interface KeyBackListener {
        void pressBack();

        void onkeyDown();

        void pressEnter();
    }
}
