/*
 * Static entry points for the app: each method passes its arguments straight to the same-named
 * method of NimUIKitImpl. P2PMessageActivity later reads the session listener and the one-to-one
 * customization back through NimUIKitImpl's getters.
 */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The kit's entry points for the app.
 */
public class NimUIKit {
    public static void init(Context context, UIKitOptions options) {
        NimUIKitImpl.init(context, options);
    }

    public static void login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        NimUIKitImpl.login(loginInfo, callback);
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    public static void setSessionListener(SessionEventListener listener) {
        NimUIKitImpl.setSessionListener(listener);
    }

    /**
     * The option buttons of every one-to-one chat.
     */
    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.setCommonP2PSessionCustomization(customization);
    }
}
