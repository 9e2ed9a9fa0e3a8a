package cn.evmerix.base.util;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * True for null, "" and text made only of blanks.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Drops a zero fraction: 10.0 gives "10", 10.5 gives "10.5", 10.25 gives "10.25".
     */
    public static String formatNumberFloat(float number) {
        return new DecimalFormat("0.##").format(number);
    }
}
