// Stand-in for NetEase IM SDK's MsgTypeEnum: text, custom (an attachment) and call-record messages.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    custom,
    avchat
}
