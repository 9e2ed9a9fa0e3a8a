// Stand-in for NetEase IM SDK's RecentContact: one conversation in the recent list, with its newest message
// and its unread count (a snapshot taken when it is reported).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {
    private final IMMessage recentMessage;
    private final int unreadCount;

    public RecentContact(IMMessage recentMessage, int unreadCount) {
        this.recentMessage = recentMessage;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return recentMessage.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return recentMessage.getSessionType();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getFromAccount() {
        return recentMessage.getFromAccount();
    }

    public MsgTypeEnum getMsgType() {
        return recentMessage.getMsgType();
    }

    public String getContent() {
        return recentMessage.getContent();
    }

    public MsgAttachment getAttachment() {
        return recentMessage.getAttachment();
    }

    public long getTime() {
        return recentMessage.getTime();
    }
}
