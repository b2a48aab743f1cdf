/*
 * Builds and shows a centered popup listing a player's honors, with every view created in code. A
 * title is followed by one row per honor, holding an award icon loaded by Glide and a line of
 * season, competition and award name. The list sits in a ScrollView so long lists can scroll.
 * Tapping outside the popup or anywhere on the list dismisses it.
 */
package com.example.sodasoccer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sodasoccer.bean.AmaturePlayerInforResponse;

import java.util.List;

/**
 * 业余球员的荣誉列表弹窗：每行奖项图标 + 赛季赛事 + 奖项名，点窗外关闭
 */
public class AmateurPlayerHonorPopuWindow {
    /**
     * Base address for the award icons; the icon file name is the award id plus ".png".
     */
    private static final String AWARDS_URL = "https://amateur.oss-cn-beijing.aliyuncs.com/awards/";

    public static void showPopupWindow(Activity activity, List<AmaturePlayerInforResponse.HeadInformationBean.InforlistBean> honors) {
        // Shows nothing when the activity is missing or finishing, or the honor list is null or
        // empty.
        if (activity == null || activity.isFinishing() || honors == null || honors.isEmpty()) {
            return;
        }
        // Base spacing of 16dp; the title and rows use half or a quarter of it.
        int pad = DensityUtils.dip2px(16);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setPadding(pad, pad / 2, pad, pad / 2);

        TextView title = new TextView(activity);
        title.setText("荣誉");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, pad / 2, 0, pad / 2);
        list.addView(title);

        int iconSize = DensityUtils.dip2px(36);
        for (AmaturePlayerInforResponse.HeadInformationBean.InforlistBean honor : honors) {
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, pad / 4, 0, pad / 4);

            ImageView icon = new ImageView(activity);
            row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            Glide.with(activity).load(AWARDS_URL + honor.getAwards_id() + ".png").into(icon);

            TextView text = new TextView(activity);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(Color.parseColor("#555555"));
            text.setPadding(pad / 2, 0, 0, 0);
            // Season and competition are joined with no separator, followed by two spaces and the
            // award name.
            text.setText(honor.getSeason() + honor.getComp_name() + "  " + honor.getAwards_name());
            row.addView(text);
            list.addView(row);
        }

        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(list);
        // The popup is four fifths of the screen width and as tall as its content; the true flag
        // makes it focusable.
        int width = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        final PopupWindow popupWindow = new PopupWindow(scrollView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside touches lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Tapping the list itself also closes the popup.
        list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
