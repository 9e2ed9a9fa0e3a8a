// Stand-in for NetEase AVChat's AVChatStateObserver: the call and media events of the current call.
// AVChatManager reports onUserJoined and onCallEstablished when a call connects, onUserLeave when the
// other party hangs up and onLeaveChannel when this side does; the media events (frames, stats, devices)
// come from a camera and network that the stand-in doesn't have.
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import java.util.Map;

public interface AVChatStateObserver {
    void onTakeSnapshotResult(String account, boolean success, String file);

    void onConnectionTypeChanged(int netType);

    void onAVRecordingCompletion(String account, String filePath);

    void onAudioRecordingCompletion(String filePath);

    void onLowStorageSpaceWarning(long availableSize);

    void onFirstVideoFrameAvailable(String account);

    void onVideoFpsReported(String account, int fps);

    void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed);

    void onLeaveChannel();

    void onUserJoined(String account);

    void onUserLeave(String account, int event);

    void onProtocolIncompatible(int status);

    void onDisconnectServer();

    void onNetworkQuality(String account, int quality, AVChatNetworkStats stats);

    void onCallEstablished();

    void onDeviceEvent(int code, String desc);

    void onFirstVideoFrameRendered(String account);

    void onVideoFrameResolutionChanged(String account, int width, int height, int rotate);

    boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput);

    boolean onAudioFrameFilter(AVChatAudioFrame frame);

    void onAudioDeviceChanged(int device);

    void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy);

    void onAudioMixingEvent(int event);

    void onSessionStats(AVChatSessionStats sessionStats);

    void onLiveEvent(int event);
}
