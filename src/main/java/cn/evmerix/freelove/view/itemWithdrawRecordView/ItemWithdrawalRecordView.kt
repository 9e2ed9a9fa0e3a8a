/*
 * Builds one withdrawal-record row: a RelativeLayout that inflates its own layout, then gets
 * filled by the caller through one setter per field. The amount is formatted with MoneyHelper and
 * followed by 元, and the time is formatted with DateUtils. Status is set either as plain text or
 * as an integer code that picks both a label and a text color. The failure-reason block appears
 * only when a non-empty reason is passed.
 */
package cn.evmerix.freelove.view.itemWithdrawRecordView

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import cn.evmerix.base.helper.MoneyHelper
import cn.evmerix.base.util.DateUtils
import cn.evmerix.freelove.R
import kotlinx.android.synthetic.main.item_withdraw_record_view.view.*

class ItemWithdrawalRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

    private var mContext: Context = context

    init {
        // Inflating with this as the root attaches the children directly, so the synthetic view
        // properties used by the setters resolve.
        View.inflate(context, R.layout.item_withdraw_record_view, this)
    }

    /**
     * 设置提现单号
     *
     * @param num
     */
    fun setWithdrawalNum(num: String) {
        tvWithdrawalNum.text = "提现单号：$num"
    }

    fun setWithdrawalAmount(amount: Double) {
        tvWithdrawalAmount.text = "${MoneyHelper.format(amount)}元"
    }

    fun setWithdrawalAccount(account: String) {
        tvWithdrawalAccount.text = account
    }

    fun setWithdrawalTime(time: Long) {
        tvWithdrawalTime.text = DateUtils.formatDataTime(time)
    }

    fun setWithdrawalStatus(status: String) {
        tvWithdrawalStatus.text = status
    }

    /**
     * 设置提现状态
     *
     * @param status 0、审核中  1、提现成功  2、提现失败
     */
    fun setWithdrawalStatus(status: Int) {
        // A code that matches none of the three ItemWithdrawView constants changes neither the
        // text nor the color.
        when (status) {
            ItemWithdrawView.WITHDRAW_ING -> {
                tvWithdrawalStatus.text = "审核中"
                tvWithdrawalStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red5))
            }
            ItemWithdrawView.WITHDRAW_SUCCESS -> {
                tvWithdrawalStatus.text = "提现成功"
                tvWithdrawalStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red4))
            }
            ItemWithdrawView.WITHDRAW_FAIL -> {
                tvWithdrawalStatus.text = "提现失败"
                tvWithdrawalStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green5))
            }
        }
    }

    fun setFailureCase(case: String) {
        // An empty reason changes nothing, because this method only ever makes the block visible
        // and never hides it.
        if (!TextUtils.isEmpty(case)) {
            llFailureCase.visibility = View.VISIBLE
            tvFailureCase.text = case
        }
    }
}
