// Stand-in for NetEase IM SDK's NIMPushClient: keeps the app's mix-push handler. There is no push service
// here (a device service), so no notification reaches it.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }
}
