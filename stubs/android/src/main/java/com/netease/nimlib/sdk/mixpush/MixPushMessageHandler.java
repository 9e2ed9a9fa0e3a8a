// Stand-in for NetEase IM SDK's mix-push handler type: the app's handler of tapped push notifications.
// No push service exists here, so nothing calls it.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

public interface MixPushMessageHandler {
    /** A tapped push notification with its payload; true when the handler opened something itself. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
