/*
 * Hosts the main screen: a radio group switches among four fragment pages held in a swipe-disabled
 * pager, and the same screen wires the NetEase IM SDK to the app's own data repositories. onCreate
 * registers SDK observers and EventBus subscribers, starts background services, and queues delayed
 * work: an update check after 3 s and unread-count queries after 250 ms. Gift sending runs from a
 * chat menu callback through a bottom-sheet picker, a balance check, a profile lookup and the gift
 * API, then sends an IM notification and a gift message. A service account is fetched from the
 * server so broadcasts and a welcome text can be stored locally as messages from it. onDestroy
 * undoes each registration made in onCreate with the same observer instances.
 */
package cn.evmerix.freelove;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.base.view.CustomViewPager;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.data.data.bean.gift.PostGiftBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.system.UpdateInfoBean;
import cn.evmerix.data.data.bean.user.BindPhoneBean;
import cn.evmerix.data.data.bean.user.BindPhoneInfoBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.bean.user.VerifyCodeBean;
import cn.evmerix.data.data.bean.user.postBean.PostBindPhoneBean;
import cn.evmerix.data.data.bean.user.postBean.RegisterUserPostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.gift.GiftRepository;
import cn.evmerix.data.data.provider.profiles.UserProfilesRepository;
import cn.evmerix.data.data.provider.system.SystemRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.event.TokenOverdueEvent;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.adapter.video.GiftListAdapter;
import cn.evmerix.freelove.dialog.BaseNiceBottomDialog;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.BindPhoneDialog;
import cn.evmerix.freelove.dialog.CertifiedAnchorDialog;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.dialog.NiceBottomSheetDialog;
import cn.evmerix.freelove.dialog.ViewHolder;
import cn.evmerix.freelove.event.ChangeOnlineStatus;
import cn.evmerix.freelove.event.DownGiftSuccessEvent;
import cn.evmerix.freelove.event.LogoutEvent;
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent;
import cn.evmerix.freelove.helper.UpdateHelper;
import cn.evmerix.freelove.service.AccountInfoIntentService;
import cn.evmerix.freelove.service.DownloadGifResourceIntentService;
import cn.evmerix.freelove.service.UpLoadLocationIntentService;
import cn.evmerix.freelove.service.UserProfileInfoLoadIntentService;
import cn.evmerix.freelove.ui.index.IndexFragment;
import cn.evmerix.freelove.ui.message.MessageFragment;
import cn.evmerix.freelove.ui.mine.MineFragment;
import cn.evmerix.freelove.ui.mine.anchor.ApplyAnchorActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.ui.video.VideoFragment;
import cn.evmerix.freelove.utils.LogoutUtils;
import cn.evmerix.freelove.view.RedPointRadioButton;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.netease.nim.uikit.api.model.contact.OnGiftMenuListener;
import com.netease.nim.uikit.api.model.contact.OnRechargeBalanceListener;
import com.netease.nim.uikit.attachment.GiftAttachment;
import com.netease.nim.uikit.bean.MainRedDotEven;
import com.netease.nim.uikit.bean.MsgGiftBean;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseHeadActivity {

    /**
     * Used both as the adapter's page count and as the offscreen limit, so every page stays alive
     * once created; a new tab needs this value, the adapter switch and the radio listener changed
     * together.
     */
    private static final int MAX_PAGE = 4;
    @BindView(R.id.main_tab1)
    RedPointRadioButton mMainTab1;
    @BindView(R.id.main_tab2)
    RedPointRadioButton mMainTab2;
    @BindView(R.id.main_tab3)
    RedPointRadioButton mMainTab3;
    @BindView(R.id.main_tab5)
    RedPointRadioButton mMainTab5;
    @BindView(R.id.main_tab_radio_group)
    RadioGroup mMainTabRadioGroup;
    @BindView(R.id.main_view_pager)
    CustomViewPager mMainViewPager;

    private IndexFragment mIndexFragment;
    private VideoFragment mVideoFragment;
    private MessageFragment mMessageFragment;
    private MineFragment mMineFragment;

    /**
     * Built on the first gift-dialog opening and then reused; sendGift sets its content just
     * before showing it, so the empty content given here is never what the user sees.
     */
    private NiceAlertDialog mNiceDialog;
    /**
     * Kept in a field so the gift-download event handler can refresh the picker's data while the
     * sheet is open; it stays null until a gift sheet has been bound once.
     */
    private GiftListAdapter mGiftListAdapter;
    private BaseNiceBottomDialog mGiftDialog;
    private SystemRepository mSystemRepository = new SystemRepository();
    private UserRepository mUserRepository = new UserRepository();
    private GiftRepository mGiftRepository;
    private SocialProfilesRepository mSocialProfilesRepository;
    /**
     * Snapshot taken once in onCreate; the first-register anchor prompt reads its gender from
     * here, so later profile changes are not seen by that check.
     */
    private SocialProfileBean mUserSocialProfileBean;
    private CertifiedAnchorDialog mCertifiedAnchorDialog;
    private BindPhoneDialog mBindPhoneDialog;
    /**
     * Any non-empty batch of received messages triggers a recount of unread messages for the
     * message-tab badge, without the service-account welcome check.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages == null || imMessages.isEmpty()) {
                return;
            }
            requestMessages(false);
        }
    };

    /**
     * Both outcomes are empty, so the screen keeps running whether or not the user grants the
     * requested permissions.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {

        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }
    };

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long oldTime;
    /**
     * Watches the IM login state; wontAutoLogin covers states the SDK will not recover from by
     * itself, such as being kicked by another login, and those end the local session.
     */
    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            Log.d("main", "code main " + code);
            if (code.wontAutoLogin()) {
                System.out.println("被强退");
                // The SDK may call this observer off the main thread, so the toast and logout are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper.ShowToast("你的账号已在别处登录", MainActivity.this);
                        LogoutUtils.logOut(MainActivity.this, new UserProfilesRepository());
                    }
                });
            }
        }
    };
    // Kept as a field so the same instance can be unregistered later
    private Observer<BroadcastMessage> broadcastMessageObserver = new Observer<BroadcastMessage>() {
        @Override
        public void onEvent(BroadcastMessage broadcastMessage) {
            // The broadcast itself carries no sender this app uses, so its content is attached to
            // the service account fetched from the server.
            getBroadcastCustom(broadcastMessage);
        }
    };
    /**
     * Static, so one handler is shared by every instance of this activity; requestMessages uses it
     * to delay recent-contact queries.
     */
    private static final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must happen before initViewPager, which uses the bound pager and radio group.
        ButterKnife.bind(this);
        mUserSocialProfileBean = AccountRepository.getUserProfiles();
        initViewPager();
        initPermissions();
        // Subscriber methods below only receive events posted after this registration; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        UserProfileInfoLoadIntentService.start(this);
        UpLoadLocationIntentService.start(MyApplication.getInstance());
        // Pushes the stored profile's avatar and nickname to the IM user record so chat peers see
        // current values.
        updateNIMInfo(AccountRepository.getUserProfiles());
        // Posting on the pager delays the update check by 3 s and runs it on the main thread,
        // where its dialogs are shown.
        mMainViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAppUpdate();
            }
        }, 3000);
        // Online-status and incoming-message observers; both are removed in onDestroy with the
        // same instances.
        registerObserver(true);
        registerBroadcastMessages(true);
        // These two repositories are created here rather than at their field declarations; gift
        // and chat callbacks use them only after onCreate.
        mGiftRepository = new GiftRepository();
        mSocialProfilesRepository = new SocialProfilesRepository();
        AccountInfoIntentService.start(this);
        // Handles a launch from an IM notification or a jump request by opening the matching
        // private chat.
        getNIMInIntent();
        // Fetches the service account and stores it before the first unread count, so the welcome
        // check in sendCustomSummary can compare contacts against it.
        getFirstCustom();
        getGiftListener();
    }

    /**
     * Installs two app-wide callbacks in the IM UI kit: its gift menu opens this screen's gift
     * picker for the chat partner, and its low-balance hook shows a recharge prompt. Both receive
     * the chat activity, and dialogs are shown on that activity's fragment manager, not this one.
     */
    private void getGiftListener() {
        NimUIKitImpl.setOnGiftMenuListener(new OnGiftMenuListener() {
            @Override
            public void onMenu(final FragmentActivity fragmentActivity, final String account) {
                initGiftDialog(fragmentActivity, account);
            }
        });
        NimUIKitImpl.setOnRechargeBalanceListener(new OnRechargeBalanceListener() {
            @Override
            public void onBalanceLackListener(final FragmentActivity fragmentActivity, int minute) {
                // The amount shown is minute times 2, matching the two-minute call length in the
                // text; for minute 30 the message shows 60.
                new NiceAlertDialog().setTitle("温馨提示").setContent(String.format("您的钱包余额不足%s钻石，不够与主播通话" +
                        "2分钟，无法发送私信，去充值就可以和小姐姐亲密互动啦！？", minute * 2)).setRightButton("去充值", new NiceAlertDialog.RightListener() {
                    @Override
                    public void onListener(BaseNiceDialog baseNiceDialog) {
                        baseNiceDialog.dismiss();
                        MyBalanceActivity.start(fragmentActivity);
                    }
                }).setLeftButton("考虑一下", new NiceAlertDialog.LeftListener() {
                    @Override
                    public void onListener(BaseNiceDialog baseNiceDialog) {
                        baseNiceDialog.dismiss();
                    }
                }).init().show(fragmentActivity.getSupportFragmentManager());
            }
        });
    }

    /**
     * Two launch extras are honoured: a jump request carries a nested Intent whose "account" names
     * the peer, and a notification carries a list of IM messages of which only the first is read.
     * Either path ends in userInfo, which looks up the profile and opens the private chat.
     */
    private void getNIMInIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            Intent data = intent.getParcelableExtra("data");
            String openId = data.getStringExtra("account");
            userInfo(openId);
        }
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>)
                    intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Returning here only skips the notification branch, because it is the last step of
            // the method.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            IMMessage message = messages.get(0);
            // Only private-chat notifications open a session; any other session type is ignored.
            switch (message.getSessionType()) {
                case P2P:
                    userInfo(message.getFromAccount());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the gift picker for the given IM account in the caller's activity. Gift data comes
     * from the local store; if it is missing or empty, a download is started and the picker is not
     * shown, so the user must try again after the download finishes.
     */
    private void initGiftDialog(final FragmentActivity fragmentActivity, final String account) {

        if (AccountRepository.getGiftData() == null
                || AccountRepository.getGiftData().size() == 0) {
            DownloadGifResourceIntentService.start(this);
            ToastHelper.ShowToast("礼物数据加载错误", fragmentActivity);
            return;
        }

        mGiftDialog = new NiceBottomSheetDialog()
                .setLayoutId(R.layout.dialog_gift_layout)
                .setListener(new NiceBottomSheetDialog.Listener() {
                    @Override
                    public void listener(ViewHolder holder, final NiceBottomSheetDialog dialog) {
                        RecyclerView giftList = holder.getView(R.id.giftList);
                        TextView recharge = holder.getView(R.id.recharge);
                        TextView money = holder.getView(R.id.money);
                        TextView send = holder.getView(R.id.send);
                        final AccountBean accountBean = AccountRepository.getAccountBean();
                        if (accountBean != null) {
                            // The balance is read once; it is not updated while the sheet stays
                            // open, even after a gift is sent.
                            money.setText(String.format("%s", MoneyHelper.format(accountBean.getBaseAvailable())));
                        }
                        // Four gifts per row.
                        giftList.setLayoutManager(new GridLayoutManager(fragmentActivity, 4));
                        mGiftListAdapter = new GiftListAdapter(fragmentActivity);
                        mGiftListAdapter.setData(AccountRepository.getGiftData());
                        giftList.setAdapter(mGiftListAdapter);
                        send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The adapter's whole list is passed on; sendGift works out which
                                // gifts are selected.
                                List<GiftBean> gou = mGiftListAdapter.getData();
                                sendGift(gou, dialog, fragmentActivity, account);
                            }
                        });
                        recharge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyBalanceActivity.start(fragmentActivity);
                            }
                        });
                    }
                });
        if (mNiceDialog == null) {
            mNiceDialog = new NiceAlertDialog().init().setTitle("提示").setContent("")
                    .setLeftButton("取消", new NiceAlertDialog.LeftListener() {
                        @Override
                        public void onListener(BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                        }
                    })
                    .setRightButton("充值", new NiceAlertDialog.RightListener() {
                        @Override
                        public void onListener(BaseNiceDialog baseNiceDialog) {
                            baseNiceDialog.dismiss();
                            MyBalanceActivity.start(fragmentActivity);
                        }
                    }).init();
        }
        // A download is started on every opening, even with data present, so the
        // DownGiftSuccessEvent handler can later refresh an open picker.
        DownloadGifResourceIntentService.start(this);
        mGiftDialog.show(fragmentActivity.getSupportFragmentManager());
    }

    /**
     * Refuses when no gift is selected, which includes an empty list because the unselected count
     * then equals the size of 0. Each selected gift is then checked against the balance and posted
     * in list order.
     */
    private void sendGift(List<GiftBean> data, NiceBottomSheetDialog dialog, FragmentActivity fragmentActivity, String account) {
        AccountBean accountBean = AccountRepository.getAccountBean();
        int goucount = 0;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                goucount++;
            }
        }
        if (goucount == data.size()) {
            ToastHelper.ShowToast("您未选择礼物", fragmentActivity);
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                GiftBean bean = data.get(i);
                // A missing account record stops the send and starts a reload of account info for
                // a later attempt.
                if (accountBean == null) {
                    ToastHelper.ShowToast("余额读取失败", this);
                    AccountInfoIntentService.start(this);
                    return;
                }
                // A failing balance check returns at once, so any selected gift earlier in the
                // list has already been posted.
                if (bean.getPrice() > accountBean.getBaseAvailable()) {
                    mNiceDialog.setContent("余额不足，无法送出礼物");
                    mNiceDialog.show(fragmentActivity.getSupportFragmentManager());
                    return;
                }
                postGift(bean, account, fragmentActivity);
                // The sheet is closed as soon as a gift request is started, before the server
                // answers.
                dialog.dismiss();
            }
        }
    }

    /**
     * The chat account is first resolved to a profile, because the gift API needs the receiver's
     * profile id rather than the IM account. A failed lookup shows the error as a toast.
     */
    private void postGift(final GiftBean giftBean, final String account, final FragmentActivity fragmentActivity) {
        // Any error from the lookup or from the gift API is shown in the chat activity, not on
        // this screen.
        mSocialProfilesRepository.getOtherInfo(account, new DataCallBack<SocialProfileBean>() {
            @Override
            public void onSuccess(SocialProfileBean data) {
                PostGiftBean bean = new PostGiftBean();
                bean.setGiftId(giftBean.getId());
                // The gift API receives the profile id from the lookup; the IM account is kept
                // only for the messages sent afterwards.
                bean.setReceiverId(data.id);
                bean.setGiftScenes(PostGiftBean.giftTyle.CHAT.name());
                mGiftRepository.sendGift(bean, new DataCallBack<GiftBean>() {
                    @Override
                    public void onError(ApiErrorBean bean) {
                        ToastHelper.ShowToast(bean.getInfo(), fragmentActivity);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(GiftBean data) {
                        Log.d("main", "礼物已发送");
                        // Both IM sends happen only after the server accepts the gift, followed by
                        // a reload of account info so the balance reflects the charge.
                        sendGiftMessage(giftBean.getKey(), account);
                        sendCustomGiftMessage(giftBean, account);
                        AccountInfoIntentService.start(MainActivity.this);
                    }
                });
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), fragmentActivity);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the gift key to the peer as a custom notification and broadcasts it by action name
     * within the device, so a receiver listening for that action can play the gift for the sender
     * too.
     */
    public void sendGiftMessage(String giftKey, String account) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(giftKey); // 礼物key
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        Intent intent = new Intent("chat_send_gif");
        intent.putExtra("send_gif", giftKey);
        sendBroadcast(intent);
    }

    /**
     * Gift name, price and preview image go into a custom attachment so the gift appears as a
     * message in the chat history; the built message is also broadcast so a chat screen can add it
     * to its list.
     */
    private void sendCustomGiftMessage(GiftBean bean, String account) {
        MsgGiftBean msgGiftBean = new MsgGiftBean();
        msgGiftBean.setPrice(bean.getPrice());
        msgGiftBean.setGiftName(bean.getName());
        msgGiftBean.setPreviewUrl(bean.getPreviewFull());
        GiftAttachment attachment = new GiftAttachment(msgGiftBean);
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, attachment);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        Intent intent = new Intent("message_gift");
        intent.putExtra("send_message_gift", message);
        sendBroadcast(intent);

    }

    /**
     * Pass true to add the observer and false to remove it; removal needs the same instance used
     * to add it.
     */
    private void registerBroadcastMessages(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastMessageObserver, register);
    }

    /**
     * Shows a progress dialog until the profile lookup completes either way; errors are dropped
     * silently. On success it opens the private chat by the profile's user name and host fee per
     * minute.
     */
    private void userInfo(String account) {
        showProgressDialog("查询用户信息");
        mSocialProfilesRepository.getOtherInfo(account, new DataCallBack<SocialProfileBean>() {
            @Override
            public void onError(ApiErrorBean bean) {

            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(SocialProfileBean data) {
                if (data != null) {
                    NimUIKitImpl.startP2PSession(MainActivity.this,
                            data.userName, true, data.getHostFeePerMinute());
                    // The red-dot event is handled twice here: onRedDotEven requeries unread
                    // counts and onMainRedEvent sets the badge from the event's count.
                    EventBus.getDefault().post(new MainRedDotEven());
                }
            }
        });
    }

    /**
     * A null profile only logs; otherwise avatar and nickname are sent in one update, and the
     * result is only logged, so a failed update leaves IM data as it was.
     */
    private void updateNIMInfo(final SocialProfileBean bean) {
        if (bean != null) {
            Map<UserInfoFieldEnum, Object> userInfo = new HashMap<>();
            userInfo.put(UserInfoFieldEnum.AVATAR, bean.avatarFull);
            userInfo.put(UserInfoFieldEnum.Name, bean.getNickName());
            NIMClient.getService(UserService.class).updateUserInfo(userInfo).
                    setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            if (code == ResponseCode.RES_SUCCESS) {
                                LogUtil.i("", "update userInfo success, update fields count=" + userInfo.size());
                                return;
                            }
                        }
                    });
        } else {
            LogUtil.i("", "userBean is null");
        }
    }

    /**
     * Both observers are registered or removed together, so the true and false calls must stay
     * paired.
     */
    private void registerObserver(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, register);
    }


    /**
     * Fetches the service-account list on every broadcast and takes the first entry's user name;
     * with no list or an empty name the broadcast is dropped. The account is stored in two places
     * and the broadcast text is saved locally as an unread incoming message from it, so it shows
     * up as a conversation with the service account.
     */
    private void getBroadcastCustom(final BroadcastMessage broadcastMessage) {
        mUserRepository.getCustom(new DataListCallBack<UserBean>() {
            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), MainActivity.this);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ListData<UserBean> data) {
                String account = null;
                if (data != null && data.getSize() > 0) {
                    account = data.getList().get(0).userName;
                }
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                Log.d("main", account);
                UserPreferences.setCustomId(account);
                AccountRepository.saveUserCustom(account);
                IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P,
                        broadcastMessage.getContent());
                // Direction, sender and unread status are set by hand because a built text message
                // defaults to an outgoing message from the current user.
                message.setDirect(MsgDirectionEnum.In);
                message.setFromAccount(account);
                message.setStatus(MsgStatusEnum.unread);
                NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
            }
        });
    }

    /**
     * 获取客服
     */
    private void getFirstCustom() {
        // Uses the same first-entry rule as getBroadcastCustom.
        mUserRepository.getCustom(new DataListCallBack<UserBean>() {
            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), MainActivity.this);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ListData<UserBean> data) {
                String account = null;
                if (data != null && data.getSize() > 0) {
                    account = data.getList().get(0).userName;
                }
                if (TextUtils.isEmpty(account)) {
                    return;
                }
                Log.d("main", account);
                UserPreferences.setCustomId(account);
                AccountRepository.saveUserCustom(account);
                // Passing true makes the unread query also add the welcome text if the service
                // account has no conversation yet.
                requestMessages(true);
            }
        });

    }


    /**
     * The third tab is the message page, so the total unread count is shown on it.
     */
    private void showMainRedDot(int count) {
        mMainTab3.setUnReadCount(count);
    }

    private void initViewPager() {
        // ViewPager here is the inner adapter class at the end of this file, not the framework
        // pager.
        ViewPager viewPager = new ViewPager(getSupportFragmentManager());
        // With swiping off, the radio group is the only way to change pages.
        mMainViewPager.setPagingEnabled(false);//禁止滑动
        mMainViewPager.setOffscreenPageLimit(MAX_PAGE);
        mMainViewPager.setAdapter(viewPager);

        mMainTabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Tab ids map to pager positions 0 to 3 in order; the id main_tab5 selects
                // position 3. Jumps are not animated.
                switch (i) {
                    case R.id.main_tab1:
                        mMainViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.main_tab2:
                        mMainViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.main_tab3:
                        mMainViewPager.setCurrentItem(2, false);
                        break;
                    case R.id.main_tab5:
                        mMainViewPager.setCurrentItem(3, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requests storage, location, camera, Bluetooth, audio and sticky-broadcast permissions in one
     * batch; on denial the library shows a message with a settings button, and the empty listener
     * lets the app continue either way.
     */
    private void initPermissions() {
        TedPermission.with(this)
                .setPermissionListener(listener)
                .setGotoSettingButton(true)
                .setGotoSettingButtonText("去设置")
                .setDeniedCloseButtonText("取消")
                .setDeniedMessage("使用应用需要授权以下权限")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                        Manifest.permission.BROADCAST_STICKY,
                        Manifest.permission.RECORD_AUDIO)
                .check();
    }

    /**
     * Shows the anchor-certification prompt only for a snapshot profile with gender 2 and the
     * first-register flag still set. The flag is cleared before showing, so the prompt appears at
     * most once until the flag is set again.
     */
    private void showCertifiedAnchorDialog() {
        // getGender returns an object, so it is null-checked before the comparison unboxes it.
        if (mUserSocialProfileBean != null && mUserSocialProfileBean.getGender() != null &&
                mUserSocialProfileBean.getGender() == 2 && AccountRepository.isFirstRegister()) {
            AccountRepository.setFirstRegister(false);
            // The dialog is built once and reused on later calls.
            if (mCertifiedAnchorDialog == null) {
                mCertifiedAnchorDialog = new CertifiedAnchorDialog().setListener(new CertifiedAnchorDialog.Listener() {
                    @Override
                    public void close(CertifiedAnchorDialog certifiedAnchorDialog) {
                        certifiedAnchorDialog.dismiss();
                    }

                    @Override
                    public void look(CertifiedAnchorDialog certifiedAnchorDialog) {
                        ApplyAnchorActivity.start(MainActivity.this);
                        certifiedAnchorDialog.dismiss();
                    }
                }).init();
            }
            mCertifiedAnchorDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Only accounts logged in through WeChat are checked for a bound phone.
     */
    private void showBindPhoneDialog() {
        if (AccountRepository.isWXLogin()) {
            bindPhoneInfo();
        }
    }

    /**
     * Asks the server for the bound mobile; an empty value means no phone is bound, and only then
     * is the binding dialog shown. A non-empty value ends the flow without any message.
     */
    private void bindPhoneInfo() {
        mUserRepository.bindPhoneInfo(new DataCallBack<BindPhoneInfoBean>() {
            @Override
            public void onSuccess(BindPhoneInfoBean bindPhoneInfoBean) {
                if (TextUtils.isEmpty(bindPhoneInfoBean.getMobile())) {
                    if (mBindPhoneDialog == null) {
                        mBindPhoneDialog = new BindPhoneDialog().setListener(new BindPhoneDialog.Listener() {
                            @Override
                            public void bindPhone(String mPhone, String mVerification, VerifyCodeBean verifyCodeBean) {
                                // The progress dialog shown here is dismissed in postBindPhone's
                                // onComplete, whatever the result.
                                showProgressDialog("绑定中");
                                postBindPhone(mPhone, mVerification, verifyCodeBean);
                            }
                        }).init();
                    }
                    mBindPhoneDialog.show(getSupportFragmentManager());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), MainActivity.this);
            }
        });
    }

    /**
     * The request pairs the phone number with the entered code and the id of the verify-code
     * request, which the dialog supplies; the server matches the code against that id.
     */
    private void postBindPhone(String mPhone, String mVerification, VerifyCodeBean verifyCodeBean) {
        PostBindPhoneBean postBindPhoneBean = new PostBindPhoneBean();
        postBindPhoneBean.setMobile(mPhone);
        RegisterUserPostBean.UserVerifyCodeApiBean userVerifyCodeApiBean = new RegisterUserPostBean.UserVerifyCodeApiBean();
        userVerifyCodeApiBean.setCode(mVerification);
        userVerifyCodeApiBean.setId(verifyCodeBean.id);
        postBindPhoneBean.setUserVerifyCodeApi(userVerifyCodeApiBean);
        mUserRepository.bindPhone(postBindPhoneBean, new DataCallBack<BindPhoneBean>() {
            @Override
            public void onSuccess(BindPhoneBean bindPhoneBean) {
                ToastHelper.ShowToast("已绑定", MainActivity.this);
                // The binding dialog is closed only on success; after an error it stays open so
                // the user can retry.
                mBindPhoneDialog.dismiss();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), MainActivity.this);
            }
        });
    }

    /**
     * Refreshes an open or previously bound gift picker once gift data has downloaded; before the
     * picker's first use there is no adapter and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DownGiftSuccessEvent event) {
        if (mGiftListAdapter != null) {
            mGiftListAdapter.setData(AccountRepository.getGiftData());
        }
    }

    /**
     * Once the profile has loaded, online status is switched on through another event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfileInfoLoadSuccessEvent event) {
        EventBus.getDefault().post(new ChangeOnlineStatus(true));
    }

    /**
     * Logout closes this screen; unregistering happens in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotEven(MainRedDotEven event) {
        requestMessages(false);
    }

    /**
     * An expired token shows a toast and logs out. The subscriber already runs on the main thread,
     * so the posted runnable runs at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRobotStatus(TokenOverdueEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper.ShowToast("登录已经过期，请重新登录", MainActivity.this);
                LogoutUtils.logOut(MainActivity.this);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainRedEvent(MainRedDotEven event) {
        showMainRedDot(event.count);
    }

    /**
     * Asks the server for update info. A newer version opens the update dialog; when the update is
     * forced, starting it shows a dialog that cannot be closed and cancelling logs out. After
     * that, independent of any update, the same response decides between the phone-binding flow
     * and the anchor prompt. Errors are ignored.
     */
    private void checkAppUpdate() {
        mSystemRepository.getUpdateInfo(new DataCallBack<UpdateInfoBean>() {
            @Override
            public void onSuccess(final UpdateInfoBean data) {
                if (data != null && data.hasNew) {
                    // The regex matches a backslash followed by n, so a note containing the two
                    // characters backslash and n gets a real line break there.
                    String versionNote = data.lastVersion.versionNote.replaceAll("\\\\n", "\n");
                    UpdateHelper.createUpdateDialog(MainActivity.this, data.lastVersion.url, data.lastVersion.versionName, versionNote, new UpdateHelper.UpdateListener() {
                        @Override
                        public void onUpdate() {
                            if (data.forceFlag) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                                        .setTitle("提示").setMessage("正在下载安装包，请先安装新版再使用");
                                builder.setCancelable(false);
                                builder.show();
                            } else {
                                ToastHelper.ShowToast("正在下载安装包", MainActivity.this);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (data.forceFlag) {
                                ToastHelper.ShowToast("需要安装新版才能继续使用", MainActivity.this);
                                LogoutUtils.logOut(MainActivity.this, new UserProfilesRepository());
                            }
                        }
                    });
                }
                // WeChat users with the bind-mobile flag set to "TRUE" get the phone check instead
                // of the anchor prompt; WeChat users without an appConfig get neither. Any other
                // login gets the anchor prompt.
                if (data != null) {
                    if (AccountRepository.isWXLogin()) {
                        if (data.appConfig != null) {
                            if ("TRUE".equals(data.appConfig.get("REQIURE_BIND_MOBILE"))) {
                                showBindPhoneDialog();
                            } else {
                                showCertifiedAnchorDialog();
                            }
                        }
                    } else {
                        showCertifiedAnchorDialog();
                    }

                }
            }

            @Override
            public void onError(ApiErrorBean bean) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Waits 250 ms on the shared handler, then queries recent contacts and sums their unread
     * counts into the message-tab badge; for contacts with 3 and 2 unread the badge shows 5. A
     * failed query or null list leaves the badge unchanged.
     */
    private void requestMessages(final boolean sendCustomMessage) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NIMClient.getService(MsgService.class).queryRecentContacts()
                        .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                            @Override
                            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                                if (code != ResponseCode.RES_SUCCESS || recents == null) {
                                    return;
                                }
                                int total = 0;
                                for (RecentContact r : recents) {
                                    total += r.getUnreadCount();
                                }
                                showMainRedDot(total);
                                if (sendCustomMessage) {
                                    sendCustomSummary(recents);
                                }
                            }
                        });
            }
        }, 250);
    }

    /**
     * Counts recent contacts whose id equals the stored service account; when there are none, a
     * welcome text from resources is saved as an incoming message from that account, so its
     * conversation appears in the list. With no stored account nothing is added.
     */
    private void sendCustomSummary(List<RecentContact> recentContacts) {
        if (recentContacts == null) {
            return;
        }
        final String account = AccountRepository.getUserCustom();
        if (!TextUtils.isEmpty(account)) {
            int count = 0;
            for (RecentContact r : recentContacts) {
                if (r.getContactId().equals(account)) {
                    count++;
                }
            }
            if (count == 0) {
                IMMessage message = MessageBuilder.createTextMessage(
                        account, // conversation id
                        SessionTypeEnum.P2P,
                        getResources().getString(R.string.custom_summary));
                // As in getBroadcastCustom, direction and sender are set so the text reads as sent
                // by the service account.
                message.setDirect(MsgDirectionEnum.In);
                message.setFromAccount(account);
                NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
            }
        }
    }

    /**
     * Exits only when two presses fall within 2000 ms. A press at 10000 ms shows the hint and
     * records the time; a press at 11500 ms differs by 1500 and exits, while one at 12500 ms would
     * show the hint again and reset the time.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - oldTime > 2000) {
            oldTime = currentTime;
            ToastHelper.ShowToast("再次点击返回键退出程序", this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each repository gets its onDestroy call, and every registration from onCreate is undone with
     * the same observer instances, so SDK and EventBus callbacks stop reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSocialProfilesRepository.onDestroy();
        mGiftRepository.onDestroy();
        mSystemRepository.onDestroy();
        mUserRepository.onDestroy();
        registerObserver(false);
        registerBroadcastMessages(false);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The four-page adapter; the pager calls getItem only for positions whose fragment the manager
     * does not already hold.
     */
    private class ViewPager extends FragmentPagerAdapter {

        ViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    mIndexFragment = new IndexFragment();
                    return mIndexFragment;
                case 1:// 视频
                    mVideoFragment = new VideoFragment();
                    return mVideoFragment;
                case 2:// 消息
                    mMessageFragment = new MessageFragment();
                    return mMessageFragment;
                case 3:// 我的
                    mMineFragment = new MineFragment();
                    return mMineFragment;
                default:
                    return new IndexFragment();
            }
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }
    }
}
