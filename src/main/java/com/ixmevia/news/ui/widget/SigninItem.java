/*
 * Renders one day of a sign-in task as a cell: init inflates the item_signin layout once and keeps
 * its child views, and initData then fills them from a Task.RowsBean. The day number, a date label
 * relative to the server's clock, a reward icon, text and colour chosen by rewardtype, a completed
 * or missed marker chosen by isComplete and an optional double badge are all set there. initData
 * reads serverTime as epoch milliseconds, so it must hold a decimal number or Long.parseLong
 * throws.
 */
package com.ixmevia.news.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.sodasoccer.R;
import com.ixmevia.news.common.utils.AppUtils;
import com.ixmevia.news.domain.Task;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SigninItem extends RelativeLayout {
    private TextView tv_day;
    private TextView tv_day2;
    private TextView tv_award;
    private ImageView iv_award;
    private ImageView iv_singed_bg;
    private ImageView iv_award_double;
    private RelativeLayout rl_bg;

    public SigninItem(Context context) {
        this(context, null);
    }

    public SigninItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SigninItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with no parent and then added as the only child, so every field
        // below refers to a view inside that child.
        View view = View.inflate(getContext(), R.layout.item_signin, null);
        tv_day = (TextView) view.findViewById(R.id.tv_day);
        tv_day2 = (TextView) view.findViewById(R.id.tv_day2);
        tv_award = (TextView) view.findViewById(R.id.tv_award);
        iv_award = (ImageView) view.findViewById(R.id.iv_award);
        iv_singed_bg = (ImageView) view.findViewById(R.id.iv_singed_bg);
        iv_award_double = (ImageView) view.findViewById(R.id.iv_award_double);
        rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        addView(view);
    }

    public void initData(Task.RowsBean rowsBean) {
        // 天数
        tv_day.setText("第" + rowsBean.currentDay + "天");
        // 时间
        String fomateDate = dateTransition(rowsBean.taskTime, Long.parseLong(rowsBean.serverTime));
        tv_day2.setText(fomateDate);
        // 奖励
        int awardRes = R.drawable.signin_12;
        String awardString = "";
        String awardColor = "#0a6d34";
        if (rowsBean.rewardtype == 1) {
            awardRes = R.drawable.signin_12;
            awardString = rowsBean.taskexp + "经验";
            awardColor = "#0a6d34";
        } else if (rowsBean.rewardtype == 2) {
            awardRes = R.drawable.signin_13;
            awardString = rowsBean.taskintegral + "积分";
            awardColor = "#f04b25";
        } else if (rowsBean.rewardtype == 3) {
            awardRes = R.drawable.signin_14;
            awardString = rowsBean.taskgolacoins + "金币";
            awardColor = "#6b4113";
        }
        iv_award.setImageResource(awardRes);
        tv_award.setText(awardString);
        tv_award.setTextColor(Color.parseColor(awardColor));

        // 已签
        iv_singed_bg.setVisibility(View.INVISIBLE);
        if ("Y".equals(rowsBean.isComplete)) {
            iv_singed_bg.setVisibility(View.VISIBLE);
            iv_singed_bg.setImageResource(R.drawable.signin_3);
        } else if ("N".equals(rowsBean.isComplete)) {
            // For an incomplete row the brace-less if governs only the visibility: the marker
            // becomes visible only when the task time is before the server time and the label is
            // not today. The signin_4 image is assigned in every "N" case.
            if (rowsBean.taskTime < Long.parseLong(rowsBean.serverTime) && !"今天".equals(fomateDate))
                iv_singed_bg.setVisibility(View.VISIBLE);
            iv_singed_bg.setImageResource(R.drawable.signin_4);
        }

        // 是否双倍
        if (!TextUtils.isEmpty(rowsBean.attr)) {
            try {
                int resourceImage = AppUtils.getResourceImage("signin_double_" + rowsBean.attr);
                iv_award_double.setImageResource(resourceImage);
                iv_award_double.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }

        }
    }

    /**
     * 把日期转化为XX月XX日，如果是服务器的日期，则用今天，如果是服务器日期前后一天则用明天和昨天来表示
     */
    private String dateTransition(long time, long serverTime) {

        // One day in milliseconds is 86,400,000, which fits in an int, and it is added to a long,
        // so the sum cannot overflow.
        long tomorrow = serverTime + (1000 * 60 * 60 * 24);
        long yesterday = serverTime - (1000 * 60 * 60 * 24);


        Date date = new Date(time);
        Date serverDate = new Date(serverTime);
        Date tomorrowDate = new Date(tomorrow);
        Date yesterdayDate = new Date(yesterday);

        String label = "";
        try {
            // Only month and day are formatted, using the device's default time zone. For example,
            // time = serverTime + 86,400,000 gives the same text as tomorrowLabel and becomes "明天"
            // (tomorrow); a time later on the same calendar day becomes "今天"; any other day stays
            // as, for example, "3月5日".
            SimpleDateFormat sdf1 = new SimpleDateFormat("M月d日");
            label = sdf1.format(date);
            String todayLabel = sdf1.format(serverDate);
            String tomorrowLabel = sdf1.format(tomorrowDate);
            String yesterdayLabel = sdf1.format(yesterdayDate);
            if (label.equals(todayLabel)) {
                label = "今天";
            } else if (label.equals(tomorrowLabel)) {
                label = "明天";
            } else if (label.equals(yesterdayLabel)) {
                label = "昨天";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return label;

    }
}
