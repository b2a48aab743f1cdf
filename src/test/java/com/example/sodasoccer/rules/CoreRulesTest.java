/*
 * Calls shared static helpers directly, with no TestHost rule: the ClickMoreFillter tap window,
 * EditInputFilter as an amount field, HttpLoader.buildGetParam, DateUtils.formatHMS and the
 * conversion of kick-off times. type drives the filter the way an EditText does when text is
 * appended at the end of what the field already holds. kickOff swaps the JVM default time zone and
 * restores it in finally, so later tests still see the original zone.
 */
package com.example.sodasoccer.rules;

import android.text.SpannableString;

import com.drarevo.utils.DateUtils;
import com.example.b_common.utils.ClickMoreFillter;
import com.example.sodasoccer.net.HttpLoader;
import com.ixmevia.news.common.utils.EditInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shared rules of the core modules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void repeatedTapsWithinTheWindowAreDropped() {
        ClickMoreFillter.lastTime = 0;
        // With lastTime at zero the first call passes; the second falls inside the window and is
        // refused, and filtTwo, which shares the same timestamp, is refused too.
        assertTrue(ClickMoreFillter.filt());
        assertFalse(ClickMoreFillter.filt());
        assertFalse(ClickMoreFillter.filtTwo());
        // Moving the last tap 1500 ms back puts it outside filt's window. The next 1500 ms shift
        // is still inside the window of filt(2), so that call uses a window longer than 1500 ms.
        ClickMoreFillter.lastTime -= 1500;
        assertTrue(ClickMoreFillter.filt());
        ClickMoreFillter.lastTime -= 1500;
        assertFalse(ClickMoreFillter.filt(2));
    }

    private static CharSequence type(String field, String typed) {
        // Typed text goes in at dstart = dend = the field's length. The result replaces the typed
        // text, so "" means the keystroke is refused and the typed text itself means it is
        // accepted.
        return new EditInputFilter().filter(typed, 0, typed.length(), new SpannableString(field),
                field.length(), field.length());
    }

    @Test
    public void amountFieldTakesDigitsAndTwoDecimals() {
        assertEquals("5", type("", "5").toString());
        assertEquals("", type("", "a").toString());
        // A leading dot becomes "0.". A digit after "0", a second dot and a third decimal place
        // are all refused.
        assertEquals("0.", type("", ".").toString());
        assertEquals("", type("0", "5").toString());
        assertEquals("", type("3.1", ".").toString());
        assertEquals("", type("3.14", "1").toString());
        // Deleting the first character of "5.25" (empty source, range 0..1) returns "0", so the
        // field reads "0.25" rather than ".25".
        assertEquals("0", new EditInputFilter().filter("", 0, 0, new SpannableString("5.25"), 0, 1).toString());
    }

    @Test
    public void getParametersSkipEmptyEntries() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "");
        params.put("name", "苏 打");
        // The empty "b" is left out. Values are UTF-8 URL-encoded with the space as "+", and order
        // follows the LinkedHashMap. A null map gives "".
        assertEquals("?a=1&name=%E8%8B%8F+%E6%89%93", HttpLoader.buildGetParam(params));
        assertEquals("", HttpLoader.buildGetParam(null));
    }

    @Test
    public void durationsShowAsClockTime() {
        // Seconds become clock text: 125 → 02:05 with no hour part, 3725 = 1 h 2 min 5 s →
        // 01:02:05, and 360000 s (100 h) is capped at 99:59:59.
        assertEquals("00:00", DateUtils.formatHMS(0));
        assertEquals("02:05", DateUtils.formatHMS(125));
        assertEquals("01:02:05", DateUtils.formatHMS(3725));
        assertEquals("99:59:59", DateUtils.formatHMS(360000));
    }

    /** A Beijing kick-off as the match lists show it (MatchAdapter, MatchScheduleAdapter, ProfessionMatchActivity). */
    private static String[] kickOff(String zone) {
        TimeZone saved = TimeZone.getDefault();
        // setDefault changes the zone for the whole JVM, which is why the saved zone is put back
        // in finally.
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        try {
            Date date = com.example.sodasoccer.utils.DateUtils.stringToDate("2024-06-01 20:00");
            String tz = com.example.sodasoccer.utils.DateUtils.getCurrentTimeZone();
            // The zone text is read as a sign, two hour digits and two minute digits, so "+0530"
            // gives 5.5. The sign goes to getSQ on its own as a boolean.
            double offsetHours = Integer.parseInt(tz.substring(1, 3)) + Integer.parseInt(tz.substring(3, 5)) / 60.0;
            String sq = com.example.sodasoccer.utils.DateUtils.getSQ(offsetHours, date.getTime(), tz.startsWith("+"));
            // Element 0 is the text after the first space (the time). Element 1 is characters 5 to
            // 15, for example "06-01 20:00".
            return new String[]{sq.split(" ")[1], sq.substring(5, 16)};
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void kickOffTimesShowInTheDevicesZone() {
        assertEquals("20:00", kickOff("Asia/Shanghai")[0]);
        assertEquals("06-01 20:00", kickOff("Asia/Shanghai")[1]);
        // A 20:00 Beijing time is 21:00 in Tokyo, 12:00 in UTC, and 05:00 the same day in Phoenix
        // at UTC-7.
        assertEquals("21:00", kickOff("Asia/Tokyo")[0]);
        assertEquals("12:00", kickOff("UTC")[0]);
        assertEquals("06-01 05:00", kickOff("America/Phoenix")[1]);
    }
}
