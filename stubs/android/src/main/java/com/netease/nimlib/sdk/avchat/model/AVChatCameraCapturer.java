// Stand-in for NetEase AVChat's AVChatCameraCapturer: the camera, a device; there is no camera here.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {
    public void setAutoFocus(boolean autoFocus) {
    }
}
