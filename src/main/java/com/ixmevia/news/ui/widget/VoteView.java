/*
 * A LinearLayout subclass that defines only the two constructors needed for creation from code and
 * from XML, adding no behavior.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 新闻详情中的投票区域，有投票选项时显示
 */
public class VoteView extends LinearLayout {

    public VoteView(Context context) {
        super(context);
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
