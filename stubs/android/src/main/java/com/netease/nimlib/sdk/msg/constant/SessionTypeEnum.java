// Stand-in for NetEase IM SDK's SessionTypeEnum: the kinds of conversation (this app has one-to-one ones only).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
