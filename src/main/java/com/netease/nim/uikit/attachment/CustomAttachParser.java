/*
 * Turns custom message JSON of the form {"type":n,"data":{...}} into attachment objects, and
 * builds that same envelope when attachments are serialized.
 */
package com.netease.nim.uikit.attachment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger gives an Integer, so a missing type fails on unboxing; the failure is
            // logged below and parse returns null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            // Only type 11 (gift) produces an attachment; any other type leaves it null, so null
            // is returned.
            switch (type) {
                case CustomAttachmentType.gift:
                    attachment = new GiftAttachment();

                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            Log.e("CustomAttachParser", "parse attachment failed", e);
        }

        return attachment;
    }

    /**
     * When data is null the data key is left out, and parse then hands null to fromJson, which
     * skips parseData.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
