// Stand-in for NetEase AVChat's AVChatVideoFrame: a captured frame as the frame filter reads and rewrites it.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
    public byte[] data;
    public int dataLen;
    public int width;
    public int height;
    public int rotation;
    /** 1 = YUV420, otherwise NV21 */
    public int format;
    public boolean dualInput;
}
