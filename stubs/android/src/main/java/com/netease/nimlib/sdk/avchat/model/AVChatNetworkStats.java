// Stand-in for NetEase AVChat's AVChatNetworkStats: network statistics (the stand-in reports none).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
