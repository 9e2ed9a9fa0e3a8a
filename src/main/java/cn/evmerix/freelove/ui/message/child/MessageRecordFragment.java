/*
 * Shows the chat kit's recent-contact list inside this screen and routes its events into the app.
 * Creating the view builds the two repositories, registers an avatar-click listener with the kit
 * and adds the kit's list as a child fragment. Destroying the view releases the repositories and
 * clears the listener. Unread counts go out over the event bus. Tapping a one-to-one conversation
 * fetches the other user's profile, then opens the chat with that user's host status and
 * per-minute fee.
 */
package cn.evmerix.freelove.ui.message.child;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.bean.MainRedDotEven;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;

public class MessageRecordFragment extends BaseHeadFragment {

    Unbinder unbinder;
    /**
     * Created in onCreateView and released in onDestroyView, so it and the listener below that
     * uses it are only valid while the view exists.
     */
    private UserRepository mUserRepository;
    private SocialProfilesRepository mUserProfilesRepository;
    private static final String TAG = "Message";

    /**
     * Set on the kit in initRecyclerView and cleared in onDestroyView, so avatar clicks in chat
     * screens reach this fragment only while its view exists.
     */
    SessionEventListener listener = new SessionEventListener() {
        @Override
        public void onAvatarClicked(Context context, IMMessage message) {
            String userName = message.getFromAccount();

            // Posts the lookup to the UI thread so the progress dialog is shown there, whichever
            // thread the kit calls from.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog("查询用户信息");
                    mUserRepository.getUserByUserName(userName, new DataCallBack<UserBean>() {
                        @Override
                        public void onSuccess(UserBean bean) {
                            if (bean.isAnchor()) {
                                showProgressDialog("查询用户信息");
                            }
                        }

                        @Override
                        public void onError(ApiErrorBean bean) {
                            ToastHelper.ShowToast(bean.getInfo(), getActivity());
                        }

                        @Override
                        public void onComplete() {
                            // Dismisses the dialog opened before the lookup.
                            dismissProgressDialog();
                        }
                    });
                }
            });
        }

        @Override
        public void onAvatarLongClicked(Context context, IMMessage message) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = setContentView(inflater.inflate(R.layout.fragment_message_record, container, false));
        unbinder = ButterKnife.bind(this, view);
        mUserRepository = new UserRepository();
        mUserProfilesRepository = new SocialProfilesRepository();

        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {

        // Replaces whatever session listener the kit held before with this fragment's.
        NimUIKit.setSessionListener(listener);

        // The kit list sits in the swipe_refresh_layout container of the child manager; a restored
        // one is reused and only a missing one is added.
        RecentContactsFragment fragment = (RecentContactsFragment) getChildFragmentManager().findFragmentById(R.id.swipe_refresh_layout);
        if (fragment == null) {
            fragment = new RecentContactsFragment();
            getChildFragmentManager().beginTransaction().add(R.id.swipe_refresh_layout, fragment).commit();
        }
        // The callback is set on both the new and the restored list.
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
                Log.d(TAG, "消息加载完毕");
                System.out.println("消息加载完毕");
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                Log.d(TAG, "未读消息" + unreadCount);
                // Each change posts the kit's reported total of unread messages, not a difference,
                // on the default bus.
                MainRedDotEven mainRedDotEven = new MainRedDotEven();
                mainRedDotEven.count = unreadCount;
                EventBus.getDefault().post(mainRedDotEven);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only one-to-one sessions open a chat; taps on any other session type do nothing.
                switch (recent.getSessionType()) {
                    case P2P:
                        userInfo(recent.getContactId());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The contact id from the list is used as the account name. On success the chat opens with the
     * profile's user name, host flag and per-minute fee.
     */
    private void userInfo(String userName) {
        showProgressDialog("查询用户信息");

        if (mUserProfilesRepository != null) {
            mUserProfilesRepository.getOtherInfo(userName, new DataCallBack<SocialProfileBean>() {
                @Override
                public void onSuccess(SocialProfileBean bean) {
                    NimUIKitImpl.startP2PSession(getActivity(), bean.userName, bean.isHostStatus(), bean.getHostFeePerMinute());
                }

                @Override
                public void onError(ApiErrorBean bean) {
                    ToastHelper.ShowToast(bean.getInfo(), getActivity());
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; clearing the listener last means the kit no longer calls into this
        // fragment.
        mUserProfilesRepository.onDestroy();
        mUserRepository.onDestroy();
        NimUIKit.setSessionListener(null);
    }
}
