/*
 * Shows the settings screen: cache size with a clear action, app version, a channel label made
 * visible by quick taps on the logo, the bound phone number, two web pages, and logout behind a
 * confirmation dialog. onCreate binds the views, sets up the header, fills the static text, then
 * asks UserRepository for the bound phone asynchronously. If no phone is bound, tapping the number
 * starts BindPhoneActivity for a result under BIND_REQUESTCODE, and onActivityResult writes the
 * returned number back. mUserProfilesRepository is shared by logout and released in onDestroy.
 */
package cn.evmerix.freelove.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.data.data.bean.user.BindPhoneInfoBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.profiles.UserProfilesRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.CommonRuleWebActivity;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.utils.CacheUtil;
import cn.evmerix.freelove.utils.LogoutUtils;

import com.umeng.commonsdk.utils.UMUtils;

/**
 * @Description 设置界面
 */

public class SettingActivity extends BaseHeadActivity {
    /**
     * Request code used both to launch BindPhoneActivity and to recognise its result in
     * onActivityResult, so the two uses must see the same value; the field is not final.
     */
    public static int BIND_REQUESTCODE = 11;
    @BindView(R.id.cache_size)
    TextView mCacheSize;
    @BindView(R.id.clear_cache)
    RelativeLayout mClearCache;
    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(R.id.tvVersion)
    TextView mTvVersion;
    @BindView(R.id.tvVersionChannel)
    TextView mTvVersionChannel;
    @BindView(R.id.tvPhoneNum)
    TextView mTvPhoneNum;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.rlBindPhone)
    RelativeLayout mRlBindPhone;
    @BindView(R.id.rlUserAgreement)
    RelativeLayout mRlUserAgreement;
    @BindView(R.id.rlContactUs)
    RelativeLayout mRlContactUs;
    @BindView(R.id.rlLogout)
    RelativeLayout mRlLogout;
    /**
     * Time of the previous logo tap in milliseconds; because it starts at 0, the first tap is
     * always far more than 2000 ms later and begins a run at 1.
     */
    private long oldTime;
    /**
     * Number of logo taps in the current quick run; it goes back to 0 once it reaches 7.
     */
    private int clickCount;
    private UserProfilesRepository mUserProfilesRepository = new UserProfilesRepository();
    private UserRepository mUserRepository = new UserRepository();

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Views must be bound before initView and bindPhoneInfo, which both write to the bound
        // fields.
        ButterKnife.bind(this);
        initHead();
        initView();
        bindPhoneInfo();

    }


    private void initView() {
        initCacheInfo();
        mTvVersion.setText(String.format("vision %s", CommonUtil.getVersion(this)));
        // The channel name from UMUtils is wrapped in <u> so that Html.fromHtml renders it
        // underlined.
        mTvVersionChannel.setText(Html.fromHtml("渠道:<u>" + UMUtils.getChannelByXML(this) + "</u>"));

        // This is a hidden gesture. A tap within 2000 ms of the previous one adds to the count,
        // and a slower tap starts a new run at 1, so seven quick taps reach 7.
        mIvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long environmentTime = System.currentTimeMillis();
                if (environmentTime - oldTime < 2000) {
                    oldTime = environmentTime;
                    clickCount++;
                } else {
                    oldTime = environmentTime;
                    clickCount = 1;
                }
                // Reaching 7 makes the channel line visible and resets the count, so another seven
                // quick taps are needed to trigger it again; nothing here hides the line
                // afterwards.
                if (clickCount >= 7) {
                    clickCount = 0;
                    mTvVersionChannel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Recomputes the size text on each call, so calling it again after clearing refreshes the
     * label.
     */
    private void initCacheInfo() {
        mCacheSize.setText(culCache());
    }

    private String culCache() {
        return CacheUtil.getInstance().getCacheSize(this);

    }

    private void initHead() {
        getBaseHeadView().showBackButton(R.drawable.ic_arrow_left_return_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("系统设置");
    }

    private void bindPhoneInfo() {

        // Runs asynchronously: the label keeps its layout text until onSuccess fills it, and
        // onError and onComplete leave it unchanged.
        mUserRepository.bindPhoneInfo(new DataCallBack<BindPhoneInfoBean>() {
            @Override
            public void onSuccess(BindPhoneInfoBean data) {
                // An empty mobile means no phone is bound: the label shows 未绑定 and becomes the way
                // into BindPhoneActivity.
                if (TextUtils.isEmpty(data.getMobile())) {
                    mTvPhoneNum.setText("未绑定");
                    mTvPhoneNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BindPhoneActivity.Companion.start(SettingActivity.this, BIND_REQUESTCODE);
                        }
                    });
                } else {
                    String mobile = data.getMobile();
                    // Masks a value of 11 or more characters by keeping characters 0–2 and 7–10,
                    // e.g. 12345678901 becomes 123****8901. Characters after the eleventh are
                    // dropped, and a shorter value leaves the label untouched.
                    if (!TextUtils.isEmpty(mobile)&&mobile.length()>=11){
                     String mobileNew=mobile.substring(0, 3) + "****" + mobile.substring(7, 11);    //隐藏手机号中间四位
                        mTvPhoneNum.setText(mobileNew);
                    }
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

    @OnClick({R.id.clear_cache, R.id.rlContactUs, R.id.rlUserAgreement, R.id.rlLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache:
                // Clearing runs only when the displayed size differs from the formatted zero size,
                // so a cache already shown as empty is not cleared again; afterwards the label is
                // recomputed.
                if (!mCacheSize.getText().equals(Formatter.formatFileSize(this, 0))) {
                    CacheUtil.getInstance().clearImageAllCache(this);
                    initCacheInfo();
                }
                break;
            case R.id.rlUserAgreement:
                // Both web rows open CommonRuleWebActivity, passing a key string and the page
                // title.
                CommonRuleWebActivity.Companion.start(this, "register_proto", "用户协议");
                break;
            case R.id.rlContactUs:
                CommonRuleWebActivity.Companion.start(this, "about_us", "联系我们");
                break;
            case R.id.rlLogout:
                new NiceAlertDialog()
                        .init()
                        .setTitle("提示")
                        .setContent("你确定要退出登录么？")
                        .setLeftButton("取消", new NiceAlertDialog.LeftListener() {
                            @Override
                            public void onListener(BaseNiceDialog baseNiceDialog) {
                                baseNiceDialog.dismiss();
                            }
                        })
                        .setRightButton("退出", new NiceAlertDialog.RightListener() {
                            @Override
                            public void onListener(BaseNiceDialog baseNiceDialog) {
                                // Logout runs through runOnUiThread with the same repository
                                // instance that onDestroy later releases.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogoutUtils.logOut(SettingActivity.this, mUserProfilesRepository);
                                    }
                                });
                            }
                        })
                        .show(getSupportFragmentManager());
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bind result updates the label. The returned phone is shown exactly as
        // sent, and the click listener is removed so the label no longer opens the binding screen.
        if (requestCode == BIND_REQUESTCODE && resultCode == RESULT_OK) {
            String phone = data.getStringExtra("phone");
            mTvPhoneNum.setText(phone);
            mTvPhoneNum.setOnClickListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the profiles repository once the activity is being torn down.
        mUserProfilesRepository.onDestroy();
    }
}
