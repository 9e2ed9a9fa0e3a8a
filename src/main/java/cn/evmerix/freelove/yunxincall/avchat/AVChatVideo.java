/*
 * A call screen builds it from its root view and the side it is on, calls onCallEstablished when
 * the call is up and onCallEnd when it ends, and passes each camera frame through filterFrame. The
 * minute tick runs through handler and the balance countdown through CountDownTimer, so both reach
 * their listeners and views on the main thread. The countdown is separate from the tick: the
 * caller starts it, restarts it with a new remaining time through upDataCountDownTimer, and when
 * it runs out it hangs up through AVChatUI.
 */
package cn.evmerix.freelove.yunxincall.avchat;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import cn.evmerix.data.data.bean.user.FreeSettingBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.yunxincall.constant.CallHangUpEnum;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.effect.VideoEffectFactory;

/**
 * The video part of the call screen. Once the call is up it shows the call time and ticks once a
 * minute: on the paying user's side OnTimeDeductListener (one more minute is charged), on the
 * host's side OnMasterUpDateMoneyListener (the income is read again). It also runs the countdown
 * of the minutes the user's balance still pays, and the host's beauty switch (openFace), which
 * passes the camera frames through the beauty settings saved in FreeSettingActivity.
 */
public class AVChatVideo {
    /**
     * One minute in milliseconds: the tick period, and the divisor that turns remaining
     * milliseconds into minutes.
     */
    private static final long MINUTE = 60 * 1000;

    private final Context context;
    private final AVChatUI avChatUI;
    private final boolean isHost;
    private final View giftParent;
    private final View openFace;
    private final View masterGift;
    private final Chronometer callTime;
    private final TextView countDown;
    /**
     * Bound to the main looper, so minuteTick and the listener it calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnTimeDeductListener onTimeDeductListener;
    private OnMasterUpDateMoneyListener onMasterUpDateMoneyListener;
    private CountDownTimer countDownTimer;
    /**
     * Created on the first filtered frame and released in onCallEnd; null means it is not set up.
     */
    private VideoEffect videoEffect;

    public interface OnTimeDeductListener {
        void onRealTimeDeduct();
    }

    public interface OnMasterUpDateMoneyListener {
        void onUpDateMoneyListener();
    }

    /**
     * Reposts itself after each run, so it fires 1, 2, 3 ... minutes after onCallEstablished until
     * onCallEnd removes it; a null listener skips that minute's call but keeps the chain going.
     */
    private final Runnable minuteTick = new Runnable() {
        @Override
        public void run() {
            if (isHost) {
                if (onMasterUpDateMoneyListener != null) {
                    onMasterUpDateMoneyListener.onUpDateMoneyListener();
                }
            } else if (onTimeDeductListener != null) {
                onTimeDeductListener.onRealTimeDeduct();
            }
            handler.postDelayed(this, MINUTE);
        }
    };

    AVChatVideo(AVChatUI avChatUI, View root, boolean isHost) {
        this.context = root.getContext();
        this.avChatUI = avChatUI;
        this.isHost = isHost;
        giftParent = root.findViewById(R.id.avchat_gift_parent);
        openFace = root.findViewById(R.id.avchat_open_face);
        masterGift = root.findViewById(R.id.avchat_master_gift);
        callTime = root.findViewById(R.id.avchat_time);
        countDown = root.findViewById(R.id.avchat_count_down);
        // The click only flips the selected state, and filterFrame reads that state on every
        // frame, so the effect starts or stops with the next frame.
        openFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setSelected(!view.isSelected());
            }
        });
    }

    public View getGiftParent() {
        return giftParent;
    }

    public View getOpenFace() {
        return openFace;
    }

    public View getMasterGift() {
        return masterGift;
    }

    public void setOnUserRealTimeDeductListener(OnTimeDeductListener listener) {
        this.onTimeDeductListener = listener;
    }

    public void setOnMasterUpDateMoneyListener(OnMasterUpDateMoneyListener listener) {
        this.onMasterUpDateMoneyListener = listener;
    }

    void onCallEstablished() {
        callTime.setBase(SystemClock.elapsedRealtime());
        callTime.setVisibility(View.VISIBLE);
        callTime.start();
        // The first tick comes a full minute after the call is up, not at once.
        handler.postDelayed(minuteTick, MINUTE);
    }

    void onCallEnd() {
        // This breaks minuteTick's self-reposting chain; without it the listeners would still be
        // called after the call ends.
        handler.removeCallbacks(minuteTick);
        callTime.stop();
        stopCountDownTimer();
        if (videoEffect != null) {
            // A later call creates a fresh effect and reads the saved beauty settings again.
            videoEffect.unInit();
            videoEffect = null;
        }
    }

    /**
     * Shows the time left, counting down from millis; at zero the balance is used up and the call
     * is hung up.
     */
    public void startCountDownTimer(int millis, int interval) {
        // Cancels any running timer first, so only one countdown can hang up the call.
        stopCountDownTimer();
        countDownTimer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long left) {
                // Example: left = 125000 gives 125000 / 60000 = 2 minutes and 125000 / 1000 % 60 =
                // 5 seconds, shown as 02:05.
                countDown.setText(String.format("剩余通话时间 %02d:%02d", left / MINUTE, left / 1000 % 60));
            }

            @Override
            public void onFinish() {
                // Cleared before the hang-up, so isCountDownTimerPlay reports false from here on.
                countDownTimer = null;
                countDown.setVisibility(View.GONE);
                // The reason is set first so it is in place when onHangUp runs.
                avChatUI.setCalHangUpEnum(CallHangUpEnum.NO_MONEY);
                avChatUI.onHangUp();
            }
        };
        countDown.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    /** Starts the countdown again from millis, after the balance changed. */
    public void upDataCountDownTimer(int millis, int interval) {
        startCountDownTimer(millis, interval);
    }

    public void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDown.setVisibility(View.GONE);
    }

    public boolean isCountDownTimerPlay() {
        return countDownTimer != null;
    }

    /**
     * With openFace on, filters a camera frame in place with the saved beauty settings (filter
     * codes 1..5 as FreeSettingActivity stores them). Always keeps the frame.
     */
    boolean filterFrame(AVChatVideoFrame frame) {
        // Returning true with the frame untouched lets it through unfiltered while beauty is off.
        if (frame == null || !openFace.isSelected()) {
            return true;
        }
        if (videoEffect == null) {
            videoEffect = VideoEffectFactory.getVCloudEffect();
            videoEffect.init(context, true, false);
            FreeSettingBean setting = AccountRepository.getFreeSettingBean();
            if (setting != null) {
                // A stored code n selects FilterType.values()[n - 1], e.g. 3 gives the third
                // value; codes outside 1..count leave the filter type unset.
                if (setting.getFreeType() >= 1 && setting.getFreeType() <= VideoEffect.FilterType.values().length) {
                    videoEffect.setFilterType(VideoEffect.FilterType.values()[setting.getFreeType() - 1]);
                }
                videoEffect.setBeautyLevel(setting.getDipStrengthControlProgress());
                videoEffect.setFilterLevel(setting.getContrastStrengthControlProgress());
            }
        }
        // Frame format 1 is read as YUV420, any other value as NV21.
        VideoEffect.DataFormat format = frame.format == 1 ? VideoEffect.DataFormat.YUV420 : VideoEffect.DataFormat.NV21;
        byte[] rgba = videoEffect.filterBufferToRGBA(format, frame.data, frame.width, frame.height);
        VideoEffect.YUVData[] result = videoEffect.TOYUV420(rgba, VideoEffect.DataFormat.RGBA, frame.width, frame.height,
                frame.rotation, 90, frame.width, frame.height, false, true);
        // The converted data is copied back only if it fits in the frame's own buffer; otherwise
        // the frame goes on as the camera gave it.
        if (result != null && result[0].data.length <= frame.data.length) {
            System.arraycopy(result[0].data, 0, frame.data, 0, result[0].data.length);
            // The frame's fields are rewritten to describe the copied bytes: their size and
            // length, format 1 and no rotation.
            frame.width = result[0].width;
            frame.height = result[0].height;
            frame.dataLen = result[0].data.length;
            frame.rotation = 0;
            frame.format = 1;
        }
        return true;
    }
}
