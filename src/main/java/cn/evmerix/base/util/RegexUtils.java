package cn.evmerix.base.util;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * Mainland mobile numbers: 11 digits, starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 6 to 16 letters or digits.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /**
     * Resident identity card numbers: 15 digits, or 17 digits and a check digit or X.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean checkMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkPhone(String phone) {
        return checkMobile(phone);
    }

    public static boolean checkPassWord(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean checkIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
