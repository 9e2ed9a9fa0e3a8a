/*
 * Shows the current user's "mine" page. It fills the name, level, ID, avatar, wallet balance,
 * follow and fan counts and the do-not-disturb switch from the profile and account cached in
 * AccountRepository, and it sends taps on its rows to other activities. initUserInfo redraws the
 * page when the view is created, when a profile or user load event arrives on the main thread, and
 * when the edit screen returns RESULT_OK. Whenever the fragment becomes visible, it starts
 * UserProfileInfoLoadIntentService. onCreateView registers with EventBus and onDestroyView
 * releases that registration and the repositories, so each created view must be destroyed before
 * the next one registers.
 */
package cn.evmerix.freelove.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorResultBean;
import cn.evmerix.data.data.bean.socialProfile.LevelAccountBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.protocol.ProtocolRepository;
import cn.evmerix.data.data.provider.system.SystemRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.mine.style.MyFansHorizontalAdapter;
import cn.evmerix.freelove.adapter.mine.style.MyFocusHorizontalAdapter;
import cn.evmerix.freelove.event.FollowEvent;
import cn.evmerix.freelove.event.QueryAccountSuccessEven;
import cn.evmerix.freelove.event.UserInfoLoadSuccessEvent;
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.service.UserProfileInfoLoadIntentService;
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorWorkstationActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.FreeSettingActivity;
import cn.evmerix.freelove.ui.mine.anchor.AnchorVerifyActivity;
import cn.evmerix.freelove.ui.mine.anchor.AnchorVerifySuccessActivity;
import cn.evmerix.freelove.ui.mine.anchor.ApplyAnchorActivity;
import cn.evmerix.freelove.ui.mine.anchor.UserLevelActivity;
import cn.evmerix.freelove.ui.mine.commission.ShareAndEarnActivity;
import cn.evmerix.freelove.ui.mine.setting.AdverseActivity;
import cn.evmerix.freelove.ui.mine.setting.SettingActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.ui.mine.user.UserActivity;
import cn.evmerix.freelove.utils.SpannableUtil;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseHeadFragment {

    /**
     * Request code passed to UserActivity.start. onActivityResult reloads the profile only when a
     * result comes back with this code and RESULT_OK.
     */
    private static final int EDIT_USER = 62;
    @BindView(R.id.itemMineTopView)
    RelativeLayout mItemMineTopView;
    /**
     * The avatar id comes from the cn.evmerix.xiaotiangua R class, not from this module's R.
     */
    @BindView(cn.evmerix.xiaotiangua.R.id.cvAvator)
    ImageView userAvator;
    @BindView(R.id.ll_balance)
    OptionViewImpl myWallet;
    @BindView(R.id.tv_Focus)
    TextView mFocusNum;
    @BindView(R.id.tv_Fans)
    TextView mFansNum;
    @BindView(R.id.ovWorkBench)
    OptionViewImpl opWorkBench;
    /**
     * Set by ButterKnife.bind in onCreateView. Calling unbind on it in onDestroyView nulls every
     * bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.tbSettingBtn)
    Switch mTroubleModeBtn;
    @BindView(R.id.trouble_mode)
    RelativeLayout mTroubleMode;
    @BindView(R.id.tvUserName)
    TextView userName;
    @BindView(R.id.tvLevel)
    TextView userLevel;
    @BindView(R.id.tvUserId)
    TextView userId;
    @BindView(R.id.opFreeSetting)
    OptionViewImpl opFreeSetting;
    @BindView(R.id.ovShare)
    OptionViewImpl ovShare;
    @BindView(R.id.layout_f_f)
    LinearLayout layoutFF;
    @BindView(R.id.ovUserLevel)
    OptionViewImpl ovUserLevel;
    private SystemRepository mSystemRepository = new SystemRepository();
    private ProtocolRepository mProtocolRepository;
    private UserRepository mUserRepository;
    /**
     * Used only for the anchor application query in applyAnchor. The disturb switch and the level
     * query go through mSocialProfilesRepository.
     */
    private SocialProfilesRepository mHostRepository = new SocialProfilesRepository();
    private SocialProfileBean mUserProfileBean;
    private MyFansHorizontalAdapter mFansAdapter;
    private MyFocusHorizontalAdapter mFocusAdapter;
    private SocialProfilesRepository mSocialProfilesRepository =
            new SocialProfilesRepository();
    /**
     * One shared listener for the do-not-disturb switch: each toggle by the user sends the new
     * state to the server through upDateDisturbStatus. initUserInfo removes and reattaches this
     * same instance around its own updates.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    upDateDisturbStatus(isChecked);
                }
            };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = setContentView(inflater.inflate(R.layout.fragment_mine, container, false));
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView. EventBus throws if the same
        // subscriber is registered twice, so these two calls must stay paired.
        EventBus.getDefault().register(this);
        mProtocolRepository = new ProtocolRepository();
        initHead();
        // Colours the focus label from its third character to the end. When a cached profile
        // exists, initUserInfo later replaces this text with the real count and its own span
        // starting at index 3.
        SpannableString focusSpanString = new SpannableString(mFocusNum.getText().toString());
        focusSpanString.setSpan(new ForegroundColorSpan(
                getResources().getColor(R.color.black1)), 2, focusSpanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mFocusNum.setText(focusSpanString);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private void initHead() {
        // Same header settings as the second call from onViewCreated, so running initHead twice
        // changes nothing.
        getBaseHeadView().showTitle("我的");
        getBaseHeadView().changeTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
        getBaseHeadView().changeHeadBackground(R.drawable.bg_gradient_main);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every change to visible, and can run before any view exists, so it starts a
        // profile reload and touches no views.
        if (isVisibleToUser) UserProfileInfoLoadIntentService.start(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Assigned here and not at the field, which is why onDestroyView null-checks
        // mUserRepository.
        mUserRepository = new UserRepository();
        mSocialProfilesRepository = new SocialProfilesRepository();
        initHead();
        // initUserInfo reattaches the switch listener itself; initListener then sets the same
        // listener again, so the switch is live even when no profile is cached.
        initUserInfo();
        initListener();
    }

    private void initUserInfo() {
        // With no cached profile the method returns at once: every view keeps its current text,
        // including the wallet row, and showLevel and checkAuditMode do not run.
        mUserProfileBean = AccountRepository.getUserProfiles();
        if (mUserProfileBean == null) return;
        userName.setText(mUserProfileBean.getNickName());

        // For example, a consumption rank of 5 shows as "Lv.5".
        userLevel.setText(String.format("Lv.%s", mUserProfileBean.getConsumptionRank()));
        ImageLoaderHelper.loadImage(getActivity(),
                mUserProfileBean.getAvatarFull(), userAvator,
                R.drawable.default_head_portrait_chat);
        userId.setText(String.format("ID：%s", mUserProfileBean.id));
        // The balance is written only when an account is cached; otherwise the row keeps its text
        // until onMessage(QueryAccountSuccessEven) fills it.
        if (AccountRepository.getAccountBean() != null) {
            myWallet.setRightText(String.format("%s钻石",
                    MoneyHelper.format(AccountRepository.getAccountBean().getBaseAvailable())));
        }
        // The listener is detached while the cached value is applied, so this does not trigger
        // upDateDisturbStatus.
        mTroubleModeBtn.setOnCheckedChangeListener(null);
        mTroubleModeBtn.setChecked(mUserProfileBean.isDisturbStatus());
        mTroubleModeBtn.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // The prefix is two characters plus a space, so the count starts at index 3. A following
        // count of 12 gives "关注 12", length 5, and the span from 3 to 5 colours only "12".
        String resultFocus = "关注 " + mUserProfileBean.getFollowingCount();
        String resultFans = "粉丝 " + mUserProfileBean.getFollowerCount();

        mFocusNum.setText(SpannableUtil.setSpannableStyle(resultFocus,
                ContextCompat.getColor(getActivity(), R.color.black1), 3, resultFocus.length()));
        mFansNum.setText(SpannableUtil.setSpannableStyle(resultFans,
                ContextCompat.getColor(getActivity(), R.color.black1), 3, resultFans.length()));
        // showAnchor sets row visibility first and checkAuditMode runs last, so in audit mode its
        // GONE settings override whatever showAnchor chose.
        showAnchor();
        showLevel();
        checkAuditMode();

    }

    /**
     * The free-setting row shows only for profiles with host status. The workbench row shows only
     * for gender code 2 outside audit mode.
     */
    private void showAnchor() {
        if (mUserProfileBean == null) return;
        if (mUserProfileBean.isHostStatus()) {
            opFreeSetting.setVisibility(View.VISIBLE);
        } else {
            opFreeSetting.setVisibility(View.GONE);
        }
        if (mUserProfileBean.getGender() == 2 && !MyApplication.isAuditMode()) {
            opWorkBench.setVisibility(View.VISIBLE);
        } else {
            opWorkBench.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mTroubleModeBtn.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * Sends the switch state to the server. On success the returned profile replaces the cached
     * one; on error the server message is toasted and the switch keeps the state the user chose.
     */
    private void upDateDisturbStatus(boolean isChecked) {
        mSocialProfilesRepository.upDateDisturbStatus(isChecked, new DataCallBack<SocialProfileBean>() {
            @Override
            public void onSuccess(SocialProfileBean socialProfileBean) {
                AccountRepository.saveUserProfiles(socialProfileBean);
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                ToastHelper.ShowToast(apiErrorBean.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the level asynchronously and writes it into the level row, for example "LV.3" for
     * rank 3. Errors are ignored and leave the row unchanged. It also runs in audit mode, where
     * the row is hidden.
     */
    private void showLevel() {
        mSocialProfilesRepository.levelAccount(new DataCallBack<LevelAccountBean>() {
            @Override
            public void onSuccess(LevelAccountBean data) {
                ovUserLevel.setRightText(String.format("LV.%s", data.getConsumptionRank()));
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {

            }
        });
    }

    /**
     * Both load events are delivered on the main thread because initUserInfo writes to views. Each
     * one simply re-reads the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfile(UserProfileInfoLoadSuccessEvent event) {
        initUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUser(UserInfoLoadSuccessEvent event) {
        initUserInfo();
    }

    /**
     * Writes the formatted amount, followed by the diamond unit, into the wallet row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(QueryAccountSuccessEven even) {
        // With no cached account the wallet row is left as it is.
        if (AccountRepository.getAccountBean() != null) {
            myWallet.setRightText(String.format("%s钻石",
                    MoneyHelper.format(AccountRepository.getAccountBean().getBaseAvailable())));
        }
    }

    /**
     * Subscribed, but takes no action, so the follow and fan counts change only on the next
     * initUserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FollowEvent event) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled edit, leaves the shown profile unchanged.
        if (requestCode == EDIT_USER && resultCode == Activity.RESULT_OK) {
            initUserInfo();
        }
    }

    @OnClick({R.id.itemMineTopView, R.id.ll_balance, R.id.ovUserLevel, R.id.ovWorkBench,
            R.id.ovShare, R.id.opFreeSetting, R.id.ovAdverse, R.id.ovSetting,
            R.id.tv_Focus, R.id.tv_Fans})
    public void onViewClicked(View view) {
        // Each id handled here must also be listed in the @OnClick annotation, or that view gets
        // no listener and its case never runs.
        switch (view.getId()) {
            case R.id.itemMineTopView:
                UserActivity.start(getActivity(), EDIT_USER);
                break;
            case R.id.ll_balance:
                MyBalanceActivity.start(getActivity());
                break;
            case R.id.ovShare:
                ShareAndEarnActivity.start(getActivity());
                break;
            case R.id.ovWorkBench:
                // applyAnchor's callback reads mUserProfileBean.isHostInitStatus, so no request is
                // sent without a cached profile.
                if (mUserProfileBean==null){
                    ToastHelper.ShowToast("用户信息获取失败",getActivity());
                    return;
                }
                applyAnchor();
                break;
            case R.id.ovUserLevel:
                UserLevelActivity.start(getActivity());
                break;
            case R.id.opFreeSetting:
                // requireNonNull throws NullPointerException if the fragment is no longer attached
                // when the click arrives.
                FreeSettingActivity.Companion.start(Objects.requireNonNull(getActivity()));
                break;
            case R.id.ovAdverse:
                AdverseActivity.start(getActivity());
                break;
            case R.id.ovSetting:
                SettingActivity.start(getActivity());
                break;
            case R.id.tv_Focus:
                MyFocusActivity.start(getActivity());
                break;
            case R.id.tv_Fans:
                MyFansActivity.start(getActivity());
                break;
                default:
                    break;
        }
    }

    /**
     * Chooses the next screen from the latest anchor application. No application opens
     * ApplyAnchorActivity. Audit status 1 opens the workstation if the profile's host init status
     * is set, and the verify-success page if not. Any other status opens AnchorVerifyActivity.
     * Errors only show a toast.
     */
    private void applyAnchor() {
        //检查主播审核状态
        mHostRepository.getNewApplyAnchor(new DataCallBack<ApplyAnchorResultBean>() {
            @Override
            public void onSuccess(ApplyAnchorResultBean applyAnchorResultBean) {
                if (applyAnchorResultBean == null) {
                    ApplyAnchorActivity.start(getActivity());
                } else {
                    if (applyAnchorResultBean.getAuditStatus() == 1) {
                        if (mUserProfileBean.isHostInitStatus()) {
                                AnchorWorkstationActivity.Companion.start(Objects.requireNonNull(getActivity()));
                        } else {
                            AnchorVerifySuccessActivity.Companion.start(Objects.requireNonNull(getActivity()));
                        }
                    } else {
                        AnchorVerifyActivity.start(getActivity());
                    }
                }
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                ToastHelper.ShowToast(apiErrorBean.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves the userName of the first entry returned by getCustom to AccountRepository. An empty
     * list, a null result or an empty name leaves the stored value unchanged.
     */
    private void getCustom() {
        mUserRepository.getCustom(new DataListCallBack<UserBean>() {
            @Override
            public void onSuccess(ListData<UserBean> userBeanListData) {
                if (userBeanListData != null && userBeanListData.getSize() > 0) {
                    if (!TextUtils.isEmpty(userBeanListData.getList().get(0).userName)) {
                        Log.d("main", userBeanListData.getList().get(0).userName);
                        AccountRepository.saveUserCustom(userBeanListData.getList().get(0).userName);
                    }
                }
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                ToastHelper.ShowToast(apiErrorBean.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null and its click listener is removed.
        unbinder.unbind();
        // Calls onDestroy on each repository this fragment holds. mUserRepository is null-checked
        // because it is assigned only in onViewCreated.
        mSystemRepository.onDestroy();
        if (mUserRepository != null) mUserRepository.onDestroy();
        if (mHostRepository != null) mHostRepository.onDestroy();
        if (mSocialProfilesRepository != null) mSocialProfilesRepository.onDestroy();
        // Pairs with the register in onCreateView, so a view created later can register again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 审核模式，隐藏部分功能
     */
    private void checkAuditMode() {
        // Only hides rows and never shows them, so outside audit mode the visibility chosen by
        // showAnchor stays in effect.
        if (MyApplication.isAuditMode()) {
            myWallet.setVisibility(View.GONE);
            userLevel.setVisibility(View.GONE);
            opWorkBench.setVisibility(View.GONE);
            opFreeSetting.setVisibility(View.GONE);
            ovShare.setVisibility(View.GONE);
            layoutFF.setVisibility(View.GONE);
            ovUserLevel.setVisibility(View.GONE);
        }
    }


}
