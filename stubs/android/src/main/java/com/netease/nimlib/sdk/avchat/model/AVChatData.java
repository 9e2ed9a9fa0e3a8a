// Stand-in for NetEase AVChat's AVChatData: one call, with the other party's account.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

public class AVChatData implements Serializable {
    private final long chatId;
    private final String account;
    private final AVChatType chatType;

    public AVChatData(long chatId, String account, AVChatType chatType) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
    }

    public long getChatId() {
        return chatId;
    }

    /** The other party's account. */
    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }
}
