/*
 * Runs a paid one-to-one video call on top of AVChatActivity, with gifting and per-minute diamond
 * billing. initView reads the stored profile to decide whether the local user is the host, fills
 * mAnchorProfileId and mUserProfileId, and wires the call-status callbacks. For a non-host,
 * acceptance starts billing: callDeduct checks a fresh balance and then deduct charges through
 * LiveRepository, and AVChatVideo's timer callback repeats callDeduct. Balance refreshes go
 * through AccountInfoIntentService and return as a QueryAccountSuccessEven, while gift sends and
 * recharges set flags that let startCountDown reset a running countdown. Disconnect or cancel ends
 * the live session on the server, and onDestroy undoes the dialogs, repositories and EventBus
 * registration set up in initView.
 */
package cn.evmerix.freelove.yunxincall.base;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.CallUserBean;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.data.data.bean.gift.PostGiftBean;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.RechargeRepository;
import cn.evmerix.data.data.provider.account.MemberRepository;
import cn.evmerix.data.data.provider.gift.GiftRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.video.GiftListAdapter;
import cn.evmerix.freelove.dialog.BaseNiceBottomDialog;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.dialog.NiceBottomSheetDialog;
import cn.evmerix.freelove.dialog.ViewHolder;
import cn.evmerix.freelove.event.ChangeChatStatus;
import cn.evmerix.freelove.event.DownGiftSuccessEvent;
import cn.evmerix.freelove.event.QueryAccountSuccessEven;
import cn.evmerix.freelove.event.RefreshVideoRecordEvent;
import cn.evmerix.freelove.service.AccountInfoIntentService;
import cn.evmerix.freelove.service.DownloadGifResourceIntentService;
import cn.evmerix.freelove.ui.mine.user.EvaluationImpressionActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.yunxincall.AVChatActivity;
import cn.evmerix.freelove.yunxincall.avchat.AVChatVideo;
import cn.evmerix.freelove.yunxincall.constant.CallHangUpEnum;
import cn.evmerix.libpay.event.PaySuccessEvent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Builds on AVChatActivity and uses the avChatUI, receiverId, mIsInComingCall and profile-id
 * fields it inherits; onClick handles only the gift and renewal buttons.
 */
public class CommonAVChatActivity extends AVChatActivity implements View.OnClickListener {
    private ImageView mGift;
    private ImageView mRenewalsChat;

    /**
     * Each adapter is created only when its dialog first lays out its view, so both stay null
     * until then, which the DownGiftSuccessEvent handler checks.
     */
    private GiftListAdapter mUserGiftAdapter;
    private GiftListAdapter mMasterGiftAdapter;

    /**
     * Only initView's non-host branch creates mUserGiftDialog; for a host it stays null.
     */
    private BaseNiceBottomDialog mUserGiftDialog;
    private BaseNiceBottomDialog mMasterGiftDialog;

    private LiveRepository mLiveRepository;
    private GiftRepository mGiftRepository;
    private MemberRepository mMemberRepository;
    private RechargeRepository mRechargeRepository;
    private SocialProfileBean mUserSocialProfileBean;

    /**
     * Rebound every time a gift dialog builds its view, so it points at the label of the most
     * recently built dialog; setAccountBalance does nothing while it is null.
     */
    private TextView mAccountBalance;

    /**
     * Set from AccountRepository.getFreConfig() when the call is accepted; it stays 0 before that,
     * and startCountDown does nothing while it is 0, which also keeps it from dividing by zero.
     */
    private int mHostFeePerMinute;//每分钟费用
    private AccountBean mUserAccountBean;//用户账户

    private NiceAlertDialog mNiceDialog;//提示窗

    /**
     * Counts consecutive failed deduct requests; a success resets it to 0, and after five retries
     * the call is hung up.
     */
    private int deductErrorCount = 0;//扣费失败重试次数

    private boolean isAnchor;//是否是主播

    /**
     * Set after a successful gift send and cleared by startCountDown once it has restarted a
     * running countdown.
     */
    private boolean isGiftDeduct = false;//是否是礼物消耗 true 是礼物消耗

    private boolean isRechargeDiamond = false;//是否是充值钻石引起的刷新

    /**
     * For example, 40 diamonds at a fee of 10 leaves 4 minutes, which is not above 5, so the
     * countdown starts.
     */
    int mCallMinuteLimit = 5;//剩余可通话分钟数不超过该值时开启倒计时

    /**
     * Opens the screen for an outgoing call: KEY_IN_CALLING is false and the host id travels in
     * "host_id". NEW_TASK lets a non-Activity context start it, and SINGLE_TOP reuses an instance
     * already on top.
     */
    public static void launch(Context context, String account, int callType, int source, int hostId) {
        needFinish = false;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, CommonAVChatActivity.class);
        intent.putExtra("KEY_ACCOUNT", account);
        intent.putExtra("KEY_IN_CALLING", false);
        intent.putExtra("KEY_CALL_TYPE", callType);
        intent.putExtra("source", source);
        intent.putExtra("host_id", hostId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for an incoming call that carries the SDK's AVChatData; no host id is
     * passed here.
     */
    public static void launch(Context context, AVChatData config, int source) {
        needFinish = false;
        Intent intent = new Intent();
        intent.setClass(context, CommonAVChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_CALL_CONFIG", config);
        intent.putExtra("KEY_IN_CALLING", true);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The base setup runs first, and the EventBus registration below is undone in onDestroy.
        super.initView();
        EventBus.getDefault().register(this);
        mUserSocialProfileBean = AccountRepository.getUserProfiles();
        mGiftRepository = new GiftRepository();
        mMemberRepository = new MemberRepository();
        mLiveRepository = new LiveRepository();
        mRechargeRepository = new RechargeRepository();

        //是否是主播
        isAnchor = mUserSocialProfileBean.isHostStatus();

        // A host always bills as the anchor with its own profile id; the paying user comes from
        // the stored CallUserBean for an incoming call, or from mHostProfileId for an outgoing
        // one. If no CallUserBean is stored, mUserProfileId keeps whatever value it already had.
        if (isAnchor) {
            //如果是主播
            if (mIsInComingCall) {
                mAnchorProfileId = mUserSocialProfileBean.id;
                CallUserBean mCallUserBean = AccountRepository.getCallUserBean();
                if (mCallUserBean != null) {
                    mUserProfileId = mCallUserBean.userId;
                }
            } else {
                mAnchorProfileId = mUserSocialProfileBean.id;
                mUserProfileId = mHostProfileId;
            }

        } else {
            //如果不是主播
            initUserGiftDialog();

            if (mIsInComingCall) {
                CallUserBean mCallUserBean = AccountRepository.getCallUserBean();
                if (mCallUserBean != null) {
                    mAnchorProfileId = mCallUserBean.hostId;
                }
                mUserProfileId = mUserSocialProfileBean.id;
                // Clears the flag that disconnected checks before opening the evaluation screen.
                AccountRepository.setCalLog(false);
            } else {
                mAnchorProfileId = mHostProfileId;
                mUserProfileId = mUserSocialProfileBean.id;
                AccountRepository.setCalLog(false);
            }
        }

        // The gift and renewal buttons live inside the video view's gift container, not in this
        // activity's own layout.
        View mGiftParent = avChatUI.getAVChatVideo().getGiftParent();
        mGift = (ImageView) mGiftParent.findViewById(R.id.gift);
        mRenewalsChat = (ImageView) mGiftParent.findViewById(R.id.renewals_chat);

        mGift.setOnClickListener(this);
        mRenewalsChat.setOnClickListener(this);

        setOnCallStatusListener(new OnCallStatusListener() {
            @Override
            public void connecting() {
                // Marks the chat as busy; acceptEndLive posts the matching
                // ChangeChatStatus(false).
                EventBus.getDefault().post(new ChangeChatStatus(true));
            }

            @Override
            public void accepted() {
                // The host only gets the open-face control; the paying side shows its buttons,
                // reads the fee and cached account, and is charged the first time right away.
                if (isAnchor) {
                    avChatUI.getAVChatVideo().getOpenFace().setVisibility(View.VISIBLE);
                } else {
                    mGift.setVisibility(View.VISIBLE);
                    mRenewalsChat.setVisibility(View.VISIBLE);
                    // The fee is read once per acceptance, and every later billing check compares
                    // whole diamonds against this value.
                    mHostFeePerMinute = Integer.valueOf(AccountRepository.getFreConfig());
                    mUserAccountBean = AccountRepository.getAccountBean();

                    //如果不是主播
                    callDeduct();
                }

                avChatUI.getAVChatVideo().getMasterGift().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }

            @Override
            public void disconnected() {
                // The side that answered ends the session through acceptEndLive, which also resets
                // the chat status; the side that dialled uses startEndLive.
                if (mIsInComingCall) {
                    //来电接听时按接单方结束直播
                    acceptEndLive();
                } else {
                    startEndLive();
                }

                //如果是用户评价房间主播
                if (!isAnchor && AccountRepository.isCalLog()) {
                    EvaluationImpressionActivity.start(CommonAVChatActivity.this, receiverId);
                }
            }

            @Override
            public void cancel() {
                System.out.println("cancel" + mIsInComingCall);
                if (mIsInComingCall) {
                    //来电接听时按接单方结束直播
                    acceptEndLive();
                } else {
                    startEndLive();
                }
            }
        });

        // Each billing tick from AVChatVideo repeats the full balance check and charge.
        avChatUI.getAVChatVideo().setOnUserRealTimeDeductListener(new AVChatVideo.OnTimeDeductListener() {
            @Override
            public void onRealTimeDeduct() {
                callDeduct();
            }
        });

        // On the host side this asks for a fresh account query, whose result comes back through
        // the QueryAccountSuccessEven handler.
        avChatUI.getAVChatVideo().setOnMasterUpDateMoneyListener(new AVChatVideo.OnMasterUpDateMoneyListener() {
            @Override
            public void onUpDateMoneyListener() {
                AccountInfoIntentService.start(CommonAVChatActivity.this);
            }
        });
    }

    //初始化主播礼物弹窗
    private void initMasterGiftDialog() {
        mMasterGiftDialog = new NiceBottomSheetDialog()
                .setLayoutId(R.layout.dialog_gift_layout)
                .setListener(new NiceBottomSheetDialog.Listener() {
                    @Override
                    public void listener(final ViewHolder holder, NiceBottomSheetDialog dialog) {
                        // The listener runs when the dialog builds its view. The send button is
                        // hidden, so this list can only be browsed.
                        RecyclerView mGiftList = (RecyclerView) holder.getView(R.id.giftList);
                        TextView mRecharge = (TextView) holder.getView(R.id.recharge);
                        mAccountBalance = (TextView) holder.getView(R.id.money);
                        TextView mSend = (TextView) holder.getView(R.id.send);
                        mSend.setVisibility(View.GONE);

                        // Shows the cached balance; the live value only arrives with the next
                        // account query event.
                        setAccountBalance(AccountRepository.getAccountBean().getBaseAvailable());

                        mGiftList.setLayoutManager(new GridLayoutManager(CommonAVChatActivity.this, 4));
                        mMasterGiftAdapter = new GiftListAdapter(CommonAVChatActivity.this);
                        mMasterGiftAdapter.setData(AccountRepository.getGiftData());
                        mGiftList.setAdapter(mMasterGiftAdapter);
                    }
                });
    }

    //初始化用户礼物弹窗
    private void initUserGiftDialog() {
        // Same layout as the host dialog, but with send and recharge wired up; the alert dialog
        // built below is shared with the balance warnings.
        mUserGiftDialog = new NiceBottomSheetDialog()
                .setLayoutId(R.layout.dialog_gift_layout)
                .setListener(new NiceBottomSheetDialog.Listener() {
                    @Override
                    public void listener(final ViewHolder holder, final NiceBottomSheetDialog dialog) {
                        RecyclerView mGiftList = (RecyclerView) holder.getView(R.id.giftList);
                        TextView mRecharge = (TextView) holder.getView(R.id.recharge);
                        mAccountBalance = (TextView) holder.getView(R.id.money);
                        TextView mSend = (TextView) holder.getView(R.id.send);

                        setAccountBalance(AccountRepository.getAccountBean().getBaseAvailable());

                        mGiftList.setLayoutManager(new GridLayoutManager(CommonAVChatActivity.this, 4));
                        mUserGiftAdapter = new GiftListAdapter(CommonAVChatActivity.this);
                        mUserGiftAdapter.setData(AccountRepository.getGiftData());
                        mGiftList.setAdapter(mUserGiftAdapter);

                        mSend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The whole adapter list is passed on; sendGift works out which
                                // gifts are selected through isSelect.
                                List<GiftBean> mList = mUserGiftAdapter.getData();
                                sendGift(mList, dialog);
                            }
                        });

                        mRecharge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyBalanceActivity.start(CommonAVChatActivity.this);
                            }
                        });
                    }
                });

        // The content starts empty and is set by sendGift or the account-query handler before each
        // show.
        mNiceDialog = new NiceAlertDialog().init().setTitle("提示").setContent("")
                .setLeftButton("取消", new NiceAlertDialog.LeftListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("充值", new NiceAlertDialog.RightListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        MyBalanceActivity.start(CommonAVChatActivity.this);
                    }
                }).init();
    }

    //选择礼物赠送
    private void sendGift(List<GiftBean> mList, final NiceBottomSheetDialog dialog) {
        AccountBean bean = AccountRepository.getAccountBean();
        // j counts unselected gifts; if it equals the list size (an empty list too, 0 == 0),
        // nothing was chosen and the method stops with a toast.
        int j = 0;

        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isSelect()) {
                j++;
            }
        }

        if (j == mList.size()) {
            ToastHelper.ShowToast("您未选择礼物", CommonAVChatActivity.this);
            return;
        }

        // Each selected gift is checked and posted on its own. A missing account aborts and
        // requests a refresh, and a price above the balance shows the alert and stops; gifts
        // earlier in the list have already been posted by then. Every gift is compared to the same
        // balance, the one cached before the loop.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                final GiftBean giftBean = mList.get(i);
                if (bean == null) {
                    ToastHelper.ShowToast("余额读取失败", CommonAVChatActivity.this);
                    AccountInfoIntentService.start(CommonAVChatActivity.this);
                    return;
                } else {
                    double price = giftBean.getPrice();
                    if (price > bean.getBaseAvailable()) {
                        mNiceDialog.setContent("余额不足，无法送出礼物");
                        mNiceDialog.show(getSupportFragmentManager());
                        return;
                    }

                    // The gift key becomes both the notification content sent to the peer and the
                    // animation key; account is the peer's IM id, receiverId.
                    final String key = mList.get(i).getKey();
                    final String account = receiverId;
                    // The server receiver is always the anchor profile id, whichever side sends.
                    postGift(giftBean.getId(), mAnchorProfileId, AccountRepository.getUserProfiles().id, key, account);
                    dialog.dismiss();
                }
            }
        }
    }

    //赠送礼物
    private void postGift(int giftId, int receiverId, int senderId, final String key, final String account) {
        PostGiftBean mPost = new PostGiftBean();
        mPost.setGiftId(giftId);
        mPost.setReceiverId(receiverId);
        mPost.setGiftScenes(PostGiftBean.giftTyle.LIVE.name());
        // On success the peer is notified, the animation plays locally, and isGiftDeduct is set
        // before the balance refresh so that the next startCountDown can shorten a running
        // countdown.
        mGiftRepository.sendGift(mPost, new DataCallBack<GiftBean>() {
            @Override
            public void onSuccess(GiftBean data) {
                Log.d("main", "礼物已发送");
                sendGiftMessage(key, account);
                startGiftAnimation(key);
                isGiftDeduct = true;
                //赠送成功
                AccountInfoIntentService.start(CommonAVChatActivity.this);
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), CommonAVChatActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //礼物赠送成功后向对方发送自定义通知
    public void sendGiftMessage(String mContent, String receiveID) {
        // Sends a peer-to-peer custom notification through the NIM SDK whose whole content is the
        // gift key.
        CustomNotification mCustomNotification = new CustomNotification();
        mCustomNotification.setSessionId(receiveID);
        mCustomNotification.setSessionType(SessionTypeEnum.P2P);
        mCustomNotification.setContent(mContent);
        NIMClient.getService(MsgService.class).sendCustomNotification(mCustomNotification);
    }

    private void callDeduct() {
        // The countdown is updated from mUserAccountBean, the account cached before this query,
        // and only then is the fresh balance fetched.
        startCountDown();
        mRechargeRepository.accountInfo(new DataCallBack<AccountBean>() {
            @Override
            public void onSuccess(AccountBean data) {
                // For example, a fee of 10 against a balance of 8 ends the call with NO_MONEY
                // instead of charging. Query errors are ignored, so that tick charges nothing.
                if (mHostFeePerMinute > data.getBaseAvailable()) {
                    //余额小于每分钟费用
                    avChatUI.setCalHangUpEnum(CallHangUpEnum.NO_MONEY);
                    avChatUI.onHangUp();
                    ToastHelper.ShowToast("钻石不足，聊天已结束", CommonAVChatActivity.this);
                } else {
                    deduct();
                }
            }

            @Override
            public void onError(ApiErrorBean error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void deduct() {
        // No charge is attempted while the anchor id is -1.
        if (mAnchorProfileId != -1) {
            mLiveRepository.deduct(mUserProfileId, mAnchorProfileId, new DataCallBack<LiveBean>() {
                @Override
                public void onSuccess(LiveBean data) {
                    deductErrorCount = 0;
                    //重新查询用户余额
                    AccountInfoIntentService.start(CommonAVChatActivity.this);
                    Log.d("main", "进行扣费");
                }

                @Override
                public void onError(ApiErrorBean error) {
                    // Failures retry at once with the same ids. Because the counter only resets on
                    // success, a sixth failure in a row hangs up with DISCON.
                    if (deductErrorCount < 5) {
                        deductErrorCount += 1;
                        deduct();
                    } else {
                        avChatUI.setCalHangUpEnum(CallHangUpEnum.DISCON);
                        avChatUI.onHangUp();
                        ToastHelper.ShowToast("系统错误，请稍后重试！", CommonAVChatActivity.this);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    //结束直播,如果是用户或者主播都可以调用
    private void startEndLive() {
        // Used when the local side dialled. Success posts RefreshVideoRecordEvent so call records
        // reload; errors are ignored.
        mLiveRepository.endLive(mUserProfileId, mAnchorProfileId, new DataCallBack<LiveBean>() {
            @Override
            public void onSuccess(LiveBean data) {
                EventBus.getDefault().post(new RefreshVideoRecordEvent());
                Log.d("main", "结束直播");
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //接单方结束直播
    private void acceptEndLive() {
        CallUserBean mCallUserBean = AccountRepository.getCallUserBean();
        // Uses the stored CallUserBean when one was saved, otherwise the ids set in initView.
        mLiveRepository.endLive(mCallUserBean != null ? mCallUserBean.userId : mUserProfileId,
                mCallUserBean != null ? mCallUserBean.hostId : mAnchorProfileId, new DataCallBack<LiveBean>() {
            @Override
            public void onSuccess(LiveBean data) {
                EventBus.getDefault().post(new RefreshVideoRecordEvent());
                // Closes the busy status that connecting posted.
                EventBus.getDefault().post(new ChangeChatStatus(false));
                Log.d("main", "结束直播");
            }

            @Override
            public void onError(ApiErrorBean error) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //倒计时，根据用户剩余钻石数计算剩余通话时间
    private void startCountDown() {

        // Needs a cached account and a positive fee. The integer cast truncates, e.g. 250 diamonds
        // at 60 per minute gives 4, which becomes 240000 ms below.
        if (mUserAccountBean != null && mHostFeePerMinute > 0) {
            int callMillis = (int) (this.mUserAccountBean.getBaseAvailable() / mHostFeePerMinute);

            // Once the balance covers more than the limit, for example after a recharge, any
            // running countdown is stopped.
            if (callMillis > mCallMinuteLimit) {
                avChatUI.getAVChatVideo().stopCountDownTimer();
            }
            System.out.println("callMillis-->" + callMillis);
            if (callMillis <= mCallMinuteLimit) {
                //如果倒计时并未启动便开启倒计时 1000毫秒=1秒
                //分钟数换算为毫秒
                callMillis = callMillis * 60 * 1000;
                // A stopped timer is started. A running one is restarted only when a gift or
                // recharge caused this refresh, and both flags are then cleared; otherwise the
                // running timer keeps its original end.
                if (!avChatUI.getAVChatVideo().isCountDownTimerPlay()) {
                    avChatUI.getAVChatVideo().startCountDownTimer(callMillis, 1000);
                } else {
                    //如果是充值钻石，或者礼物消耗引起的刷新倒计时
                    if (isGiftDeduct || isRechargeDiamond) {
                        avChatUI.getAVChatVideo().upDataCountDownTimer(callMillis, 1000);
                        isGiftDeduct = false;
                        isRechargeDiamond = false;
                    }
                }
            }

        }
    }

    //礼物列表有更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DownGiftSuccessEvent event) {
        // Both gift lists get the reloaded data if their dialogs have already been built.
        List<GiftBean> mList = AccountRepository.getGiftData();

        if (mUserGiftAdapter != null) {
            mUserGiftAdapter.setData(mList);
        }

        if (mMasterGiftAdapter != null) {
            mMasterGiftAdapter.setData(mList);
        }
    }

    //充值成功，刷新账户金额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PaySuccessEvent event) {
        // The flag takes effect at the next callDeduct, which passes the refreshed
        // mUserAccountBean to startCountDown.
        isRechargeDiamond = true;
        //刷新用户金额以更新倒计时
        AccountInfoIntentService.start(CommonAVChatActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(QueryAccountSuccessEven event) {
        // Keeps the cached account in step with every query, whichever side asked for it. The
        // low-balance warning cannot fire while the fee is still 0 unless the balance is negative.
        AccountBean data = AccountRepository.getAccountBean();
        mUserAccountBean = data;
        if (data != null) {
            setAccountBalance(mUserAccountBean.getBaseAvailable());
        }
        if (data != null && mHostFeePerMinute > data.getBaseAvailable()) {
            mNiceDialog.setContent(String.format("钻石不足%s颗，即将退出视频聊天", mHostFeePerMinute));
            mNiceDialog.show(getSupportFragmentManager());
        }
    }

    //设置账户金额
    private void setAccountBalance(double money) {
        // Zero is shown literally as "0.00", and every other amount goes through
        // MoneyHelper.format.
        if (mAccountBalance != null) {
            String accountBalance = "";
            if (money == 0) {
                accountBalance = "0.00";
            } else {
                accountBalance = String.format("%s", MoneyHelper.format(money));
            }

            mAccountBalance.setText(accountBalance);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.gift:
                // Starts a resource download before the dialog opens; the list reloads when
                // DownGiftSuccessEvent arrives.
                DownloadGifResourceIntentService.start(this);
                mUserGiftDialog.show(getSupportFragmentManager());
                break;
            case R.id.renewals_chat:
                MyBalanceActivity.start(CommonAVChatActivity.this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Each dialog is dismissed only if it is currently added, so fragments that were never
        // shown are skipped. The EventBus is unregistered last, after the base teardown.
        if (mRechargeRepository != null) {
            mRechargeRepository.onDestroy();
        }

        if (mUserGiftDialog != null && mUserGiftDialog.isAdded()) {
            mUserGiftDialog.dismiss();
        }

        if (mNiceDialog != null && mNiceDialog.isAdded()) {
            mNiceDialog.dismiss();
        }

        if (mMasterGiftDialog != null && mMasterGiftDialog.isAdded()) {
            mMasterGiftDialog.dismiss();
        }

        super.onDestroy();
        if (mGiftRepository != null) {
            mGiftRepository.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }


}
