package com.netease.nim.uikit.bean;

/**
 * EventBus event: the unread count of all conversations, for the message tab's badge.
 */
public class MainRedDotEven {
    public int count;
}
