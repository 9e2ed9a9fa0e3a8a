/*
 * Formats a past time relative to now. Spans under an hour come from the elapsed milliseconds
 * alone. Anything longer is counted in calendar days by daysBetween, which steps one day at a time
 * between two startOfDay values. That makes "昨天" and "N天前" follow local midnights rather than
 * 24-hour spans.
 */
package cn.evmerix.freelove.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds relative to now, e.g. "刚刚", "5分钟前", "3小时前", "昨天", "4天前",
 * then the date itself.
 */
public class RelativeDateFormatUtils {

    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;

    public static String format(long time) {
        long now = System.currentTimeMillis();
        long delta = now - time;
        // A time in the future gives a negative delta, which is below ONE_MINUTE, so it returns
        // "刚刚".
        if (delta < ONE_MINUTE) {
            return "刚刚";
        }
        if (delta < ONE_HOUR) {
            return delta / ONE_MINUTE + "分钟前";
        }
        // Example: at 00:30, a time of 23:00 the day before is 90 minutes old, but it lies one
        // midnight back, so days is 1 and the result is "昨天", not "1小时前".
        int days = daysBetween(time, now);
        if (days == 0) {
            // Example: at 15:20, a time of 12:05 the same day gives delta 3h15m. The result is
            // "3小时前", because integer division drops the rest.
            return delta / ONE_HOUR + "小时前";
        }
        if (days == 1) {
            return "昨天";
        }
        if (days < 7) {
            return days + "天前";
        }
        // From 7 calendar days back on, the date is shown as yyyy-MM-dd in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Calendar days from the day of time to the day of now.
     */
    private static int daysBetween(long time, long now) {
        Calendar day = startOfDay(time);
        Calendar today = startOfDay(now);
        int days = 0;
        // The loop adds one day at a time until day reaches today, so the result is the number of
        // midnights crossed. A time on today's date gives 0.
        while (day.before(today)) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        return days;
    }

    private static Calendar startOfDay(long time) {
        // Calendar.getInstance uses the default time zone, so the day boundaries are local
        // midnights.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
