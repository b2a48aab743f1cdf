/*
 * Formats and parses times for match lists, countdowns and news feeds, working in epoch
 * milliseconds. Strings are parsed through parse, which tries three date patterns; the callers
 * first try the string as a raw millisecond number. Output goes through format and two; format
 * builds a new SimpleDateFormat in Locale.CHINA with the device's default time zone on every call.
 * The countdown helpers split a millisecond difference into fields, and the interval helpers turn
 * one into relative Chinese text.
 */
package com.example.sodasoccer.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DateUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 当前时间戳（毫秒）的字符串
     */
    public static String DateToCurrent() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String DateToDate() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * 明天，yyyy-MM-dd
     */
    public static String DateToTommorrow() {
        // Adds exactly 24 hours to now rather than one calendar day.
        return format(System.currentTimeMillis() + DAY, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd 转为 M月d日 周X，无法解析时原样返回
     */
    public static String DateToString(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            Calendar c = Calendar.getInstance();
            c.setTime(d);
            return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日 "
                    + WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return date;
        }
    }

    /**
     * yyyy-MM-dd HH:mm（可带秒）转Date，失败返回null
     */
    public static Date stringToDate(String time) {
        try {
            // parse ignores text after the match, so a trailing :ss is accepted and its seconds
            // are dropped.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 本机时区，如 "+0800"、"-0500"
     */
    public static String getCurrentTimeZone() {
        // "Z" gives the RFC 822 offset; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("Z", Locale.US).format(new Date());
    }

    /**
     * 北京时间转为本地时区时间。hour为本地与UTC相差的小时数（含分钟，如5.5），east为东时区。
     * 返回 yyyy-MM-dd HH:mm
     */
    public static String getSQ(double hour, long time, boolean east) {
        // The input is taken as UTC+8 and shifted back to UTC, then moved by the given offset,
        // e.g. 12:00 at UTC+8 with hour 5.5 and east true gives 04:00 + 5:30 = 09:30.
        long utc = time - 8 * HOUR;
        long local = east ? utc + (long) (hour * HOUR) : utc - (long) (hour * HOUR);
        return format(local, "yyyy-MM-dd HH:mm");
    }

    /**
     * 距开始的倒计时。开始时间不晚于当前时返回null，否则：
     * {"3", 天, 时, 分} / {"2", 时, 分, 秒} / {"1", 分, 秒, ""} / {"0", "00", 秒, ""}
     */
    public static String[] transForDate(long startTime, long nowTime) {
        // Whole seconds, truncated; the first element of the result says which three fields
        // follow.
        long seconds = (startTime - nowTime) / 1000;
        if (seconds <= 0) {
            return null;
        }
        // For example, 90061 seconds is 1 day, 1 hour and 1 minute and returns {"3", "1", "01",
        // "01"}, while 3725 seconds returns {"2", "01", "02", "05"}.
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (days > 0) {
            return new String[]{"3", String.valueOf(days), two(hours), two(minutes)};
        } else if (hours > 0) {
            return new String[]{"2", two(hours), two(minutes), two(secs)};
        } else if (minutes > 0) {
            return new String[]{"1", two(minutes), two(secs), ""};
        } else {
            return new String[]{"0", "00", two(secs), ""};
        }
    }

    /**
     * 距开始还有多少秒
     */
    public static int getNs(long startTime, long nowTime) {
        long seconds = (startTime - nowTime) / 1000;
        return seconds > 0 ? (int) seconds : 0;
    }

    /**
     * 秒数转为 {分, 秒}
     */
    public static String[] Presowing(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not capped, e.g. 125 gives {"02", "05"} and 6000 gives {"100", "00"}.
        return new String[]{two(seconds / 60), two(seconds % 60)};
    }

    /**
     * 快讯的时间（毫秒数或 yyyy-MM-dd HH:mm:ss）转毫秒，无法转换返回0
     */
    public static long NewsFlashPagerTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // Numeric strings are taken as milliseconds; anything else falls through to the date
            // patterns.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            Long millis = parse(time);
            return millis == null ? 0 : millis;
        }
    }

    /**
     * 两个时间相差多久：N天 / N小时 / N分钟，不足一分钟返回""
     */
    public static String NewsFlashGetDatePoor(long endTime, long startTime) {
        long diff = endTime - startTime;
        // Truncates to the largest unit, e.g. 90 minutes gives "1小时"; a negative difference gives
        // "".
        if (diff >= DAY) {
            return diff / DAY + "天";
        } else if (diff >= HOUR) {
            return diff / HOUR + "小时";
        } else if (diff >= MINUTE) {
            return diff / MINUTE + "分钟";
        }
        return "";
    }

    public static String getInterval(String time) {
        return getInterval(time, "");
    }

    /**
     * 时间（毫秒数或 yyyy-MM-dd HH:mm[:ss]）距今多久：刚刚、N分钟前、N小时前、N天前；
     * 超过7天显示日期，format为空时今年用 MM-dd，往年用 yyyy-MM-dd。无法解析时原样返回
     */
    public static String getInterval(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Long date;
        try {
            date = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            date = parse(time);
        }
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date;
        // Times in the future also land here because their diff is negative.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        // Beyond seven days an explicit format wins; otherwise the year is shown only when it
        // differs from the current one.
        if (!TextUtils.isEmpty(format)) {
            return format(date, format);
        }
        boolean sameYear = format(date, "yyyy").equals(format(System.currentTimeMillis(), "yyyy"));
        return format(date, sameYear ? "MM-dd" : "yyyy-MM-dd");
    }

    private static Long parse(String time) {
        // Longest pattern first: parse accepts a matching prefix, so trying "yyyy-MM-dd" first
        // would match a full timestamp and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static String two(long n) {
        // Pads to two digits; values of 100 and up keep all their digits.
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
