/*
 * An edit field that passes the back key, the IME send action and touch-down events to a single
 * KeyBackListener. Without a listener, back and touch fall through to their normal handling.
 * Editor actions never reach the default handling, with or without a listener.
 */
package com.example.sodasoccer.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

public class CommentEditText extends AppCompatEditText {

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
    public boolean onKeyPreIme(int keyCode, KeyEvent event){
        boolean handled = false;
        // onKeyPreIme runs before the input method sees the key, so returning true keeps the
        // keyboard from handling back itself.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() ==KeyEvent.ACTION_DOWN){
            if(listener!=null) {
               listener.pressBack(); // 监听事件
               handled = true;
            }
        }
        return handled;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        boolean handled =false;
        // When a listener is set, the down event is consumed here and skips the default touch
        // handling, while later events of the same gesture still go to super.
        if(event.getAction() == MotionEvent.ACTION_DOWN && listener!=null){
            listener.onkeyDown();
            handled =true;
        }else{
            handled=super.onTouchEvent(event);
        }
        return handled;
    }

    @Override
    public void onEditorAction(int actionCode){
        // Only IME_ACTION_SEND is forwarded, and super is not called for any action code.
        if(actionCode == EditorInfo.IME_ACTION_SEND){
            if (listener!=null) {
                listener.pressEnter();
            }
        }

    }


    /**
     * 对内的一个事件发送接口
     */
    public interface KeyBackListener{
        void pressBack();
        void pressEnter();
        void onkeyDown();
    }

}
