/*
 * Wraps SPUtils with DataInterface.context, so DataInterface.init must run first. Objects are
 * stored as JSON through GsonUtil. Reads fall back to a default: an empty list, null, "", 0 or
 * false.
 */
package cn.evmerix.data.data;

import android.text.TextUtils;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * sp的辅助类
 */

public class SpHelper {
    /**
     * The object is serialized to a JSON string before it is stored.
     */
    public static void saveData(String key, Object object) {
        SPUtils.setSP(DataInterface.context, key, GsonUtil.objectToJson(object));
    }

    public static void saveData(String key, boolean object) {
        SPUtils.setSP(DataInterface.context, key, object);
    }
    public static void saveData(String key, String object) {
        SPUtils.setSP(DataInterface.context, key, object);
    }

    /**
     * A missing or empty entry yields a new empty list instead of null.
     */
    public static <T> List<T> getListData(String key, Type type) {
        String listString = (String) SPUtils.getSp(DataInterface.context, key, "");
        if (TextUtils.isEmpty(listString)) {
            return new ArrayList<>();
        } else {
            return GsonUtil.<T>jsonToList(listString, type);
        }
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static <T> T getData(String key, Class<T> type) {
        String objectString = (String) SPUtils.getSp(DataInterface.context, key, "");
        if (TextUtils.isEmpty(objectString)) {
            return null;
        } else {
            return GsonUtil.jsonToBean(objectString, type);
        }
    }
    public static String getString(String key) {
        return (String) SPUtils.getSp(DataInterface.context, key, "");
    }
    public static int getInt(String key) {
        return (int) SPUtils.getSp(DataInterface.context, key, 0);
    }
    public static boolean getBoolean(String key) {
        return (boolean) SPUtils.getSp(DataInterface.context, key, false);
    }
}
