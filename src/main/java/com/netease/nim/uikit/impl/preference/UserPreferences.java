package com.netease.nim.uikit.impl.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.impl.NimUIKitImpl;

/**
 * The kit's saved settings.
 */
public class UserPreferences {
    private static final String KEY_CUSTOM_ID = "custom_id";

    /**
     * The customer-service account, which users write to without the balance check.
     */
    public static void setCustomId(String account) {
        getPreferences().edit().putString(KEY_CUSTOM_ID, account).apply();
    }

    public static String getCustomId() {
        return getPreferences().getString(KEY_CUSTOM_ID, null);
    }

    private static SharedPreferences getPreferences() {
        return NimUIKitImpl.getContext().getSharedPreferences("nim_uikit", Context.MODE_PRIVATE);
    }
}
