package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * What the kit shows of another account: the name and avatar its own app set in the IM.
 */
public class UserInfoHelper {
    /** The account's IM name, or the account itself when the IM knows no name for it. */
    public static String getUserDisplayName(String account) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        return info == null || TextUtils.isEmpty(info.getName()) ? account : info.getName();
    }

    /** The account's IM avatar URL, or null. */
    public static String getAvatar(String account) {
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        return info == null ? null : info.getAvatar();
    }
}
