/*
 * Shows a numeric level as centred text on a badge background. The level string is parsed to an
 * int, and bands of ten pick the background drawable and text colour. Input that cannot be parsed
 * is treated as level 0.
 */
package com.ixmevia.news.ui.widget.business;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.example.sodasoccer.R;
import com.drarevo.app.Tcore;

public class LevelTextView extends AppCompatTextView {
    public LevelTextView(Context context) {
        super(context);
    }

    public LevelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLevel(String level) {
        int lel = 0;
        try {
            lel = Integer.parseInt(level);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int res;
        int textColor;

        // Examples: 25 falls in the 20 to 29 band and gets ic_level_3; 40 and anything above it
        // get ic_level_5. Only negative numbers reach the final else, which uses the first badge
        // with text_level1_color instead of white.
        if (lel >= 0 && lel < 10) {
            res = R.drawable.ic_level_1;
            textColor = com.example.b_common.R.color.white;
        } else if (lel >= 10 && lel < 20) {
            res = R.drawable.ic_level_2;
            textColor = R.color.text_level2_color;
        } else if (lel >= 20 && lel < 30) {
            res = R.drawable.ic_level_3;
            textColor = R.color.text_level3_color;
        } else if (lel >= 30 && lel < 40) {
            res = R.drawable.ic_level_4;
            textColor = com.example.b_common.R.color.white;
        } else if (lel >= 40) {
            res = R.drawable.ic_level_5;
            textColor = R.color.text_level5_color;
        } else {
            res = R.drawable.ic_level_1;
            textColor = R.color.text_level1_color;
        }
        // The parsed number is displayed rather than the input, so "007" shows "7".
        setText(lel + "");
        setTextColor(Tcore.getColor(textColor));
        setBackgroundResource(res);
        setGravity(Gravity.CENTER);
    }
}
