// Stand-in for NetEase AVChat's AVChatAudioFrame: an audio frame handed to the audio filter (none here).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
