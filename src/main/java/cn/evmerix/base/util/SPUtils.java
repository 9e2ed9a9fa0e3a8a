package cn.evmerix.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in one SharedPreferences file. Each value is stored and read back by the type of the
 * value (or the default) given: String, Integer, Boolean, Float or Long; anything else is stored
 * as its toString().
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setSP(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object getSp(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
