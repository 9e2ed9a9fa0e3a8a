/*
 * Lets a user who has lost their password set a new one by phone. The phone number is checked
 * first, then a lookup confirms that an account exists. Only then is a verification code
 * requested, and the returned VerifyCodeBean is kept so resetPassword can send it with the phone,
 * the new password and the typed code. One shared TextWatcher recolours the next and send-code
 * buttons as the three fields change, while check() decides whether a submit may go ahead. The
 * UserRepository is created in onCreate and released in onDestroy; after a successful reset the
 * phone login screen opens and this one closes.
 */
package cn.evmerix.freelove.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.bean.user.VerifyCodeBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.itemLoginHeadView.ItemLoginHeadView;
import cn.evmerix.view.smsButton.SmsButtonView;

/**
 * 功能描述：找回密碼
 */
public class FindLostPasswordActivity extends BaseHeadActivity {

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
    @BindView(R.id.tvErrorTip)
    TextView mErrorTip;
    @BindView(R.id.next_btn)
    Button mNextBtn;

    /**
     * Created in onCreate and released in onDestroy; both the code-send chain and the reset
     * request go through it.
     */
    private UserRepository mUserRepository;
    /**
     * Holds the result of the last successful code send. It is null until then and is reset at the
     * start of every send, and resetPassword receives it as is, so a reset without a fresh
     * successful send passes null.
     */
    private VerifyCodeBean mVerifyCodeBean;

    /**
     * Launches with no extras; LoginByPhoneActivity opens it from its forgot-password link.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FindLostPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_lost_password);
        // Binding must come after setContentView so the annotated fields resolve against this
        // layout; initHead and initListener rely on those fields being set.
        ButterKnife.bind(this);

        mUserRepository = new UserRepository();

        initHead();
        initListener();
    }

    private void initHead() {
        mHeadView.showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mHeadView.showTitle("忘记密码");
    }

    private void initListener() {
        mCbHideShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text, and unchecked masks it again.
                TransformationMethod method = b ? HideReturnsTransformationMethod.getInstance() :
                        PasswordTransformationMethod.getInstance();
                mEditPass.setTransformationMethod(method);
            }
        });
        // One watcher serves all three fields because the button states it sets depend on the
        // fields together, not on the one that changed.
        mEditPhone.addTextChangedListener(edTextWatcher);
        mEditPass.addTextChangedListener(edTextWatcher);
        mEditCode.addTextChangedListener(edTextWatcher);
    }

    @OnClick({R.id.next_btn, cn.evmerix.xiaotiangua.R.id.send_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                toFind();
                break;
            case cn.evmerix.xiaotiangua.R.id.send_code_btn:
                toSendCode();
                break;
        }
    }

    /**
     * This is a two-step request: the number is looked up first, and only a non-null user leads to
     * sendVerifyCodePostBean. An unregistered number gets a toast and no code. The progress dialog
     * opened here is closed by the outer callback.
     */
    private void toSendCode() {
        String phone = mEditPhone.getText().toString().trim();
        if (!RegexUtils.checkMobile(phone)) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_phone), this);
            return;
        }

        showProgressDialog("发送中...");
        // Cleared before the lookup so a failed or refused send leaves no earlier code bean to be
        // submitted with the reset.
        mVerifyCodeBean = null;
        mUserRepository.getSimpleUserByPhone(phone, new DataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {

                // A successful lookup that returns null means the number has no account.
                if (bean != null) {
                    mUserRepository.sendVerifyCodePostBean(phone, new DataCallBack<VerifyCodeBean>() {
                        @Override
                        public void onSuccess(VerifyCodeBean data) {
                            // Only a non-null result starts the resend countdown and is stored. A
                            // null result leaves mVerifyCodeBean null and shows no message.
                            if (data != null) {
                                mSendCodeBtn.startCountTime();
                                ToastHelper.ShowToast("验证码已经成功发送，请查收", FindLostPasswordActivity.this);
                                mVerifyCodeBean = data;
                            }
                        }

                        @Override
                        public void onError(ApiErrorBean error) {
                            ToastHelper.ShowToast(error.getInfo(), FindLostPasswordActivity.this);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    ToastHelper.ShowToast("该手机号码还未注册", FindLostPasswordActivity.this);
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), FindLostPasswordActivity.this);
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Trims all three inputs, validates them with check(), and only then opens the dialog and
     * submits. The dialog is dismissed in onComplete.
     */
    private void toFind() {
        String phone = mEditPhone.getText().toString().trim();
        String code = mEditCode.getText().toString().trim();
        String pass = mEditPass.getText().toString().trim();

        if (!check(phone, code, pass)) {
            return;
        }

        showProgressDialog("找回中...");

        mUserRepository.resetPassword(phone, pass, code, mVerifyCodeBean, new DataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                ToastHelper.ShowToast("成功找回", FindLostPasswordActivity.this);
                // After success the phone login screen is opened and this one is finished, so
                // pressing back does not return to the reset form.
                LoginByPhoneActivity.start(FindLostPasswordActivity.this);
                finish();
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), FindLostPasswordActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    private TextWatcher edTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads raw, untrimmed text, so this 11-character test can differ from the trimmed
            // check() at submit. For example, ten digits plus a trailing space count as 11 here
            // but fail the mobile check later.
            String phone = mEditPhone.getText().toString();
            String pass = mEditPass.getText().toString();
            String code = mEditCode.getText().toString();

            // The background only signals readiness. The button stays clickable, and check()
            // remains the real gate when it is tapped.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(pass) && !TextUtils.isEmpty(code)) {
                mNextBtn.setBackgroundResource(R.drawable.bg_login_btn_true);
            } else {
                mNextBtn.setBackgroundResource(R.drawable.bg_login_btn_false);
            }

            // The send-code text turns the highlight colour once the phone has 11 characters,
            // whatever the password and code fields hold.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                mSendCodeBtn.setTextColor(getResources().getColor(R.color.main_red_1));
            } else {
                mSendCodeBtn.setTextColor(getResources().getColor(R.color.black3));
            }
        }
    };

    /**
     * Rules run in order and the first failure wins: mobile format, a code of exactly six
     * characters, a password of at least six, then the password pattern. For example, a
     * five-character code fails the second rule, focus moves to the code field and the password is
     * not examined. The last rule shows only the tip, with no toast. When every rule passes, the
     * tip is hidden.
     */
    private boolean check(String phone, String code, String pass) {

        if (!RegexUtils.checkMobile(phone)) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_phone), this);
            showErrorTip(mEditPhone, R.string.please_input_right_phone);
            return false;
        }

        if (code.length() != 6) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_code), this);
            showErrorTip(mEditCode, R.string.please_input_right_code);
            return false;
        }

        if (pass.length() < 6) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_pass), this);
            showErrorTip(mEditPass, R.string.please_input_right_pass);
            return false;
        }

        if (!RegexUtils.checkPassWord(pass)) {
            showErrorTip(mEditPass, R.string.please_input_right_pass);
            return false;
        }
        mErrorTip.setVisibility(View.GONE);
        return true;
    }

    /**
     * Shows the message and moves focus to the failing field; the tip stays visible until a later
     * check() passes.
     */
    private void showErrorTip(EditText editText, int tip) {

        mErrorTip.setVisibility(View.VISIBLE);
        mErrorTip.setText(tip);
        editText.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repository created in onCreate once the screen is destroyed.
        mUserRepository.onDestroy();
    }
}
