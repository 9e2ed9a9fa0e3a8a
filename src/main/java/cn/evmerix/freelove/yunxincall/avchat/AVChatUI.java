/*
 * Drives one video call for the call screen and reports its course to the listener it is built
 * with. The constructor registers this object as the SDK's call-state observer and also a hang-up
 * observer, then turns on RTC, camera capture and local preview. A successful call() or
 * showIncoming() then stores the call's AVChatData. Every way the call ends goes through end(),
 * whose ended flag lets it run once: it stops preview and both observers, and reports disconnected
 * or cancel according to the connected flag. release() stops the same way but reports nothing.
 */
package cn.evmerix.freelove.yunxincall.avchat;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.event.OutGoingCallFailedEven;
import cn.evmerix.freelove.yunxincall.AVChatActivity;
import cn.evmerix.freelove.yunxincall.constant.CallHangUpEnum;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * One call on the call screen: dials out or answers, follows the call through the SDK's observers
 * and ends it once, from either side. Its course goes to the screen's OnCallStatusListener:
 * connecting when it rings out or is answered here, accepted when it is up, and at the end
 * disconnected (it was up) or cancel (it never came up).
 */
public class AVChatUI implements AVChatStateObserver {
    private final Activity activity;
    private final AVChatActivity.OnCallStatusListener listener;
    private final AVChatVideo avChatVideo;
    private final TextView status;
    private final View accept;

    /**
     * Null until a dial succeeds or showIncoming runs; every hang-up and the hang-up observer
     * identify the call by its chat id.
     */
    private AVChatData avChatData;
    /**
     * Set only in onCallEstablished; end() uses it to choose between disconnected and cancel.
     */
    private boolean connected;
    /**
     * Once true, later SDK callbacks, a second hang-up and a late dial success all take their
     * early branch.
     */
    private boolean ended;
    /**
     * Set by the screen before a hang-up; its tip replaces the default "通话结束" text in onHangUp.
     */
    private CallHangUpEnum calHangUpEnum;

    /** The other side declined, cancelled or hung up. */
    private final Observer<AVChatData> hangUpObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {
            // Matching by chat id ignores hang-up notices for other calls, and any notice that
            // arrives before avChatData is set.
            if (avChatData != null && data.getChatId() == avChatData.getChatId()) {
                end("对方已挂断");
            }
        }
    };

    public AVChatUI(Activity activity, View root, AVChatActivity.OnCallStatusListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.status = root.findViewById(R.id.avchat_status);
        this.accept = root.findViewById(R.id.avchat_accept);
        // A missing profile counts as not a host.
        boolean isHost = AccountRepository.getUserProfiles() != null && AccountRepository.getUserProfiles().isHostStatus();
        this.avChatVideo = new AVChatVideo(this, root, isHost);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accept();
            }
        });
        root.findViewById(R.id.avchat_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHangUp();
            }
        });

        AVChatManager manager = AVChatManager.getInstance();
        // stop() unregisters both of these observers, so neither fires after the call ends.
        manager.observeAVChatState(this, true);
        manager.observeHangUpNotification(hangUpObserver, true);
        manager.enableRtc();
        manager.setupVideoCapturer(AVChatVideoCapturerFactory.createCameraCapturer());
        manager.enableVideo();
        manager.setupLocalVideoRender((AVChatSurfaceViewRenderer) root.findViewById(R.id.avchat_local_render), false, 2);
        manager.startVideoPreview();
    }

    public AVChatVideo getAVChatVideo() {
        return avChatVideo;
    }

    public void setCalHangUpEnum(CallHangUpEnum calHangUpEnum) {
        this.calHangUpEnum = calHangUpEnum;
    }

    /** Dials account; a call that can't be placed ends at once. */
    public void call(String account, AVChatType type) {
        status.setText("正在呼叫…");
        AVChatManager.getInstance().call(account, type, new RequestCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                avChatData = data;
                // The screen may end before the SDK answers, for example when hang-up is pressed
                // while avChatData is still null. The new call is then hung up at once and nothing
                // is reported.
                if (ended) {
                    AVChatManager.getInstance().hangUp(data.getChatId(), null);
                    return;
                }
                // Only connecting is reported here; accepted follows later from onCallEstablished.
                listener.connecting();
            }

            @Override
            public void onFailed(int code) {
                // Both failure paths end the same way.
                callFailed();
            }

            @Override
            public void onException(Throwable exception) {
                callFailed();
            }
        });
    }

    private void callFailed() {
        // Posts the failure event and shows a toast first. end() then reports cancel, because the
        // call was never connected.
        EventBus.getDefault().post(new OutGoingCallFailedEven());
        ToastHelper.ShowToast("呼叫失败", activity);
        end("呼叫失败");
    }

    /** Shows the call that rings in, to answer or decline. */
    public void showIncoming(AVChatData data) {
        avChatData = data;
        status.setText("邀请你视频通话");
        accept.setVisibility(View.VISIBLE);
    }

    private void accept() {
        accept.setVisibility(View.GONE);
        // Relies on showIncoming having stored avChatData; the accept button is shown only there.
        AVChatManager.getInstance().accept(avChatData.getChatId(), new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Answering reports connecting; the call counts as up only when onCallEstablished
                // fires.
                listener.connecting();
            }

            @Override
            public void onFailed(int code) {
                end("接听失败");
            }

            @Override
            public void onException(Throwable exception) {
                end("接听失败");
            }
        });
    }

    /** Hangs up from this side: declines, cancels or ends the call, with the reason set before. */
    public void onHangUp() {
        // A second press after the call ended does nothing.
        if (ended) {
            return;
        }
        // Null while an outgoing dial has not yet succeeded; that call is hung up later by the
        // ended check in call().
        if (avChatData != null) {
            AVChatManager.getInstance().hangUp(avChatData.getChatId(), null);
        }
        end(calHangUpEnum != null ? calHangUpEnum.getTip() : "通话结束");
    }

    /** The screen goes away: a call still going is hung up without reporting to the listener. */
    public void release() {
        // Hangs up only a call that end() has not already closed.
        if (!ended && avChatData != null) {
            AVChatManager.getInstance().hangUp(avChatData.getChatId(), null);
        }
        // Set before stop() so callbacks still in flight, such as onCallEstablished or
        // onUserLeave, return early.
        ended = true;
        stop();
    }

    private void end(String tip) {
        // Several paths can arrive here for one call, such as the local hang-up and then the SDK's
        // hang-up notice; only the first one acts.
        if (ended) {
            return;
        }
        ended = true;
        status.setText(tip);
        stop();
        // For example, a call hung up while still ringing reports cancel, and one hung up after
        // onCallEstablished reports disconnected.
        if (connected) {
            listener.disconnected();
        } else {
            listener.cancel();
        }
    }

    private void stop() {
        avChatVideo.onCallEnd();
        AVChatManager manager = AVChatManager.getInstance();
        manager.stopVideoPreview();
        manager.observeAVChatState(this, false);
        manager.observeHangUpNotification(hangUpObserver, false);
    }

    @Override
    public void onCallEstablished() {
        // A call that comes up after it was ended here is ignored, so accepted never follows
        // disconnected or cancel.
        if (ended) {
            return;
        }
        connected = true;
        status.setText("通话中");
        avChatVideo.onCallEstablished();
        listener.accepted();
    }

    @Override
    public void onUserLeave(String account, int event) {
        // Any account leaving ends the call; end() does nothing if it already ran.
        end("对方已挂断");
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame frame, boolean maybeDualInput) {
        // Each video frame is passed to AVChatVideo, and its result is returned to the SDK.
        return avChatVideo.filterFrame(frame);
    }

    // The other events of the SDK change nothing on this screen.

    @Override
    public void onUserJoined(String account) {
    }

    @Override
    public void onLeaveChannel() {
    }

    @Override
    public void onTakeSnapshotResult(String account, boolean success, String file) {
    }

    @Override
    public void onConnectionTypeChanged(int netType) {
    }

    @Override
    public void onAVRecordingCompletion(String account, String filePath) {
    }

    @Override
    public void onAudioRecordingCompletion(String filePath) {
    }

    @Override
    public void onLowStorageSpaceWarning(long availableSize) {
    }

    @Override
    public void onFirstVideoFrameAvailable(String account) {
    }

    @Override
    public void onVideoFpsReported(String account, int fps) {
    }

    @Override
    public void onJoinedChannel(int code, String audioFile, String videoFile, int elapsed) {
    }

    @Override
    public void onProtocolIncompatible(int status) {
    }

    @Override
    public void onDisconnectServer() {
    }

    @Override
    public void onNetworkQuality(String account, int quality, AVChatNetworkStats stats) {
    }

    @Override
    public void onDeviceEvent(int code, String desc) {
    }

    @Override
    public void onFirstVideoFrameRendered(String account) {
    }

    @Override
    public void onVideoFrameResolutionChanged(String account, int width, int height, int rotate) {
    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame frame) {
        // Audio frames are returned true without being changed.
        return true;
    }

    @Override
    public void onAudioDeviceChanged(int device) {
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedEnergy) {
    }

    @Override
    public void onAudioMixingEvent(int event) {
    }

    @Override
    public void onSessionStats(AVChatSessionStats sessionStats) {
    }

    @Override
    public void onLiveEvent(int event) {
    }
}
