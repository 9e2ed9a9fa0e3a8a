// Stand-in for NetEase IM SDK's MsgService: this device's message store. Messages are kept per logged-in
// account and per conversation, in the order they were stored; a conversation's unread count is the number
// of its incoming messages in state unread. Messages from other accounts come only from StubDelivery.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    /** account logged in -> conversation id -> its messages, oldest first */
    private static final Map<String, Map<String, List<IMMessage>>> store = new HashMap<>();
    private static final List<CustomNotification> sentNotifications = new ArrayList<>();
    private static volatile MsgAttachmentParser parser;

    /** The app's parser reads the attachment JSON of each custom message that comes in. */
    public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    /** Sends the message: it is stored in its conversation as sent by the logged-in account. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String account = AuthService.getAccount();
        if (account == null) {
            return InvocationFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setFromAccount(account);
        message.setStatus(MsgStatusEnum.success);
        synchronized (store) {
            List<IMMessage> messages = session(account, message.getSessionId());
            if (!(resend && messages.contains(message))) {
                messages.add(message);
            }
        }
        notifyRecent(account, message.getSessionId());
        return InvocationFuture.success(null);
    }

    /**
     * Stores a message the app writes on this device only, as it is: an incoming one in state unread counts
     * as unread. notify tells the recent-contact observers.
     */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        String account = AuthService.getAccount();
        if (account == null) {
            return InvocationFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        synchronized (store) {
            session(account, message.getSessionId()).add(message);
        }
        if (notify) {
            notifyRecent(account, message.getSessionId());
        }
        return InvocationFuture.success(null);
    }

    /** Sends the notification to its session's account; StubDelivery.sentNotifications lists what was sent. */
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String account = AuthService.getAccount();
        if (account == null) {
            return InvocationFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        notification.setFromAccount(account);
        synchronized (store) {
            sentNotifications.add(notification);
        }
        return InvocationFuture.success(null);
    }

    /** The conversations of the logged-in account, the newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String account = AuthService.getAccount();
        if (account == null) {
            return InvocationFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        List<RecentContact> recents = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, List<IMMessage>> session : sessions(account).entrySet()) {
                if (!session.getValue().isEmpty()) {
                    recents.add(recent(account, session.getKey()));
                }
            }
        }
        Collections.sort(recents, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return InvocationFuture.success(recents);
    }

    /** One conversation's messages, the oldest first. */
    public InvocationFuture<List<IMMessage>> queryMessageList(String sessionId, SessionTypeEnum sessionType) {
        String account = AuthService.getAccount();
        if (account == null) {
            return InvocationFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        synchronized (store) {
            return InvocationFuture.success(new ArrayList<>(session(account, sessionId)));
        }
    }

    /**
     * Up to limit messages of one type from the anchor's conversation, the newest first, older than the
     * anchor (an anchor with time 0 starts from the newest).
     */
    public InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        String account = AuthService.getAccount();
        if (account == null) {
            return InvocationFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        List<IMMessage> result = new ArrayList<>();
        synchronized (store) {
            List<IMMessage> messages = session(account, anchor.getSessionId());
            for (int i = messages.size() - 1; i >= 0 && result.size() < limit; i--) {
                IMMessage message = messages.get(i);
                if (message.getMsgType() == type && (anchor.getTime() == 0 || message.getTime() < anchor.getTime())) {
                    result.add(message);
                }
            }
        }
        return InvocationFuture.success(result);
    }

    /** Marks the conversation's incoming messages read (the chat screen does this while it shows them). */
    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        String account = AuthService.getAccount();
        if (account == null) {
            return;
        }
        boolean changed = false;
        synchronized (store) {
            for (IMMessage message : session(account, sessionId)) {
                if (message.getStatus() == MsgStatusEnum.unread) {
                    message.setStatus(MsgStatusEnum.read);
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyRecent(account, sessionId);
        }
    }

    /** Stand-in internal (StubDelivery): stores a message that came in and tells the observers. */
    public static void receive(IMMessage message) {
        String account = AuthService.getAccount();
        synchronized (store) {
            session(account, message.getSessionId()).add(message);
        }
        List<IMMessage> batch = Collections.singletonList(message);
        MsgServiceObserve.notify(MsgServiceObserve.receiveObservers, batch);
        notifyRecent(account, message.getSessionId());
    }

    /** Stand-in internal (StubDelivery): a custom notification that came in. */
    public static void receive(CustomNotification notification) {
        MsgServiceObserve.notify(MsgServiceObserve.notificationObservers, notification);
    }

    /** Stand-in internal (StubDelivery): the registered parser's attachment for a custom message's JSON. */
    public static MsgAttachment parseAttachment(String json) {
        return parser == null ? null : parser.parse(json);
    }

    /** Stand-in internal (StubDelivery): a system broadcast that came in. */
    public static void receive(BroadcastMessage broadcast) {
        MsgServiceObserve.notify(MsgServiceObserve.broadcastObservers, broadcast);
    }

    /** Stand-in internal (StubDelivery): the custom notifications sent from this device, oldest first. */
    public static List<CustomNotification> sentNotifications() {
        synchronized (store) {
            return new ArrayList<>(sentNotifications);
        }
    }

    /** Stand-in internal (NIMClient.init): a new process starts with an empty store and no observers. */
    public static void reset() {
        synchronized (store) {
            store.clear();
            sentNotifications.clear();
        }
        MsgServiceObserve.clear();
    }

    private static Map<String, List<IMMessage>> sessions(String account) {
        Map<String, List<IMMessage>> sessions = store.get(account);
        if (sessions == null) {
            sessions = new LinkedHashMap<>();
            store.put(account, sessions);
        }
        return sessions;
    }

    private static List<IMMessage> session(String account, String sessionId) {
        Map<String, List<IMMessage>> sessions = sessions(account);
        List<IMMessage> messages = sessions.get(sessionId);
        if (messages == null) {
            messages = new ArrayList<>();
            sessions.put(sessionId, messages);
        }
        return messages;
    }

    private static RecentContact recent(String account, String sessionId) {
        List<IMMessage> messages = session(account, sessionId);
        int unread = 0;
        for (IMMessage message : messages) {
            if (message.getDirect() == MsgDirectionEnum.In && message.getStatus() == MsgStatusEnum.unread) {
                unread++;
            }
        }
        return new RecentContact(messages.get(messages.size() - 1), unread);
    }

    private static void notifyRecent(String account, String sessionId) {
        RecentContact recent;
        synchronized (store) {
            recent = recent(account, sessionId);
        }
        MsgServiceObserve.notify(MsgServiceObserve.recentObservers, Collections.singletonList(recent));
    }
}
