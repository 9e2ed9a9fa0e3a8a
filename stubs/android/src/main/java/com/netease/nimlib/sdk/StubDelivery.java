// TEST HOOKS of the IM and call SDK stand-in (no part of NetEase's SDK, and no app code calls them). The
// stand-in is this one device; everything that comes from another account - a message, a custom
// notification, a system broadcast, the other side of a call - comes only from a test calling these.
// Each delivers synchronously on the calling thread (a Robolectric test's main thread) to the observers
// the app registered. All but the call hooks and updateUserInfo need a logged-in account (else
// IllegalStateException); a message or notification from an account on the logged-in account's
// blacklist is dropped (null / false).
//
//   StubDelivery.receiveText("host1", "hello");           // an incoming text message, unread
//   StubDelivery.receiveCustom("host1", CustomAttachParser.packData(11, data)); // parsed by the app's parser
//   StubDelivery.receiveNotification("host1", "giftKey");  // a custom notification
//   StubDelivery.receiveBroadcast("notice");               // a system broadcast
//   StubDelivery.kickOut();                                // the account logged in elsewhere
//   StubDelivery.sentNotifications();                      // the custom notifications the app sent
//   AVChatData c = StubDelivery.incomingCall("user1", AVChatType.VIDEO); // rings here
//   StubDelivery.acceptCall(); StubDelivery.hangUpCall();  // the other side of the current call
//   StubDelivery.updateUserInfo("host1", "Anna", avatarUrl); // host1's own app sets her name and avatar
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class StubDelivery {
    private StubDelivery() {
    }

    /** Test hook: fromAccount sends the logged-in account a text message (stored unread). */
    public static IMMessage receiveText(String fromAccount, String text) {
        IMMessage message = incoming(fromAccount, MsgTypeEnum.text);
        message.setContent(text);
        return deliver(message);
    }

    /**
     * Test hook: fromAccount sends a custom message whose attachment JSON is read by the parser the app
     * registered (MsgService.registerCustomAttachmentParser).
     */
    public static IMMessage receiveCustom(String fromAccount, String attachmentJson) {
        IMMessage message = incoming(fromAccount, MsgTypeEnum.custom);
        message.setAttachment(MsgService.parseAttachment(attachmentJson));
        return deliver(message);
    }

    /** Test hook: fromAccount sends the logged-in account a custom notification; false when dropped. */
    public static boolean receiveNotification(String fromAccount, String content) {
        if (!accepted(fromAccount)) {
            return false;
        }
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(fromAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(fromAccount);
        notification.setContent(content);
        MsgService.receive(notification);
        return true;
    }

    /** Test hook: a system broadcast reaches the broadcast observers. */
    public static void receiveBroadcast(String content) {
        loggedIn();
        MsgService.receive(new BroadcastMessage(content, System.currentTimeMillis()));
    }

    /** Test hook: the custom notifications the app sent, oldest first. */
    public static List<CustomNotification> sentNotifications() {
        return MsgService.sentNotifications();
    }

    /** Test hook: the account logs in on another device; this one goes to KICKOUT and is logged out. */
    public static void kickOut() {
        loggedIn();
        AuthService.setStatus(StatusCode.KICKOUT, null);
    }

    /** Test hook: account's own app sets its IM user info (name and avatar), which every device then reads. */
    public static void updateUserInfo(String account, String name, String avatar) {
        Map<UserInfoFieldEnum, Object> fields = new EnumMap<>(UserInfoFieldEnum.class);
        fields.put(UserInfoFieldEnum.Name, name);
        fields.put(UserInfoFieldEnum.AVATAR, avatar);
        UserService.update(account, fields);
    }

    /** Test hook: fromAccount calls the logged-in account; the app's incoming-call observers get the call. */
    public static AVChatData incomingCall(String fromAccount, AVChatType type) {
        loggedIn();
        return AVChatManager.getInstance().ring(fromAccount, type);
    }

    /** Test hook: the called account answers the app's outgoing call (onUserJoined, onCallEstablished). */
    public static void acceptCall() {
        AVChatManager.getInstance().peerAccepts();
    }

    /** Test hook: the other party declines, cancels or hangs up the current call. */
    public static void hangUpCall() {
        AVChatManager.getInstance().peerHangsUp();
    }

    /** Test hook: the current call (placed, ringing or connected), or null. */
    public static AVChatData currentCall() {
        return AVChatManager.getInstance().getCurrentCall();
    }

    private static IMMessage incoming(String fromAccount, MsgTypeEnum type) {
        IMMessage message = new IMMessage(fromAccount, SessionTypeEnum.P2P, type, System.currentTimeMillis());
        message.setFromAccount(fromAccount);
        message.setDirect(MsgDirectionEnum.In);
        message.setStatus(MsgStatusEnum.unread);
        return message;
    }

    /** Stores and reports the message, or returns null when the sender is blacklisted. */
    private static IMMessage deliver(IMMessage message) {
        if (!accepted(message.getFromAccount())) {
            return null;
        }
        MsgService.receive(message);
        return message;
    }

    /** Whether what fromAccount sends reaches the logged-in account: it is dropped when he is on her blacklist. */
    private static boolean accepted(String fromAccount) {
        loggedIn();
        return !NIMClient.getService(FriendService.class).isInBlackList(fromAccount);
    }

    private static void loggedIn() {
        if (AuthService.getAccount() == null) {
            throw new IllegalStateException("no account is logged in on this device");
        }
    }
}
