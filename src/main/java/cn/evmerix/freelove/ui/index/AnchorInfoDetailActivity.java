/*
 * Shows another user's profile page and lets the viewer follow them, report them, open a text chat
 * or start a paid video call. onCreate reads the target user name from the launch intent and binds
 * the views. getDetail then fetches the profile asynchronously, and its success callback fills the
 * header, online status, tab pager, effect labels and bottom action bar in one pass. Most click
 * handlers read mSocialProfileBean, which stays null until that first fetch succeeds, so several
 * of them return early until then. The signed-in user's profile in mUserProfiles is compared with
 * the loaded one to block self-chat and self-follow and to decide whether the chat bar appears.
 */
package cn.evmerix.freelove.ui.index;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.socialProfile.TabBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.helper.AvChatHelper;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.ui.index.child.TabAlbumFragment;
import cn.evmerix.freelove.ui.index.child.TabInfoFragment;
import cn.evmerix.freelove.ui.index.child.TabVideoFragment;
import cn.evmerix.freelove.ui.mine.setting.AdverseActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 类备注：个人详细界面
 */

public class AnchorInfoDetailActivity extends BaseHeadActivity {

    @BindView(cn.evmerix.xiaotiangua.R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.rl_effect)
    RelativeLayout mRlEffect;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_follow)
    TextView mTvFollow;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_id)
    TextView mTvId;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_name)
    TextView mTvName;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_effect)
    TextView mTvEffect;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_summary)
    TextView mTvSummary;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_connect_chance)
    TextView mTvConnectChance;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_chat_cost)
    TextView mTvChatCost;
    @BindView(R.id.ry_label)
    TagFlowLayout mRyLabel;
    @BindView(R.id.layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.tv_chat)
    TextView mTvChat;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_avChat)
    TextView mTvAvChat;

    @BindView(cn.evmerix.xiaotiangua.R.id.tv_chat_status)
    TextView mTvChatStatus;
    @BindView(cn.evmerix.xiaotiangua.R.id.mTabLayout)
    TabLayout mMTabLayout;
    @BindView(cn.evmerix.xiaotiangua.R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(cn.evmerix.xiaotiangua.R.id.line_view)
    View mLineView;
    /**
     * Used by getDetail's callback as a check that views are still bound: after onDestroy unbinds,
     * ButterKnife resets bound fields to null.
     */
    @BindView(R.id.iv_back_top)
    ImageView mIvBack;
    private Button mBtnBlack;
    /**
     * Profile of the user being viewed; null until getDetail succeeds, and replaced only by that
     * callback.
     */
    private SocialProfileBean mSocialProfileBean;
    /**
     * Profile of the signed-in user, read once in onCreate; compared by user name to detect that
     * the page shows the viewer's own profile.
     */
    private SocialProfileBean mUserProfiles;
    private LiveRepository mLiveRepository;
    private SocialProfilesRepository mSocialProfilesRepository;
    /**
     * Kept as a field so that page 2 of the pager and onActivityResult use the same fragment
     * instance.
     */
    private TabAlbumFragment mTabAlbumFragment;
    private Context mContext = this;
    private NiceAlertDialog mNiceDialog;
    private PopupWindow mPopupWindow;
    /**
     * Mirrors the label on mTvFollow; set from the loaded profile and flipped locally by addFollow
     * and unFollow.
     */
    private boolean isFollow = false;
    private String[] titles;
    private String mUserName;
    @BindView(R.id.layout_top_bar)
    RelativeLayout mLayoutTopBar;

    private Unbinder mUnbinder;

    /**
     * The "userName" extra key must match the one onCreate reads back with getStringExtra.
     */
    public static void start(Context context, String username) {
        Intent intent = new Intent(context, AnchorInfoDetailActivity.class);
        intent.putExtra("userName", username);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, since binding looks the views up in
        // it.
        setContentView(R.layout.activity_anchor_detail);

        mUserProfiles = AccountRepository.getUserProfiles();
        mLiveRepository = new LiveRepository();
        mSocialProfilesRepository = new SocialProfilesRepository();
        mUserName = getIntent().getStringExtra("userName");
        mUnbinder = ButterKnife.bind(this);

        // Returns at once; all profile-dependent UI is filled later in the network callback.
        // checkAuditMode, below, only touches bound views, so it can run before the data arrives.
        getDetail();

        checkAuditMode();
    }

    private void getDetail() {
        if (mSocialProfilesRepository != null) {
            mSocialProfilesRepository.getOtherInfo(mUserName, new DataCallBack<SocialProfileBean>() {
                @Override
                public void onSuccess(SocialProfileBean data) {
                    // If the response arrives after onDestroy has unbound the views, the view
                    // fields are null, so the callback stops here instead of touching them.
                    if (mTvId == null) {
                        return;
                    }
                    mSocialProfileBean = data;
                    // The album fragment is built before initTabLayout so that the adapter can
                    // hand out this instance for page 2.
                    mTabAlbumFragment = TabAlbumFragment.Companion.getInstance(mSocialProfileBean.getId());
                    onLineStatus(data);
                    setAnchorInfo(data);
                    initTabLayout();
                    // Labels are fetched with the loaded profile's user name rather than the
                    // intent extra, as a second request chained after the first.
                    initAnchorTabs(data.getUserName());
                    buttonControl();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(ApiErrorBean error) {
                    ToastHelper.ShowToast(error.getInfo(), AnchorInfoDetailActivity.this);
                }
            });
        }
    }


    private void initPopupWindows() {
        // The popup is built once and reused; later taps only show it again.
        if (null == mPopupWindow) {
            View popupWindow_view = View.inflate(this, R.layout.popup, null);
            // Fixed size of 128dp by 60dp, converted to pixels. The final true makes the window
            // focusable so it takes input while shown.
            mPopupWindow = new PopupWindow(popupWindow_view
                    , (int) CommonUtil.convertDpToPixel(128, this)
                    , (int) CommonUtil.convertDpToPixel(60, this), true);
            mBtnBlack = (Button) popupWindow_view.findViewById(R.id.week_rank);
            mBtnBlack.setText("举报");

            mBtnBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report action only runs, and the popup only closes, while the host's
                    // profile is loaded.
                    if (mSocialProfileBean != null) {
                        AdverseActivity.startForHost(AnchorInfoDetailActivity.this, mSocialProfileBean.id);
                        mPopupWindow.dismiss();
                    }
                }
            });
            //设置点击屏幕其它地方弹出框消失
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // 设置一个透明的背景
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Anchored below the more icon at its left edge.
        mPopupWindow.showAsDropDown(mIvMore);
    }

    private void initAnchorTabs(String userName) {
        mSocialProfilesRepository.anchorTabEffect(userName, 0, 6, new DataListCallBack<TabBean>() {

            @Override
            public void onSuccess(ListData<TabBean> data) {
                setTabs(data.getList());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), AnchorInfoDetailActivity.this);
            }
        });
    }

    private void setTabs(final List<TabBean> tabList) {
        // The label area is hidden for an empty list, but an adapter is still set, which replaces
        // any earlier labels with none.
        if (tabList.size() > 0) {
            mRlEffect.setVisibility(View.VISIBLE);
        } else {
            mRlEffect.setVisibility(View.GONE);
        }
        mRyLabel.setAdapter(new TagAdapter<TabBean>(tabList) {
            @Override
            public View getView(FlowLayout parent, int position, TabBean bean) {
                // Each label is inflated from its own layout and attached to the flow layout by
                // the adapter, not here.
                final TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_red_label,
                                parent, false);
                tv.setText(bean.getName());
                return tv;
            }
        });
    }

    private void setAnchorInfo(SocialProfileBean mSocialProfileBean) {
        mTvId.setText(String.format("ID：%s", mSocialProfileBean.getId()));
        mTvName.setText(mSocialProfileBean.getNickName());
        // A null location shows the placeholder text; a null intro or rate is passed straight to
        // setText or String.format.
        mTvLocation.setText(mSocialProfileBean.getLocation() == null ? "暂无" : mSocialProfileBean.getLocation());
        mTvSummary.setText(mSocialProfileBean.getIntro());
        // The doubled percent sign prints a literal one; a rate of 85 gives "85 %" and, on the
        // next line, the caption.
        mTvConnectChance.setText(String.format("%s %%\n接通率", mSocialProfileBean.getHostConnectionRate()));
        mTvChatCost.setText(String.format("%s\n钻石/分钟", mSocialProfileBean.getHostFeePerMinute()));
        ImageLoaderHelper.loadImage(mContext, mSocialProfileBean.getBgImageFull(), mIvBg, R.drawable.default_squzre_host_detail_photo);
        // Follow state is judged only by whether getIsFollow is null; any non-null value counts as
        // following.
        if (mSocialProfileBean.getIsFollow() == null) {
            isFollow = false;
            mTvFollow.setText(R.string.unFollow);
        } else {
            isFollow = true;
            mTvFollow.setText(R.string.follow);
        }
    }

    private void buttonControl() {
        // 仅在主播与普通用户之间显示底部聊天栏
        if (mSocialProfileBean.getUserName().equals(mUserProfiles.getUserName()) || mSocialProfileBean.isHostStatus() == true && mUserProfiles.isHostStatus() == true ||
                mSocialProfileBean.isHostStatus() == false && mUserProfiles.isHostStatus() == false) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            // In audit mode the video call button is hidden even when the bar is shown.
            mTvAvChat.setVisibility(!MyApplication.isAuditMode() ? View.VISIBLE : View.GONE);
        }
    }

    private void onLineStatus(SocialProfileBean mSocialProfileBean) {
        // Checked in order of priority: chatting beats do-not-disturb, which beats online.
        // Chatting and offline share indicator style 2.
        if (mSocialProfileBean.isChattingStatus()) {
            setOLineStatusType("在聊中", 2);
        } else if (mSocialProfileBean.isDisturbStatus()) {
            setOLineStatusType("勿扰", 1);
        } else if (mSocialProfileBean.isOnlineStatus()){
            setOLineStatusType("在线", 0);
        } else {
            setOLineStatusType("离线", 2);
        }
    }

    @OnClick({R.id.iv_back_top, R.id.tv_chat, cn.evmerix.xiaotiangua.R.id.tv_follow, cn.evmerix.xiaotiangua.R.id.tv_avChat, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_chat:
                chat();
                break;
            case cn.evmerix.xiaotiangua.R.id.tv_avChat:
                avChat();
                break;
            case cn.evmerix.xiaotiangua.R.id.tv_follow:
                upDateFollow();
                break;
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.iv_more:
                // The popup opens only when the signed-in profile was found, even though its
                // report action depends on the viewed profile.
                if (mUserProfiles != null) {
                    initPopupWindows();
                }
                break;
        }
    }

    private void chat() {
        if (mSocialProfileBean == null) {
            return;
        }
        if (mUserProfiles == null) {
            return;
        }
        // User names are compared with equals on the loaded profile, so a null user name there
        // would throw.
        if (mSocialProfileBean.getUserName().equals(mUserProfiles.getUserName())) {
            ToastHelper.ShowToast("不可以和自己聊天", this);
            return;
        }
        // An account record must exist before the session opens. The balance itself is not
        // compared here; the per-minute fee is passed on to the P2P session.
        AccountBean mAccountBean = AccountRepository.getAccountBean();
        if (mAccountBean == null) {
            ToastHelper.ShowToast("账户余额信息读取失败", this);
            return;
        }
        NimUIKitImpl.startP2PSession(this, mSocialProfileBean.userName, true, mSocialProfileBean.getHostFeePerMinute());
    }

    private void avChat() {
        AccountBean mAccountBean = AccountRepository.getAccountBean();
        if (mAccountBean == null) {
            ToastHelper.ShowToast("账户信息读取失败", this);
            return;
        }
        // Example: with a fee of 10 per minute and an available balance of 8, the
        // insufficient-balance dialog is shown; with a balance of 10 or more the call goes on to
        // AvChatHelper's checks.
        if (mSocialProfileBean.getHostFeePerMinute() > mAccountBean.getBaseAvailable()) {
            // The dialog is built once and shown again on later taps; its right button opens the
            // balance screen.
            if (mNiceDialog == null) {
                mNiceDialog = new NiceAlertDialog()
                        .init()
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
                                MyBalanceActivity.start(AnchorInfoDetailActivity.this);
                            }
                        }).init();
            }
            mNiceDialog.show(getSupportFragmentManager());
        } else {
            // startLive runs only when AvChatHelper.isStartAvChat returns true for the two
            // profiles.
            if (AvChatHelper.isStartAvChat(mSocialProfileBean, mUserProfiles, this)) {
                startLive();
            }
        }
    }

    private void startLive() {
        if (mSocialProfileBean == null) return;

        // The progress dialog is closed in onComplete, not in onSuccess or onError.
        showProgressDialog("创建中...");

        mLiveRepository.startLive(mUserProfiles.id, mSocialProfileBean.id, new DataCallBack<LiveBean>() {
            @Override
            public void onSuccess(LiveBean data) {
                // A live record is created on the server first; the call screen opens only if the
                // NIM client is also logged in at that moment.
                if (NIMClient.getStatus() != StatusCode.LOGINED) {
                    ToastHelper.ShowToast("视频聊天系统登录失败，无法聊天", AnchorInfoDetailActivity.this);
                    return;
                }
                if (mSocialProfileBean != null) {
                    // Starts a video call to the host's user name and passes the host's id along.
                    // The screen opens only from this success path.
                    CommonAVChatActivity.launch(AnchorInfoDetailActivity.this, mSocialProfileBean.userName, AVChatType.VIDEO.getValue(), 1, mSocialProfileBean.id);
                    Log.d("main", "发起通话");
                } else {
                    ToastHelper.ShowToast("请检查网络", AnchorInfoDetailActivity.this);
                }

            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), AnchorInfoDetailActivity.this);
            }
        });
    }

    private void upDateFollow() {
        if (mSocialProfileBean == null) {
            return;
        }
        // This dereferences mUserProfiles without a null check, unlike chat().
        if (mSocialProfileBean.getUserName().equals(mUserProfiles.getUserName())) {
            ToastHelper.ShowToast("不可以关注自己", this);
            return;
        }
        // The current local flag picks the action, so repeated taps alternate between follow and
        // unfollow.
        if (isFollow) {
            unFollow();
        } else {
            addFollow();
        }
    }

    private void addFollow() {
        // Flag and label change before the request is sent; the error callback only shows the
        // server message.
        isFollow = true;
        mTvFollow.setText(R.string.follow);
        mSocialProfilesRepository.addFollow(mSocialProfileBean.getId(), new DataCallBack<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean data) {
                ToastHelper.ShowToast(R.string.follow, AnchorInfoDetailActivity.this);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), AnchorInfoDetailActivity.this);
            }
        });
    }

    private void unFollow() {
        // Same order as addFollow: local state first, then the request.
        isFollow = false;
        mTvFollow.setText(R.string.unFollow);
        mSocialProfilesRepository.unFollow(mSocialProfileBean.getId(), new DataCallBack<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean data) {
                ToastHelper.ShowToast("已取消", AnchorInfoDetailActivity.this);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), AnchorInfoDetailActivity.this);
            }
        });
    }

    // status: 0 空闲, 1 勿扰, 2 聊天中/离线
    public void setOLineStatusType(String statusType, int status) {
        // The text always changes. A status outside 0 to 2 keeps whatever drawable was set before,
        // while the 6dp drawable padding is always applied.
        mTvChatStatus.setText(statusType);
        switch (status) {
            case 0:
                mTvChatStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_free_point_5), null, null, null);
                break;
            case 1:
                mTvChatStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_red_busy_5), null, null, null);
                break;
            case 2:
                mTvChatStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_chating_point_5), null, null, null);
                break;
        }
        mTvChatStatus.setCompoundDrawablePadding((int) CommonUtil.convertDpToPixel(6, mContext));
    }

    private void initTabLayout() {
        // The length of the titles array decides how many pages the adapter reports.
        titles = this.getResources().getStringArray(R.array.tab_titles);
        mViewPager.setAdapter(new MainTabViewPager(getSupportFragmentManager()));
        // With a limit of 3, neighbouring pages up to three away are kept alive instead of being
        // destroyed and recreated.
        mViewPager.setOffscreenPageLimit(3);
        mMTabLayout.setupWithViewPager(mViewPager);
    }

    private class MainTabViewPager extends FragmentStatePagerAdapter {

        MainTabViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 create new fragments from the loaded profile each time they are
            // asked for. Position 2 returns the shared album instance. Any further position, if
            // the titles array is longer, gets a TabInfoFragment built with no arguments.
            switch (position) {
                case 0:
                    return TabInfoFragment.Companion.getInstance(mSocialProfileBean);
                case 1:
                    return TabVideoFragment.Companion.getInstance(mSocialProfileBean.getId());
                case 2:
                    return mTabAlbumFragment;
                default:
                    return new TabInfoFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding resets the bound view fields to null, which the check in getDetail's callback
        // relies on.
        mUnbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the album fragment, which is only assigned after getDetail
        // succeeds.
        mTabAlbumFragment.onActivityResult(requestCode, resultCode, data);
    }

    private void checkAuditMode() {
        if (MyApplication.isAuditMode()) {
            // INVISIBLE rather than GONE, so the hidden rate, fee and divider still take up their
            // space in the layout.
            mTvConnectChance.setVisibility(View.INVISIBLE);
            mTvChatCost.setVisibility(View.INVISIBLE);
            mLineView.setVisibility(View.INVISIBLE);
        }

    }
}
