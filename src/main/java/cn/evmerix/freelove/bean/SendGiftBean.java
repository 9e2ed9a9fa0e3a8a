/*
 * A MsgAttachment whose toJson returns the raw key, whatever flag is passed.
 */
package cn.evmerix.freelove.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class SendGiftBean implements MsgAttachment {

    public String key;

    @Override
    public String toJson(boolean b) {
        return key;
    }
}
