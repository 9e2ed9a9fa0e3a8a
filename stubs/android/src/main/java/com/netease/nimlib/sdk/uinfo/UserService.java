// Stand-in for NetEase IM SDK's UserService: the user info (name, avatar) each account's app set, kept per
// account as the IM server keeps it; the logged-in account sets its own, another account's app is a test hook
// (StubDelivery.updateUserInfo).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UserService {
    private static final Map<String, Map<UserInfoFieldEnum, Object>> infos = new HashMap<>();

    /** Sets the given fields of the logged-in account's info; the other fields keep their values. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = AuthService.getAccount();
        if (account == null) {
            return InvocationFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        update(account, fields);
        return InvocationFuture.success(null);
    }

    /** Stand-in internal: account's app sets these fields of its info; the other fields keep their values. */
    public static void update(String account, Map<UserInfoFieldEnum, Object> fields) {
        synchronized (infos) {
            Map<UserInfoFieldEnum, Object> info = infos.get(account);
            if (info == null) {
                info = new EnumMap<>(UserInfoFieldEnum.class);
                infos.put(account, info);
            }
            info.putAll(fields);
        }
    }

    /** The info the account's app set, or null when it set none. */
    public NimUserInfo getUserInfo(String account) {
        synchronized (infos) {
            Map<UserInfoFieldEnum, Object> info = infos.get(account);
            return info == null ? null : new NimUserInfo(account,
                    (String) info.get(UserInfoFieldEnum.Name), (String) info.get(UserInfoFieldEnum.AVATAR));
        }
    }
}
