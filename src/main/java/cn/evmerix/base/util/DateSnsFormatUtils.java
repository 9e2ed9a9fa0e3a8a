package cn.evmerix.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as a social feed shows them, relative to now.
 */
public class DateSnsFormatUtils {

    /**
     * Under a minute ago "刚刚", under an hour "N分钟前", earlier today "HH:mm", yesterday
     * "昨天 HH:mm", earlier this year "M月d日 HH:mm", else "yyyy年M月d日". A time in the future
     * counts as today.
     */
    public static String getTimestampString(Date date) {
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);

        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        String pattern;
        if (sameDay(target, today) || diff < 0) {
            pattern = "HH:mm";
        } else {
            Calendar yesterday = (Calendar) today.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            if (sameDay(target, yesterday)) {
                pattern = "昨天 HH:mm";
            } else if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                pattern = "M月d日 HH:mm";
            } else {
                pattern = "yyyy年M月d日";
            }
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
