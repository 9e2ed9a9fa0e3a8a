/*
 * Dialog that binds a phone number after an SMS code check. Tapping the send-code button checks
 * the trimmed phone with RegexUtils and asks UserRepository for a user with that phone. A code is
 * requested only when no user comes back, and the resulting VerifyCodeBean is stored and the
 * button's countdown started. The bind button refuses to go on until such a bean exists, then
 * stops the countdown and hands the phone, code and bean to the Listener. A shared TextWatcher on
 * both fields enables the bind button and recolors the send button.
 */
package cn.evmerix.freelove.dialog;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.bean.user.VerifyCodeBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.view.smsButton.SmsButtonView;

public class BindPhoneDialog extends BaseNiceDialog {

    EditText editPhone;
    EditText editCode;
    Button tvBind;
    private SmsButtonView sendCodeBtn;

    @Override
    public int setLayoutRes() {
        return R.layout.dialog_bind_phone;
    }

    private Listener mListener;

    /**
     * Receives the trimmed phone and code with the bean from the last successful code request; the
     * dialog does not dismiss itself afterwards, so the listener decides.
     */
    public interface Listener {
        void bindPhone(String phone, String code, VerifyCodeBean verifyCodeBean);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        ImageView closeView = holder.getView(cn.evmerix.xiaotiangua.R.id.iv_close);
        editPhone = holder.getView(cn.evmerix.xiaotiangua.R.id.edit_phone);
        editCode = holder.getView(cn.evmerix.xiaotiangua.R.id.edit_code);
        tvBind = holder.getView(cn.evmerix.xiaotiangua.R.id.tv_bind);
        sendCodeBtn = holder.getView(cn.evmerix.xiaotiangua.R.id.send_code_btn);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sendCodeBtn.stopCountTime();
            }
        });

        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = editPhone.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                // A code must have been requested successfully in this dialog instance; the phone
                // is not compared with the one the code went to, and with no listener set the tap
                // does nothing.
                if (mVerifyCodeBean == null) {
                    ToastHelper.ShowToast("请获取验证码", getActivity());
                } else {
                    if (mListener != null) {
                        sendCodeBtn.stopCountTime();
                        mListener.bindPhone(phone, code, mVerifyCodeBean);
                    }
                }
            }
        });

        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = editPhone.getText().toString().trim();
                if (!RegexUtils.checkPhone(phone)) {
                    ToastHelper.ShowToast("手机号不正确", getActivity());
                } else {
                    sendCodeBtn.setText("获取中...");
                    // A null user means the phone is free; a non-null user ends here with an
                    // already-registered toast and no code is sent.
                    mUserRepository.getSimpleUserByPhone(phone, new DataCallBack<UserBean>() {
                        @Override
                        public void onSuccess(UserBean userBean) {
                            if (userBean == null) {
                                mUserRepository.sendVerifyCodePostBean(phone, new DataCallBack<VerifyCodeBean>() {
                                    @Override
                                    public void onSuccess(VerifyCodeBean verifyCodeBean) {
                                        // A null bean on success shows nothing, keeps any earlier
                                        // bean and does not start the countdown.
                                        if (verifyCodeBean != null) {
                                            ToastHelper.ShowToast("验证码已经成功发送，请查收", getActivity());
                                            mVerifyCodeBean = verifyCodeBean;
                                            sendCodeBtn.startCountTime();
                                        }
                                    }

                                    @Override
                                    public void onError(ApiErrorBean bean) {
                                        ToastHelper.ShowToast(bean.getInfo(), getActivity());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            } else {
                                ToastHelper.ShowToast("该账号已注册", getActivity());
                            }
                        }

                        @Override
                        public void onError(ApiErrorBean bean) {
                            ToastHelper.ShowToast(bean.getInfo(), getActivity());
                        }

                        @Override
                        public void onComplete() {
                            // Restores the label that was set to the fetching text before the
                            // lookup; the nested code request has its own empty onComplete.
                            sendCodeBtn.setText("获取验证码");
                        }
                    });
                }
            }
        });


        editPhone.addTextChangedListener(textWatcher);
        editCode.addTextChangedListener(textWatcher);

    }

    /**
     * Replaced by each successful code request and never cleared, so a later bind reuses it even
     * after the phone text changes.
     */
    private VerifyCodeBean mVerifyCodeBean;
    private UserRepository mUserRepository = new UserRepository();

    /**
     * Created with the instance, so it already exists when convertView attaches it to both fields.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String userPhone = editPhone.getText().toString();
            String verifyCode = editCode.getText().toString();

            // Uses the untrimmed text, unlike the click handlers: 12345678901 with a non-empty
            // code enables binding, but the same digits with a trailing space make 12 characters
            // and disable it.
            if (!TextUtils.isEmpty(userPhone) && userPhone.length() == 11 && !TextUtils.isEmpty(verifyCode)) {
                tvBind.setEnabled(true);
            } else {
                tvBind.setEnabled(false);
            }

            // The color only reflects length; the send click still runs its own regex check.
            if (!TextUtils.isEmpty(userPhone) && userPhone.length() == 11) {
                sendCodeBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.red2));
            } else {
                sendCodeBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.black3));
            }
        }
    };


    @Override
    public void bindView(ViewHolder holder, BaseNiceDialog dialog) {

    }

    /**
     * Cancelable, full width less a 16-unit margin on each side, as BaseNiceDialog computes it.
     */
    public BindPhoneDialog init() {
        this.setOutCancel(true)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setMargin(16);
        return this;
    }

    public BindPhoneDialog setListener(Listener mListener) {
        this.mListener = mListener;
        return this;
    }
}
