// Stand-in for NetEase IM SDK's MsgDirectionEnum: whether a message was sent from this device or came in.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
