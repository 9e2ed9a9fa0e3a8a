// Stand-in for NetEase IM SDK's FriendService: the logged-in account's blacklist. StubDelivery drops what a
// blacklisted account sends.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Blacklists live only in this static map, per logged-in account, and reset clears them, while the
 * SDK keeps them on its server; with nobody logged in, isInBlackList gives false.
 */
public class FriendService {
    /** account logged in -> the accounts it blacklisted */
    private static final Map<String, Set<String>> blacklists = new HashMap<>();

    public InvocationFuture<Void> addToBlackList(String account) {
        return update(account, true);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        return update(account, false);
    }

    public boolean isInBlackList(String account) {
        String self = AuthService.getAccount();
        synchronized (blacklists) {
            Set<String> list = blacklists.get(self);
            return list != null && list.contains(account);
        }
    }

    private static InvocationFuture<Void> update(String account, boolean add) {
        String self = AuthService.getAccount();
        if (self == null) {
            return InvocationFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        if (account == null || account.isEmpty()) {
            return InvocationFuture.failed(ResponseCode.RES_EPARAM);
        }
        synchronized (blacklists) {
            Set<String> list = blacklists.get(self);
            if (list == null) {
                list = new HashSet<>();
                blacklists.put(self, list);
            }
            if (add) {
                list.add(account);
            } else {
                list.remove(account);
            }
        }
        return InvocationFuture.success(null);
    }

    /** Stand-in internal (NIMClient.init): a new process starts with empty blacklists. */
    public static void reset() {
        synchronized (blacklists) {
            blacklists.clear();
        }
    }
}
