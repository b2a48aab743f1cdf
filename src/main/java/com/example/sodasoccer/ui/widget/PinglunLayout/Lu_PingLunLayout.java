/*
 * LinearLayout that sets vertical orientation only when built in code. The inflation constructor
 * leaves orientation to the XML attributes.
 */
package com.example.sodasoccer.ui.widget.PinglunLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 评论条目里的竖排容器
 */
public class Lu_PingLunLayout extends LinearLayout {

    public Lu_PingLunLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public Lu_PingLunLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
