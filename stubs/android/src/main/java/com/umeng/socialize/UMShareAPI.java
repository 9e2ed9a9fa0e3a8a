// Stand-in for UMShareAPI of the Umeng share SDK (com.umeng.socialize), a sign-in service that can't be
// had here. Signing in through a platform answers onCancel, as when the user backs out, unless a test
// has set that platform's user data with setPlatformUserDataForTest; then it answers onComplete with
// that data. Removing a sign-in always completes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI sInstance;
    private static final Map<SHARE_MEDIA, Map<String, String>> sTestUserData = new HashMap<>();

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Test hook only: the user data that signing in through platform gives; null to remove it. */
    public static void setPlatformUserDataForTest(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            sTestUserData.remove(platform);
        } else {
            sTestUserData.put(platform, new HashMap<>(data));
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> data = sTestUserData.get(platform);
        if (data == null) {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(data));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>());
    }
}
