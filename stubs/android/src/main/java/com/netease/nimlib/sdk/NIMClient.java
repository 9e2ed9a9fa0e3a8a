// Stand-in for NetEase IM SDK's NIMClient: the entry point. It starts this process's IM state (the whole
// stand-in works in the process: see MsgService, AuthService, AVChatManager) and hands out the services.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /**
     * Starts the state of a new process: logged out, no messages, no observers (the user info that
     * accounts set stays, as on the IM server). With loginInfo (the account saved from the last login)
     * the account logs in again at once.
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        AuthService.reset();
        MsgService.reset();
        FriendService.reset();
        AVChatManager.getInstance().reset();
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(services.computeIfAbsent(clazz, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such service: " + c.getName(), e);
            }
        }));
    }

    public static StatusCode getStatus() {
        return AuthService.getStatus();
    }
}
