// Stand-in for NetEase AVChat's AVChatVideoCapturerFactory: makes the camera stand-in.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoCapturerFactory {
    public static AVChatCameraCapturer createCameraCapturer() {
        return new AVChatCameraCapturer();
    }
}
