package cn.evmerix.freelove.yunxincall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.evmerix.base.base.BaseActivity;
import cn.evmerix.data.data.bean.CallUserBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.yunxincall.avchat.AVChatUI;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.help.ShowGiftAnimationHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import pl.droidsonroids.gif.GifImageView;

/**
 * The video-call screen. Started with KEY_ACCOUNT it dials that account, started with
 * KEY_CALL_CONFIG (KEY_IN_CALLING true) it shows the call ringing in. The subclass follows the
 * call through OnCallStatusListener; the screen closes when the call ends. A gift's key sent by the
 * other side as a custom notification plays its animation here.
 */
public class AVChatActivity extends BaseActivity {
    /**
     * True once a call has ended, so a call screen brought back later (from the recent tasks) closes
     * at once. launch() clears it for the new call.
     */
    protected static boolean needFinish = true;

    protected AVChatUI avChatUI;
    protected boolean mIsInComingCall;
    /** The other side's account. */
    protected String receiverId;
    /** The other side's profile id, given by the caller (host_id). */
    protected int mHostProfileId;
    protected int mUserProfileId = -1;
    protected int mAnchorProfileId = -1;

    private OnCallStatusListener mOnCallStatusListener;
    private ShowGiftAnimationHelper mGiftAnimation;

    public interface OnCallStatusListener {
        void connecting();

        void accepted();

        void disconnected();

        void cancel();
    }

    private final Observer<CustomNotification> giftObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            if (receiverId != null && receiverId.equals(notification.getFromAccount())) {
                startGiftAnimation(notification.getContent());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needFinish) {
            finish();
            return;
        }
        setContentView(R.layout.activity_avchat);
        mIsInComingCall = getIntent().getBooleanExtra("KEY_IN_CALLING", false);
        mHostProfileId = getIntent().getIntExtra("host_id", -1);
        AVChatData avChatData = null;
        if (mIsInComingCall) {
            avChatData = (AVChatData) getIntent().getSerializableExtra("KEY_CALL_CONFIG");
            receiverId = avChatData.getAccount();
        } else {
            receiverId = getIntent().getStringExtra("KEY_ACCOUNT");
        }
        initView();
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(giftObserver, true);
        if (mIsInComingCall) {
            avChatUI.showIncoming(avChatData);
        } else {
            AVChatType type = AVChatType.typeOfValue(getIntent().getIntExtra("KEY_CALL_TYPE", AVChatType.VIDEO.getValue()));
            avChatUI.call(receiverId, type == null ? AVChatType.VIDEO : type);
        }
    }

    /**
     * Builds the screen; the call starts once this has returned, so a subclass sets its listener here.
     */
    public void initView() {
        View root = findViewById(R.id.avchat_root);
        // an incoming call names the caller as NIMInitManager saved it, else the other side's IM name
        CallUserBean caller = mIsInComingCall ? AccountRepository.getCallUserBean() : null;
        ((TextView) findViewById(R.id.avchat_peer_name)).setText(caller != null && caller.nickname != null ? caller.nickname
                : UserInfoHelper.getUserDisplayName(receiverId));
        mGiftAnimation = new ShowGiftAnimationHelper(this, (GifImageView) findViewById(R.id.avchat_gift_animation));
        avChatUI = new AVChatUI(this, root, new OnCallStatusListener() {
            @Override
            public void connecting() {
                if (mOnCallStatusListener != null) mOnCallStatusListener.connecting();
            }

            @Override
            public void accepted() {
                // a call that came up can be rated when it ends
                AccountRepository.setCalLog(true);
                if (mOnCallStatusListener != null) mOnCallStatusListener.accepted();
            }

            @Override
            public void disconnected() {
                if (mOnCallStatusListener != null) mOnCallStatusListener.disconnected();
                callEnded();
            }

            @Override
            public void cancel() {
                if (mOnCallStatusListener != null) mOnCallStatusListener.cancel();
                callEnded();
            }
        });
    }

    private void callEnded() {
        needFinish = true;
        finish();
    }

    public void setOnCallStatusListener(OnCallStatusListener listener) {
        this.mOnCallStatusListener = listener;
    }

    /** Plays the animation of the gift with this key (queued behind one that is playing). */
    public void startGiftAnimation(String giftKey) {
        if (mGiftAnimation != null) {
            mGiftAnimation.add(giftKey);
        }
    }

    @Override
    protected void onDestroy() {
        if (avChatUI != null) {
            avChatUI.release();
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(giftObserver, false);
        }
        if (mGiftAnimation != null) {
            mGiftAnimation.stop();
        }
        super.onDestroy();
    }
}
