/*
 * Shows the hosts that the signed-in user follows as a paged list with pull-to-refresh, where each
 * row has a chat button and a video button. Paging works as in the fans list: firstLoad and
 * loadMore call getFollowingHostList with the base class's page number, page length and callbacks,
 * and a FollowEvent reloads the list from the start. Tapping video stores the target profile in
 * mOtherSocialProfileBean. If the caller is not a host, the caller's balance is checked against
 * the target's fee. AvChatHelper then decides whether a call may start. startLive asks the server
 * to create a live session, and only when that succeeds and the NIM client is logged in does it
 * open the video call screen. The progress dialog covers the whole server request.
 */
package cn.evmerix.freelove.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.host.HostRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.mine.MyFocusActAdapter;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.event.FollowEvent;
import cn.evmerix.freelove.helper.AvChatHelper;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注页面
 */

public class MyFocusActivity extends BaseListLoadMoreActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private HostRepository mRepository = new HostRepository();
    private SocialProfilesRepository mUserProfilesRepository = new SocialProfilesRepository();

    /**
     * Created in onCreate and released in onDestroy, like mLiveRepository.
     */
    private UserRepository mUserRepository;

    /**
     * The signed-in user's profile, read once in onCreate. Its host flag decides whether the
     * balance check runs, and its id is the caller id sent to startLive.
     */
    private SocialProfileBean mUserSocialProfileBean;
    /**
     * The profile of the most recently tapped video row. startLive reads it both before the
     * request and inside the later success callback.
     */
    private SocialProfileBean mOtherSocialProfileBean;
    /**
     * Built on the first low-balance tap and reused after that, so every later tap shows the same
     * dialog instance.
     */
    private NiceAlertDialog mNiceDialog;
    private LiveRepository mLiveRepository;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyFocusActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so FollowEvents only reach a live
        // activity.
        EventBus.getDefault().register(this);
        mUserSocialProfileBean = AccountRepository.getUserProfiles();
        mUserRepository = new UserRepository();
        // onDestroy calls onDestroy on this object and on mUserRepository, so both must be set
        // here before the activity can be destroyed.
        mLiveRepository = new LiveRepository();
        initHead();
        initRecyclerView();
        getBaseLoadingView().showLoading();
        firstLoad();
    }

    private void initHead() {
        getBaseHeadView().showTitle("我的关注");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Kept only as a local variable; after setLoadMoreAdapter, the base class and the
        // RecyclerView hold the reference.
        MyFocusActAdapter adapter = new MyFocusActAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        setLoadMoreAdapter(adapter);
        setRefreshLayout(mSwipeRefreshLayout);
        adapter.setOnChatButtonListener(new MyFocusActAdapter.OnChatButtonListener()  {
            @Override
            public void onChatButtonListener(SocialProfileBean bean) {
                // Opens a one-to-one chat with the host, passing their host flag and per-minute
                // fee.
                NimUIKitImpl.startP2PSession(MyFocusActivity.this,bean.userName, bean.isHostStatus(),bean.getHostFeePerMinute());

            }
        });
        adapter.setOnVideoButtonClickListener(new MyFocusActAdapter.OnVideoButtonClickListener(){
            @Override
            public void onVideoButtonClickListener(SocialProfileBean bean) {
                // Stored before any check so that startLive, called at the end of this handler,
                // knows which profile to call.
                mOtherSocialProfileBean = bean;
                // Only callers who are not hosts go through the balance check. A host caller goes
                // straight to AvChatHelper.
                if (!mUserSocialProfileBean.isHostStatus()) {//用户身份
                    AccountBean accountBean = AccountRepository.getAccountBean();
                    if (accountBean == null) {
                        ToastHelper.ShowToast("账户信息读取失败", MyFocusActivity.this);
                        return;
                    } else if (bean.getHostFeePerMinute() > accountBean.getBaseAvailable()) {//->判断对方价格是否大于自己余额
                        if (mNiceDialog == null) {
                            mNiceDialog = new NiceAlertDialog().init()
                                    .setTitle("提示")
                                    .setContent("余额不足")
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
                                            // The recharge button closes the dialog and then opens
                                            // the balance screen, so the user can top up and tap
                                            // video again.
                                            MyBalanceActivity.start(MyFocusActivity.this);
                                        }
                                    }).init();
                        }
                        // Shown on every low-balance tap. The return below stops the call attempt.
                        mNiceDialog.show(getSupportFragmentManager());
                        return;
                    }
                }
                // AvChatHelper weighs the target profile against the caller's profile; startLive
                // is reached only when it returns true.
                if (AvChatHelper.isStartAvChat(bean, mUserSocialProfileBean, MyFocusActivity.this)) {
                    startLive();
                }
            }
        });
    }

    private void startLive() {
        // Without a stored target, no request is sent and no progress dialog is shown.
        if (mOtherSocialProfileBean != null) {
            showProgressDialog("创建中...");
            // Asks the server to create a live session between the caller's id and the target's id
            // before any call screen opens.
            mLiveRepository.startLive(mUserSocialProfileBean.id, mOtherSocialProfileBean.id, new DataCallBack<LiveBean>() {
                @Override
                public void onSuccess(LiveBean liveBean) {
                    // Even after the server accepts the session, a call needs the NIM client
                    // logged in. Otherwise the user gets a toast and no call is made.
                    if (NIMClient.getStatus() != StatusCode.LOGINED) {
                        ToastHelper.ShowToast("视频聊天系统登录失败，无法聊天", MyFocusActivity.this);
                        return;
                    }
                    // Checked again because this callback runs later. The field changes on every
                    // video tap, so the call goes to the most recently tapped profile.
                    if (mOtherSocialProfileBean != null) {
                        CommonAVChatActivity.launch(MyFocusActivity.this, mOtherSocialProfileBean.userName, AVChatType.VIDEO.getValue(), 1,mOtherSocialProfileBean.id);
                        Log.d("main", "发起通话");
                    } else {
                        ToastHelper.ShowToast("请检查网络", MyFocusActivity.this);
                    }
                }

                @Override
                public void onError(ApiErrorBean error) {
                    // Shows the server's error text to the user; no call screen is opened.
                    ToastHelper.ShowToast(error.getInfo(), MyFocusActivity.this);
                }

                @Override
                public void onComplete() {
                    // Closes the progress dialog that was opened just before the request.
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // Unlike followerList in the fans list, this request passes no user name, only the page
        // values and the first-load callback.
        mUserProfilesRepository.getFollowingHostList(getPageNumber(),getPageLength(),getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Requests the next page the same way, but sends the result to the load-more callback.
        mUserProfilesRepository.getFollowingHostList(getPageNumber(),getPageLength(),getLoadMoreCallback());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FollowEvent event) {
        // Any follow change reloads the list from the first page, on the main thread.
        firstLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each repository and unregisters from EventBus once the base class has finished
        // its own teardown.
        mRepository.onDestroy();
        EventBus.getDefault().unregister(this);
        mUserRepository.onDestroy();
        mLiveRepository.onDestroy();
        mUserProfilesRepository.onDestroy();
    }
}
