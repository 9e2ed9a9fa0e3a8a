/*
 * Shows the user's distribution earnings and invitation code, and lets the user share the app or
 * bind an inviter's code. onCreate binds the views, creates the repositories and fires three
 * independent requests: total income with invite code and friend count, this month's income, and
 * whether an inviter is already bound, which decides if the bind button shows. Clicks go through
 * onViewClicked. Sharing fetches share content and opens the share panel, the rule row opens a web
 * page, and the friend button opens a dialog whose code is posted and then followed by a fresh
 * bind check.
 */
package cn.evmerix.freelove.ui.mine.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.ClipboardUtil;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.distribution.BindDistributionBean;
import cn.evmerix.data.data.bean.distribution.DistInfoBean;
import cn.evmerix.data.data.bean.distribution.DistributionTimeBean;
import cn.evmerix.data.data.bean.distribution.ShareBean;
import cn.evmerix.data.data.bean.user.InvitesCodeBean;
import cn.evmerix.data.data.bean.user.postBean.BindInvitesCodePostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.distribution.DistributionRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.CommonRuleWebActivity;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.NiceDialog;
import cn.evmerix.freelove.dialog.ViewHolder;
import cn.evmerix.libUmeng.helper.ShareHelper;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Calendar;

/**
 * Description: 分享赚钱
 */

public class ShareAndEarnActivity extends BaseHeadActivity {

    @BindView(R.id.tvMoneyTip)
    TextView tvMoneyTip;
    @BindView(R.id.total_sales)
    TextView mTotalSales;
    @BindView(R.id.current_month_sales)
    TextView mCurrentMonthSales;
    @BindView(R.id.btn_make_money)
    Button mBtnMakeMoney;
    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.tvFriendNum)
    TextView mTvFriendNum;
    @BindView(R.id.tvMasonryNum)
    TextView mTvMasonryNum;
    @BindView(R.id.rl_cheats_rule)
    RelativeLayout mRlCheatsRule;
    @BindView(R.id.rl_invitation_code)
    RelativeLayout mRlInvitationCode;

    /**
     * Not covered by the ButterKnife bindings. It is looked up by id in initView, before
     * getBindDistribution's callback can touch it.
     */
    Button mBtnMyFriend;

    private ShareHelper mShareHelper = new ShareHelper();

    private String mInviteCode = "";
    private DistributionRepository mDistributionRepository;
    private UserRepository mUserRepository;
    private NiceDialog mNiceDialog;
    private SocialProfilesRepository mSocialProfilesRepository = new SocialProfilesRepository();
    String webUrl = "http://download.app.example/";
    public static void start(Context context) {
        Intent starter = new Intent(context, ShareAndEarnActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_and_earn);
        ButterKnife.bind(this);
        // The repositories must exist before initView, whose getBindDistribution call uses
        // mDistributionRepository.
        mDistributionRepository = new DistributionRepository();
        mUserRepository = new UserRepository();
        initHead();
        initView();
        initListener();
        getInfo();
        monthGetIncome();
    }

    private void initHead() {
        getBaseHeadView().showTitle("推广小甜瓜");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mBtnMyFriend = findViewById(R.id.btn_my_friend);
        // Runs after findViewById, so the callback finds mBtnMyFriend already set.
        getBindDistribution();
    }

    private void initListener() {
        //邀请码长按复制
        mRlInvitationCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies whatever text is on screen. getInfo fills it from the server, and until
                // that reply arrives the layout's own text is what gets copied.
                ClipboardUtil.copyToClipboard(ShareAndEarnActivity.this, mTvInvitationCode.getText());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * 获取总提成
     */
    private void getInfo() {

        mDistributionRepository.getDistInfo(new DataCallBack<DistInfoBean>() {

            @Override
            public void onSuccess(DistInfoBean distInfoBean) {
                // A null body leaves all three views untouched. Errors from this request are
                // ignored without any message, unlike the other requests.
                if (distInfoBean != null) {
                    mTotalSales.setText(String.format("%s", MoneyHelper.format(distInfoBean.getBaseAccIncome())));
                    mTvInvitationCode.setText(distInfoBean.getInviteCode());
                    // The friend count is shown followed by the character 人, e.g. 5 becomes "5人".
                    mTvFriendNum.setText(String.format("%s人", distInfoBean.getSubUserCount()));
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(ApiErrorBean error) {

            }
        });
    }

    /**
     * 获取本月收入
     */
    private void monthGetIncome() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March gives 2, which is sent as 3.
        int month = calendar.get(Calendar.MONTH);
        mDistributionRepository.distributionForMonth(year, month + 1, new DataCallBack<DistributionTimeBean>() {

            @Override
            public void onSuccess(DistributionTimeBean distributionTimeBean) {
                mTvMasonryNum.setText(MoneyHelper.format(distributionTimeBean.getPeriodIncomeSum()));
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), ShareAndEarnActivity.this);
            }
        });
    }

    /**
     * 获取绑定邀请码
     */
    private void getBindDistribution() {
        mDistributionRepository.getBindDistribution(new DataCallBack<BindDistributionBean>() {

            @Override
            public void onSuccess(BindDistributionBean bindDistributionBean) {
                // The button shows only while no inviter is bound. A null bean or an empty parent
                // code both count as unbound.
                if (bindDistributionBean != null && !StringUtils.isEmpty(bindDistributionBean.getParentCode())) {
                    mBtnMyFriend.setVisibility(View.GONE);
                } else {
                    mBtnMyFriend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), ShareAndEarnActivity.this);
            }
        });
    }

    /**
     * 发送绑定请求
     */
    private void bindInviteCode(String inviteCode) {
        BindInvitesCodePostBean bindInvitesCodePostBean = new BindInvitesCodePostBean();
        // Needs the current user's profile to be loaded. Its id is paired with the typed code,
        // which becomes the parent code.
        bindInvitesCodePostBean.userId = AccountRepository.getUserProfiles().id;
        bindInvitesCodePostBean.parentCode = inviteCode;
        mUserRepository.bindInviteCode(bindInvitesCodePostBean, new DataCallBack<InvitesCodeBean>() {

            @Override
            public void onSuccess(InvitesCodeBean invitesCodeBean) {
                // Re-checks the binding so the button hides once the server reports a parent code.
                getBindDistribution();
                ToastHelper.ShowToast("绑定成功", ShareAndEarnActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), ShareAndEarnActivity.this);
            }
        });
    }

    @OnClick({R.id.btn_make_money, R.id.rl_cheats_rule,
            R.id.rl_invitation_code, R.id.btn_my_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_make_money:
                // The progress dialog is dismissed only in onComplete, not in onSuccess or
                // onError.
                showProgressDialog("获取分析信息");
                mSocialProfilesRepository.getShare(new DataCallBack<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean authInfoBean) {
                        share(authInfoBean);
                    }

                    @Override
                    public void onError(ApiErrorBean error) {
                        ToastHelper.ShowToast(error.getInfo(), ShareAndEarnActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
                break;
            case R.id.rl_cheats_rule:
                // Opens the rules page identified by the key user_earn_money, under the given
                // title.
                CommonRuleWebActivity.Companion.start(ShareAndEarnActivity.this, "user_earn_money", "分享赢钻石秘籍");
                break;
            case R.id.btn_my_friend:
                // The friend's invite code is typed into a dialog and bound as this user's inviter.
                mNiceDialog = new NiceDialog().setLayoutId(R.layout.dialog_bind_invite_code).setListener(new NiceDialog.Listener() {
                    @Override
                    public void onListener(final ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.btn_bind, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The dialog closes first. The trimmed text is then sent as it is,
                                // even when it is empty.
                                bindInviteCode(((EditText) holder.getView(R.id.edit_invite_code)).getText().toString().trim());
                            }
                        });
                    }
                });
                mNiceDialog.show(getSupportFragmentManager());
                break;
            default:
                // Short clicks on the invitation code row also arrive here and do nothing, since
                // that row acts only on a long press.
                break;
        }
    }

    private void share(ShareBean bean) {
        // Title, summary and link come from the server, and the image is a local drawable. Only a
        // share error gives the user feedback.
        ShareHelper.openHelper(this, bean.getTitle(), bean.getSummary(), R.drawable.log_go_image, bean.getUrl(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastHelper.ShowToast(throwable.getMessage(), ShareAndEarnActivity.this);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three repositories are released here, matching their creation in the field
        // initializer and in onCreate.
        mDistributionRepository.onDestroy();
        mUserRepository.onDestroy();
        mSocialProfilesRepository.onDestroy();
    }
}
