/*
 * Collects the anchor application's profile data (cover image, nickname, intro, WeChat number,
 * phone, SMS code and an optional invite code) and hands it back to the calling screen. onCreate
 * reloads any earlier draft ApplyAnchorPostBean stored in IntentPostBeanUtil under
 * ApplyAnchorActivity.BEAN_TYPE and fills the fields from it. After that, one shared TextWatcher
 * turns the publish and send-code buttons on or off. Sending a code first looks the phone up
 * through UserRepository, then requests the code and keeps the returned VerifyCodeBean. Publishing
 * checks every field and that bean, writes the values into the draft, stores it back under the
 * same key and finishes with RESULT_OK; cover picks come back through onActivityResult with
 * request code 100.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorPostBean;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorPostBean.ApplyVerifyCodeBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.bean.user.VerifyCodeBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.photo.PhotoPickerHelper;
import cn.evmerix.freelove.utils.IntentPostBeanUtil;
import cn.evmerix.view.smsButton.SmsButtonView;

import com.bilibili.boxing.Boxing;

/****
 * 资料认证
 */
public class DataCertificationActivity extends BaseHeadActivity {
    @BindView(cn.evmerix.xiaotiangua.R.id.editNickname)
    EditText editNickname;
    @BindView(R.id.editIntroduce)
    EditText editIntroduce;
    @BindView(R.id.editWeChatNum)
    EditText editWeChatNum;
    @BindView(R.id.editPhoneNum)
    EditText editPhoneNum;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.editInviteCode)
    EditText editInviteCode;
    @BindView(R.id.btnPublish)
    Button publishBtn;
    @BindView(R.id.ivUserImg)
    ImageView ivUserImg;
    @BindView(R.id.ivAddImg)
    ImageView ivAddImg;
    /**
     * Compressed paths from the latest cover pick; only element 0 is ever used.
     */
    String[] imgUrl;

    @BindView(cn.evmerix.xiaotiangua.R.id.send_code_btn)
    SmsButtonView sendCodeBtn;

    /**
     * Draft shared with the caller through IntentPostBeanUtil; upDate assigns it before any click
     * or result handler can run, so later code reads it without creating it again.
     */
    private ApplyAnchorPostBean mApplyAnchorPostBean;
    /**
     * Created at the end of onCreate and released in onDestroy; it is only used from click
     * handlers, which run after that.
     */
    private UserRepository mUserRepository;
    /**
     * Stays null until a send-code request succeeds; getData refuses to publish without it and
     * sends its id along with the typed code.
     */
    private VerifyCodeBean mVerifyCodeBean;///验证码


    /**
     * The result Intent carries no extras: the caller gets RESULT_OK for requestCode and must read
     * the updated draft from IntentPostBeanUtil.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DataCertificationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_certification);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind because it writes into bound views; it also runs before
        // initListener, so these setText calls do not trigger the watcher, and button states keep
        // their layout defaults until the first edit.
        upDate();
        initHead();
        initListener();
        mUserRepository = new UserRepository();
    }

    private void initHead() {
        getBaseHeadView().showBackButton(R.drawable.ic_arrow_left_return_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("资料认证");
    }

    private void initListener() {
        editNickname.addTextChangedListener(edTextWatcher);
        editIntroduce.addTextChangedListener(edTextWatcher);
        editWeChatNum.addTextChangedListener(edTextWatcher);
        editPhoneNum.addTextChangedListener(edTextWatcher);
        editCode.addTextChangedListener(edTextWatcher);
        editInviteCode.addTextChangedListener(edTextWatcher);
    }

    /**
     * All six fields share this watcher, and it ignores the changed Editable: every change
     * re-reads all fields and recomputes both buttons.
     */
    private TextWatcher edTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String nickname = editNickname.getText().toString();
            String introduce = editIntroduce.getText().toString();
            String wechatNum = editWeChatNum.getText().toString();
            String phoneNum = editPhoneNum.getText().toString();
            String editCodes = editCode.getText().toString();
            String editInviteCodes = editInviteCode.getText().toString();

            // The invite code is optional and the cover image is not checked here; getData checks
            // the cover when publish is pressed.
            if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(introduce) || TextUtils.isEmpty(wechatNum)
                    || TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(editCodes)) {
                publishBtn.setClickable(false);
                publishBtn.setBackgroundResource(R.drawable.bg_login_btn_false);
            } else {
                publishBtn.setClickable(true);
                publishBtn.setBackgroundResource(R.drawable.bg_login_btn_true);
            }

            // Only the length is checked here, so a 10-character entry keeps send-code disabled;
            // RegexUtils.checkMobile in toSendCode checks the format.
            if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
                sendCodeBtn.setClickable(false);
                sendCodeBtn.setTextColor(ContextCompat.getColor(DataCertificationActivity.this, R.color.black3));
            } else {
                sendCodeBtn.setClickable(true);
                sendCodeBtn.setTextColor(ContextCompat.getColor(DataCertificationActivity.this, R.color.main_red_1));
            }
        }
    };


    private void upDate() {
        // The stored value is JSON; when it is empty or missing, a fresh bean is used, so the
        // getters below may return nothing.
        String type = IntentPostBeanUtil.getData(ApplyAnchorActivity.BEAN_TYPE);
        if (!TextUtils.isEmpty(type)) {
            mApplyAnchorPostBean = GsonUtil.jsonToBean(type, ApplyAnchorPostBean.class);
        } else {
            mApplyAnchorPostBean = new ApplyAnchorPostBean();
        }
        editNickname.setText(mApplyAnchorPostBean.getNickName());
        editIntroduce.setText(mApplyAnchorPostBean.getIntro());
        editWeChatNum.setText(mApplyAnchorPostBean.getWechatNo());
        editPhoneNum.setText(mApplyAnchorPostBean.getMobile());
        editInviteCode.setText(mApplyAnchorPostBean.getInviteCode());


        // With a saved cover, the placeholder is hidden and the image is loaded into ivUserImg,
        // the same switch onActivityResult makes after a pick.
        if (!TextUtils.isEmpty(mApplyAnchorPostBean.getBgImage())) {
            ivAddImg.setVisibility(View.GONE);
            ivUserImg.setVisibility(View.VISIBLE);
            ImageLoaderHelper.loadImage(this, mApplyAnchorPostBean.getBgImage(), ivUserImg, R.drawable.default_square_detail);
        }
    }

    /***
     * 发送验证码
     */
    private void toSendCode() {
        // Trimmed here for the lookup and the send, while getData saves the phone untrimmed.
        String phone = editPhoneNum.getText().toString().trim();
        if (!RegexUtils.checkMobile(phone)) {
            ToastHelper.ShowToast(getResString(R.string.please_input_right_phone), this);
            return;
        }
        showProgressDialog("发送中...");
        // A code is requested only after the phone lookup succeeds; a lookup error shows the
        // server message and stops the flow.
        mUserRepository.getSimpleUserByPhone(phone, new DataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean resultBean) {
                ///发送验证码
                mUserRepository.sendVerifyCodePostBean(phone, new DataCallBack<VerifyCodeBean>() {
                    @Override
                    public void onSuccess(final VerifyCodeBean resultBean) {
                        // A null result leaves the countdown idle and keeps any earlier
                        // mVerifyCodeBean.
                        if (null != resultBean) {
                            sendCodeBtn.startCountTime();
                            ToastHelper.ShowToast("验证码已经成功发送，请查收", DataCertificationActivity.this);
                            mVerifyCodeBean = resultBean;
                        }
                    }

                    @Override
                    public void onError(ApiErrorBean apiErrorBean) {
                        ToastHelper.ShowToast(apiErrorBean.getInfo(), DataCertificationActivity.this);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {
                ToastHelper.ShowToast(apiErrorBean.getInfo(), DataCertificationActivity.this);
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                // Closes the progress dialog after the lookup; the inner request's onComplete does
                // nothing, and only its onError closes the dialog itself.
                dismissProgressDialog();
            }
        });
    }

    @OnClick({R.id.rlAddImgLayout, R.id.btnPublish, cn.evmerix.xiaotiangua.R.id.send_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAddImgLayout://添加图片
                // Request code 100 must match the case in onActivityResult that takes the picked
                // cover.
                PhotoPickerHelper.chooseMedia(DataCertificationActivity.this, 100, 1, PhotoPickerHelper.Mode.SINGLE_IMG);
                break;
            case R.id.btnPublish://发布
                getData();
                break;
            case cn.evmerix.xiaotiangua.R.id.send_code_btn://发送验证码
                toSendCode();
                break;
        }
    }

    /**
     * Checks run in display order and the first failure shows its toast and returns, so the user
     * sees one message at a time and the draft is written only when every check passes.
     */
    private void getData() {
        // Only the nickname is trimmed; the other values are saved exactly as typed.
        String nickname = editNickname.getText().toString().trim();
        String introduce = editIntroduce.getText().toString();
        String wechatNum = editWeChatNum.getText().toString();
        String phoneNum = editPhoneNum.getText().toString();
        String editCodes = editCode.getText().toString();
        String editInviteCodes = editInviteCode.getText().toString();

        if (null == mApplyAnchorPostBean) {
            return;
        }

        if (TextUtils.isEmpty(mApplyAnchorPostBean.getBgImage())) {
            ToastHelper.ShowToast("请设置封面", this);
            return;
        }

        if (TextUtils.isEmpty(nickname)) {
            ToastHelper.ShowToast("请设置昵称", this);
            return;
        }

        if (TextUtils.isEmpty(introduce)) {
            ToastHelper.ShowToast("请设置签名", this);
            return;
        }

        if (TextUtils.isEmpty(wechatNum)) {
            ToastHelper.ShowToast("请设置微信号", this);
            return;
        }

        if (TextUtils.isEmpty(phoneNum)) {
            ToastHelper.ShowToast("请填写联系手机号", this);
            return;
        }

        if (TextUtils.isEmpty(editCodes)) {
            ToastHelper.ShowToast("请填写验证码", this);
            return;
        }
        if (null == mVerifyCodeBean) {
            ToastHelper.ShowToast("请获取验证码", this);
            return;
        } else {
            // A code bean whose status is false is rejected, and the user is asked to request a
            // new code.
            if (!mVerifyCodeBean.status) {
                ToastHelper.ShowToast("验证码失效，请重新获取", this);
                return;
            }
        }

        mApplyAnchorPostBean.setNickName(nickname);
        mApplyAnchorPostBean.setIntro(introduce);
        mApplyAnchorPostBean.setWechatNo(wechatNum);
        mApplyAnchorPostBean.setMobile(phoneNum);


        // The typed code and the id from the send-code response travel together inside the draft.
        ApplyVerifyCodeBean mApplyVerifyCodeBean = new ApplyVerifyCodeBean();
        mApplyVerifyCodeBean.setCode(editCodes);
        if (null != mVerifyCodeBean) {
            mApplyVerifyCodeBean.setId(mVerifyCodeBean.id);
        } else {
            ToastHelper.ShowToast("请获取验证码", this);
            return;
        }
        mApplyAnchorPostBean.setVerifyCode(mApplyVerifyCodeBean);
        mApplyAnchorPostBean.setInviteCode(editInviteCodes);

        // Written back under the same key upDate reads, so reopening this screen refills the
        // fields from this draft.
        IntentPostBeanUtil.setData(ApplyAnchorActivity.BEAN_TYPE, mApplyAnchorPostBean);
        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results without data are ignored, so the current cover stays.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:     //选取封面
                imgUrl = PhotoPickerHelper.getCompressImg(DataCertificationActivity.this, Boxing.getResult(data));
                // An empty result leaves the earlier cover and placeholder unchanged.
                if (imgUrl.length != 0) {
                    ImageLoaderHelper.loadImage(this, imgUrl[0], ivUserImg, R.color.common_background);
                    mApplyAnchorPostBean.setBgImage(imgUrl[0]);
                    ivAddImg.setVisibility(View.GONE);
                    ivUserImg.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUserRepository.onDestroy();
        // Stops the send-code countdown once the screen is gone.
        sendCodeBtn.stopCountTime();
    }


}
