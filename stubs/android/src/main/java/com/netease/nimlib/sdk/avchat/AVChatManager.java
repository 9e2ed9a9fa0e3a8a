// Stand-in for NetEase AVChat's AVChatManager. Calls go to the other party through a server and the media
// through a camera and renderer, none of which exist here: this plain stand-in keeps the one call of this
// device and reports its states to the registered observers; its camera hands blank frames to their frame
// filter while the preview runs. The other party's side (answering, hanging up, calling in) is played only
// by a test, through StubDelivery. When a call ends, its record (an avchat message with an
// AVChatAttachment) is stored in the conversation with the other party.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {
    private static final AVChatManager instance = new AVChatManager();

    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatData>> incomingCallObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatData>> hangUpObservers = new CopyOnWriteArrayList<>();

    private long nextChatId = 1;
    private AVChatData call;
    private boolean outgoing;
    /** SystemClock.elapsedRealtime() when the call connected, or -1 while it rings. */
    private long connectedAt = -1;
    /** The camera's frames while the preview runs, else null. */
    private Handler camera;
    private static final long FRAME_MILLIS = 100;

    public static AVChatManager getInstance() {
        return instance;
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (register) {
            stateObservers.add(observer);
        } else {
            stateObservers.remove(observer);
        }
    }

    /** Calls from other accounts, as they start ringing here. */
    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        if (register) {
            incomingCallObservers.add(observer);
        } else {
            incomingCallObservers.remove(observer);
        }
    }

    /** The other party ended the current call: declined or cancelled it while it rang, or hung up. */
    public void observeHangUpNotification(Observer<AVChatData> observer, boolean register) {
        if (register) {
            hangUpObservers.add(observer);
        } else {
            hangUpObservers.remove(observer);
        }
    }

    /** Rings the account; the callback gets the new call. Only a test (StubDelivery) answers it. */
    public void call(String account, AVChatType type, RequestCallback<AVChatData> callback) {
        if (AuthService.getAccount() == null) {
            callback.onFailed(ResponseCode.RES_UNLOGIN);
            return;
        }
        if (account == null || account.isEmpty()) {
            callback.onFailed(ResponseCode.RES_EPARAM);
            return;
        }
        AVChatData data;
        synchronized (this) {
            data = new AVChatData(nextChatId++, account, type);
            call = data;
            outgoing = true;
            connectedAt = -1;
        }
        callback.onSuccess(data);
    }

    /** Answers the incoming call that rings here. */
    public void accept(long chatId, RequestCallback<Void> callback) {
        AVChatData data = current(chatId);
        if (data == null || outgoing || connectedAt >= 0) {
            callback.onFailed(ResponseCode.RES_EPARAM);
            return;
        }
        callback.onSuccess(null);
        connect(data);
    }

    /** Ends the call from this side (declines it while it rings in, cancels it while it rings out). */
    public void hangUp(long chatId, RequestCallback<Void> callback) {
        AVChatData data = current(chatId);
        if (data == null) {
            if (callback != null) {
                callback.onFailed(ResponseCode.RES_EPARAM);
            }
            return;
        }
        end(data, false);
        if (callback != null) {
            callback.onSuccess(null);
        }
        for (AVChatStateObserver observer : stateObservers) {
            observer.onLeaveChannel();
        }
    }

    // The device and renderer: there is no network or screen here, so these do nothing, and the camera
    // only hands blank frames while its preview runs.

    public void enableRtc() {
    }

    public void enableVideo() {
    }

    public void disableVideo() {
    }

    public void disableRtc() {
    }

    public void setupVideoCapturer(AVChatCameraCapturer videoCapturer) {
    }

    public void setParameters(AVChatParameters avChatParameters) {
    }

    public void setupLocalVideoRender(AVChatSurfaceViewRenderer render, boolean mirror, int scalingType) {
    }

    /**
     * The camera starts: it hands the observers' frame filter a blank frame at once and then one every
     * FRAME_MILLIS, each in its own post on the main looper, until stopVideoPreview.
     */
    public synchronized void startVideoPreview() {
        stopVideoPreview();
        final Handler preview = camera = new Handler(Looper.getMainLooper());
        preview.post(new Runnable() {
            @Override
            public void run() {
                AVChatVideoFrame frame = new AVChatVideoFrame();
                frame.width = 320;
                frame.height = 240;
                frame.data = new byte[frame.width * frame.height * 3 / 2];
                frame.dataLen = frame.data.length;
                for (AVChatStateObserver observer : stateObservers) {
                    observer.onVideoFrameFilter(frame, false);
                }
                synchronized (AVChatManager.this) {
                    if (camera == preview) {
                        preview.postDelayed(this, FRAME_MILLIS);
                    }
                }
            }
        });
    }

    public synchronized void stopVideoPreview() {
        if (camera != null) {
            camera.removeCallbacksAndMessages(null);
            camera = null;
        }
    }

    /** Stand-in internal (StubDelivery): the current call, or null. */
    public synchronized AVChatData getCurrentCall() {
        return call;
    }

    /** Stand-in internal (StubDelivery): a call from another account starts ringing here. */
    public AVChatData ring(String fromAccount, AVChatType type) {
        AVChatData data;
        synchronized (this) {
            data = new AVChatData(nextChatId++, fromAccount, type);
            call = data;
            outgoing = false;
            connectedAt = -1;
        }
        for (Observer<AVChatData> observer : incomingCallObservers) {
            observer.onEvent(data);
        }
        return data;
    }

    /** Stand-in internal (StubDelivery): the called account answers the outgoing call. */
    public void peerAccepts() {
        AVChatData data = getCurrentCall();
        if (data == null || !outgoing || connectedAt >= 0) {
            throw new IllegalStateException("no outgoing call is ringing");
        }
        connect(data);
    }

    /** Stand-in internal (StubDelivery): the other party ends the current call. */
    public void peerHangsUp() {
        AVChatData data = getCurrentCall();
        if (data == null) {
            throw new IllegalStateException("no call");
        }
        boolean wasConnected = connectedAt >= 0;
        end(data, true);
        if (wasConnected) {
            for (AVChatStateObserver observer : stateObservers) {
                observer.onUserLeave(data.getAccount(), 0);
            }
        }
        for (Observer<AVChatData> observer : hangUpObservers) {
            observer.onEvent(data);
        }
    }

    /** Stand-in internal (NIMClient.init): a new process has no call and no observers. */
    public void reset() {
        stateObservers.clear();
        incomingCallObservers.clear();
        hangUpObservers.clear();
        stopVideoPreview();
        synchronized (this) {
            call = null;
            connectedAt = -1;
        }
    }

    private synchronized AVChatData current(long chatId) {
        return call != null && call.getChatId() == chatId ? call : null;
    }

    private void connect(AVChatData data) {
        synchronized (this) {
            connectedAt = SystemClock.elapsedRealtime();
        }
        for (AVChatStateObserver observer : stateObservers) {
            observer.onUserJoined(data.getAccount());
            observer.onCallEstablished();
        }
    }

    /** Ends the call and stores its record; byPeer tells who ended it. */
    private void end(AVChatData data, boolean byPeer) {
        AVChatRecordState state;
        int duration = 0;
        synchronized (this) {
            if (connectedAt >= 0) {
                state = AVChatRecordState.Success;
                duration = (int) ((SystemClock.elapsedRealtime() - connectedAt) / 1000);
            } else if (outgoing == byPeer) {
                // the called side ended a ringing call
                state = AVChatRecordState.Rejected;
            } else {
                state = AVChatRecordState.Missed;
            }
            call = null;
            connectedAt = -1;
        }
        IMMessage record = new IMMessage(data.getAccount(), SessionTypeEnum.P2P, MsgTypeEnum.avchat, System.currentTimeMillis());
        record.setAttachment(new AVChatAttachment(data.getChatType(), state, duration));
        record.setDirect(outgoing ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        record.setFromAccount(outgoing ? AuthService.getAccount() : data.getAccount());
        record.setStatus(MsgStatusEnum.read);
        new MsgService().saveMessageToLocal(record, true);
    }
}
