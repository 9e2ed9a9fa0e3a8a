// Stand-in for NetEase IM SDK's MsgStatusEnum: a message's state; incoming messages in state unread make up
// a conversation's unread count.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending,
    success,
    unread,
    read
}
