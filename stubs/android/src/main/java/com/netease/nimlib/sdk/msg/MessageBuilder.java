// Stand-in for NetEase IM SDK's MessageBuilder: makes outgoing messages from the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = create(sessionId, sessionType, MsgTypeEnum.text, System.currentTimeMillis());
        message.setContent(text);
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        IMMessage message = create(sessionId, sessionType, MsgTypeEnum.custom, System.currentTimeMillis());
        message.setAttachment(attachment);
        return message;
    }

    /** An anchor for queries: time 0 means "from the newest message on". */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return create(sessionId, sessionType, MsgTypeEnum.text, time);
    }

    private static IMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, long time) {
        IMMessage message = new IMMessage(sessionId, sessionType, type, time);
        message.setFromAccount(AuthService.getAccount());
        return message;
    }
}
