// Stand-in for NetEase AVChat's AVChatLiveCompositingLayout: the live-mode layout, a parameter value.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatLiveCompositingLayout {
    private final int mode;

    public AVChatLiveCompositingLayout(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
