package cn.evmerix.base.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Parses a JSON object; text that is not one gives null.
     */
    public static JSONObject string2JSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
