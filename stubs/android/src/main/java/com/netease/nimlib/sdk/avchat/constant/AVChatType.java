// Stand-in for NetEase AVChat's AVChatType: audio or video call, with the int value the app passes in Intents.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO(1),
    VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value, or null. */
    public static AVChatType typeOfValue(int value) {
        for (AVChatType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
