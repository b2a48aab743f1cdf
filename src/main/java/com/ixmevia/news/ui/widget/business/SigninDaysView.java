/*
 * Shows a count as three separate digit views. The string is left-padded with zeros so that the
 * last three characters always exist.
 */
package com.ixmevia.news.ui.widget.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;

public class SigninDaysView extends RelativeLayout {
    private TextView tv_day1;
    private TextView tv_day2;
    private TextView tv_day3;

    public SigninDaysView(Context context) {
        this(context, null);
    }

    public SigninDaysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SigninDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init inflates the item_signindays layout with no parent and adds it as the only child,
     * keeping its three text views for setDays.
     */
    private void init() {
        View view = View.inflate(getContext(), R.layout.item_signindays, null);
        tv_day1 = (TextView) view.findViewById(R.id.textView1);
        tv_day2 = (TextView) view.findViewById(R.id.textView2);
        tv_day3 = (TextView) view.findViewById(R.id.textView3);
        addView(view);
    }

    /**
     * Null or empty input leaves the digits as they were.
     */
    public void setDays(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Prefixing "00" guarantees at least three characters for non-empty input. For
            // example, "7" becomes "007" and shows 0, 0, 7, while "1234" becomes "001234" and
            // shows only its last three characters: 2, 3, 4.
            String days = "00" + s;
            tv_day3.setText(String.valueOf(days.charAt(days.length() - 1)));
            tv_day2.setText(String.valueOf(days.charAt(days.length() - 2)));
            tv_day1.setText(String.valueOf(days.charAt(days.length() - 3)));
        }
    }
}
