/*
 * Static helpers for list items. One builds a logo image URL from a type code and an id array; the
 * other sets the icon, text and visibility of a hot-count view and a message-count view. Bad input
 * never throws: it gives an empty URL or hides the view.
 */
package com.ixmevia.news.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.drarevo.app.Tcore;

public class ViewUtils {

    /**
     * "2" and "3" use logos[1]; "4" uses the last element, e.g. {"a","b","c"} gives
     * ".../competition/c.png". Any other type, or an array too short or null, returns "".
     */
    public static String ballLogo(String leagueType, String[] logos) {
        String logoUrl = "";
        try {
            if ("2".equals(leagueType)) {//球队
                logoUrl = String.format("https://assets.example/app/teamLogo/%s.png", logos[1]);
            } else if ("3".equals(leagueType)) {//球员
                logoUrl = String.format("https://assets.example/app/player/%s.png", logos[1]);
            } else if ("4".equals(leagueType)) {//联赛
                logoUrl = String.format("https://assets.example/app/competition/%s.png", logos[logos.length - 1]);
            }
        } catch (Exception e) {

        }
        return logoUrl;
    }

    public static void setHotMsg(Context context, TextView hotCountView, TextView msgCountView, String hotCount, String msgCount) {
        try {
            // A message count of "0" hides the view. A non-numeric or null count throws, and the
            // catch hides it too.
            if (Integer.valueOf(msgCount) == 0) {
                msgCountView.setVisibility(View.GONE);
            } else {
                msgCountView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            msgCountView.setVisibility(View.GONE);
        }

        try {
            hotCountView.setVisibility(View.VISIBLE);
            // Counts of 1000 or more get the rehuo icon, lower counts get huo, e.g. "1200" gets
            // rehuo. setCompoundDrawables draws only within the bounds it is given, so they are
            // set first.
            if (Integer.valueOf(hotCount) >= 1000) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.rehuo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                hotCountView.setCompoundDrawables(drawable, null, null, null);
                hotCountView.setCompoundDrawablePadding(Tcore.dip2px(5));
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.huo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                hotCountView.setCompoundDrawables(drawable, null, null, null);
                hotCountView.setCompoundDrawablePadding(Tcore.dip2px(5));
            }
        } catch (Exception e) {
            hotCountView.setVisibility(View.GONE);
        }
        // The raw strings are shown even in views that were hidden; a null count becomes the text
        // "null".
        msgCountView.setText("" + msgCount);
        hotCountView.setText("" + hotCount);
    }
}
