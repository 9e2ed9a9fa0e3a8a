/*
 * Groups preference key strings in a nested class, so callers use constants instead of literal
 * keys.
 */
package cn.evmerix.data;

/**
 * 常量
 */
public class Constants {

    /**
     * SharedPreferences keys used by AccountRepository.
     */
    public static class SP {
        /**
         * Keys are listed alphabetically, and each value is its constant's name in lower case;
         * changing a value means anything saved under the old string is no longer found through
         * that constant.
         */
        public static final String ACCOUNT = "account";
        public static final String CAL_LOG = "cal_log";
        public static final String DEEP_LINK = "deep_link";
        public static final String EASE_LOGIN = "ease_login";
        public static final String FIRST_REGISTER = "first_register";
        public static final String FREE_CONFIG = "free_config";
        public static final String LIVE_GIFT = "live_gift";
        public static final String NIM_LOGIN = "nim_login";
        public static final String USER_ACCOUNT = "user_account";
        public static final String USER_CALL_BEAN = "user_call_bean";
        public static final String USER_CUSTOM = "user_custom";
        public static final String USER_DATA = "user_data";
        public static final String USER_FREE = "user_free";
        public static final String USER_INDIVIDUAL = "user_individual";
        public static final String USER_LOCK = "user_lock";
        public static final String USER_PASSWORD = "user_password";
        public static final String USER_PHONE = "user_phone";
        public static final String USER_PROFILES = "user_profiles";
        public static final String USER_REFRESH_TOKEN = "user_refresh_token";
        public static final String USER_TOKEN = "user_token";
        public static final String USER_TOKEN_TYPE = "user_token_type";
        public static final String USER_UNLOCK_ERROR_COUNT = "user_unlock_error_count";
        /**
         * All 23 values are distinct; a new key needs a string not already listed, or two settings
         * would overwrite each other.
         */
        public static final String WX_LOGIN = "wx_login";
    }
}
