/*
 * Shows the host's ingot balance, withdraw plans and income records, and runs the exchange of a
 * plan. onCreate starts four independent requests whose callbacks fill mAvailable, mAccount,
 * mRealName and the plan list. exchange reads those fields, so a tap before they arrive sees the
 * defaults. A successful return from the bind or authentication screen reloads just the matching
 * field, and a submitted exchange reloads the balance. onDestroy passes the end of the screen on
 * to both repositories.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.helper.MoneyHelper
import cn.evmerix.data.data.bean.EmptyBean
import cn.evmerix.data.data.bean.accountInfo.AccountBean
import cn.evmerix.data.data.bean.pay.PostWithdrawBean
import cn.evmerix.data.data.bean.pay.WithdrawAccountBean
import cn.evmerix.data.data.bean.pay.WithdrawPlanBean
import cn.evmerix.data.data.bean.socialProfile.RealNameIdentificationBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.callBack.DataListCallBack
import cn.evmerix.data.data.generalProvider.RechargeRepository
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.data.http.apiBean.ListData
import cn.evmerix.freelove.R
import cn.evmerix.freelove.adapter.AnchorIncomeAdapter
import cn.evmerix.freelove.toast
import cn.evmerix.freelove.ui.mine.user.GiftFragment
import cn.evmerix.freelove.ui.mine.user.IncomeFragment
import kotlinx.android.synthetic.main.activity_anchor_income.*

/**
 * Description: 我的收益. The host's ingots (元宝) and their withdraw plans ("X元宝兑换Y元"). A plan is
 * exchanged once the real-name authentication has passed and a withdraw account is bound; each
 * screen that sets one of them up is started for a result, and the checks are read again after it.
 * Below the plans, the records of what earned the ingots: gifts (GiftFragment) and calls
 * (IncomeFragment).
 */
class AnchorIncomeActivity : BaseHeadActivity() {

    private val mRechargeRepository = RechargeRepository()
    private val mSocialProfilesRepository = SocialProfilesRepository()
    private var mAdapter: AnchorIncomeAdapter? = null

    // Ingots available for exchange; this stays 0 until loadAccount succeeds, so early taps get
    // the not-enough message.
    private var mAvailable = 0.0
    // Null both before the load and when no account is bound; either way, an exchange or a tap on
    // the row leads to the binding screen.
    private var mAccount: WithdrawAccountBean? = null
    // Null means there is no record or it has not loaded yet; auditStatus 0 is under review, 1 is
    // passed, and other values are shown as rejected.
    private var mRealName: RealNameIdentificationBean? = null

    companion object {
        // The request codes double as BindWithdrawAccountActivity's type (which mode it shows).
        const val REQUESTCODE_ALREADY_BIND_ACCOUNT = 201
        const val REQUESTCODE_NOT_BIND_ACCOUNT = 202
        const val REQUESTCODE_REAL_NAME = 203

        fun start(context: Context) {
            context.startActivity(Intent(context, AnchorIncomeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_income)
        initHead()
        initView()
        // The four loads do not wait for each other, and their callbacks may come back in any
        // order.
        loadAccount()
        loadWithdrawAccount()
        loadRealName()
        loadPlans()
    }

    fun initHead() {
        baseHeadView.showTitle("我的收益")
        baseHeadView.showBackButton { finish() }
        baseHeadView.showHeadRightButton("提现记录") { WithdrawRecordListActivity.start(this) }
    }

    private fun initView() {
        mAdapter = AnchorIncomeAdapter(this)
        mAdapter?.setOnItemClickListener(object : AnchorIncomeAdapter.OnItemClickListener {
            override fun onItemClickListener(bean: WithdrawPlanBean) {
                exchange(bean)
            }
        })
        rv_withdraw_plans.layoutManager = LinearLayoutManager(this)
        rv_withdraw_plans.adapter = mAdapter
        // The titles come from the string array, and its length sets the page count.
        vp_income_records.adapter = IncomeRecordsPager(supportFragmentManager, resources.getStringArray(R.array.tab_anchor_income))
        tl_income_records.setupWithViewPager(vp_income_records)

        rl_withdraw_account.setOnClickListener {
            if (mAccount == null) {
                BindWithdrawAccountActivity.start(this, REQUESTCODE_NOT_BIND_ACCOUNT, REQUESTCODE_NOT_BIND_ACCOUNT)
            } else {
                BindWithdrawAccountActivity.start(this, REQUESTCODE_ALREADY_BIND_ACCOUNT, REQUESTCODE_ALREADY_BIND_ACCOUNT)
            }
        }
        rl_real_name.setOnClickListener {
            // Only no record or status 2 opens authentication; a pending or passed record, or any
            // other status, makes the tap do nothing.
            if (mRealName == null || mRealName?.auditStatus == 2) {
                RealNameAuthenticationActivity.start(this, REQUESTCODE_REAL_NAME)
            }
        }
    }

    /**
     * Checks in turn: the real-name authentication has passed, an account is bound, enough ingots;
     * then asks before applying.
     */
    private fun exchange(bean: WithdrawPlanBean) {
        // The branches are tried from top to bottom. With status 1, a bound account and 50 ingots,
        // a plan of 100 gets the not-enough toast; with 100 ingots or more, the dialog opens.
        when {
            mRealName?.auditStatus == 0 -> toast("实名认证审核中")
            // A null record also lands here, since null differs from 1, and so does a rejected
            // record.
            mRealName?.auditStatus != 1 -> RealNameAuthenticationActivity.start(this, REQUESTCODE_REAL_NAME)
            mAccount == null -> BindWithdrawAccountActivity.start(this, REQUESTCODE_NOT_BIND_ACCOUNT, REQUESTCODE_NOT_BIND_ACCOUNT)
            mAvailable < bean.withdrawAmount -> toast("元宝不足")
            else -> AlertDialog.Builder(this)
                    .setMessage(String.format("确定用%s元宝兑换%s元？", bean.withdrawAmount, MoneyHelper.format(bean.arrivalAmount)))
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.dismiss()
                        // The request goes out only after confirmation.
                        withdraw(bean)
                    }
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .show()
        }
    }

    private fun withdraw(bean: WithdrawPlanBean) {
        val plan = PostWithdrawBean.PlanStrategiesBean()
        plan.planId = bean.id
        // One plan is applied once per confirmation.
        plan.times = 1
        // onComplete dismisses this dialog on success and on error alike.
        showProgressDialog("提交中")
        mRechargeRepository.withdraw(listOf(plan), object : DataCallBack<EmptyBean>() {
            override fun onSuccess(data: EmptyBean?) {
                toast(this@AnchorIncomeActivity, "已提交")
                // Reloads the balance so that the label shows the server's figure after the
                // request.
                loadAccount()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@AnchorIncomeActivity, response?.info)
            }

            override fun onComplete() {
                dismissProgressDialog()
            }
        })
    }

    private fun loadAccount() {
        mRechargeRepository.accountInfo(object : DataCallBack<AccountBean>() {
            override fun onSuccess(data: AccountBean?) {
                // A null account reads as 0 ingots.
                mAvailable = data?.collectiveAvailable ?: 0.0
                tv_income_balance.text = MoneyHelper.format(mAvailable)
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@AnchorIncomeActivity, response?.info)
            }

            override fun onComplete() {
            }
        })
    }

    private fun loadWithdrawAccount() {
        mRechargeRepository.checkoutBindWithdrawAccounts(object : DataCallBack<WithdrawAccountBean>() {
            override fun onSuccess(data: WithdrawAccountBean?) {
                mAccount = data
                // When there is no account yet, the row shows the unbound label and mAccount stays
                // null, which exchange treats as unbound.
                tv_withdraw_account.text = if (data == null) "未绑定" else String.format("%s %s", data.accountName, data.accountNo)
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@AnchorIncomeActivity, response?.info)
            }

            override fun onComplete() {
            }
        })
    }

    private fun loadRealName() {
        mSocialProfilesRepository.checkoutRealNameIdentificationRecord(object : DataCallBack<RealNameIdentificationBean>() {
            override fun onSuccess(data: RealNameIdentificationBean?) {
                mRealName = data
                // The label follows the same status codes that exchange and the row's click
                // handler check.
                tv_real_name.text = when (data?.auditStatus) {
                    null -> "未认证"
                    0 -> "审核中"
                    1 -> "已认证"
                    else -> "未通过，重新认证"
                }
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@AnchorIncomeActivity, response?.info)
            }

            override fun onComplete() {
            }
        })
    }

    private fun loadPlans() {
        // Asks for page 0 with up to 20 plans; no later page is requested, so plans beyond that
        // page are not listed.
        mRechargeRepository.withdrawPlans(0, 20, object : DataListCallBack<WithdrawPlanBean>() {
            override fun onSuccess(data: ListData<WithdrawPlanBean>?) {
                // The page's items are copied into an ArrayList for the adapter; a missing page or
                // list passes null.
                mAdapter?.setDataList(data?.list?.let { ArrayList(it) })
            }

            override fun onError(response: ApiErrorBean?) {
                toast(this@AnchorIncomeActivity, response?.info)
            }

            override fun onComplete() {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A setup screen that ends without RESULT_OK changes nothing, so nothing is reloaded.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            // Either bind mode reloads the account; only the field that can have changed is read
            // again.
            REQUESTCODE_ALREADY_BIND_ACCOUNT, REQUESTCODE_NOT_BIND_ACCOUNT -> loadWithdrawAccount()
            REQUESTCODE_REAL_NAME -> loadRealName()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes the end of the screen on to both repositories, which this screen created and only
        // it uses.
        mRechargeRepository.onDestroy()
        mSocialProfilesRepository.onDestroy()
    }

    private inner class IncomeRecordsPager(fm: FragmentManager, private val titles: Array<String>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Page 0 shows gift records and every other position shows an IncomeFragment, so any
            // title past the second adds another IncomeFragment page.
            return if (position == 0) GiftFragment() else IncomeFragment()
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
