/*
 * Screen for entering or viewing a withdrawal account: a name field and an account field, with one
 * button that submits them. The "type" extra chooses the mode when the screen is created. In one
 * mode, an overlay is shown and the existing account is fetched into the fields. In the other, the
 * overlay is hidden and the button reads as a bind action. Typing into either field re-runs the
 * enable check on the button. Confirming in a dialog sends both values through RechargeRepository,
 * and on success the screen returns RESULT_OK to its caller.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.pay.PostBindWithdrawAccountsBean
import cn.evmerix.data.data.bean.pay.WithdrawAccountBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.generalProvider.RechargeRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.freelove.R
import cn.evmerix.freelove.toast
import kotlinx.android.synthetic.main.activity_bind_withdraw_account.*

/**
 * 绑定提现账户
 *
 */
class BindWithdrawAccountActivity : BaseHeadActivity() {

    // Created in onCreate and released in onDestroy; both requests below go through it.
    private var mRechargeRepository: RechargeRepository? = null

    private var mType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_withdraw_account)

        mRechargeRepository = RechargeRepository()
        // The default of -1 matches neither branch below, so neither mode's setup runs: the
        // overlay keeps its layout visibility and nothing is fetched.
        mType = intent.getIntExtra("type", -1)

        when (mType) {
            AnchorIncomeActivity.REQUESTCODE_ALREADY_BIND_ACCOUNT -> {
                rl_bind_shape.visibility = View.VISIBLE
                checkoutWithdrawAccounts()
            }

            AnchorIncomeActivity.REQUESTCODE_NOT_BIND_ACCOUNT -> {
                rl_bind_shape.visibility = View.GONE
                btn_complete.text = "确认绑定"
            }
        }

        initHead()
        initListener()
    }

    fun initHead() {
        baseHeadView.showTitle("绑定账户")
        baseHeadView.showBackButton(View.OnClickListener { finish() })
    }

    private fun initListener() {
        ed_name.addTextChangedListener(mTextWatcher)
        ed_alipay.addTextChangedListener(mTextWatcher)

        btn_complete.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("确定提交？")
            builder.setPositiveButton("确定") { dialog, _ ->
                dialog.dismiss()
                bindWithdrawAccounts()
            }
            builder.setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            builder.create()
            builder.show()
        }

        // An empty listener still makes the overlay clickable, so taps on it are consumed there.
        rl_bind_shape.setOnClickListener({ })
    }

    // Only afterTextChanged does anything; it re-checks the button after every edit to either
    // field.
    private var mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            upDateSubmit()
        }
    }

    private fun upDateSubmit() {
        // Both trimmed-or-not strings must be non-empty, e.g. a name with an empty account leaves
        // the button disabled; whitespace alone counts as non-empty.
        btn_complete.isEnabled = !TextUtils.isEmpty(ed_name.text.toString()) && !TextUtils.isEmpty(ed_alipay.text.toString())
    }

    // Runs only after the confirmation dialog's positive button; the progress dialog shown first
    // is dismissed in onComplete, whatever the outcome.
    fun bindWithdrawAccounts() {
        showProgressDialog("绑定中...")
        val name = ed_name.text.toString()
        val account = ed_alipay.text.toString()

        val bindWithdrawAccountsBean = PostBindWithdrawAccountsBean()
        bindWithdrawAccountsBean.accountName = name
        bindWithdrawAccountsBean.accountNo = account

        mRechargeRepository?.bindWithdrawAccounts(bindWithdrawAccountsBean, object : DataCallBack<WithdrawAccountBean>() {

            override fun onSuccess(data: WithdrawAccountBean?) {
                toast(this@BindWithdrawAccountActivity, "已提交")
                // RESULT_OK reaches the caller under the requestCode passed to start, so it can
                // refresh its bound state.
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(response: ApiErrorBean?) {
                // On failure the screen stays open with the entered values, so the user can retry.
                toast(this@BindWithdrawAccountActivity, response?.info)
            }

            override fun onComplete() {
                dismissProgressDialog()
            }

        })

    }

    private fun checkoutWithdrawAccounts() {
        baseLoadingView.showLoading()

        mRechargeRepository?.checkoutBindWithdrawAccounts(object : DataCallBack<WithdrawAccountBean>() {

            override fun onSuccess(data: WithdrawAccountBean?) {
                // A null result leaves the fields empty and the button text unchanged.
                if (data != null) {

                    btn_complete.text = "已绑定"
                    btn_complete.isEnabled = false

                    ed_name.setText(data.accountName)
                    ed_alipay.setText(data.accountNo)

                }
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@BindWithdrawAccountActivity, response?.info)
            }

            override fun onComplete() {
                // Hides the loading view shown at the start of this request, on success and on
                // error alike.
                baseLoadingView.hideLoading()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        mRechargeRepository?.onDestroy()
    }

    companion object {

        /**
         * Needs a FragmentActivity because the result is delivered back through
         * startActivityForResult; type must be one of the two AnchorIncomeActivity codes to pick a
         * mode.
         */
        fun start(context: FragmentActivity, type: Int, requestCode: Int) {
            val intent = Intent(context, BindWithdrawAccountActivity::class.java)
            intent.putExtra("type", type)
            context.startActivityForResult(intent, requestCode)
        }

    }
}
