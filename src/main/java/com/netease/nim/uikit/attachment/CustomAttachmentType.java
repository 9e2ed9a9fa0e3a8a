/*
 * Type codes written to the type field of custom message JSON.
 */
package com.netease.nim.uikit.attachment;

public interface CustomAttachmentType {

    /**
     *   礼物
     */
    public static final int gift = 11;

}
