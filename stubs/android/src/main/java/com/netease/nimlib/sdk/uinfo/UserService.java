// Stand-in for NetEase IM SDK's UserService: the user info (name, avatar) of the logged-in account.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.Collections;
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
        synchronized (infos) {
            Map<UserInfoFieldEnum, Object> info = infos.get(account);
            if (info == null) {
                info = new EnumMap<>(UserInfoFieldEnum.class);
                infos.put(account, info);
            }
            info.putAll(fields);
        }
        return InvocationFuture.success(null);
    }

    /** The fields set for the account so far (empty when none). */
    public Map<UserInfoFieldEnum, Object> getUserInfo(String account) {
        synchronized (infos) {
            Map<UserInfoFieldEnum, Object> info = infos.get(account);
            return info == null ? Collections.emptyMap() : new EnumMap<>(info);
        }
    }

    /** Stand-in internal (NIMClient.init): a new process starts with no user info. */
    public static void reset() {
        synchronized (infos) {
            infos.clear();
        }
    }
}
