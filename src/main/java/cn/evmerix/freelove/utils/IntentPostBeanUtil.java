/*
 * Stores one ApplyAnchorPostBean as JSON in a static map under a key the caller chooses, so other
 * code can read it back with the same key.
 */
package cn.evmerix.freelove.utils;

import android.text.TextUtils;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorPostBean;

import java.util.HashMap;

public class IntentPostBeanUtil {
    private static HashMap<String, String> data = new HashMap<String, String>();

    public static void setData(String key, ApplyAnchorPostBean postBean){
        if (data == null)
            data = new HashMap<String, String>();

        // Because the map is cleared first, it never holds more than one entry: storing under key
        // B drops whatever was stored under key A.
        data.clear();
        data.put( key , GsonUtil.objectToJson(postBean));
    }


    public static String getData(String key){
        String s =data.get(key);
        // A missing key and a stored empty string both return "" and never null.
        if(TextUtils.isEmpty(s)) {
            return "";
        }else {
            return s;
        }

    }

}
