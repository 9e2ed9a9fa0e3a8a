package cn.evmerix.freelove.yunxincall;

import cn.evmerix.data.data.bean.CallUserBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.yunxincall.avchat.DemoCache;
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * The IM observers that live as long as the app: a call ringing in opens the call screen. Before it
 * opens, the caller's profile is read and the pair is saved as the CallUserBean the screen bills by
 * (the user's and the host's profile ids, the host's fee per minute, the caller's nickname and avatar);
 * a call whose caller can't be read is declined.
 */
public class NIMInitManager {
    /** The source an incoming call screen is launched with; outgoing calls pass 1. */
    public static final int SOURCE_INCOMING_CALL = 0;

    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    public void init(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, register);
    }

    /** Without the caller's profile the call can't be billed or ended on the server: it is declined. */
    private static void decline(AVChatData data) {
        AVChatManager.getInstance().hangUp(data.getChatId(), null);
    }

    private final Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(final AVChatData data) {
            new SocialProfilesRepository().getOtherInfo(data.getAccount(), new DataCallBack<SocialProfileBean>() {
                @Override
                public void onSuccess(SocialProfileBean caller) {
                    SocialProfileBean self = AccountRepository.getUserProfiles();
                    if (self == null) {
                        decline(data);
                        return;
                    }
                    SocialProfileBean host = self.isHostStatus() ? self : caller;
                    CallUserBean bean = new CallUserBean();
                    bean.hostId = host.id;
                    bean.userId = self.isHostStatus() ? caller.id : self.id;
                    bean.hostFeePerMinute = String.valueOf(host.getHostFeePerMinute());
                    bean.nickname = caller.getNickName();
                    bean.avatar = caller.getAvatarFull();
                    AccountRepository.saveCallUserBean(bean);
                    // the fee a user's call screen charges by
                    AccountRepository.setFreeConfig(bean.hostFeePerMinute);
                    CommonAVChatActivity.launch(DemoCache.getContext(), data, SOURCE_INCOMING_CALL);
                }

                @Override
                public void onError(ApiErrorBean error) {
                    decline(data);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    };
}
