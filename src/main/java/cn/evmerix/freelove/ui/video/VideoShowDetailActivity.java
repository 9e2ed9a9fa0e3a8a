/*
 * Shows one short video picked by id. onCreate reads the video id and menu type from the Intent,
 * and initData fetches the video detail. Its success callback fills the author header, sets up the
 * player and builds the delete-or-report popup. Later taps drive follow, like, gift, report,
 * delete and video-call actions through four repositories that are created in onCreate and
 * released in onDestroy. mVideoShowBean and mAnchorProfileBean stay null until the detail request
 * succeeds, so the handlers that need them return early before then. Like and follow change the
 * screen before their requests finish, and only like rolls back on error.
 */
package cn.evmerix.freelove.ui.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.data.data.bean.gift.PostGiftBean;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.LiveShowRepository;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.gift.GiftRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.video.GiftListAdapter;
import cn.evmerix.freelove.dialog.BaseNiceBottomDialog;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.dialog.NiceBottomSheetDialog;
import cn.evmerix.freelove.dialog.ViewHolder;
import cn.evmerix.freelove.event.DeleteVideoEvent;
import cn.evmerix.freelove.helper.AvChatHelper;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.service.AccountInfoIntentService;
import cn.evmerix.freelove.service.DownloadGifResourceIntentService;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;
import cn.evmerix.freelove.ui.mine.setting.AdverseActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.view.video.CustomStandardGSYVideoPlayer;
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity;

import com.danikula.videocache.HttpProxyCacheServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseHeadActivity for showProgressDialog, dismissProgressDialog and getBaseLoadingView.
 * Its loading view is hidden when the detail request completes, whether the request succeeded or
 * failed.
 */
public class VideoShowDetailActivity extends BaseHeadActivity {
    private static final String KEY_IDENTIFICATION = "identification";
    private static final int KEY_IDENTIFICATION_CODE = 0x21D;

    /**
     * These views are filled by ButterKnife.bind in onCreate, which runs after setContentView.
     * They must not be touched before that call.
     */
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    @BindView(R.id.customWidthVideoView)
    CustomStandardGSYVideoPlayer mVideoView;
    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.identificationTag)
    ImageView mIdentificationTag;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.like)
    TextView mLike;
    @BindView(R.id.more)
    ImageButton mMore;
    @BindView(R.id.messageList)
    FrameLayout mMessageList;
    @BindView(R.id.iv_gift)
    ImageView mIvGift;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_avChat)
    TextView mTvAvChat;
    @BindView(R.id.cb_star)
    CheckBox mCbStar;
    @BindView(R.id.star_operation)
    RelativeLayout mStarOperation;
    /**
     * Visibility of this layout is set twice while the detail loads, first in videoInfo and then
     * in buttonControl. The buttonControl result is the one left on screen.
     */
    @BindView(R.id.fl_cb_layout)
    FrameLayout cb_layout;
    @BindView(cn.evmerix.xiaotiangua.R.id.iv_back)
    ImageView mBack;
    /**
     * Created on first use and then reused, with its message replaced on every show.
     */
    private NiceAlertDialog mRechargeDialog;
    private BaseNiceBottomDialog mGiftDialog;
    private CommentFragment commentFragment;
    private PopupWindow mPopupWindow;

    /**
     * Values callers pass to start as menuType. They choose the popup button's label and what the
     * button does.
     */
    public static final int MENU_DELETE = 1;
    public static final int MENU_REPORT = 2;
    private int mMenuType;

    private int mType;
    private boolean isPlay;
    private boolean isPause;
    private String mVideoUrl;
    private int mVideoId;
    private OrientationUtils mOrientationUtils;
    private HttpProxyCacheServer proxy;
    private boolean isFollow;

    /**
     * Set only when the detail request succeeds, and null until then.
     */
    private VideoShowBean mVideoShowBean;
    private SocialProfileBean mUserProfiles;
    /**
     * The video author's profile, taken from the detail's userProfile. It is the target of follow,
     * gift, call and profile navigation.
     */
    private SocialProfileBean mAnchorProfileBean;
    private LiveRepository mLiveRepository;
    private GiftRepository mGiftRepository;
    private SocialProfilesRepository mSocialProfilesRepository;
    private LiveShowRepository mLiveShowRepository;
    /**
     * The like state as currently shown. It decides whether a tap on the like count sends an add
     * request or a delete request.
     */
    private boolean mLikeStatus;

    /**
     * Packs videoId and menuType as extras under the same keys onCreate reads back.
     */
    public static void start(Context context, int videoId, int menuType) {
        Intent intent = new Intent(context, VideoShowDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("menuType", menuType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_play_video);
        ButterKnife.bind(this);
        // A missing extra gives -1, which matches neither menu constant. The popup button then
        // keeps its inflated text and does nothing when tapped.
        mMenuType = getIntent().getIntExtra("menuType", -1);
        // A snapshot of the logged-in user's profile. It is used for the author comparisons and as
        // the caller id in startLive.
        mUserProfiles = AccountRepository.getUserProfiles();
        // The repositories must exist before initData runs, because initData uses
        // mLiveShowRepository straight away.
        mLiveRepository = new LiveRepository();
        mGiftRepository = new GiftRepository();
        mSocialProfilesRepository = new SocialProfilesRepository();
        mLiveShowRepository = new LiveShowRepository();
        // A missing videoId gives -1, and initData then shows an error toast and finishes the
        // activity.
        mVideoId = getIntent().getIntExtra("videoId", -1);
        initData(mVideoId);
        initHeadListener();
    }

    private void initHeadListener() {
        mCbStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox flips its checked state before onClick runs, so isChecked already
                // shows the new state. Checked means the user has just asked to follow.
                if (mCbStar.isChecked()) {
                    addFollow();
                } else {
                    unFollow();
                }
            }
        });

        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup exists only after the detail has loaded, so an earlier tap does
                // nothing.
                if (mPopupWindow != null)
                    mPopupWindow.showAsDropDown(mMore);
            }
        });
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLikeStatus) {
                    deleteLike();
                } else {
                    addLike();
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds a focusable popup, 128 by 60 dp, holding one button whose label and action both
     * follow mMenuType. It is built from the detail success callback, so mVideoShowBean is already
     * set when the report action reads its id.
     */
    private void initPopupWindows() {
        View layout = View.inflate(this, R.layout.popup, null);
        // The dp sizes are converted to pixels for the current screen density.
        mPopupWindow = new PopupWindow(layout, (int) CommonUtil.convertDpToPixel(128, this), (int) CommonUtil.convertDpToPixel(60, this), true);
        //指定按钮文本
        Button button = (Button) layout.findViewById(R.id.week_rank);
        switch (mMenuType) {
            case MENU_DELETE:
                button.setText("删除");
                break;
            case MENU_REPORT:
                button.setText("举报");
                break;
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mMenuType) {
                    case MENU_DELETE:
                        // The popup stays open here; deleteVideo dismisses it only after the
                        // server confirms the delete.
                        deleteVideo();
                        break;
                    case MENU_REPORT:
                        // Report opens the report screen for this video id and closes the popup at
                        // once, without waiting for any result.
                        AdverseActivity.startForVideo(VideoShowDetailActivity.this, mVideoShowBean.id);
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });
        // Outside taps close the popup. A transparent ColorDrawable(0) background is set because
        // some platform versions dismiss on an outside tap only when a background exists.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Returns if the detail has not loaded. On success it closes the popup, posts DeleteVideoEvent
     * to EventBus subscribers, shows a toast and finishes. On error it only shows a toast and the
     * screen stays open. The progress dialog is dismissed in onComplete in both cases.
     */
    private void deleteVideo() {
        if (mVideoShowBean == null) return;
        showProgressDialog("正在处理...");
        mLiveShowRepository.deleteShowVideo(mVideoShowBean.id, new DataCallBack<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean responseBody) {
                mPopupWindow.dismiss();
                EventBus.getDefault().post(new DeleteVideoEvent());
                ToastHelper.ShowToast("已删除", VideoShowDetailActivity.this);
                finish();
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), VideoShowDetailActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private void initData(int videoId) {
        // -1 is the default from onCreate when no id was passed, so the screen closes without
        // sending a request.
        if (videoId == -1) {
            ToastHelper.ShowToast("网络错误或该视频不存在，请稍后重试", this);
            this.finish();
            return;
        }
        mLiveShowRepository.getVideoDetail(videoId, new DataCallBack<VideoShowBean>() {
            @Override
            public void onSuccess(VideoShowBean videoShowBean) {
                // A successful response with no body is treated as a missing video, and the
                // activity closes.
                if (videoShowBean == null) {
                    ToastHelper.ShowToast("视频不存在", VideoShowDetailActivity.this);
                    finish();
                } else {
                    mVideoShowBean = videoShowBean;
                    // The author profile has to be set before videoInfo, because videoInfo reads
                    // mAnchorProfileBean and not its argument's profile.
                    mAnchorProfileBean = videoShowBean.userProfile;
                    videoInfo(videoShowBean);
                    initVideoView(videoShowBean.previewFull, videoShowBean.urlFull);
                    initPopupWindows();
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), VideoShowDetailActivity.this);
            }

            @Override
            public void onComplete() {
                // Hides the loading view after both success and error.
                getBaseLoadingView().hideLoading();
            }
        });

    }

    private void initVideoView(String previewFull, String urlFull) {
        // Sets the player up with the full video URL and an empty title. In GSYVideoPlayer's
        // setUp(url, cacheWithPlay, title), true turns on caching while playing.
        mVideoView.setGSYVideoType(4);
        mVideoView.setUp(urlFull, true, "");
        // The preview image is loaded into a new ImageView, which serves as the player's thumbnail
        // until playback starts.
        ImageView thumb = new ImageView(this);
        ImageLoaderHelper.loadLargerImage(this, previewFull, thumb, R.drawable.default_square_detail);
        mVideoView.setThumbImageView(thumb);
        // The same seek bar drawable is used for the full progress bar and for the thin bottom
        // bar.
        mVideoView.setBottomShowProgressBarDrawable(ContextCompat.getDrawable(this, R.drawable.my_seek_bar), ContextCompat.getDrawable(this, R.drawable.seek_bar_thumb));
        mVideoView.setBottomProgressBarDrawable(ContextCompat.getDrawable(this, R.drawable.my_seek_bar));
    }

    /**
     * 根据数据设置视频相关信息
     */
    private void videoInfo(VideoShowBean bean) {
        mName.setText(mAnchorProfileBean.getNickName());
        // Shows the count from the detail bean. addLike and deleteLike later change that same
        // field and show it again.
        mLike.setText(String.valueOf(bean.likeCount));
        //头像
        ImageLoaderHelper.loadAvatar(this, mAnchorProfileBean.getAvatarFull(), mAvatarImg, R.drawable.default_head_portrait_chat);
        // A non-null isLike marks the video as liked by the viewer; the field's actual value is
        // not checked.
        if (bean.isLike != null) {
            mLikeStatus = true;
        } else {
            mLikeStatus = false;
        }
        // Compares the logged-in user's id with the author's id. buttonControl, which runs next,
        // sets this layout again using user names.
        if (AccountRepository.getUserProfiles().id == mAnchorProfileBean.id) {
            cb_layout.setVisibility(View.VISIBLE);
        } else {
            cb_layout.setVisibility(View.GONE);
        }
        //是否关注
        if (mAnchorProfileBean != null) {
            // A null isFollow means the viewer does not follow the author yet, so the checkbox
            // starts unchecked.
            if (mAnchorProfileBean.getIsFollow() == null) {
                mCbStar.setChecked(false);
                mCbStar.setText("关注+");
            } else {
                mCbStar.setChecked(true);
                mCbStar.setText("已关注+");
            }
        }
        // Applies the liked or unliked icon that matches the state read above.
        upDateLike(mLikeStatus);
        if (bean != null)
            buttonControl();
    }

    /**
     * The header is in author mode when the viewer has the author's user name, or when both viewer
     * and author have host status. In that mode the call, follow and gift controls are hidden and
     * the star layout is shown. Otherwise follow is shown, the star layout is hidden, and call and
     * gift are hidden in audit mode.
     */
    private void buttonControl() {
        //主播自己才可查看被关注人数
        if (mVideoShowBean.userProfile.getUserName().equals(mUserProfiles.getUserName())
                || (mVideoShowBean.userProfile.isHostStatus() && mUserProfiles.isHostStatus())) {
            mTvAvChat.setVisibility(View.GONE);
            mCbStar.setVisibility(View.GONE);
            cb_layout.setVisibility(View.VISIBLE);
            // This runs after the GONE above, so the call button ends INVISIBLE and still takes up
            // its layout space.
            mTvAvChat.setVisibility(View.INVISIBLE);
            mIvGift.setVisibility(View.INVISIBLE);
        } else {
            mTvAvChat.setVisibility(View.VISIBLE);
            mCbStar.setVisibility(View.VISIBLE);
            cb_layout.setVisibility(View.GONE);
            // Overrides the VISIBLE set just above, so in audit mode the call button ends up GONE.
            mTvAvChat.setVisibility(MyApplication.isAuditMode() ? View.GONE : View.VISIBLE);
            mIvGift.setVisibility(MyApplication.isAuditMode() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        // Pauses playback before the base class handles the pause. onResume resumes it in the same
        // order.
        if (mVideoView != null)
            mVideoView.onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        if (mVideoView != null)
            mVideoView.onVideoResume();
        super.onResume();
        isPause = false;
    }

    /**
     * The handler runs only for views that have no later setOnClickListener overriding it. The
     * avatar and the star area both open the author's profile.
     */
    @OnClick({R.id.avatar_img, R.id.back, R.id.iv_gift, cn.evmerix.xiaotiangua.R.id.tv_avChat, R.id.star_operation, R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_img:
                gotoMaster();
                break;
            case R.id.star_operation:
                gotoMaster();
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.more:

                break;
            case R.id.iv_gift:
                // A gift needs the loaded detail, because postGift sends mVideoShowBean.id as the
                // target of the gift.
                if (mVideoShowBean == null) {
                    return;
                }
                if (mAnchorProfileBean == null) {
                    return;
                }
                initGiftDialog(this, mAnchorProfileBean.userName);
                break;
            case cn.evmerix.xiaotiangua.R.id.tv_avChat:
                // A call goes ahead only if the author is known, the balance covers one minute of
                // the author's fee, and AvChatHelper allows the call. Only then does startLive ask
                // the server to create it.
                if (mAnchorProfileBean == null) {
                    return;
                }
                if (!isSufficientBalance()) {
                    return;
                }
                if (AvChatHelper.isStartAvChat(mVideoShowBean.userProfile, mUserProfiles, this)) {
                    startLive();
                }
                break;
        }
    }

    /**
     * Passes when the author's per-minute fee is not above the available balance. For example, a
     * fee of 10 with a balance of 10 passes, while a fee of 10 with a balance of 9 opens the
     * recharge dialog. A missing account bean fails with a toast.
     */
    private boolean isSufficientBalance() {
        AccountBean accountBean = AccountRepository.getAccountBean();
        if (accountBean == null) {
            ToastHelper.ShowToast("账户信息读取失败", this);
            return false;
        }
        if (mAnchorProfileBean.getHostFeePerMinute() > accountBean.getBaseAvailable()) {
            //提示充值
            showRechargeDialog("余额不足，无法发起通话");
            return false;
        }
        return true;
    }

    /**
     * Creates the call on the server, sending the viewer id and the author id. The call screen
     * opens only if the NIM client reports LOGINED at the moment the response arrives. The
     * progress dialog is closed in onComplete whatever the outcome.
     */
    private void startLive() {
        if (mVideoShowBean != null) {
            showProgressDialog("创建中...");
            mLiveRepository.startLive(mUserProfiles.id, mAnchorProfileBean.id, new DataCallBack<LiveBean>() {
                @Override
                public void onSuccess(LiveBean liveBean) {
                    if (NIMClient.getStatus() == StatusCode.LOGINED) {
                        if (mAnchorProfileBean != null) {
                            // Opens the call screen as a video call to the author's account name,
                            // also passing the author's id.
                            CommonAVChatActivity.launch(VideoShowDetailActivity.this, mAnchorProfileBean.userName, AVChatType.VIDEO.getValue(), 1, mAnchorProfileBean.id);
                            Log.d("main", "发起通话");
                        } else {
                            ToastHelper.ShowToast("请检查网络", VideoShowDetailActivity.this);
                        }
                    } else {
                        ToastHelper.ShowToast("视频聊天系统登录失败，无法聊天", VideoShowDetailActivity.this);
                    }
                }

                @Override
                public void onError(ApiErrorBean error) {
                    ToastHelper.ShowToast(error.getInfo(), VideoShowDetailActivity.this);
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }
            });
        }

    }

    private void gotoMaster() {
        // Opens the author's profile screen by user name, and does nothing before the detail has
        // loaded.
        if (mAnchorProfileBean == null) return;
        AnchorInfoDetailActivity.start(this, mAnchorProfileBean.getUserName());
    }

    /**
     * The dialog is built on the first call, and setContent replaces the message on every call.
     * The same dialog therefore shows either the call warning or the gift warning. Recharge closes
     * it and opens the balance screen.
     */
    private void showRechargeDialog(String msg) {
        if (mRechargeDialog == null) {
            mRechargeDialog = new NiceAlertDialog().init()
                    .setTitle("提示")
                    .setContent(msg)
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
                            MyBalanceActivity.start(VideoShowDetailActivity.this);
                        }
                    });
        }
        mRechargeDialog.setContent(msg);
        mRechargeDialog.show(getSupportFragmentManager());
    }

    //初始化礼物Dialog
    private void initGiftDialog(final FragmentActivity activity, final String account) {
        if (null == AccountRepository.getGiftData() || AccountRepository.getGiftData().size() == 0) {
            //下载礼物信息
            DownloadGifResourceIntentService.start(this);
            ToastHelper.ShowToast("礼物数据加载错误", activity);
            return;
        }
        mGiftDialog = new NiceBottomSheetDialog()
                .setLayoutId(R.layout.dialog_gift_layout)
                .setListener(new NiceBottomSheetDialog.Listener() {
                    @Override
                    public void listener(ViewHolder holder, final NiceBottomSheetDialog dialog) {
                        RecyclerView gift_list = ((RecyclerView) holder.getView(R.id.giftList));
                        TextView recharge = ((TextView) holder.getView(R.id.recharge));
                        TextView money = ((TextView) holder.getView(R.id.money));
                        TextView send = ((TextView) holder.getView(R.id.send));
                        AccountBean data = AccountRepository.getAccountBean();
                        if (data != null) {
                            // When no account bean is cached, the balance text keeps its layout
                            // default.
                            money.setText(String.format("%s", MoneyHelper.format(data.getBaseAvailable())));
                        }
                        gift_list.setLayoutManager(new GridLayoutManager(activity, 4));
                        final GiftListAdapter adapter = new GiftListAdapter(activity);
                        adapter.setData(AccountRepository.getGiftData());
                        gift_list.setAdapter(adapter);
                        send.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the selection flags on the adapter's items and passes them
                                // to sendGift together with this dialog.
                                List<GiftBean> data = adapter.getData();
                                sendGift(data, dialog, activity, account);
                            }
                        });
                        recharge.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyBalanceActivity.start(activity);
                            }
                        });
                    }
                });
        DownloadGifResourceIntentService.start(this);
        mGiftDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 发送礼物
     *
     * @param data
     * @param dialog
     * @param activity
     * @param account
     */
    private void sendGift(List<GiftBean> data, NiceBottomSheetDialog dialog, FragmentActivity activity, final String account) {
        AccountBean accountInfo = AccountRepository.getAccountBean();
        int unSelect = 0;
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isSelect()) {
                unSelect++;
            }
        }
        if (unSelect == data.size()) {
            ToastHelper.ShowToast("您未选择礼物", activity);
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                GiftBean bean = data.get(i);
                if (accountInfo == null) {
                    ToastHelper.ShowToast("余额读取失败", this);
                    // Asks the account service to reload the account so that a later attempt can
                    // read a balance.
                    AccountInfoIntentService.start(this);
                    return;
                }
                if (bean.getPrice() > accountInfo.getBaseAvailable()) {
                    //提示充值
                    showRechargeDialog("余额不足，无法送出礼物");
                    return;
                }
                /**发送网络*/
                postGift(bean, account, activity);

                dialog.dismiss();
            }
        }
    }

    /**
     * 发送礼物到网络
     *
     * @param giftBean
     * @param account
     * @param activity
     */
    private void postGift(final GiftBean giftBean, String account, FragmentActivity activity) {
        // The receiver's numeric id is looked up by account name before sending. If that lookup
        // fails, nothing is sent and the error message is shown.
        mSocialProfilesRepository.getOtherInfo(account, new DataCallBack<SocialProfileBean>() {
            @Override
            public void onSuccess(SocialProfileBean socialProfileBean) {
                // Describes the gift to the server: which gift, the looked-up receiver id, this
                // video's id as the target, and the SHOW scene name.
                PostGiftBean postGiftBean = new PostGiftBean();
                postGiftBean.setGiftId(giftBean.getId());
                postGiftBean.setReceiverId(socialProfileBean.id);
                postGiftBean.setGiftScenesTargetId(mVideoShowBean.id);
                postGiftBean.setGiftScenes(PostGiftBean.giftTyle.SHOW.name());
                mGiftRepository.sendGift(postGiftBean, new DataCallBack<GiftBean>() {
                    @Override
                    public void onSuccess(GiftBean giftBean) {
                        ToastHelper.ShowToast("礼物已送出", VideoShowDetailActivity.this);
                        // Reloads account info so the deducted balance is shown next time. No
                        // balance is changed on this screen.
                        AccountInfoIntentService.start(VideoShowDetailActivity.this);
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

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), VideoShowDetailActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The label changes before the request is sent. On failure only a toast appears; the checkbox
     * and label stay in their new state.
     */
    private void addFollow() {
        if (mAnchorProfileBean == null) return;
        mCbStar.setText("已关注");
        mSocialProfilesRepository.addFollow(mAnchorProfileBean.getId(), new DataCallBack<EmptyBean>() {

            @Override
            public void onSuccess(EmptyBean emptyBean) {
                ToastHelper.ShowToast(R.string.follow, VideoShowDetailActivity.this);
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), VideoShowDetailActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirrors addFollow: the label changes first, and an error only shows a toast.
     */
    private void unFollow() {
        if (mAnchorProfileBean == null) return;
        mCbStar.setText("关注+");
        mSocialProfilesRepository.unFollow(mAnchorProfileBean.getId(), new DataCallBack<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                ToastHelper.ShowToast("已取消", VideoShowDetailActivity.this);
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), VideoShowDetailActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void addLike() {
        if (mVideoShowBean == null) return;
        // The icon and count change before the request and are rolled back by the error callback
        // if it fails.
        mLikeStatus = true;
        upDateLike(mLikeStatus);
        // The pre-increment changes the bean's count and shows the new value; for example 7
        // becomes 8 here. The error callback decrements it back to 7.
        mLike.setText(String.valueOf(++mVideoShowBean.likeCount));
        mLiveShowRepository.addVideoLike(mVideoId, new DataCallBack<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                ToastHelper.ShowToast("已点赞", VideoShowDetailActivity.this);
            }

            @Override
            public void onError(ApiErrorBean error) {
                mLikeStatus = false;
                upDateLike(mLikeStatus);
                mLike.setText(String.valueOf(--mVideoShowBean.likeCount));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirrors addLike. For example, a count of 8 shows 7 at once, and an error restores it to 8
     * along with the liked icon.
     */
    private void deleteLike() {
        if (mVideoShowBean == null) return;
        mLikeStatus = false;
        upDateLike(mLikeStatus);
        mLike.setText(String.valueOf(--mVideoShowBean.likeCount));
        mLiveShowRepository.deleteVideoLike(mVideoId, new DataCallBack<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                ToastHelper.ShowToast("已取消", VideoShowDetailActivity.this);
            }

            @Override
            public void onError(ApiErrorBean error) {
                mLikeStatus = true;
                upDateLike(mLikeStatus);
                mLike.setText(String.valueOf(++mVideoShowBean.likeCount));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so each icon gets bounds from its
     * minimum size. The icon goes in the top slot, above the count.
     */
    private void upDateLike(boolean isLike) {
        Drawable drawable;
        if (isLike) {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_chat_suspension_give_a_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mLike.setCompoundDrawables(null, drawable, null, null);
        } else {
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_chat_suspension_give_a_like_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mLike.setCompoundDrawables(null, drawable, null, null);
        }
    }


    @Override
    public void onBackPressed() {
        // Clears the player's callbacks before the base class finishes the activity, so no player
        // callback reaches this screen after that.
        if (mVideoView != null)
            mVideoView.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases every GSYVideoManager player and each repository created in onCreate. The
        // repositories are always non-null here because onCreate creates them before any early
        // finish.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        mGiftRepository.onDestroy();
        mSocialProfilesRepository.onDestroy();
        mLiveShowRepository.onDestroy();
        mLiveRepository.onDestroy();
    }
}
