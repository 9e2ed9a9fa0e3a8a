/*
 * Gift message attachment carrying one MsgGiftBean, stored as a JSON string under the value key of
 * the data object.
 */
package com.netease.nim.uikit.attachment;

import cn.evmerix.base.util.GsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.bean.MsgGiftBean;

/**
 * 礼物消息附件
 */

public class GiftAttachment extends CustomAttachment {
    private MsgGiftBean mMsgGiftBean;
    /**
     * Used by CustomAttachParser, which then fills the bean through fromJson.
     */
    protected GiftAttachment() {
        super(CustomAttachmentType.gift);
    }

    public GiftAttachment(MsgGiftBean gift) {
        this();
        mMsgGiftBean = gift;
    }

    @Override
    protected void parseData(JSONObject object) {
        // The bean is nested JSON text, so a full message reads
        // {"type":11,"data":{"value":"{...}"}}.
        mMsgGiftBean = GsonUtil.jsonToBean(object.getString("value"),MsgGiftBean.class);

    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("value",GsonUtil.objectToJson(mMsgGiftBean));
        return object;
    }



    public MsgGiftBean getGiftBean() {
        return mMsgGiftBean;
    }
}
