/*
 * Registers two option buttons for one-to-one chats with the chat UI kit and runs the video-call
 * flow behind the second button. The flow chains two server requests. First it loads the other
 * side's profile; then, after the balance and AvChatHelper checks, it opens a live session, and
 * only that success launches the call screen. Each failure ends the flow with a toast, and a user
 * short on balance is also sent to the balance screen.
 */
package cn.evmerix.freelove.session;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.AvChatHelper;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.OnGiftMenuListener;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.customization.P2pCustomizationOptionsButton;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.ArrayList;

/**
 * The option buttons of every one-to-one chat: send a gift, and place a video call to the other side.
 */
public class SessionHelper {

    public static void init() {
        SessionCustomization customization = new SessionCustomization();
        customization.buttons = new ArrayList<>();

        P2pCustomizationOptionsButton gift = new P2pCustomizationOptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId, int index, int isBlance) {
                // When no listener is registered, the gift button does nothing.
                OnGiftMenuListener listener = NimUIKitImpl.getOnGiftMenuListener();
                if (listener != null) {
                    // The cast requires the chat screen to be a FragmentActivity.
                    listener.onMenu((FragmentActivity) context, sessionId);
                }
            }
        };
        gift.iconId = R.drawable.ic_session_gift;
        customization.buttons.add(gift);

        P2pCustomizationOptionsButton videoCall = new P2pCustomizationOptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId, int index, int isBlance) {
                // In a one-to-one chat, the session id serves as the other side's account.
                startVideoCall((FragmentActivity) context, sessionId);
            }
        };
        videoCall.iconId = R.drawable.ic_session_video_call;
        customization.buttons.add(videoCall);

        // This is set as the common one-to-one customization, so init has to run before the chat
        // screens that should show these buttons.
        NimUIKit.setCommonP2PSessionCustomization(customization);
    }

    /**
     * The same checks as a call from a profile screen: the other side's profile is loaded, a user's
     * balance must cover one minute of the host's fee, AvChatHelper must allow the call, and the
     * server opens the live session before the call screen dials.
     */
    private static void startVideoCall(final FragmentActivity activity, final String account) {
        // The peer's profile supplies the fee per minute, the host flag and its id, all of which
        // the steps below need.
        new SocialProfilesRepository().getOtherInfo(account, new DataCallBack<SocialProfileBean>() {
            @Override
            public void onSuccess(final SocialProfileBean peer) {
                SocialProfileBean self = AccountRepository.getUserProfiles();
                AccountBean accountBean = AccountRepository.getAccountBean();
                // Only a known non-host is checked, and missing account info counts as too little
                // money. For example, a fee of 5 against an available 3 stops here, as does any
                // fee when accountBean is null.
                if (self != null && !self.isHostStatus()
                        && (accountBean == null || peer.getHostFeePerMinute() > accountBean.getBaseAvailable())) {
                    ToastHelper.ShowToast("余额不足，请先充值", activity);
                    MyBalanceActivity.start(activity);
                    return;
                }
                if (!AvChatHelper.isStartAvChat(peer, self, activity)) {
                    return;
                }
                // The ids are ordered by role: if self is a host with id 7 calling user 9, userId
                // is 9 and hostId is 7; a user calling a host gives the reverse.
                int userId = self.isHostStatus() ? peer.id : self.id;
                int hostId = self.isHostStatus() ? self.id : peer.id;
                new LiveRepository().startLive(userId, hostId, new DataCallBack<LiveBean>() {
                    @Override
                    public void onSuccess(LiveBean data) {
                        // The server session opens first; if the chat client is not logged in at
                        // that point, the call screen is not opened.
                        if (NIMClient.getStatus() != StatusCode.LOGINED) {
                            ToastHelper.ShowToast("视频聊天系统登录失败，无法聊天", activity);
                            return;
                        }
                        // The call screen dials the account as a video call and is also given the
                        // peer's id.
                        CommonAVChatActivity.launch(activity, account, AVChatType.VIDEO.getValue(), 1, peer.id);
                    }

                    @Override
                    public void onError(ApiErrorBean error) {
                        // The server's message is shown as it is.
                        ToastHelper.ShowToast(error.getInfo(), activity);
                    }

                    // No progress indicator was shown, so there is nothing to close.
                    @Override
                    public void onComplete() {
                    }
                });
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), activity);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
