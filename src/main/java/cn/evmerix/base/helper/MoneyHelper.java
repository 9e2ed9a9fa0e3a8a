package cn.evmerix.base.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as text: a double with two decimals, rounded half up ("12.5" gives "12.50", 8.0 gives
 * "8.00"), an int as it is ("8").
 */
public class MoneyHelper {

    public static String format(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(int money) {
        return String.valueOf(money);
    }
}
