/*
 * Runs the sign-in chooser, where a WeChat tap first clears any stored Umeng authorization and
 * then requests fresh WeChat platform info. It trades that info's access token and openid for a
 * login certificate, trades the certificate for an access token, and fetches the user's social
 * profile. A profile with no gender goes to gender selection; otherwise the NIM IM login runs. Its
 * success queues a nickname and avatar update, posts a LoginEvent and opens the main screen. The
 * EventBus subscription, registered in onCreate and removed in onDestroy, finishes this screen
 * whenever a LoginEvent arrives.
 */
package cn.evmerix.freelove.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.user.AccessTokenBean;
import cn.evmerix.data.data.bean.user.WXLoginBean;
import cn.evmerix.data.data.bean.user.postBean.WXLoginPostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.TokenRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.CommonRuleWebActivity;
import cn.evmerix.freelove.MainActivity;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.event.LoginEvent;
import cn.evmerix.freelove.service.UpDateUserInfoService;
import cn.evmerix.freelove.view.PanningImageView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseLoginTypeActivity extends BaseActivity {


    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.app_name)
    TextView mAppName;
    @BindView(R.id.login_by_wx)
    ImageView mLoginByWx;
    @BindView(R.id.login_by_qq)
    ImageView mLoginByQQ;
    @BindView(R.id.login_by_phone)
    ImageView mLoginByPhone;
    @BindView(R.id.user_protocol)
    TextView mUserProtocol;
    @BindView(R.id.panningImageView)
    PanningImageView mPanningImageView;

    /**
     * Each repository belongs to this activity; mRepository and mSocialProfilesRepository are
     * released in onDestroy.
     */
    private UserRepository mRepository = new UserRepository();
    private TokenRepository mTokenRepository = new TokenRepository();
    private SocialProfilesRepository mSocialProfilesRepository = new SocialProfilesRepository();


    /**
     * Plain launch with no extras, since this screen reads nothing from its intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseLoginTypeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() does not return, so the layout, binding and registration below still run for an
        // already logged-in user, which keeps the unregister and view cleanup in onDestroy valid.
        if (AccountRepository.isLogin()) {
            CompleteUserProfileActivity.start(this);
            finish();
        }
        setContentView(R.layout.activity_choose_login_type);
        // Must follow setContentView, because binding looks views up in the window's decor view
        // and also attaches the click listeners for onViewClicked.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onLogin receives nothing without it.
        EventBus.getDefault().register(this);
    }

    /**
     * Only these three ids are routed here; the QQ image is bound as a field but has no click
     * handler.
     */
    @OnClick({R.id.login_by_wx, R.id.login_by_phone, R.id.user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_by_wx://微信登陆
                // The WeChat tap goes through logOutWx, so stored authorization is deleted before
                // toLoginByWx runs.
                logOutWx();
                break;
            case R.id.login_by_phone:
                LoginByPhoneActivity.start(this);
                break;
            case R.id.user_protocol:
                CommonRuleWebActivity.Companion.start(this, "register_proto", "用户协议");
                break;
        }
    }



    /**
     * Chain of callbacks in which each step starts the next only on success: platform info,
     * certificate check, token login, then checkUserInfo.
     */
    private void toLoginByWx() {
        UMShareAPI.get(this).getPlatformInfo(ChooseLoginTypeActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showProgressDialog();
                System.out.println("开始授权");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

                // Keys come from the Umeng result map; a missing key yields null, which is passed
                // on unchanged in the post bean.
                String mAccessToken = map.get("access_token");
                String mOpenID = map.get("openid");

                // This is the only assignment of wxInfo; upDateInfo reads it after the IM login
                // succeeds.
                wxInfo = map;
                // Logs only the key names, not their values.
                System.out.println("map-->" + GsonUtil.objectToJson(map.keySet()));
                showProgressDialog();
                mRepository.checkLoginByWX(new WXLoginPostBean(mAccessToken, mOpenID), new DataCallBack<WXLoginBean>() {
                    @Override
                    public void onSuccess(WXLoginBean wxLoginBean) {
                        // The certificate's user name and weak password are the credentials for
                        // the token login.
                        WXLoginBean.LoginCertBean certBean = wxLoginBean.getLoginCert();

                        mRepository.loginByWX(certBean.getUserName(),
                                certBean.getWeakPassword(),
                                new TokenRepository(),
                                new DataCallBack<AccessTokenBean>() {
                                    @Override
                                    public void onSuccess(AccessTokenBean accessTokenBean) {
                                        // The dialog stays up here; checkUserInfo shows it again
                                        // with a message and dismisses it in its onComplete.
                                        checkUserInfo(accessTokenBean.username);
                                    }

                                    @Override
                                    public void onError(ApiErrorBean apiErrorBean) {
                                        dismissProgressDialog();
                                        ToastHelper.ShowToast(apiErrorBean.getInfo(), ChooseLoginTypeActivity.this);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    @Override
                    public void onError(ApiErrorBean apiErrorBean) {
                        dismissProgressDialog();
                        ToastHelper.ShowToast(apiErrorBean.getInfo(), ChooseLoginTypeActivity.this);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                dismissProgressDialog();
                // On an authorization error, the progress dialog is closed and the SDK's message
                // is shown.
                ToastHelper.ShowToast(throwable.getMessage(), ChooseLoginTypeActivity.this);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Null until WeChat platform info has been received; upDateInfo does nothing while it is null.
     */
    private Map<String, String> wxInfo;

    /**
     * 注销微信授权
     */
    private void logOutWx() {
        // Only onComplete continues to toLoginByWx. On error, a log line is written and no login
        // starts, and a cancel does nothing.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d("deleteOauth", "回调成功");
                toLoginByWx();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("deleteOauth", throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    /**
     * Gender null or 0 counts as unset. For example, a profile with gender 0 opens
     * SelectGenderActivity and leaves this screen open, while gender 1 proceeds to NIMLogin.
     */
    private void checkUserInfo(String userName) {
        showProgressDialog("检查用户信息");
        mSocialProfilesRepository.getOtherInfo(userName,
                new DataCallBack<SocialProfileBean>() {
                    @Override
                    public void onSuccess(SocialProfileBean socialProfileBean) {
                        //检测用户性别
                        if (socialProfileBean.getGender() == null || socialProfileBean.getGender() == 0) {
                            SelectGenderActivity.Companion.start(ChooseLoginTypeActivity.this);
                        } else {
                            // The profile's user name is passed as both the IM account and the
                            // token.
                            NIMLogin(socialProfileBean.getUserName(), socialProfileBean.getUserName());
                        }
                    }

                    @Override
                    public void onError(ApiErrorBean apiErrorBean) {
                        // Shows the server message only; the dialog is closed in onComplete.
                        ToastHelper.ShowToast(apiErrorBean.getInfo(), ChooseLoginTypeActivity.this);

                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 登录云信IM
     */
    private void NIMLogin(String pwd, String token) {
        // NIM's LoginInfo takes the account first and the token second.
        LoginInfo loginInfo = new LoginInfo(pwd, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Order of steps: the profile update starts, the WeChat-login flag is set,
                        // and the LoginEvent is posted. That event also reaches onLogin here on
                        // the main thread, and then the main screen is started.
                        upDateInfo();
                        AccountRepository.setWxLogin(true);
                        EventBus.getDefault().post(new LoginEvent());

                        Intent intent = new Intent(ChooseLoginTypeActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        Log.d("main", "云信登录成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        // IM failures only show a toast, so the user stays on this screen and can
                        // tap again.
                        ToastHelper.ShowToast("云信IM登录失败" + code, ChooseLoginTypeActivity.this);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.ShowToast("云信IM登录失败" + exception.getMessage(), ChooseLoginTypeActivity.this);
                    }
                };
        // Asynchronous; the result arrives only through the callback above.
        NimUIKit.login(loginInfo, callback);
    }

    /**
     * 微信登录默认更新用户信息
     */
    private void upDateInfo() {
        if (wxInfo != null) {
            // Uses the Umeng map keys for avatar URL and display name; either may be null if
            // absent.
            String userIcon = wxInfo.get("iconurl");
            String userName = wxInfo.get("screen_name");

            PostSocialProfileBean bean = new PostSocialProfileBean();
            bean.setAvatar(userIcon);
            bean.setNickName(userName);
            // Hands the work to UpDateUserInfoService instead of this screen, which finishes right
            // after.
            UpDateUserInfoService.start(this, bean);
        }
    }

    @Override
    public String getResString(int resId) {
        return getResources().getString(resId);
    }


    /**
     * Any LoginEvent posted while this screen is registered closes the dialog and finishes it, not
     * only the one from NIMLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        dismissProgressDialog();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event is delivered to a destroyed screen, then stops the panning
        // animation and releases both repositories.
        EventBus.getDefault().unregister(this);
        mPanningImageView.cancelAnimator();
        mRepository.onDestroy();
        mSocialProfilesRepository.onDestroy();
    }
}
