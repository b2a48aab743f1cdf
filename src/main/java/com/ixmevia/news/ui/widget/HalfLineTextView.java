/*
 * Cuts long text down to two full lines plus a third line that is limited to half the view's
 * width, ending that line with "..." when it does not fit. The cut happens in onDraw, once the
 * width is known, and only while the view is not marked expanded. Every setText marks the text for
 * another pass. isExpand reports the result of the last cut, not the expanded flag.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.sodasoccer.utils.LogUtils;

/**
 * 部分行内容控件
 */

public class HalfLineTextView extends AppCompatTextView{

    private boolean isExpand;
    private boolean isMayExpand;
    private boolean needsReset = true;

    public HalfLineTextView(Context context) {
        super(context);
    }

    public HalfLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HalfLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //第一次加载的时候执行 isExpand默认为false
        if(!isExpand && needsReset){
            // resetText calls setText, which sets needsReset back to true; clearing the flag after
            // that call is what stops every later draw from cutting the text again.
            resetText();
            needsReset = false;
        }
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isExpand() {
        return isMayExpand;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        needsReset = true;
    }

    private void resetText() {
        try {
            LogUtils.d("resetText");
            if(TextUtils.isEmpty(getText())) return;
            String text = getText().toString();
            String resultText = text;
            Layout layout = textLayout(text,getWidth() - getPaddingLeft() - getPaddingRight());
            int line = layout.getLineCount();
            // Any lines past the third are dropped. Example: with 300 px of content width, the
            // third line is laid out again at 150 px. If it wraps there, only its first 150 px
            // part is kept, "..." is added and isMayExpand becomes false.
            if(line > 2) {
                String line1 = text.substring(0, layout.getLineEnd(0));
                String line2 = text.substring(layout.getLineEnd(0), layout.getLineEnd(1));
                String line3 = text.substring(layout.getLineEnd(1),layout.getLineEnd(2));
                layout = textLayout(line3,(getWidth() - getPaddingLeft() - getPaddingRight())/2);
                if(layout.getLineCount() > 1){
                    isMayExpand = false;
                    line3 = line3.substring(0, layout.getLineEnd(0)) + "...";
                }else{
                    isMayExpand = true;
                }
                resultText = line1+line2+line3;
            }else {
                isMayExpand = true;
            }
            setText(resultText);
        }catch (Exception e){

        }
    }

    private Layout textLayout(CharSequence text, int textWidth) {
        return new StaticLayout(text, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }
}
