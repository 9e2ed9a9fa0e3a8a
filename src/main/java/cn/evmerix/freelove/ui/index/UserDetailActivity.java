/*
 * Shows another user's profile, found by the user name passed in the start Intent, and lets the
 * viewer follow, message or video-call that user. onCreate binds the views, loads the income and
 * emotion label arrays and the viewer's own profile, then calls getDetail. Its success callback
 * stores the fetched profile in mSocialProfileBean and fills the status line, the info rows and
 * the bottom buttons, in that order. Chat and follow clicks return early until that profile is
 * stored. Following changes the isFollow flag and button label before the request is sent, and the
 * error callback puts them back.
 */
package cn.evmerix.freelove.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.helper.AvChatHelper;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;
import cn.evmerix.xiaotiangua.R;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 用户详情主页
 */
public class UserDetailActivity extends BaseHeadActivity {
    /**
     * The activity itself, kept as a Context for image loading, drawable lookup and dp conversion.
     */
    private Context mContext = this;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.ed_info)
    ImageView mEdInfo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_chat_status)
    TextView mTvChatStatus;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.tv_chat_cost)
    TextView mTvChatCost;
    @BindView(R.id.line_view)
    View mLineView;
    @BindView(R.id.tv_connect_chance)
    TextView mTvConnectChance;
    @BindView(cn.evmerix.freelove.R.id.op_age)
    OptionViewImpl mOpAge;
    @BindView(cn.evmerix.freelove.R.id.op_high)
    OptionViewImpl mOpHigh;
    @BindView(cn.evmerix.freelove.R.id.op_emotion_status)
    OptionViewImpl mOpEmotionStatus;
    @BindView(cn.evmerix.freelove.R.id.op_income)
    OptionViewImpl mOpIncome;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(cn.evmerix.freelove.R.id.view1)
    View mView1;
    @BindView(cn.evmerix.freelove.R.id.tv_chat)
    TextView mTvChat;
    @BindView(R.id.tv_avChat)
    TextView mTvAvChat;
    @BindView(cn.evmerix.freelove.R.id.layout_bottom)
    RelativeLayout mLayoutBottom;

    private Unbinder mUnbinder;

    /**
     * Label arrays read from resources in onCreate; setAnchorInfo uses the profile's numeric
     * income level and emotional state directly as indexes, so level 2 shows incomes[2].
     */
    private String[] incomes;
    private String[] emotions;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Read from the "userName" extra that start puts in the Intent, and used as the key for the
     * profile request.
     */
    private String mUserName;
    private SocialProfilesRepository mSocialProfilesRepository;
    //被关注的用户
    private SocialProfileBean mSocialProfileBean;
    //自己的个人资料
    private SocialProfileBean mUserProfiles;

    /**
     * 判断是否关注
     */
    private boolean isFollow = false;
    private LiveRepository mLiveRepository;

    /**
     * Builds the Intent with the user name under the same "userName" key that onCreate reads back.
     */
    public static void start(Context context, String userName) {
        Intent starter = new Intent(context, UserDetailActivity.class);
        starter.putExtra("userName", userName);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.evmerix.freelove.R.layout.activity_user_detail);
        // Binding must come after setContentView so the ids can be found; the returned Unbinder is
        // released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        mLiveRepository = new LiveRepository();
        incomes = getResources().getStringArray(cn.evmerix.freelove.R.array.tab_income);
        emotions = getResources().getStringArray(cn.evmerix.freelove.R.array.tab_emotion);

        // The status text and its divider are hidden before any profile data arrives.
        mTvChatStatus.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);

        // The viewer's own profile is read before getDetail runs, because buttonControl and the
        // click handlers compare the fetched profile against it by user name.
        mUserProfiles = AccountRepository.getUserProfiles();
        mSocialProfilesRepository = new SocialProfilesRepository();
        mUserName = getIntent().getStringExtra("userName");
        initHead();
        getDetail();
    }

    private void initHead() {
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Status, info and buttons are filled only on success. On error a message is shown and the page
     * keeps its layout defaults.
     */
    private void getDetail() {
        if (mSocialProfilesRepository != null) {
            mSocialProfilesRepository.getOtherInfo(mUserName, new DataCallBack<SocialProfileBean>() {
                @Override
                public void onSuccess(SocialProfileBean data) {
                    // The field is set before the helpers run because buttonControl reads
                    // mSocialProfileBean rather than the callback argument.
                    mSocialProfileBean = data;
                    onLineStatus(data);
                    setAnchorInfo(data);
                    buttonControl();
                }

                @Override
                public void onError(ApiErrorBean apiErrorBean) {
                    ToastHelper.ShowToast(apiErrorBean.getInfo(), UserDetailActivity.this);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 设置主播信息
     */
    private void setAnchorInfo(SocialProfileBean result) {

        // A null age or height shows the not-set text; otherwise the number gets a unit suffix, so
        // an age of 25 becomes "25岁" and a height of 170 becomes "170cm".
        mOpAge.setRightText(String.format("%s", result.getAge() == null ? "未设置" : (result.getAge() + "岁")));
        mOpHigh.setRightText(String.format("%s", result.getHeight() == null ? "未设置" : (result.getHeight() + "cm")));
        if (result.getEmotionalState() != null) {
            // The state value picks a label by position in the emotions array, with no range
            // check.
            String emotionState = emotions[result.getEmotionalState()];
            mOpEmotionStatus.setRightText(emotionState);
        } else {
            mOpEmotionStatus.setRightText("未设置");
        }
        if (result.getIncomeLevel() != null) {
            String incomeStatus = incomes[result.getIncomeLevel()];
            // The income label gets a per-month suffix, so the label at incomes[1] is shown as
            // that label followed by "/月".
            mOpIncome.setRightText(String.format("%s/月", incomeStatus));
        } else {
            mOpIncome.setRightText("未设置");
        }
        mTvId.setText(String.format("ID：%s", result.getId()));
        mTvName.setText(result.getNickName());
        mTvLocation.setText(result.getLocation());
        mTvSummary.setText(result.getIntro());
        //加载头像
        ImageLoaderHelper.loadImage(mContext, result.getAvatarFull(), mIvBg, cn.evmerix.freelove.R.drawable.default_squzre_host_detail_photo);
        // Any non-null follow value counts as followed, and only null counts as not followed; the
        // flag set here decides whether the next follow click adds or removes.
        if (result.getIsFollow() == null) {
            isFollow = false;
            mTvFollow.setText(cn.evmerix.freelove.R.string.unFollow);
        } else {
            isFollow = true;
            mTvFollow.setText(cn.evmerix.freelove.R.string.follow);
        }
    }

    /**
     * 在线状态： 在聊状态：“在聊中” 勿扰状态：“勿扰” 在线状态：“在线” 其余：“离线”
     */
    private void onLineStatus(SocialProfileBean socialProfileBean) {
        // Checks run in priority order: chatting wins over do-not-disturb, and do-not-disturb wins
        // over online. Offline and chatting both use dot type 2.
        if (socialProfileBean.isChattingStatus()) {
            setOLineStatusType("在聊中", 2);
        } else if (socialProfileBean.isDisturbStatus()) {
            setOLineStatusType("勿扰", 1);
        } else if (socialProfileBean.isOnlineStatus()) {
            setOLineStatusType("在线", 0);

        } else {
            setOLineStatusType("离线", 2);
        }
    }

    /**
     * Type 0 sets the free dot, 1 the red busy dot and 2 the chatting dot, all drawn to the left
     * of the text. Any other type keeps the earlier drawable but still sets the text and the
     * padding.
     */
    public void setOLineStatusType(String status, int type) {
        mTvChatStatus.setText(status);
        switch (type) {
            case 0:
                mTvChatStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, cn.evmerix.freelove.R.drawable.shape_free_point_5), null, null, null);
                break;
            case 1:
                mTvChatStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, cn.evmerix.freelove.R.drawable.shape_red_busy_5), null, null, null);
                break;
            case 2:
                mTvChatStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, cn.evmerix.freelove.R.drawable.shape_chating_point_5), null, null, null);
                break;
            default:
                break;
        }
        // The gap between dot and text is 6dp converted to pixels for the current screen density.
        mTvChatStatus.setCompoundDrawablePadding((int) CommonUtil.convertDpToPixel(6, mContext));
    }

    /**
     * 聊天与视频聊天按钮控制
     */
    private void buttonControl() {
        // The bar is hidden on the viewer's own page. Otherwise it is shown only when exactly one
        // of the two users is a host. When both or neither are hosts it is hidden. In audit mode
        // the video button is hidden inside a visible bar.
        if (mSocialProfileBean.getUserName().equals(mUserProfiles.getUserName())) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            if (mSocialProfileBean.isHostStatus() || mUserProfiles.isHostStatus()) {
                if (mSocialProfileBean.isHostStatus() && mUserProfiles.isHostStatus()) {
                    mLayoutBottom.setVisibility(View.GONE);
                } else {
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    if (MyApplication.isAuditMode()) {
                        mTvAvChat.setVisibility(View.GONE);
                    } else {
                        mTvAvChat.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mLayoutBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for three views; the view id picks video chat, text chat or follow.
     */
    @OnClick({R.id.tv_follow, cn.evmerix.freelove.R.id.tv_chat, R.id.tv_avChat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_avChat:
                acChat();
                break;

            case cn.evmerix.freelove.R.id.tv_chat:
                chat();
                break;

            case R.id.tv_follow:
                upDateFollow();
                break;
        }
    }

    /**
     * 聊天
     */
    private void chat() {
        if (mSocialProfileBean == null) {
            return;
        }
        if (mUserProfiles == null) {
            return;
        }
        // User names decide whether this is the viewer's own profile; the same check guards
        // following.
        if (mSocialProfileBean.getUserName().equals(mUserProfiles.getUserName())) {
            ToastHelper.ShowToast("不可以和自己聊天", this);
            return;
        }
        // The session is opened with the peer's host status and per-minute fee, so the chat screen
        // knows what the peer charges.
        NimUIKitImpl.startP2PSession(this, mSocialProfileBean.userName, mSocialProfileBean.isHostStatus(), mSocialProfileBean.getHostFeePerMinute());

    }


    /**
     * 视频聊天
     */
    private void acChat() {
        // AvChatHelper checks both profiles and decides whether a call may start; the server
        // request is sent only when it returns true.
        if (AvChatHelper.isStartAvChat(mSocialProfileBean, mUserProfiles, this)) {
            startLive();
        }
    }

    /**
     * 请求 开启云信通话
     */
    private void startLive() {
        if (mSocialProfileBean != null) {
            // The dialog opened here is closed in the onComplete callback, not in onSuccess or
            // onError.
            showProgressDialog("创建中...");
            mLiveRepository.startLive(mSocialProfileBean.id, mUserProfiles.id, new DataCallBack<LiveBean>() {
                @Override
                public void onSuccess(LiveBean data) {
                    // The IM login state is checked only after the server has accepted the call
                    // request. If the IM client is not logged in, a toast is shown and no call
                    // screen opens.
                    if (NIMClient.getStatus() != StatusCode.LOGINED) {
                        ToastHelper.ShowToast("视频聊天系统登录失败，无法聊天", UserDetailActivity.this);
                    } else {
                        if (mSocialProfileBean != null) {
                            int peerId = mSocialProfileBean.id;
                            // Opens the call screen for a video call, with the peer's user name
                            // and numeric id.
                            CommonAVChatActivity.launch(UserDetailActivity.this, mSocialProfileBean.userName, AVChatType.VIDEO.getValue(), 1, peerId);
                            Log.d("main", "发起通话");
                        } else {
                            ToastHelper.ShowToast("请检查网络", UserDetailActivity.this);
                        }
                    }
                }

                @Override
                public void onError(ApiErrorBean apiErrorBean) {
                    ToastHelper.ShowToast(apiErrorBean.getInfo(), UserDetailActivity.this);
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                }
            });
        }
    }


    /**
     * 更新关注
     */
    private void upDateFollow() {
        if (mSocialProfileBean == null) {
            return;
        }
        // Self-follow is refused with a toast before any flag or label changes.
        if (mSocialProfileBean.getUserName().equals(mUserProfiles.getUserName())) {
            ToastHelper.ShowToast("不可以关注自己", this);
            return;
        }
        // The isFollow flag chooses the direction, so each click flips the current state.
        if (isFollow) {
            unFollow();
        } else {
            addFollow();
        }
    }

    private void unFollow() {
        // The flag and label switch before the request returns. On error a toast is shown,
        // and they are set back to the previous value.
        isFollow = false;
        mTvFollow.setText(cn.evmerix.freelove.R.string.unFollow);
        // The request uses the profile's numeric id, while the self-check above compares user
        // names.
        mSocialProfilesRepository.unFollow(mSocialProfileBean.getId(), new DataCallBack<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean data) {
                ToastHelper.ShowToast("已取消", UserDetailActivity.this);
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                isFollow = true;
                mTvFollow.setText(cn.evmerix.freelove.R.string.follow);
                ToastHelper.ShowToast(apiErrorBean.getInfo(), UserDetailActivity.this);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Mirrors unFollow: the flag and label become followed at once, and onError reverts both.
     */
    private void addFollow() {
        isFollow = true;
        mTvFollow.setText(cn.evmerix.freelove.R.string.follow);
        mSocialProfilesRepository.addFollow(mSocialProfileBean.getId(), new DataCallBack<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean data) {
                // The success toast reuses the same string resource as the followed button label.
                ToastHelper.ShowToast(cn.evmerix.freelove.R.string.follow, UserDetailActivity.this);

            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                isFollow = false;
                mTvFollow.setText(cn.evmerix.freelove.R.string.unFollow);
                ToastHelper.ShowToast(apiErrorBean.getInfo(), UserDetailActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets every bound view field back to null, so the activity's views must not be
        // used after this point.
        mUnbinder.unbind();
    }
}
