/*
 * Runs phone-number registration: the user enters a phone, an SMS code, a password and an optional
 * invitation code, asks for a code, then submits. Sending a code first checks through
 * UserRepository that no user exists for the phone, then stores the returned VerifyCodeBean.
 * Submitting requires that bean and registers with it. It then fetches an access token using the
 * returned user name and MD5Util.md5 of the password, and saves the user and tokens in
 * AccountRepository. Last, it logs into the NIM IM service, opens nickname setting and closes. A
 * text watcher only recolours the buttons; the real validation happens in check.
 */
package cn.evmerix.freelove.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.MD5Util;
import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.deepLink.DeepLinkBean;
import cn.evmerix.data.data.bean.user.AccessTokenBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.bean.user.VerifyCodeBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.TokenRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.CommonRuleWebActivity;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.itemLoginHeadView.ItemLoginHeadView;
import cn.evmerix.view.smsButton.SmsButtonView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 注册
 */

public class PhoneRegisterActivity extends BaseHeadActivity {

    /**
     * Bound by PhoneRegisterActivity_ViewBinding when ButterKnife.bind runs in onCreate; the ids
     * under cn.evmerix.xiaotiangua.R come from a different R class than the rest.
     */
    @BindView(R.id.head_view)
    ItemLoginHeadView mHeadView;
    @BindView(cn.evmerix.xiaotiangua.R.id.edit_phone)
    EditText mEditPhone;
    @BindView(cn.evmerix.xiaotiangua.R.id.edit_code)
    EditText mEditCode;
    @BindView(cn.evmerix.xiaotiangua.R.id.send_code_btn)
    SmsButtonView mSendCodeBtn;
    @BindView(R.id.edit_pass)
    EditText mEditPass;
    @BindView(R.id.cb_hide_show)
    CheckBox mCbHideShow;
    /**
     * Optional invitation code, prefilled in onCreate from stored deep-link data.
     */
    @BindView(R.id.edit_ini_code)
    EditText mEditIniCode;
    @BindView(R.id.next_btn)
    TextView mNextBtn;
    @BindView(R.id.register_rules)
    TextView mRegisterRules;
    /**
     * Shows the message of the first failed step in check, and is hidden again once all steps
     * pass.
     */
    @BindView(R.id.tvErrorTip)
    TextView mErrorTip;

    /**
     * Starts the screen with no extras; everything it needs comes from user input or
     * AccountRepository.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PhoneRegisterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Created in onCreate, so it is null before that; released in onDestroy along with the token
     * repository.
     */
    private UserRepository mUserRepository;
    private TokenRepository mTokenRepository = new TokenRepository();

    /**
     * Set when registration succeeds; read after the IM login to pass the new user's id to the
     * nickname screen.
     */
    private UserBean mUserBean;
    /**
     * Result of the last successful code request. It is null when no code has been sent or a new
     * request is under way, and check refuses to submit while it is null. It is also passed to
     * register together with the typed code.
     */
    private VerifyCodeBean mVerifyCodeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_register);
        // Must follow setContentView so the bound views exist before the init methods below use
        // them.
        ButterKnife.bind(this);

        mUserRepository = new UserRepository();

        initHead();
        initListener();
        initBottomRegisterRules();

        //初始化邀请码
        DeepLinkBean bean = AccountRepository.getDeepLinkData();
        if (bean != null) {
            // Fills the field whether or not the deep link is flagged isHost; reg checks that flag
            // only when the field is left empty.
            mEditIniCode.setText(bean.code);
        }
    }

    private void initHead() {
        mHeadView.showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeadView.showTitle(getResString(R.string.register_by_phone));
    }

    private void initListener() {
        // Checked shows the password as plain text; unchecked masks it again.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TransformationMethod mTransformationMethod;
                if (isChecked) {
                    mTransformationMethod = HideReturnsTransformationMethod.getInstance();
                } else {
                    mTransformationMethod = PasswordTransformationMethod.getInstance();
                }
                mEditPass.setTransformationMethod(mTransformationMethod);
            }
        };
        mCbHideShow.setOnCheckedChangeListener(onCheckedChangeListener);

        // One watcher serves three fields; edits to the invitation code do not trigger it.
        mEditPhone.addTextChangedListener(edTextWatcher);
        mEditPass.addTextChangedListener(edTextWatcher);
        mEditCode.addTextChangedListener(edTextWatcher);
    }

    private TextWatcher edTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editPhone = mEditPhone.getText().toString();
            String editPass = mEditPass.getText().toString();
            String editCode = mEditCode.getText().toString();

            // Example: with a 10-character phone the button keeps the inactive background even
            // when password and code are filled; at 11 characters it switches to active. Only the
            // background changes; the button stays clickable and toNext still runs check.
            if (!TextUtils.isEmpty(editPhone) && editPhone.length() == 11
                    && !TextUtils.isEmpty(editPass)
                    && !TextUtils.isEmpty(editCode)) {
                mNextBtn.setBackgroundResource(R.drawable.bg_login_btn_true);
            } else {
                mNextBtn.setBackgroundResource(R.drawable.bg_login_btn_false);
            }

            // Highlights the send-code button once the phone reaches 11 characters; like the
            // background above, this does not block clicks.
            if (!TextUtils.isEmpty(editPhone) && editPhone.length() == 11) {
                mSendCodeBtn.setTextColor(ContextCompat.getColor(PhoneRegisterActivity.this, R.color.red2));
            } else {
                mSendCodeBtn.setTextColor(ContextCompat.getColor(PhoneRegisterActivity.this, R.color.black3));
            }
        }
    };

    /**
     * Clicks arrive here through the debounced listeners that the binding class sets.
     */
    @OnClick({cn.evmerix.xiaotiangua.R.id.send_code_btn, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.evmerix.xiaotiangua.R.id.send_code_btn:
                toSendCode();
                break;
            case R.id.next_btn:
                toNext();
                break;
        }
    }

    private void toSendCode() {
        final String phone = mEditPhone.getText().toString().trim();
        // Uses the RegexUtils mobile check here, while check later only tests a minimum length.
        if (!RegexUtils.checkMobile(phone)) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_phone), PhoneRegisterActivity.this);
            return;
        }
        // Cleared before the request so a stale result cannot satisfy check if this send fails.
        this.mVerifyCodeBean = null;

        showProgressDialog("发送中...");
        // Sending takes two steps: a null user from the lookup means the phone is free, and only
        // then is a code requested; a non-null user ends with a toast and no code.
        mUserRepository.getSimpleUserByPhone(phone, new DataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                if (bean == null) {
                    mUserRepository.sendVerifyCodePostBean(phone, new DataCallBack<VerifyCodeBean>() {
                        @Override
                        public void onSuccess(VerifyCodeBean bean) {
                            // A null result leaves mVerifyCodeBean null and the countdown not
                            // started.
                            if (bean == null) return;
                            // Starts the button's countdown, which onDestroy stops.
                            mSendCodeBtn.startCountTime();
                            ToastHelper.ShowToast("验证码已经成功发送，请查收", PhoneRegisterActivity.this);
                            mVerifyCodeBean = bean;
                        }

                        @Override
                        public void onError(ApiErrorBean error) {
                            ToastHelper.ShowToast(error.getInfo(), PhoneRegisterActivity.this);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    ToastHelper.ShowToast("该手机号码已经被注册", PhoneRegisterActivity.this);
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), PhoneRegisterActivity.this);
                dismissProgressDialog();
            }

            // The outer onComplete closes the progress dialog; the inner code request closes it
            // only on error.
            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Values are trimmed before checking, so surrounding spaces do not count toward the phone,
     * code or password lengths.
     */
    private void toNext() {
        String mPhone = mEditPhone.getText().toString().trim();
        String mVeri = mEditCode.getText().toString().trim();
        String mPass = mEditPass.getText().toString().trim();
        String iniCode = mEditIniCode.getText().toString().trim();
        // An empty invitation code is passed as null so reg can fall back to deep-link data.
        if (check(mPhone, mVeri, mPass)) {
//      注册包含:获取token
            if (!TextUtils.isEmpty(iniCode)) {
//        注册
                reg(mPhone, mPass, mVeri, iniCode);
            } else {
                reg(mPhone, mPass, mVeri, null);
            }
        }
    }

    /**
     * iniCode may be null. mVerifyCodeBean is read from the field at call time, so toSendCode must
     * have set it.
     */
    private void reg(String mPhone, String mPass, String mVeri, String iniCode) {
        //deepLink的邀请码类型
        if (StringUtils.isEmpty(iniCode)) {
            DeepLinkBean deepLinkBean = AccountRepository.getDeepLinkData();
            // Only a deep link not flagged isHost supplies the code; otherwise registration goes
            // ahead with none.
            if (deepLinkBean != null && !deepLinkBean.isHost) {
                iniCode = deepLinkBean.code;
            }
        }

        showProgressDialog("注册中...");
        // Success here does not close the dialog; it stays up through the token request and is
        // closed by that request's onComplete or by the IM login.
        mUserRepository.register(mPhone, mPass, mVeri, iniCode, mVerifyCodeBean, new DataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                mUserBean = user;
                // The token is requested with the user name returned by register, not the typed
                // phone, and with MD5Util.md5 of the trimmed password.
                mTokenRepository.getToken(user.userName, MD5Util.md5(mPass), new DataCallBack<AccessTokenBean>() {
                    @Override
                    public void onSuccess(AccessTokenBean mAccessTokenBean) {
                        // The user and all three token values are saved before the IM login, so
                        // they are stored even if that login fails.
                        AccountRepository.saveUser(user);
                        AccountRepository.saveToken(mAccessTokenBean.access_token);
                        AccountRepository.saveRefreshToken(mAccessTokenBean.refresh_token);
                        AccountRepository.saveTokenType(mAccessTokenBean.token_type);
                        ToastHelper.ShowToast("注册成功", PhoneRegisterActivity.this);
                        // Both arguments are the token response's username.
                        NIMLogin(mAccessTokenBean.username, mAccessTokenBean.username);
                    }

                    @Override
                    public void onError(ApiErrorBean error) {
                        ToastHelper.ShowToast(error.getInfo(), PhoneRegisterActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
            }

            // A registration failure shows the server message and closes the dialog;
            // mVerifyCodeBean is kept, so the user can retry with the same code.
            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), PhoneRegisterActivity.this);
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 云信登录
     *
     * @param account
     * @param token
     */
    private void NIMLogin(String account, String token) {
        /**
         * 用户账号和token账号密码都为用户名
         */
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            // Marks the account as not a WeChat login, opens nickname setting for the new user id,
            // and closes this screen.
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                AccountRepository.setWxLogin(false);
                // mUserBean is set in reg's success callback; if it is null, the screen only
                // finishes.
                if (mUserBean != null) {
                    NickNameSettingActivity.Companion.start(PhoneRegisterActivity.this, mUserBean.id);
                }
                finish();

                Log.d("main", "云信登录成功");
                dismissProgressDialog();
            }

            // Failure only shows a toast with the code; the user stays here, already registered
            // and with tokens saved.
            @Override
            public void onFailed(int code) {
                ToastHelper.ShowToast("云信IM登录失败" + code, PhoneRegisterActivity.this);
            }

            @Override
            public void onException(Throwable throwable) {
                ToastHelper.ShowToast("云信IM登录失败" + throwable.getMessage(), PhoneRegisterActivity.this);
            }
        });
    }

    /**
     * Runs the steps in order and stops at the first failure, showing its message and focusing its
     * field. Example: an 11-character phone with the code "12345" fails at the code-length step. A
     * 6-character code with a 6-character password that fails RegexUtils.checkPassWord shows only
     * the inline tip, with no toast. Passing all five steps hides the tip and returns true.
     */
    private boolean check(String mPhone, String mVeri, String mPass) {
        if (mPhone.length() < 11) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_phone), PhoneRegisterActivity.this);
            showErrorTip(mEditPhone, R.string.please_input_right_phone);
            return false;
        } else if (mVeri.length() != 6) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_code), PhoneRegisterActivity.this);
            showErrorTip(mEditCode, R.string.please_input_right_code);
            return false;
        } else if (mPass.length() < 6) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_pass), PhoneRegisterActivity.this);
            showErrorTip(mEditPass, R.string.please_input_right_pass);
            return false;
        } else if (!RegexUtils.checkPassWord(mPass)) {
            showErrorTip(mEditPass, R.string.please_input_right_pass);
            return false;
        } else if (mVerifyCodeBean == null) {
            ToastHelper.ShowToast("请先获取验证码", PhoneRegisterActivity.this);
            return false;
        }

        mErrorTip.setVisibility(View.GONE);

        return true;
    }

    /**
     * error is a string resource id, passed to setText(int).
     */
    private void showErrorTip(EditText editText, int error) {
        mErrorTip.setVisibility(View.VISIBLE);
        mErrorTip.setText(error);
        editText.requestFocus();
    }

    private void initBottomRegisterRules() {
        // The span starts at index 12, the character 《, and runs to the end, so only the bracketed
        // 用户协议 title is clickable.
        SpannableString spannableString = new SpannableString("注册或登录即代表了您同意《用户协议》");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            // Draws the link in main_red_1 with no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(PhoneRegisterActivity.this, R.color.main_red_1));
                ds.setUnderlineText(false);
            }

            // Opens the rule page under the key register_proto.
            @Override
            public void onClick(View widget) {

                CommonRuleWebActivity.Companion.start(PhoneRegisterActivity.this, "register_proto", "用户协议");
            }
        };
        spannableString.setSpan(clickableSpan1, 12, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRegisterRules.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mRegisterRules.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Tells both repositories the screen is gone and stops the send-code countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTokenRepository.onDestroy();
        mUserRepository.onDestroy();
        mSendCodeBtn.stopCountTime();
    }
}
