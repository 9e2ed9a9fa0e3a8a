// Stand-in for NetEase IM SDK's MsgAttachmentParser: turns a received custom message's JSON into its attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
