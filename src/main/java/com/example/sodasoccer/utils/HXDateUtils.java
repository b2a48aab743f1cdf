/*
 * Formats a chat message time relative to now, using a shorter pattern the closer the message is
 * to today.
 */
package com.example.sodasoccer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息时间显示
 */
public class HXDateUtils {

    /**
     * 今天显示 HH:mm，昨天显示 昨天 HH:mm，今年内 M月d日 HH:mm，更早 yyyy年M月d日 HH:mm
     */
    public static String getTimestampString(Date messageDate) {
        Calendar msg = Calendar.getInstance();
        msg.setTime(messageDate);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (msg.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // The day-of-year difference is only compared within the same year, so a message from
            // the last day of the previous year gets the full year pattern rather than 昨天, and a
            // future date this year falls to M月d日.
            int days = now.get(Calendar.DAY_OF_YEAR) - msg.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                pattern = "昨天 HH:mm";
            } else {
                pattern = "M月d日 HH:mm";
            }
        } else {
            pattern = "yyyy年M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(messageDate);
    }
}
