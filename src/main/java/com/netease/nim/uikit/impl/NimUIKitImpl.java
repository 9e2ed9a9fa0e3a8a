/*
 * Keeps the chat kit's process-wide state in static fields and opens one-to-one chats. init stores
 * the application context and registers the kit's attachment parser with the IM message service.
 * login wraps the IM login and records the account once it succeeds. The setters install the app's
 * hooks, which the getters hand back; each field holds one value and is null until set.
 * startP2PSession packs the peer's account, whether it is a host and its per-minute fee into an
 * intent for the custom chat screen, whose balance check reads them. getContext returns null until
 * init has run, so init comes first.
 */
package com.netease.nim.uikit.impl;

import android.content.Context;
import android.content.Intent;

import cn.evmerix.freelove.ui.chat.CustomP2pMessageActivity;

import com.netease.nim.uikit.Config;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.OnGiftMenuListener;
import com.netease.nim.uikit.api.model.contact.OnRechargeBalanceListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.attachment.CustomAttachParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The kit's state: the app context, the account and the hooks the app installs.
 */
public class NimUIKitImpl {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_IS_HOST = "isHost";

    /**
     * Holds the application context, not a screen's, so that this static field keeps no activity
     * alive.
     */
    private static Context context;
    private static String account;
    private static SessionEventListener sessionListener;
    private static SessionCustomization commonP2PSessionCustomization;
    private static OnGiftMenuListener onGiftMenuListener;
    private static OnRechargeBalanceListener onRechargeBalanceListener;

    /**
     * Received custom messages are read by the kit's CustomAttachParser.
     */
    public static void init(Context appContext, UIKitOptions uiKitOptions) {
        // getApplicationContext is used even when appContext is an activity, because the static
        // field outlives the screen.
        context = appContext.getApplicationContext();
        // Custom attachments of messages received after this call are decoded by the kit's parser.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
    }

    /**
     * On success the kit's account becomes the logged-in one before the callback runs.
     */
    public static void login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        // The SDK login reports through this wrapper, which passes each of the three outcomes on
        // to callback; callback must not be null, since every path calls it.
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Set before the caller's onSuccess runs, so code in that callback already sees
                // the new account.
                setAccount(param.getAccount());
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                // On failure or exception the account keeps its earlier value.
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
    }

    /**
     * Opens the chat with account, without a host's fee (no balance check); anchor is not used.
     */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        // Same as a non-host chat: isHost is false and the fee is 0.
        startP2PSession(context, account, false, 0);
    }

    /**
     * Opens the chat with account. isHost tells that account is a host who charges hostFeePerMinute, which
     * the chat screen's balance check uses.
     */
    public static void startP2PSession(Context context, String account, boolean isHost, int hostFeePerMinute) {
        Intent intent = new Intent(context, CustomP2pMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_IS_HOST, isHost);
        // The fee goes under the message config's key rather than one of this class's extras.
        intent.putExtra(Config.MessageConfig.ANCHOR_COST, hostFeePerMinute);
        context.startActivity(intent);
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        NimUIKitImpl.account = account;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    /**
     * One listener at a time: a later call replaces the earlier one, and null clears it.
     */
    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static OnGiftMenuListener getOnGiftMenuListener() {
        return onGiftMenuListener;
    }

    public static void setOnGiftMenuListener(OnGiftMenuListener listener) {
        onGiftMenuListener = listener;
    }

    public static OnRechargeBalanceListener getOnRechargeBalanceListener() {
        return onRechargeBalanceListener;
    }

    public static void setOnRechargeBalanceListener(OnRechargeBalanceListener listener) {
        onRechargeBalanceListener = listener;
    }
}
