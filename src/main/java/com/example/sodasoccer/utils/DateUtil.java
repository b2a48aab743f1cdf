/*
 * Date helpers for a schedule date strip: the weekday name of a timestamp, and the day of the
 * month n days after a yyyy-MM-dd date.
 */
package com.example.sodasoccer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 赛程日期条用的日期工具
 */
public class DateUtil {
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 时间戳是星期几：周一 ... 周日
     */
    public static String getWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKS, which starts with
        // Sunday.
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * date(yyyy-MM-dd) 加上 n 天后的日（两位，如 "05"），无法解析时返回""
     */
    public static String getNextDay(String date, String n) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(date));
            // Calendar rolls over month ends and a negative n moves back; a non-numeric n throws
            // and yields "".
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(n));
            return new SimpleDateFormat("dd", Locale.CHINA).format(c.getTime());
        } catch (Exception e) {
            return "";
        }
    }
}
