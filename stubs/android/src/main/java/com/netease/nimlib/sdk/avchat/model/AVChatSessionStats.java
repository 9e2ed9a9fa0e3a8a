// Stand-in for NetEase AVChat's AVChatSessionStats: call statistics (the stand-in reports none).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatSessionStats {
}
