/*
 * Binds a phone number to the account through a two-step flow. Edits to either field re-check the
 * input, which enables the bind button and recolours the send-code button. Tapping send validates
 * the number, asks the repository whether a user already has it, and only if none does requests a
 * code and starts the button countdown. The code response stored in mVerifyCodeBean is the shared
 * state between the steps: bind does nothing until a send has succeeded. On success, binding
 * returns the phone to the caller and closes.
 */
package cn.evmerix.freelove.ui.mine.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.util.RegexUtils
import cn.evmerix.base.util.ToastHelper
import cn.evmerix.data.data.bean.user.BindPhoneBean
import cn.evmerix.data.data.bean.user.UserBean
import cn.evmerix.data.data.bean.user.VerifyCodeBean
import cn.evmerix.data.data.bean.user.postBean.PostBindPhoneBean
import cn.evmerix.data.data.bean.user.postBean.RegisterUserPostBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.provider.user.UserRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.freelove.R
import cn.evmerix.freelove.toast
import cn.evmerix.view.smsButton.SmsButtonView
import kotlinx.android.synthetic.main.activity_bind_phone.*

/**
 * 绑定手机页面
 */

class BindPhoneActivity : BaseHeadActivity() {

    companion object {
        /**
         * Opens the screen for a result; on a successful bind the caller receives RESULT_OK with
         * the bound number under the "phone" extra.
         */
        fun start(context: FragmentActivity, requestCode: Int) {
            context.startActivityForResult(Intent(context, BindPhoneActivity::class.java), requestCode)
        }
    }

    // Stays null until a code send succeeds; a later send overwrites it, so binding always uses
    // the id from the latest send.
    private var mVerifyCodeBean: VerifyCodeBean? = null
    private val mUserRepository = UserRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        initHead()
        initListener()
    }

    fun initHead() {
        baseHeadView.showTitle("绑定手机号")
        baseHeadView.showBackButton(View.OnClickListener { finish() })
    }

    // Attached to both fields, so it reads both fields again on every edit rather than using s.
    // For example, 11 digits plus code "1234" enables binding, while 10 digits disables it and
    // greys the send button.
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            val phone = edit_phone.text.toString()
            val code = edit_code.text.toString()
            // Only the length is checked here; the phone format itself is checked by RegexUtils
            // when sending.
            tv_bind.isEnabled = (!TextUtils.isEmpty(phone) && phone.length == 11) && !TextUtils.isEmpty(code)

            if (TextUtils.isEmpty(phone) || phone.length != 11) {
                (this@BindPhoneActivity.findViewById(R.id.send_code_btn) as SmsButtonView)!!.setTextColor(ContextCompat.getColor(this@BindPhoneActivity, R.color.black3))
            } else {
                (this@BindPhoneActivity.findViewById(R.id.send_code_btn) as SmsButtonView)!!.setTextColor(ContextCompat.getColor(this@BindPhoneActivity, R.color.red2))
            }
        }
    }

    private fun initListener() {
        edit_phone.addTextChangedListener(textWatcher)
        edit_code.addTextChangedListener(textWatcher)
        tv_bind.setOnClickListener { v ->
            val phone = edit_phone.text.toString().trim()
            val code = edit_code.text.toString().trim()
            // If no code has been sent yet, the tap is silently ignored.
            if (mVerifyCodeBean != null) {
                postBindPhone(phone, code, mVerifyCodeBean!!)
            }
        }

        (this@BindPhoneActivity.findViewById(R.id.send_code_btn) as SmsButtonView)!!.setOnClickListener { v ->
            val phone = edit_phone.text.toString().trim()
            // Rejects a number that fails the regex before any network call, so no lookup or code
            // request is made.
            if (!RegexUtils.checkPhone(phone)) {
                ToastHelper.ShowToast("手机号不正确", this@BindPhoneActivity)
                return@setOnClickListener
            }
            sendCode(phone)
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCode(phone: String) {
        showProgressDialog("发送中...")
        // A null user means the number is not yet registered, and only then is a code requested;
        // an existing user gets the already-registered toast instead.
        mUserRepository.getSimpleUserByPhone(phone, object : DataCallBack<UserBean>() {
            override fun onSuccess(data: UserBean?) {
                if (data == null) {
                    //发送验证码
                    mUserRepository.sendVerifyCodePostBean(phone, object : DataCallBack<VerifyCodeBean>() {
                        override fun onSuccess(data: VerifyCodeBean?) {
                            if (data != null) {
                                ToastHelper.ShowToast("验证码已经成功发送，请查收", this@BindPhoneActivity)
                                // Stored before the countdown starts so that the bind click can
                                // pair the typed code with this request's id.
                                mVerifyCodeBean = data
                                (this@BindPhoneActivity.findViewById(R.id.send_code_btn) as SmsButtonView).startCountTime()
                            }
                        }

                        override fun onError(response: ApiErrorBean) {
                            ToastHelper.ShowToast(response.info, this@BindPhoneActivity)
                        }

                        override fun onComplete() {}
                    })
                } else {
                    toast(this@BindPhoneActivity, "手机号已注册")
                }
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@BindPhoneActivity, response?.info)
            }

            override fun onComplete() {
                // Closes the dialog opened at the start of sendCode once the lookup call finishes.
                dismissProgressDialog()
            }
        })
    }

    private fun postBindPhone(phone: String, code: String, verifyCodeBean: VerifyCodeBean) {
        //提交的数据体
        val bindPhoneBean = PostBindPhoneBean()
        bindPhoneBean.mobile = (phone)
        //校验码
        val codeBean = RegisterUserPostBean.UserVerifyCodeApiBean()
        codeBean.code = (code)
        // The id from the send response ties the typed code to the request that issued it.
        codeBean.id = (verifyCodeBean.id)
        bindPhoneBean.userVerifyCodeApi = (codeBean)

        mUserRepository.bindPhone(bindPhoneBean, object : DataCallBack<BindPhoneBean>() {
            override fun onSuccess(data: BindPhoneBean) {
                ToastHelper.ShowToast("已绑定", this@BindPhoneActivity)
                val intent = Intent()
                intent.putExtra("phone", phone)
                // Sets the result before finish so the caller started via start() sees it.
                this@BindPhoneActivity.setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onError(response: ApiErrorBean) {
                ToastHelper.ShowToast(response.info, this@BindPhoneActivity)
            }

            override fun onComplete() {
                dismissProgressDialog()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()

        (this@BindPhoneActivity.findViewById(R.id.send_code_btn) as SmsButtonView).stopCountTime()
    }
}
