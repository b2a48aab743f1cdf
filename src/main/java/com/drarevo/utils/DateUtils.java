/*
 * Static helpers that turn epoch milliseconds and date strings into formatted text and back,
 * format second counts as clock-style durations, and give a week-day index. Each call builds its
 * own SimpleDateFormat, and a null or empty time-zone name leaves the formatter on the default
 * zone. getServerTime adds the shared mServerTime to the time since boot and can fall back to
 * getDayTime, which also sets the process default zone to GMT+08, so later formatting without an
 * explicit zone is affected.
 */
package com.drarevo.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
	/**
	 * Added to SystemClock.elapsedRealtime() in getServerTime; it starts at 0.
	 */
	public static long mServerTime = 0;
    public static String formatDateLong(long time,String formatDate){
    	return formatDateLong(time,formatDate,null);
    }
    public static String formatDateLong(long time,String formatDate,String timeZone){  
        SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
        if(!TextUtils.isEmpty(timeZone)){
        	sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        Date date = new Date(time);  
        String time_=""; 
        // A formatting failure yields an empty string instead of an exception.
        try{
        	time_= sdf.format(date);  
        }catch(Exception ex){
        	time_="";
        }
        return  time_;  
    }
    
    public static String formatDate(String dataStr,String formatDate){
    	return formatDate(dataStr, formatDate, null);
    }
    
    public static String formatDate(String dataStr,String formatDate,String timeZone){
    	// The placeholder "-" passes through untouched; any other input must match yyyy-MM-dd
    	// HH:mm:ss, and a parse failure returns an empty string.
    	if(!TextUtils.equals(dataStr, "-")){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if(!TextUtils.isEmpty(timeZone)){
            	sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
            }
    		String time = "";
    		
    		SimpleDateFormat sdf2 = new SimpleDateFormat(formatDate);
    		if(!TextUtils.isEmpty(timeZone)){
            	sdf2.setTimeZone(TimeZone.getTimeZone(timeZone));
            }
               try {
   				Date date = sdf.parse(dataStr);
   				time = sdf2.format(date);
   			} catch (Exception e) {
   			}
    		dataStr = time;
    	}
    	
    	return dataStr;
    }

    
    /** 
     * 时间转化为字符串 
     */  
    public static String formatHMS(int time){  
        String timeStr = null;  
        int hour = 0;  
        int minute = 0;  
        int second = 0;  
         // Example: 125 gives minute 2 and "02:05"; 3725 gives minute 62, so hour 1, minute 2,
         // second 5 and "01:02:05". Zero or negative input gives "00:00".
         if (time <= 0)  
            return "00:00";  
        else {  
            minute = time / 60;  
            if (minute < 60) {  
                second = time % 60;  
                timeStr = unitFormat(minute) + ":" + unitFormat(second);  
            } else {  
                hour = minute / 60;  
                // From 360000 seconds, that is 100 hours, on, the output is capped.
                if (hour > 99)  
                    return "99:59:59";  
                minute = minute % 60;  
                second = time - hour * 3600 - minute * 60;  
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);  
            }  
        }  
        return timeStr;  
    } 
    
    private static String unitFormat(int i){  
        String retStr = null;  
        // Pads 0 to 9 to two digits; larger values print as they are.
        if (i >= 0 && i < 10)  
            retStr = "0" + Integer.toString(i);  
        else  
            retStr = "" + i;  
        return retStr;  
    }
    
    /**
     * 获取时间表示星期几
     * @param time 获取的日期
     * @return（0-6）
     */
    public static int getWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // DAY_OF_WEEK runs from Sunday (1) to Saturday (7), so Sunday becomes 0 and Saturday 6,
        // counted in the default time zone.
        return (calendar.get(Calendar.DAY_OF_WEEK) - 1) % 7;
    } 

    public static long getServerTime(){
    	// While mServerTime is still 0 this is just the milliseconds since boot, which is then
    	// checked against the fixed threshold below.
    	long currentTime = mServerTime+SystemClock.elapsedRealtime();
		// Fall back to the local clock when the result is below this threshold
		if(currentTime<1481968255000L) {
			currentTime = getDayTime();
		}
    	
    	return currentTime;
    }
	
	public static Date StringToDate(String dateStr){
		Date date=new Date();
		try {
			if(!TextUtils.isEmpty(dateStr)){
				// Parses with the deprecated Date(String) constructor; null or empty input keeps
				// the current local time, and a parse exception switches to getServerTime().
				date = new Date(dateStr);
			}
		} catch (Exception e ) {
			//服务器当前时间Date
			long time = getServerTime();
			date.setTime(time);
		}
		return date;
	}
    
    public static long getDayTime(){
      	Calendar c=Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));  
      	// Side effect: every later default-zone Calendar or SimpleDateFormat in the process uses
      	// GMT+08.
      	TimeZone.setDefault(TimeZone.getTimeZone("GMT+08"));
      	return c.getTimeInMillis();
    }

    /**
     * 根据给定的时间格式 , 把日期字符串转化为Long型
     */
    public static long stringToLong(String strTime, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        long lTime = 0;
        try {
            Date date = sdf.parse(strTime);
            lTime = date.getTime();
        } catch (Exception e) {
            // On a parse failure 0 is returned.
            e.printStackTrace();
        }
        return lTime;
    }
}
