// Stand-in for NetEase IM SDK's MsgAttachment: the payload of a custom message. Messages travel in Intent
// extras, so attachments are Serializable.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
