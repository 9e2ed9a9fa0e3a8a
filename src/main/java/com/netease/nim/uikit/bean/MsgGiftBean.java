/*
 * Plain serializable holder for a gift's price, name and preview image address, with a getter and
 * setter for each; the chat digest shows only the name, through getGiftName.
 */
package com.netease.nim.uikit.bean;

import java.io.Serializable;

/**
 * The gift carried by a GiftAttachment (as JSON under its "value" key).
 */
public class MsgGiftBean implements Serializable {
    private double price;
    private String giftName;
    private String previewUrl;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
