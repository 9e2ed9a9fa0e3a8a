package com.netease.nim.uikit.api;

/**
 * Options for NimUIKit.init.
 */
public class UIKitOptions {
    /**
     * The kit's cache directory.
     */
    public String appCacheDir;
}
