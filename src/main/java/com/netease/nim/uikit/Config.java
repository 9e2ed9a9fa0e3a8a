/*
 * Gathers app-wide constants: third-party sign-in and sharing keys, the folder and file suffix
 * where gift animations are stored, and string keys for gift-related messages.
 */
package com.netease.nim.uikit;

public class Config {
    public static final String WECAHT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECAHT_SECRET = "YOUR_WECHAT_SECRET";
    public static String WECAHT_PAY_APP_ID ="";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String QQ_KEY = "";
    public static final String QQ_ID = "";

    /**
     * ShowGiftAnimationHelper appends this to a gift name and looks the file up in the
     * GIFT_RESOURCE_DIR folder of the app's external files.
     */
    public static final String GIFT_RESOURCE_SUFFIX = ".gif";
    public static final String GIFT_RESOURCE_DIR = "gift";

    public static class MessageConfig {
        public static final String SEND_GIT = "send_gif";
        public static final String CAHT_SEND_GIT = "chat_send_gif";
        public static final String MESSAGE_GIFT ="message_gift";
        public static final String ANCHOR_COST="anchor_cost";
        public static final String SEND_MESSAGE_GIFT="send_message_gift";
        public static final String USER_AMOUNT="user_amount";
    }
}
