package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    /**
     * The unread count summed over all conversations, after each load and change.
     */
    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /**
     * The line shown for a conversation whose newest message has an attachment; null keeps the kit's own.
     */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    String getDigestOfTipMsg(RecentContact recent);
}
